/*
 * Binds the pollutant information layout, whose root is a ScrollView, to a close button, two
 * images, three linear layouts and eight text views. The inflate overloads feed bind, which looks
 * up the fourteen children in a fixed sequence, stops at the first absent one, and otherwise hands
 * them plus the root to the private constructor. Fields keep camel case even where the resource
 * IDs use underscores; for example, tvDDamageAns comes from R.id.tvDDamage_ans.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class PollutantInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton imgBtnClose;

  @NonNull
  public final ImageView imgPollutant;

  @NonNull
  public final ImageView imgTable;

  @NonNull
  public final LinearLayout llDamage;

  @NonNull
  public final LinearLayout llWhatIs;

  @NonNull
  public final LinearLayout llWhere;

  /**
   * It is not looked up by ID, because bind assigns the root itself here, so it is always
   * identical to the private rootView.
   */
  @NonNull
  public final ScrollView pollutantInfoFragment;

  @NonNull
  public final TextView tvDDamageAns;

  @NonNull
  public final TextView tvDDamageAsk;

  @NonNull
  public final TextView tvDFrndName;

  @NonNull
  public final TextView tvDWhatIsAns;

  @NonNull
  public final TextView tvDWhatIsAsk;

  @NonNull
  public final TextView tvDWhereAns;

  @NonNull
  public final TextView tvDWhereAsk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the single call at the end of bind, where all fourteen children
   * arrive already checked as non-null.
   */
  private PollutantInfoFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageButton imgBtnClose,
      @NonNull ImageView imgPollutant, @NonNull ImageView imgTable, @NonNull LinearLayout llDamage,
      @NonNull LinearLayout llWhatIs, @NonNull LinearLayout llWhere,
      @NonNull ScrollView pollutantInfoFragment, @NonNull TextView tvDDamageAns,
      @NonNull TextView tvDDamageAsk, @NonNull TextView tvDFrndName, @NonNull TextView tvDWhatIsAns,
      @NonNull TextView tvDWhatIsAsk, @NonNull TextView tvDWhereAns,
      @NonNull TextView tvDWhereAsk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBtnClose = imgBtnClose;
    this.imgPollutant = imgPollutant;
    this.imgTable = imgTable;
    this.llDamage = llDamage;
    this.llWhatIs = llWhatIs;
    this.llWhere = llWhere;
    this.pollutantInfoFragment = pollutantInfoFragment;
    this.tvDDamageAns = tvDDamageAns;
    this.tvDDamageAsk = tvDDamageAsk;
    this.tvDFrndName = tvDFrndName;
    this.tvDWhatIsAns = tvDWhatIsAns;
    this.tvDWhatIsAsk = tvDWhatIsAsk;
    this.tvDWhereAns = tvDWhereAns;
    this.tvDWhereAsk = tvDWhereAsk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PollutantInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params, and the container the caller
    // later adds it to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollutantInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the inflater returns the inflated root
    // itself rather than the parent, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.pollutant_info_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before any binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollutantInfoFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imgBtnClose;
      ImageButton imgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.imgPollutant;
      ImageView imgPollutant = ViewBindings.findChildViewById(rootView, id);
      if (imgPollutant == null) {
        break missingId;
      }

      id = R.id.imgTable;
      ImageView imgTable = ViewBindings.findChildViewById(rootView, id);
      if (imgTable == null) {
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

      // The cast to ScrollView runs only after the six lookups above succeed. A root of another
      // type then fails with ClassCastException instead of the missing-ID error.
      ScrollView pollutantInfoFragment = (ScrollView) rootView;

      // From here on the IDs use underscores while the field names do not, so renaming an ID in
      // the layout means this lookup must change with it.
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

      id = R.id.tvDFrndName;
      TextView tvDFrndName = ViewBindings.findChildViewById(rootView, id);
      if (tvDFrndName == null) {
        break missingId;
      }

      id = R.id.tvDWhatIs_ans;
      TextView tvDWhatIsAns = ViewBindings.findChildViewById(rootView, id);
      if (tvDWhatIsAns == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PollutantInfoFragmentBinding((ScrollView) rootView, imgBtnClose, imgPollutant,
          imgTable, llDamage, llWhatIs, llWhere, pollutantInfoFragment, tvDDamageAns,
          tvDDamageAsk, tvDFrndName, tvDWhatIsAns, tvDWhatIsAsk, tvDWhereAns, tvDWhereAsk,
          tvTitle);
    }
    // Only the first absent child is reported. For example, if both tvDFrndName and tvTitle are
    // missing, id still holds R.id.tvDFrndName, because the block is left before tvTitle is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
