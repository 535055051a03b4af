/*
 * Wraps the legend_info_title_design layout, whose root is a LinearLayout holding one required
 * TextView, tvTitle. inflate builds and optionally attaches the tree, then bind finds tvTitle and
 * throws a NullPointerException that names its id if it is absent.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class LegendInfoTitleDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private LegendInfoTitleDesignBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendInfoTitleDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendInfoTitleDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation, but attaching happens only through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.legend_info_title_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendInfoTitleDesignBinding bind(@NonNull View rootView) {
    // With only one view to find, the lookup is checked directly instead of through a labelled
    // block, and the id in the error is always R.id.tvTitle.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvTitle)));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after tvTitle has been
    // found.
    return new LegendInfoTitleDesignBinding((LinearLayout) rootView, tvTitle);
  }
}
