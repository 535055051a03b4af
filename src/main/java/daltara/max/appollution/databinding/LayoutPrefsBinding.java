/*
 * Turns the layout_prefs layout into one object with typed fields for its views. Either inflate
 * method builds the view tree from that layout resource, attaches it to a parent if asked, and
 * passes the root to bind. bind looks up sixteen child views by id, in the order the fields are
 * declared, and stops at the first one it cannot find; that view's id becomes the resource name in
 * a NullPointerException message. The private constructor runs only after every lookup has
 * succeeded, so each public field of a returned instance refers to a view that was found. An
 * instance holds only these view references, and getRoot gives back the view that bind was given.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class LayoutPrefsBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; the public child fields all
   * come from searching under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox chbIndNum;

  @NonNull
  public final CheckBox chbIndSmile;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutLang;

  @NonNull
  public final LinearLayout linearLayoutLocStart;

  @NonNull
  public final LinearLayout linearLayoutMapT;

  @NonNull
  public final Spinner spnLang;

  @NonNull
  public final Spinner spnLocStart;

  @NonNull
  public final Spinner spnMapType;

  @NonNull
  public final TextView tvIndPrefs;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvSelectLocStart;

  @NonNull
  public final TextView tvSelectMapType;

  @NonNull
  public final TextView tvTitlePrefs;

  private LayoutPrefsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull CheckBox chbIndNum, @NonNull CheckBox chbIndSmile,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayoutLang,
      @NonNull LinearLayout linearLayoutLocStart, @NonNull LinearLayout linearLayoutMapT,
      @NonNull Spinner spnLang, @NonNull Spinner spnLocStart, @NonNull Spinner spnMapType,
      @NonNull TextView tvIndPrefs, @NonNull TextView tvLang, @NonNull TextView tvSelectLocStart,
      @NonNull TextView tvSelectMapType, @NonNull TextView tvTitlePrefs) {
    // Each argument has already been checked for null by bind, which is the only caller, so the
    // constructor just stores the references.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.chbIndNum = chbIndNum;
    this.chbIndSmile = chbIndSmile;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutLang = linearLayoutLang;
    this.linearLayoutLocStart = linearLayoutLocStart;
    this.linearLayoutMapT = linearLayoutMapT;
    this.spnLang = spnLang;
    this.spnLocStart = spnLocStart;
    this.spnMapType = spnMapType;
    this.tvIndPrefs = tvIndPrefs;
    this.tvLang = tvLang;
    this.tvSelectLocStart = tvSelectLocStart;
    this.tvSelectMapType = tvSelectMapType;
    this.tvTitlePrefs = tvTitlePrefs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrefsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater resolves no parent layout params for the layout's root, and
    // the tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
    // from the parent without attaching it; the explicit addView then attaches it only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_prefs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrefsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so a break always leaves id naming the view that
    // failed; for example, if btnCancel is found but btnSave is not, the block exits with id equal
    // to R.id.btnSave and later views are never searched. Because the search type is inferred from
    // the variable, a view of the wrong class throws ClassCastException at its own assignment
    // instead.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chbIndNum;
      CheckBox chbIndNum = ViewBindings.findChildViewById(rootView, id);
      if (chbIndNum == null) {
        break missingId;
      }

      id = R.id.chbIndSmile;
      CheckBox chbIndSmile = ViewBindings.findChildViewById(rootView, id);
      if (chbIndSmile == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutLang;
      LinearLayout linearLayoutLang = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLang == null) {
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

      id = R.id.spnLang;
      Spinner spnLang = ViewBindings.findChildViewById(rootView, id);
      if (spnLang == null) {
        break missingId;
      }

      id = R.id.spnLocStart;
      Spinner spnLocStart = ViewBindings.findChildViewById(rootView, id);
      if (spnLocStart == null) {
        break missingId;
      }

      id = R.id.spnMapType;
      Spinner spnMapType = ViewBindings.findChildViewById(rootView, id);
      if (spnMapType == null) {
        break missingId;
      }

      id = R.id.tvIndPrefs;
      TextView tvIndPrefs = ViewBindings.findChildViewById(rootView, id);
      if (tvIndPrefs == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvSelectLocStart;
      TextView tvSelectLocStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLocStart == null) {
        break missingId;
      }

      id = R.id.tvSelectMapType;
      TextView tvSelectMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMapType == null) {
        break missingId;
      }

      id = R.id.tvTitlePrefs;
      TextView tvTitlePrefs = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrefs == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException and not with the missing-view message.
      return new LayoutPrefsBinding((RelativeLayout) rootView, btnCancel, btnSave, chbIndNum,
          chbIndSmile, linearLayout1, linearLayoutLang, linearLayoutLocStart, linearLayoutMapT,
          spnLang, spnLocStart, spnMapType, tvIndPrefs, tvLang, tvSelectLocStart, tvSelectMapType,
          tvTitlePrefs);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // layout entry that was absent, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
