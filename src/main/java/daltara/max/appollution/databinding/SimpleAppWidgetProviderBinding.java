/*
 * Wraps a widget layout in a holder whose final fields give typed, non-null access to its refresh
 * button, two images, a linear layout and five text views. Both inflate overloads end in bind,
 * which looks up every child by id in a fixed order. It either returns a fully populated instance
 * or throws, naming the first id it could not find. The constructor is private, so bind is the
 * only way to build one, and the fields then point into the same view tree that getRoot returns.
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

public final class SimpleAppWidgetProviderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btWidgetRefresh;

  @NonNull
  public final ImageView imgWidgetGauge;

  @NonNull
  public final ImageView imgWidgetLegend;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView tvWidgetAppName;

  @NonNull
  public final TextView tvWidgetDateUpdated;

  @NonNull
  public final TextView tvWidgetIndex;

  @NonNull
  public final TextView tvWidgetIndexText;

  @NonNull
  public final TextView tvWidgetSimpleZamerka;

  private SimpleAppWidgetProviderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btWidgetRefresh, @NonNull ImageView imgWidgetGauge,
      @NonNull ImageView imgWidgetLegend, @NonNull LinearLayout linearLayout8,
      @NonNull TextView tvWidgetAppName, @NonNull TextView tvWidgetDateUpdated,
      @NonNull TextView tvWidgetIndex, @NonNull TextView tvWidgetIndexText,
      @NonNull TextView tvWidgetSimpleZamerka) {
    this.rootView = rootView;
    this.btWidgetRefresh = btWidgetRefresh;
    this.imgWidgetGauge = imgWidgetGauge;
    this.imgWidgetLegend = imgWidgetLegend;
    this.linearLayout8 = linearLayout8;
    this.tvWidgetAppName = tvWidgetAppName;
    this.tvWidgetDateUpdated = tvWidgetDateUpdated;
    this.tvWidgetIndex = tvWidgetIndex;
    this.tvWidgetIndexText = tvWidgetIndexText;
    this.tvWidgetSimpleZamerka = tvWidgetSimpleZamerka;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleAppWidgetProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleAppWidgetProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, while the parent still supplies layout params. When
    // attachToParent is true the parent must be non-null, since it is then used for addView.
    View root = inflater.inflate(R.layout.simple_app_widget_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleAppWidgetProviderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btWidgetRefresh;
      Button btWidgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btWidgetRefresh == null) {
        break missingId;
      }

      id = R.id.imgWidgetGauge;
      ImageView imgWidgetGauge = ViewBindings.findChildViewById(rootView, id);
      if (imgWidgetGauge == null) {
        break missingId;
      }

      id = R.id.imgWidgetLegend;
      ImageView imgWidgetLegend = ViewBindings.findChildViewById(rootView, id);
      if (imgWidgetLegend == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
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

      id = R.id.tvWidgetSimpleZamerka;
      TextView tvWidgetSimpleZamerka = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSimpleZamerka == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; a root of another type fails
      // here with ClassCastException even when all children exist.
      return new SimpleAppWidgetProviderBinding((RelativeLayout) rootView, btWidgetRefresh,
          imgWidgetGauge, imgWidgetLegend, linearLayout8, tvWidgetAppName, tvWidgetDateUpdated,
          tvWidgetIndex, tvWidgetIndexText, tvWidgetSimpleZamerka);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if the
    // refresh button is found but the gauge image is not, id is R.id.imgWidgetGauge and the
    // message names that resource, not any later missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
