/*
 * Wraps the pollutant-information dialog's inflated view tree in typed references: a scroll view
 * root holding a close image, a pollutant image, three linear sections and six text views. Callers
 * get an instance from an inflate overload, which builds the tree and hands it to bind, or they
 * call bind directly on a tree they already have. bind looks up each child by resource id in a
 * fixed order and either returns a fully populated instance or throws, so once construction
 * succeeds every public field is non-null.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class DialogAboutPollutantBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgBtnClose;

  @NonNull
  public final ImageView imgPollutant;

  @NonNull
  public final LinearLayout llDamage;

  @NonNull
  public final LinearLayout llWhatIs;

  @NonNull
  public final LinearLayout llWhere;

  /**
   * Same object as the private root: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDDamageAns;

  @NonNull
  public final TextView tvDDamageAsk;

  @NonNull
  public final TextView tvDTitle;

  @NonNull
  public final TextView tvDWhatIsAsk;

  @NonNull
  public final TextView tvDWhereAns;

  @NonNull
  public final TextView tvDWhereAsk;

  private DialogAboutPollutantBinding(@NonNull ScrollView rootView, @NonNull ImageView imgBtnClose,
      @NonNull ImageView imgPollutant, @NonNull LinearLayout llDamage, @NonNull LinearLayout llWhatIs,
      @NonNull LinearLayout llWhere, @NonNull ScrollView scrollView, @NonNull TextView tvDDamageAns,
      @NonNull TextView tvDDamageAsk, @NonNull TextView tvDTitle, @NonNull TextView tvDWhatIsAsk,
      @NonNull TextView tvDWhereAns, @NonNull TextView tvDWhereAsk) {
    this.rootView = rootView;
    this.imgBtnClose = imgBtnClose;
    this.imgPollutant = imgPollutant;
    this.llDamage = llDamage;
    this.llWhatIs = llWhatIs;
    this.llWhere = llWhere;
    this.scrollView = scrollView;
    this.tvDDamageAns = tvDDamageAns;
    this.tvDDamageAsk = tvDDamageAsk;
    this.tvDTitle = tvDTitle;
    this.tvDWhatIsAsk = tvDWhatIsAsk;
    this.tvDWhereAns = tvDWhereAns;
    this.tvDWhereAsk = tvDWhereAsk;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutPollutantBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root is neither attached nor given layout params
    // from a parent; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutPollutantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below, though a non-null
    // parent still lets the inflater build layout params for the root. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_about_pollutant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutPollutantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view that
    // was not found, and the code after the block reports that view.
    missingId: {
      id = R.id.imgBtnClose;
      // findChildViewById searches the root's descendants but never the root itself, and returns
      // null when nothing carries the id.
      ImageView imgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.imgPollutant;
      ImageView imgPollutant = ViewBindings.findChildViewById(rootView, id);
      if (imgPollutant == null) {
        break missingId;
      }

      id = R.id.llDamage;
      LinearLayout llDamage = ViewBindings.findChildViewById(rootView, id);
      if (llDamage == null) {
        break missingId;
      }

      id = R.id.llWhatIs;
      LinearLayout llWhatIs = ViewBindings.findChildViewById(rootView, id);
      if (llWhatIs == null) {
        break missingId;
      }

      id = R.id.llWhere;
      LinearLayout llWhere = ViewBindings.findChildViewById(rootView, id);
      if (llWhere == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it cannot be found by the child search and is cast
      // instead; a root of any other type throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvDDamage_ans;
      TextView tvDDamageAns = ViewBindings.findChildViewById(rootView, id);
      if (tvDDamageAns == null) {
        break missingId;
      }

      id = R.id.tvDDamage_ask;
      TextView tvDDamageAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvDDamageAsk == null) {
        break missingId;
      }

      id = R.id.tvDTitle;
      TextView tvDTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDTitle == null) {
        break missingId;
      }

      id = R.id.tvDWhatIs_ask;
      TextView tvDWhatIsAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvDWhatIsAsk == null) {
        break missingId;
      }

      id = R.id.tvDWhere_ans;
      TextView tvDWhereAns = ViewBindings.findChildViewById(rootView, id);
      if (tvDWhereAns == null) {
        break missingId;
      }

      id = R.id.tvDWhere_ask;
      TextView tvDWhereAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvDWhereAsk == null) {
        break missingId;
      }

      // The root cast and scrollView refer to the same view, so getRoot() and the scrollView field
      // return one object.
      return new DialogAboutPollutantBinding((ScrollView) rootView, imgBtnClose, imgPollutant,
          llDamage, llWhatIs, llWhere, scrollView, tvDDamageAns, tvDDamageAsk, tvDTitle,
          tvDWhatIsAsk, tvDWhereAns, tvDWhereAsk);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
