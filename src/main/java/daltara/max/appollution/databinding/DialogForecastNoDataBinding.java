/*
 * Wraps the forecast no-data dialog's view tree: a linear layout root with a close button and two
 * text views. The inflate overloads build the tree and pass it to bind, which looks up the three
 * children by id and throws if any is absent, so a returned instance always has all fields set.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

/**
 * Layout to show no data by forecasing air quality data
 */
public final class DialogForecastNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseDialog;

  @NonNull
  public final TextView dialogErrorText;

  @NonNull
  public final TextView dialogNoDataText;

  private DialogForecastNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseDialog, @NonNull TextView dialogErrorText,
      @NonNull TextView dialogNoDataText) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.dialogErrorText = dialogErrorText;
    this.dialogNoDataText = dialogNoDataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForecastNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForecastNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params but the view is attached only by addView below;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_forecast_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForecastNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id. The
    // lookups run in a fixed order: button, error text, then no-data text.
    missingId: {
      id = R.id.btn_close_dialog;
      Button btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.dialog_error_text;
      TextView dialogErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrorText == null) {
        break missingId;
      }

      id = R.id.dialog_no_data_text;
      TextView dialogNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoDataText == null) {
        break missingId;
      }

      // The root is cast, not verified, so a root that is not a LinearLayout throws
      // ClassCastException even when all three children are found.
      return new DialogForecastNoDataBinding((LinearLayout) rootView, btnCloseDialog,
          dialogErrorText, dialogNoDataText);
    }
    // Reached only through a break; the id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
