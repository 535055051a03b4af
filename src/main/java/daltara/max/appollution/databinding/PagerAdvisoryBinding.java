/*
 * Holds typed references to nine child views of the tree built from R.layout.pager_advisory, plus
 * its RelativeLayout root. These include a ViewFlipper, four buttons and the app's own
 * ScrollTextView. Either inflate overload builds the tree and passes it to bind, which checks
 * every id in a fixed order. The object is built only when all nine views exist; otherwise bind
 * throws, naming the first id it could not find, so no field is ever null.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.ScrollTextView;

public final class PagerAdvisoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView advisoryTitle;

  @NonNull
  public final Button btAdvisory;

  @NonNull
  public final Button btPagerNext;

  @NonNull
  public final Button btPagerPlayPause;

  @NonNull
  public final Button btPagerPrev;

  @NonNull
  public final LinearLayout linearLayoutAdvisory;

  @NonNull
  public final LinearLayout llAdvisoryControlButtons;

  /**
   * Typed as the app's ScrollTextView, so the view at R.id.scrollTextView must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ScrollTextView scrollTextView;

  @NonNull
  public final ViewFlipper viewFlipperAdvisory;

  /**
   * Private; bind is its only caller and passes views in this exact order.
   */
  private PagerAdvisoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView advisoryTitle,
      @NonNull Button btAdvisory, @NonNull Button btPagerNext, @NonNull Button btPagerPlayPause,
      @NonNull Button btPagerPrev, @NonNull LinearLayout linearLayoutAdvisory,
      @NonNull LinearLayout llAdvisoryControlButtons, @NonNull ScrollTextView scrollTextView,
      @NonNull ViewFlipper viewFlipperAdvisory) {
    this.rootView = rootView;
    this.advisoryTitle = advisoryTitle;
    this.btAdvisory = btAdvisory;
    this.btPagerNext = btPagerNext;
    this.btPagerPlayPause = btPagerPlayPause;
    this.btPagerPrev = btPagerPrev;
    this.linearLayoutAdvisory = linearLayoutAdvisory;
    this.llAdvisoryControlButtons = llAdvisoryControlButtons;
    this.scrollTextView = scrollTextView;
    this.viewFlipperAdvisory = viewFlipperAdvisory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.pager_advisory, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerAdvisoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still naming the lookup that failed.
    missingId: {
      // Ids with underscores, such as advisory_title and btPagerPlay_Pause, map to camel-case
      // fields without them.
      id = R.id.advisory_title;
      TextView advisoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (advisoryTitle == null) {
        break missingId;
      }

      id = R.id.btAdvisory;
      Button btAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (btAdvisory == null) {
        break missingId;
      }

      id = R.id.btPagerNext;
      Button btPagerNext = ViewBindings.findChildViewById(rootView, id);
      if (btPagerNext == null) {
        break missingId;
      }

      id = R.id.btPagerPlay_Pause;
      Button btPagerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btPagerPlayPause == null) {
        break missingId;
      }

      id = R.id.btPagerPrev;
      Button btPagerPrev = ViewBindings.findChildViewById(rootView, id);
      if (btPagerPrev == null) {
        break missingId;
      }

      id = R.id.linear_layout_advisory;
      LinearLayout linearLayoutAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdvisory == null) {
        break missingId;
      }

      id = R.id.llAdvisoryControlButtons;
      LinearLayout llAdvisoryControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (llAdvisoryControlButtons == null) {
        break missingId;
      }

      id = R.id.scrollTextView;
      ScrollTextView scrollTextView = ViewBindings.findChildViewById(rootView, id);
      if (scrollTextView == null) {
        break missingId;
      }

      id = R.id.viewFlipperAdvisory;
      ViewFlipper viewFlipperAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperAdvisory == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new PagerAdvisoryBinding((RelativeLayout) rootView, advisoryTitle, btAdvisory,
          btPagerNext, btPagerPlayPause, btPagerPrev, linearLayoutAdvisory, llAdvisoryControlButtons,
          scrollTextView, viewFlipperAdvisory);
    }
    // The id becomes its package:type/entry resource name, so a missing flipper yields a message
    // ending in :id/viewFlipperAdvisory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
