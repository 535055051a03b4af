/*
 * Binds the user_guide_fragment layout, which exposes no child views, only its FrameLayout root.
 * Callers either inflate through one of the overloads or bind an already inflated view, and bind
 * only checks for null and casts the root.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import daltara.max.appollution.R;

public final class UserGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private UserGuideFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and the add depends on
    // the caller's flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.user_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserGuideFragmentBinding((FrameLayout) rootView);
  }
}
