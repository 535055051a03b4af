/*
 * Wraps the text_view_for_table layout, whose whole tree is a single TextView, so the binding
 * exposes only its root. Instances are built only through bind, called alone or after inflate.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import daltara.max.appollution.R;

public final class TextViewForTableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextViewForTableBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewForTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewForTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attach is false so bind gets the TextView itself.
    View root = inflater.inflate(R.layout.text_view_for_table, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewForTableBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard. A
    // non-null root that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewForTableBinding((TextView) rootView);
  }
}
