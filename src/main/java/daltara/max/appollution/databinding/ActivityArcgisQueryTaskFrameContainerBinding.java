/*
 * Binds the activity_arcgis_query_task_frame_container layout, whose only bound view is its
 * FrameLayout root, exposed both as getRoot() and as container. No child lookups run, so bind
 * fails only on a null view or one that is not a FrameLayout.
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

public final class ActivityArcgisQueryTaskFrameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityArcgisQueryTaskFrameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcgisQueryTaskFrameContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcgisQueryTaskFrameContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_arcgis_query_task_frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcgisQueryTaskFrameContainerBinding bind(@NonNull View rootView) {
    // The message is just the parameter name, unlike the missing-id message in bindings that
    // search for children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same object, so a root of another type throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityArcgisQueryTaskFrameContainerBinding((FrameLayout) rootView, container);
  }
}
