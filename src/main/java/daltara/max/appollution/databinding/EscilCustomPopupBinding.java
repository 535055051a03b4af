/*
 * Wraps a popup's view tree: a constraint layout root holding a close image, a table layout, a
 * title and a date text. An inflate overload builds the tree and calls bind, or bind is called on
 * an existing tree. bind casts the root first, then finds the four children by id in a fixed
 * order; it returns a fully populated instance or throws, naming the first child that is missing.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class EscilCustomPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout escilPopupContainer;

  @NonNull
  public final ImageView escilPopupContainerBtnClose;

  @NonNull
  public final TableLayout escilPopupContainerTableLayout;

  @NonNull
  public final TextView escilPopupContainerTitle;

  @NonNull
  public final TextView tvDate;

  private EscilCustomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout escilPopupContainer,
      @NonNull ImageView escilPopupContainerBtnClose,
      @NonNull TableLayout escilPopupContainerTableLayout,
      @NonNull TextView escilPopupContainerTitle, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.escilPopupContainer = escilPopupContainer;
    this.escilPopupContainerBtnClose = escilPopupContainerBtnClose;
    this.escilPopupContainerTableLayout = escilPopupContainerTableLayout;
    this.escilPopupContainerTitle = escilPopupContainerTitle;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EscilCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EscilCustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create layout params, but the view is attached only by
    // addView below; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.escil_custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscilCustomPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is the root, which the child search cannot return, so it is cast. A root of
      // any other type throws ClassCastException before any lookup runs.
      ConstraintLayout escilPopupContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the missing view.
      id = R.id.escil_popup_container_btn_close;
      ImageView escilPopupContainerBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (escilPopupContainerBtnClose == null) {
        break missingId;
      }

      id = R.id.escil_popup_container_table_layout;
      TableLayout escilPopupContainerTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (escilPopupContainerTableLayout == null) {
        break missingId;
      }

      id = R.id.escil_popup_container_title;
      TextView escilPopupContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (escilPopupContainerTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast and escilPopupContainer are the same view passed twice, so getRoot() and the
      // container field return one object.
      return new EscilCustomPopupBinding((ConstraintLayout) rootView, escilPopupContainer,
          escilPopupContainerBtnClose, escilPopupContainerTableLayout, escilPopupContainerTitle,
          tvDate);
    }
    // Reached only through a break; the stored id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
