/*
 * Holds direct references to the views of the activity_about_tahana layout, so callers skip
 * repeated findViewById lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up 29 required child views by id, in field order, and passes them with the
 * RelativeLayout root to the private constructor. If any id is absent from the tree, bind stops at
 * that id and throws a NullPointerException naming it, so a layout edit that removes or renames
 * one of these ids fails at the first bind rather than later at use.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ActivityAboutTahanaBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to RelativeLayout, so the layout root must stay that type
   * or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once; each holds the view found under the R.id of the same
   * name, and names that differ only by a leading B, such as BbtNext and btNext, are separate ids
   * and separate views.
   */
  @NonNull
  public final Button BbtNext;

  @NonNull
  public final Button BbtPrev;

  @NonNull
  public final TextView BtvDate;

  @NonNull
  public final TextView BtvNahonL;

  @NonNull
  public final Button btIndImg;

  @NonNull
  public final Button btIndInfo;

  @NonNull
  public final Button btNameTahInf;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btPrev;

  @NonNull
  public final Button btTempImg;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayoutLocStart;

  @NonNull
  public final LinearLayout linearLayoutMapT;

  /**
   * The ListViews are bound as found; bind sets no adapter, so the caller must supply one before
   * they show rows.
   */
  @NonNull
  public final ListView lvMet;

  @NonNull
  public final ListView lvMez;

  /**
   * Even a plain Space is required; removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAirQualityTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIndText;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMet;

  @NonNull
  public final TextView tvMez;

  @NonNull
  public final TextView tvNahonL;

  @NonNull
  public final TextView tvTahanaName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempTitle;

  /**
   * Private, so instances come only from bind; argument order must match the field list, because
   * every parameter shares its type with others and a swap would still compile.
   */
  private ActivityAboutTahanaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button BbtNext, @NonNull Button BbtPrev, @NonNull TextView BtvDate,
      @NonNull TextView BtvNahonL, @NonNull Button btIndImg, @NonNull Button btIndInfo,
      @NonNull Button btNameTahInf, @NonNull Button btNext, @NonNull Button btPrev,
      @NonNull Button btTempImg, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayoutLocStart,
      @NonNull LinearLayout linearLayoutMapT, @NonNull ListView lvMet, @NonNull ListView lvMez,
      @NonNull Space space, @NonNull TextView tvAirQualityTitle, @NonNull TextView tvDate,
      @NonNull TextView tvIndText, @NonNull TextView tvIndex, @NonNull TextView tvMet,
      @NonNull TextView tvMez, @NonNull TextView tvNahonL, @NonNull TextView tvTahanaName,
      @NonNull TextView tvTemp, @NonNull TextView tvTempTitle) {
    this.rootView = rootView;
    this.BbtNext = BbtNext;
    this.BbtPrev = BbtPrev;
    this.BtvDate = BtvDate;
    this.BtvNahonL = BtvNahonL;
    this.btIndImg = btIndImg;
    this.btIndInfo = btIndInfo;
    this.btNameTahInf = btNameTahInf;
    this.btNext = btNext;
    this.btPrev = btPrev;
    this.btTempImg = btTempImg;
    this.linearLayout1 = linearLayout1;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayoutLocStart = linearLayoutLocStart;
    this.linearLayoutMapT = linearLayoutMapT;
    this.lvMet = lvMet;
    this.lvMez = lvMez;
    this.space = space;
    this.tvAirQualityTitle = tvAirQualityTitle;
    this.tvDate = tvDate;
    this.tvIndText = tvIndText;
    this.tvIndex = tvIndex;
    this.tvMet = tvMet;
    this.tvMez = tvMez;
    this.tvNahonL = tvNahonL;
    this.tvTahanaName = tvTahanaName;
    this.tvTemp = tvTemp;
    this.tvTempTitle = tvTempTitle;
  }

  /**
   * Returns the same view that was passed to bind, cast to RelativeLayout, not a wrapper around
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutTahanaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutTahanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself; attaching
    // to the parent is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_about_tahana, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutTahanaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was being resolved.
    missingId: {
      // Lookups run in field order, so when several ids are missing, the error names the first of
      // them in that order, here BbtNext before BbtPrev and so on.
      id = R.id.BbtNext;
      // Searches the descendants of rootView, not rootView itself, and returns null when none has
      // the id; the generic result is cast to the declared type, so a view of another class under
      // this id throws ClassCastException.
      Button BbtNext = ViewBindings.findChildViewById(rootView, id);
      if (BbtNext == null) {
        break missingId;
      }

      id = R.id.BbtPrev;
      Button BbtPrev = ViewBindings.findChildViewById(rootView, id);
      if (BbtPrev == null) {
        break missingId;
      }

      id = R.id.BtvDate;
      TextView BtvDate = ViewBindings.findChildViewById(rootView, id);
      if (BtvDate == null) {
        break missingId;
      }

      id = R.id.BtvNahonL;
      TextView BtvNahonL = ViewBindings.findChildViewById(rootView, id);
      if (BtvNahonL == null) {
        break missingId;
      }

      id = R.id.btIndImg;
      Button btIndImg = ViewBindings.findChildViewById(rootView, id);
      if (btIndImg == null) {
        break missingId;
      }

      id = R.id.btIndInfo;
      Button btIndInfo = ViewBindings.findChildViewById(rootView, id);
      if (btIndInfo == null) {
        break missingId;
      }

      id = R.id.btNameTahInf;
      Button btNameTahInf = ViewBindings.findChildViewById(rootView, id);
      if (btNameTahInf == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btPrev;
      Button btPrev = ViewBindings.findChildViewById(rootView, id);
      if (btPrev == null) {
        break missingId;
      }

      id = R.id.btTempImg;
      Button btTempImg = ViewBindings.findChildViewById(rootView, id);
      if (btTempImg == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayoutLocStart;
      LinearLayout linearLayoutLocStart = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLocStart == null) {
        break missingId;
      }

      id = R.id.linearLayoutMapT;
      LinearLayout linearLayoutMapT = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMapT == null) {
        break missingId;
      }

      id = R.id.lvMet;
      ListView lvMet = ViewBindings.findChildViewById(rootView, id);
      if (lvMet == null) {
        break missingId;
      }

      id = R.id.lvMez;
      ListView lvMez = ViewBindings.findChildViewById(rootView, id);
      if (lvMez == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvAirQualityTitle;
      TextView tvAirQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAirQualityTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIndText;
      TextView tvIndText = ViewBindings.findChildViewById(rootView, id);
      if (tvIndText == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvMet;
      TextView tvMet = ViewBindings.findChildViewById(rootView, id);
      if (tvMet == null) {
        break missingId;
      }

      id = R.id.tvMez;
      TextView tvMez = ViewBindings.findChildViewById(rootView, id);
      if (tvMez == null) {
        break missingId;
      }

      id = R.id.tvNahonL;
      TextView tvNahonL = ViewBindings.findChildViewById(rootView, id);
      if (tvNahonL == null) {
        break missingId;
      }

      id = R.id.tvTahanaName;
      TextView tvTahanaName = ViewBindings.findChildViewById(rootView, id);
      if (tvTahanaName == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTempTitle;
      TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the cast of rootView is the last step that can
      // fail.
      return new ActivityAboutTahanaBinding((RelativeLayout) rootView, BbtNext, BbtPrev, BtvDate,
          BtvNahonL, btIndImg, btIndInfo, btNameTahInf, btNext, btPrev, btTempImg, linearLayout1,
          linearLayout4, linearLayout5, linearLayout6, linearLayoutLocStart, linearLayoutMapT, lvMet,
          lvMez, space, tvAirQualityTitle, tvDate, tvIndText, tvIndex, tvMet, tvMez, tvNahonL,
          tvTahanaName, tvTemp, tvTempTitle);
    }
    // Turns the numeric id that failed into its full resource name for the message, for example
    // one ending in id/tvTemp if that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block and a broken layout shows up as a crash
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
