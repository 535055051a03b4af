/*
 * Gives typed access to the views of the fragment_start_screen layout. inflate builds that layout
 * and passes its root to bind, which finds three children by id and reuses the root as a fourth
 * view. The root must be a FrameLayout.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

/**
 * Each instance is tied to the one tree given to bind, and its fields never change after
 * construction.
 */
public final class FragmentStartScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbNotSeeAgain;

  /**
   * This is the root itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button passQuestion1Button;

  @NonNull
  public final TextView tvStartMsg;

  private FragmentStartScreenBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbNotSeeAgain, @NonNull FrameLayout contentFrame,
      @NonNull Button passQuestion1Button, @NonNull TextView tvStartMsg) {
    this.rootView = rootView;
    this.cbNotSeeAgain = cbNotSeeAgain;
    this.contentFrame = contentFrame;
    this.passQuestion1Button = passQuestion1Button;
    this.tvStartMsg = tvStartMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, because addView is called on it; the root
   * is attached before bind runs.
   */
  @NonNull
  public static FragmentStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failing lookup breaks out with id set to its id, so the exception below names that
    // view.
    missingId: {
      id = R.id.cb_not_see_again;
      CheckBox cbNotSeeAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbNotSeeAgain == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so no missing check is needed. A root that
      // is not a FrameLayout throws ClassCastException here, after cb_not_see_again has already
      // been found.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.passQuestion1Button;
      Button passQuestion1Button = ViewBindings.findChildViewById(rootView, id);
      if (passQuestion1Button == null) {
        break missingId;
      }

      id = R.id.tvStartMsg;
      TextView tvStartMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMsg == null) {
        break missingId;
      }

      return new FragmentStartScreenBinding((FrameLayout) rootView, cbNotSeeAgain, contentFrame,
          passQuestion1Button, tvStartMsg);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
