/*
 * Gives typed access to the twelve child views of the half_screen_app_widget_provider layout under
 * its RelativeLayout root. The children are a Button, a gauge ImageView, a LinearLayout, an inner
 * RelativeLayout and eight TextViews. Callers inflate it through either inflate overload or wrap
 * an existing view through bind. bind checks the twelve ids in a fixed order and hands every found
 * view to the private constructor. If any id is absent, no binding is built and a
 * NullPointerException names the first missing one.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class HalfScreenAppWidgetProviderBinding implements ViewBinding {
  /**
   * This is the root that bind casts and getRoot returns. The twelve public fields below are all
   * children inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btWidget;

  @NonNull
  public final ImageView imgWidgetGaugeHalfScreen;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * This field is a RelativeLayout, although its name starts with linearLayout. It comes from the
   * id linearLayoutTemp_Updated, with the underscore dropped and the next letter capitalized.
   */
  @NonNull
  public final RelativeLayout linearLayoutTempUpdated;

  @NonNull
  public final TextView tvWidgetAppName;

  @NonNull
  public final TextView tvWidgetDateUpdated;

  @NonNull
  public final TextView tvWidgetHalfScreenRefresh;

  @NonNull
  public final TextView tvWidgetIndex;

  @NonNull
  public final TextView tvWidgetIndexText;

  @NonNull
  public final TextView tvWidgetLogo;

  @NonNull
  public final TextView tvWidgetSimpleZamerka;

  @NonNull
  public final TextView tvWidgetTemp;

  /**
   * This constructor is private, so instances exist only through bind, after every view has been
   * checked. The arguments follow the field declaration order.
   */
  private HalfScreenAppWidgetProviderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btWidget, @NonNull ImageView imgWidgetGaugeHalfScreen,
      @NonNull LinearLayout linearLayout8, @NonNull RelativeLayout linearLayoutTempUpdated,
      @NonNull TextView tvWidgetAppName, @NonNull TextView tvWidgetDateUpdated,
      @NonNull TextView tvWidgetHalfScreenRefresh, @NonNull TextView tvWidgetIndex,
      @NonNull TextView tvWidgetIndexText, @NonNull TextView tvWidgetLogo,
      @NonNull TextView tvWidgetSimpleZamerka, @NonNull TextView tvWidgetTemp) {
    this.rootView = rootView;
    this.btWidget = btWidget;
    this.imgWidgetGaugeHalfScreen = imgWidgetGaugeHalfScreen;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutTempUpdated = linearLayoutTempUpdated;
    this.tvWidgetAppName = tvWidgetAppName;
    this.tvWidgetDateUpdated = tvWidgetDateUpdated;
    this.tvWidgetHalfScreenRefresh = tvWidgetHalfScreenRefresh;
    this.tvWidgetIndex = tvWidgetIndex;
    this.tvWidgetIndexText = tvWidgetIndexText;
    this.tvWidgetLogo = tvWidgetLogo;
    this.tvWidgetSimpleZamerka = tvWidgetSimpleZamerka;
    this.tvWidgetTemp = tvWidgetTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the root is inflated detached and its layout attributes have no
   * parent to form layout params against.
   */
  @NonNull
  public static HalfScreenAppWidgetProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HalfScreenAppWidgetProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false at this call. When attachToParent is true, the root is added to parent
    // on the next lines, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.half_screen_app_widget_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HalfScreenAppWidgetProviderBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in this order, from btWidget to tvWidgetTemp. id is reassigned before
    // each one, so a break leaves it on the view that failed. If btWidget is present but
    // imgWidgetGaugeHalfScreen is not, the second check breaks and later ids are never tried.
    missingId: {
      id = R.id.btWidget;
      Button btWidget = ViewBindings.findChildViewById(rootView, id);
      if (btWidget == null) {
        break missingId;
      }

      id = R.id.imgWidgetGaugeHalfScreen;
      ImageView imgWidgetGaugeHalfScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgWidgetGaugeHalfScreen == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // The resource id keeps its underscore, unlike the field it fills.
      id = R.id.linearLayoutTemp_Updated;
      // findChildViewById returns whatever type the variable declares. If the view with this id is
      // not a RelativeLayout, the assignment throws ClassCastException rather than taking the null
      // branch.
      RelativeLayout linearLayoutTempUpdated = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTempUpdated == null) {
        break missingId;
      }

      id = R.id.tvWidgetAppName;
      TextView tvWidgetAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetAppName == null) {
        break missingId;
      }

      id = R.id.tvWidgetDateUpdated;
      TextView tvWidgetDateUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetDateUpdated == null) {
        break missingId;
      }

      id = R.id.tvWidgetHalfScreenRefresh;
      TextView tvWidgetHalfScreenRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetHalfScreenRefresh == null) {
        break missingId;
      }

      // tvWidgetIndex and tvWidgetIndexText are separate ids with separate checks, so either can
      // be the one reported missing.
      id = R.id.tvWidgetIndex;
      TextView tvWidgetIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetIndex == null) {
        break missingId;
      }

      id = R.id.tvWidgetIndexText;
      TextView tvWidgetIndexText = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetIndexText == null) {
        break missingId;
      }

      id = R.id.tvWidgetLogo;
      TextView tvWidgetLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetLogo == null) {
        break missingId;
      }

      id = R.id.tvWidgetSimpleZamerka;
      TextView tvWidgetSimpleZamerka = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSimpleZamerka == null) {
        break missingId;
      }

      id = R.id.tvWidgetTemp;
      TextView tvWidgetTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTemp == null) {
        break missingId;
      }

      // Reaching this line means all twelve children are non-null. The only remaining failure is
      // the cast of rootView to RelativeLayout.
      return new HalfScreenAppWidgetProviderBinding((RelativeLayout) rootView, btWidget,
          imgWidgetGaugeHalfScreen, linearLayout8, linearLayoutTempUpdated, tvWidgetAppName,
          tvWidgetDateUpdated, tvWidgetHalfScreenRefresh, tvWidgetIndex, tvWidgetIndexText,
          tvWidgetLogo, tvWidgetSimpleZamerka, tvWidgetTemp);
    }
    // The resource name, not the raw integer, goes into the message, so a failure such as a
    // missing tvWidgetTemp reads as that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
