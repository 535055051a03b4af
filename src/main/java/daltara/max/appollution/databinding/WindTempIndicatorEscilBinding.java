/*
 * Binds the wind_temp_indicator_escil layout, a ConstraintLayout root with nested
 * ConstraintLayouts, a temperature icon, a wind icon and their two text views. inflate builds the
 * tree and passes it to bind, which finds the seven required children by id and keeps them as
 * public final fields beside the root. If any id cannot be found, no binding is created and a
 * NullPointerException naming that resource is thrown instead.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class WindTempIndicatorEscilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final ImageView ivWindIcon;

  @NonNull
  public final ConstraintLayout llTempWindIndicator;

  @NonNull
  public final ConstraintLayout llTempWindIndicatorContainer;

  @NonNull
  public final ConstraintLayout llWindIndicator;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWindSpeed;

  /**
   * It is private, so instances come only from bind once every child has been found, and the
   * parameter order matches the lookup order there.
   */
  private WindTempIndicatorEscilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTempIcon, @NonNull ImageView ivWindIcon,
      @NonNull ConstraintLayout llTempWindIndicator,
      @NonNull ConstraintLayout llTempWindIndicatorContainer,
      @NonNull ConstraintLayout llWindIndicator, @NonNull TextView tvTemperature,
      @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.ivTempIcon = ivTempIcon;
    this.ivWindIcon = ivWindIcon;
    this.llTempWindIndicator = llTempWindIndicator;
    this.llTempWindIndicatorContainer = llTempWindIndicatorContainer;
    this.llWindIndicator = llWindIndicator;
    this.tvTemperature = tvTemperature;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindTempIndicatorEscilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindTempIndicatorEscilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // to parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.wind_temp_indicator_escil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindTempIndicatorEscilBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, from the temperature icon to the wind speed text, and stop at
    // the first miss. id always holds the id being looked up, so after a break it names the absent
    // view. For example, if only llWindIndicator is missing, the first four lookups succeed, id
    // becomes R.id.llWindIndicator, and the message names that resource.
    missingId: {
      id = R.id.ivTempIcon;
      ImageView ivTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.ivWindIcon;
      ImageView ivWindIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWindIcon == null) {
        break missingId;
      }

      id = R.id.llTempWindIndicator;
      ConstraintLayout llTempWindIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llTempWindIndicator == null) {
        break missingId;
      }

      id = R.id.llTempWindIndicatorContainer;
      ConstraintLayout llTempWindIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTempWindIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.llWindIndicator;
      ConstraintLayout llWindIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llWindIndicator == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvWindSpeed;
      TextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException and not as a missing-id message.
      return new WindTempIndicatorEscilBinding((ConstraintLayout) rootView, ivTempIcon, ivWindIcon,
          llTempWindIndicator, llTempWindIndicatorContainer, llWindIndicator, tvTemperature,
          tvWindSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
