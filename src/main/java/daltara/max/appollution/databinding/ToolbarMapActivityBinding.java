/*
 * Wraps the toolbar_map_activity layout, whose root view is itself a Toolbar, so the toolbarStupid
 * field and getRoot return the same object. Both inflate overloads lead into bind, which only
 * checks for null and casts.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import daltara.max.appollution.R;

public final class ToolbarMapActivityBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarStupid;

  private ToolbarMapActivityBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbarStupid) {
    this.rootView = rootView;
    this.toolbarStupid = toolbarStupid;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added to parent afterwards only when
    // asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMapActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here, because the root is cast to Toolbar and reused, and a root
    // that is not a Toolbar throws ClassCastException.
    Toolbar toolbarStupid = (Toolbar) rootView;

    return new ToolbarMapActivityBinding((Toolbar) rootView, toolbarStupid);
  }
}
