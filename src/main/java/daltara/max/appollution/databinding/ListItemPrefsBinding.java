/*
 * Binds the three required child views of the list_item_prefs layout, whose root is a
 * RelativeLayout: a radio button and two text views. The inflate overloads build the tree and
 * defer to bind. bind looks up each child in order and throws, naming the first one missing;
 * otherwise it returns a binding whose final fields keep those references.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListItemPrefsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbPrefs;

  @NonNull
  public final TextView tvPrefsId;

  @NonNull
  public final TextView tvPrefsName;

  private ListItemPrefsBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbPrefs,
      @NonNull TextView tvPrefsId, @NonNull TextView tvPrefsName) {
    this.rootView = rootView;
    this.rbPrefs = rbPrefs;
    this.tvPrefsId = tvPrefsId;
    this.tvPrefsName = tvPrefsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPrefsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens just below, so the inflated
    // root, not the parent, reaches bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_prefs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPrefsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order (rbPrefs, tvPrefsId, tvPrefsName) decides which ID is reported when several
    // are absent, because id keeps the value tried last.
    missingId: {
      id = R.id.rbPrefs;
      RadioButton rbPrefs = ViewBindings.findChildViewById(rootView, id);
      if (rbPrefs == null) {
        break missingId;
      }

      id = R.id.tvPrefsId;
      TextView tvPrefsId = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefsId == null) {
        break missingId;
      }

      id = R.id.tvPrefsName;
      TextView tvPrefsName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefsName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListItemPrefsBinding((RelativeLayout) rootView, rbPrefs, tvPrefsId, tvPrefsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
