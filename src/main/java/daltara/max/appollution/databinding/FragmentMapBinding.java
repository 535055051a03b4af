/*
 * Binds the views of a map layout built around the Google Maps MapView to typed final fields, with
 * a RelativeLayout as root. The inflate methods produce the layout root and hand it to bind. bind
 * looks up each required id in field order and throws, naming the first missing id, if any is
 * absent. Otherwise it builds the binding through the private constructor, so callers get either a
 * complete binding or an exception.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import daltara.max.appollution.R;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Same object as mainLayout: bind passes the cast root for both, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btIndex;

  @NonNull
  public final Button btMeteo;

  @NonNull
  public final Button btMezahmim;

  @NonNull
  public final CheckBox chbIsMrkerDism;

  @NonNull
  public final ToggleButton chbWind;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * This is the Google Maps MapView, not the ArcGIS class used by the other map binding. The
   * binding keeps only the reference and makes no lifecycle calls on it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView tvMapMode;

  @NonNull
  public final TextView tvPopUp;

  /**
   * Private, so instances exist only when bind has found every view.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull Button btIndex,
      @NonNull Button btMeteo, @NonNull Button btMezahmim, @NonNull CheckBox chbIsMrkerDism,
      @NonNull ToggleButton chbWind, @NonNull LinearLayout linearLayout1,
      @NonNull RelativeLayout mainLayout, @NonNull MapView map, @NonNull TextView tvMapMode,
      @NonNull TextView tvPopUp) {
    this.rootView = rootView;
    this.btIndex = btIndex;
    this.btMeteo = btMeteo;
    this.btMezahmim = btMezahmim;
    this.chbIsMrkerDism = chbIsMrkerDism;
    this.chbWind = chbWind;
    this.linearLayout1 = linearLayout1;
    this.mainLayout = mainLayout;
    this.map = map;
    this.tvMapMode = tvMapMode;
    this.tvPopUp = tvPopUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root that bind
    // needs. Attaching happens through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view's id. Because
    // lookups run in field order, only the first missing view is named.
    missingId: {
      id = R.id.btIndex;
      Button btIndex = ViewBindings.findChildViewById(rootView, id);
      if (btIndex == null) {
        break missingId;
      }

      id = R.id.btMeteo;
      Button btMeteo = ViewBindings.findChildViewById(rootView, id);
      if (btMeteo == null) {
        break missingId;
      }

      id = R.id.btMezahmim;
      Button btMezahmim = ViewBindings.findChildViewById(rootView, id);
      if (btMezahmim == null) {
        break missingId;
      }

      id = R.id.chbIsMrkerDism;
      CheckBox chbIsMrkerDism = ViewBindings.findChildViewById(rootView, id);
      if (chbIsMrkerDism == null) {
        break missingId;
      }

      id = R.id.chbWind;
      ToggleButton chbWind = ViewBindings.findChildViewById(rootView, id);
      if (chbWind == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it needs no lookup. The cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tvMapMode;
      TextView tvMapMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMode == null) {
        break missingId;
      }

      id = R.id.tvPopUp;
      TextView tvPopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPopUp == null) {
        break missingId;
      }

      return new FragmentMapBinding((RelativeLayout) rootView, btIndex, btMeteo, btMezahmim,
          chbIsMrkerDism, chbWind, linearLayout1, mainLayout, map, tvMapMode, tvPopUp);
    }
    // For example, if tvPopUp is absent, id still holds R.id.tvPopUp, and the message ends with
    // its resource name, id/tvPopUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
