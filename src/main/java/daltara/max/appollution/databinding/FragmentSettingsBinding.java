/*
 * Gives typed access to the views of the fragment_settings layout, so callers reach each widget
 * through a field instead of looking it up by id each time. The inflate methods build the view
 * tree from that layout and hand its root to bind; a tree that already exists can be passed to
 * bind directly. bind finds each required child by id in a fixed order and passes them all to the
 * private constructor. The first lookup that comes back null stops the process with a
 * NullPointerException naming that id. The root itself must be a ConstraintLayout because bind
 * casts it.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

/**
 * Each instance refers only to the views of the one tree given to bind, and all fields are final,
 * so a newly inflated layout needs a new instance rather than an update of this one.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentSettingsTitle;

  /**
   * The LinearLayout fields are plain lookups; this class never changes their children, visibility
   * or listeners.
   */
  @NonNull
  public final LinearLayout linearLayoutLang;

  @NonNull
  public final LinearLayout linearLayoutLocStart;

  @NonNull
  public final LinearLayout linearLayoutMapT;

  @NonNull
  public final LinearLayout linearLayoutStartScreen;

  @NonNull
  public final LinearLayout linearLayoutWindDirection;

  /**
   * None of the ListView fields gets an adapter or a click listener here; filling and wiring them
   * is up to whoever holds the binding.
   */
  @NonNull
  public final ListView listViewLang;

  @NonNull
  public final ListView listViewLocStart;

  @NonNull
  public final ListView listViewMapType;

  @NonNull
  public final ListView listViewScreenStart;

  @NonNull
  public final ListView listViewWindDirection;

  @NonNull
  public final LinearLayout llDataTimePresentation;

  @NonNull
  public final LinearLayout llDateTimeFormat;

  @NonNull
  public final LinearLayout llOptionsContainer;

  @NonNull
  public final ListView lvDataTimePresentation;

  @NonNull
  public final ListView lvDateTimeFormat;

  /**
   * Found by id like the other children, not taken from the root, so it must be a descendant of
   * the ConstraintLayout root.
   */
  @NonNull
  public final ScrollView scrollView2;

  /**
   * The close ImageView and the LinearLayout in the next field are bound separately, and neither
   * gets a click handler in this class.
   */
  @NonNull
  public final ImageView settingsFragmentCloseButton;

  @NonNull
  public final LinearLayout settingsFragmentCloseButtonll;

  @NonNull
  public final TextView tvDataTimePresentation;

  @NonNull
  public final TextView tvDateTimeFormat;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvScreenStart;

  @NonNull
  public final TextView tvSelectLocStart;

  @NonNull
  public final TextView tvSelectMapType;

  @NonNull
  public final TextView tvWindDirection;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentSettingsTitle, @NonNull LinearLayout linearLayoutLang,
      @NonNull LinearLayout linearLayoutLocStart, @NonNull LinearLayout linearLayoutMapT,
      @NonNull LinearLayout linearLayoutStartScreen,
      @NonNull LinearLayout linearLayoutWindDirection, @NonNull ListView listViewLang,
      @NonNull ListView listViewLocStart, @NonNull ListView listViewMapType,
      @NonNull ListView listViewScreenStart, @NonNull ListView listViewWindDirection,
      @NonNull LinearLayout llDataTimePresentation, @NonNull LinearLayout llDateTimeFormat,
      @NonNull LinearLayout llOptionsContainer, @NonNull ListView lvDataTimePresentation,
      @NonNull ListView lvDateTimeFormat, @NonNull ScrollView scrollView2,
      @NonNull ImageView settingsFragmentCloseButton,
      @NonNull LinearLayout settingsFragmentCloseButtonll,
      @NonNull TextView tvDataTimePresentation, @NonNull TextView tvDateTimeFormat,
      @NonNull TextView tvLang, @NonNull TextView tvScreenStart,
      @NonNull TextView tvSelectLocStart, @NonNull TextView tvSelectMapType,
      @NonNull TextView tvWindDirection) {
    this.rootView = rootView;
    this.fragmentSettingsTitle = fragmentSettingsTitle;
    this.linearLayoutLang = linearLayoutLang;
    this.linearLayoutLocStart = linearLayoutLocStart;
    this.linearLayoutMapT = linearLayoutMapT;
    this.linearLayoutStartScreen = linearLayoutStartScreen;
    this.linearLayoutWindDirection = linearLayoutWindDirection;
    this.listViewLang = listViewLang;
    this.listViewLocStart = listViewLocStart;
    this.listViewMapType = listViewMapType;
    this.listViewScreenStart = listViewScreenStart;
    this.listViewWindDirection = listViewWindDirection;
    this.llDataTimePresentation = llDataTimePresentation;
    this.llDateTimeFormat = llDateTimeFormat;
    this.llOptionsContainer = llOptionsContainer;
    this.lvDataTimePresentation = lvDataTimePresentation;
    this.lvDateTimeFormat = lvDateTimeFormat;
    this.scrollView2 = scrollView2;
    this.settingsFragmentCloseButton = settingsFragmentCloseButton;
    this.settingsFragmentCloseButtonll = settingsFragmentCloseButtonll;
    this.tvDataTimePresentation = tvDataTimePresentation;
    this.tvDateTimeFormat = tvDateTimeFormat;
    this.tvLang = tvLang;
    this.tvScreenStart = tvScreenStart;
    this.tvSelectLocStart = tvSelectLocStart;
    this.tvSelectMapType = tvSelectMapType;
    this.tvWindDirection = tvWindDirection;
  }

  /**
   * Returns the same ConstraintLayout on every call, the tree that bind searched.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params against, so the XML
   * root's layout attributes are dropped and the returned tree is detached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater only uses parent to build matching layout
    // params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the parent
      // already holds the new tree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the field order shown, and that order decides which id is reported when several
   * are missing. If both tvLang and tvWindDirection were absent, the exception would name tvLang,
   * because it is checked first. If a view with the right id has a different type, the implicit
   * cast on assignment throws ClassCastException instead.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the return to the error code after the block, with id still set to the
    // lookup that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it holds exactly the id that was not
      // found.
      id = R.id.fragment_settings_title;
      TextView fragmentSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsTitle == null) {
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

      id = R.id.linearLayoutStartScreen;
      LinearLayout linearLayoutStartScreen = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStartScreen == null) {
        break missingId;
      }

      id = R.id.linearLayoutWindDirection;
      LinearLayout linearLayoutWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWindDirection == null) {
        break missingId;
      }

      id = R.id.listViewLang;
      ListView listViewLang = ViewBindings.findChildViewById(rootView, id);
      if (listViewLang == null) {
        break missingId;
      }

      id = R.id.listViewLocStart;
      ListView listViewLocStart = ViewBindings.findChildViewById(rootView, id);
      if (listViewLocStart == null) {
        break missingId;
      }

      id = R.id.listViewMapType;
      ListView listViewMapType = ViewBindings.findChildViewById(rootView, id);
      if (listViewMapType == null) {
        break missingId;
      }

      id = R.id.listViewScreenStart;
      ListView listViewScreenStart = ViewBindings.findChildViewById(rootView, id);
      if (listViewScreenStart == null) {
        break missingId;
      }

      id = R.id.listViewWindDirection;
      ListView listViewWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (listViewWindDirection == null) {
        break missingId;
      }

      id = R.id.llDataTimePresentation;
      LinearLayout llDataTimePresentation = ViewBindings.findChildViewById(rootView, id);
      if (llDataTimePresentation == null) {
        break missingId;
      }

      id = R.id.llDateTimeFormat;
      LinearLayout llDateTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (llDateTimeFormat == null) {
        break missingId;
      }

      id = R.id.llOptionsContainer;
      LinearLayout llOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOptionsContainer == null) {
        break missingId;
      }

      id = R.id.lvDataTimePresentation;
      ListView lvDataTimePresentation = ViewBindings.findChildViewById(rootView, id);
      if (lvDataTimePresentation == null) {
        break missingId;
      }

      id = R.id.lvDateTimeFormat;
      ListView lvDateTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (lvDateTimeFormat == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.settings_fragment_close_button;
      ImageView settingsFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_close_buttonll;
      LinearLayout settingsFragmentCloseButtonll = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCloseButtonll == null) {
        break missingId;
      }

      id = R.id.tvDataTimePresentation;
      TextView tvDataTimePresentation = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTimePresentation == null) {
        break missingId;
      }

      id = R.id.tvDateTimeFormat;
      TextView tvDateTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeFormat == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvScreenStart;
      TextView tvScreenStart = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenStart == null) {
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

      id = R.id.tvWindDirection;
      TextView tvWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirection == null) {
        break missingId;
      }

      // The cast happens only after every child was found, so a root of another type fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, fragmentSettingsTitle,
          linearLayoutLang, linearLayoutLocStart, linearLayoutMapT, linearLayoutStartScreen,
          linearLayoutWindDirection, listViewLang, listViewLocStart, listViewMapType,
          listViewScreenStart, listViewWindDirection, llDataTimePresentation, llDateTimeFormat,
          llOptionsContainer, lvDataTimePresentation, lvDateTimeFormat, scrollView2,
          settingsFragmentCloseButton, settingsFragmentCloseButtonll, tvDataTimePresentation,
          tvDateTimeFormat, tvLang, tvScreenStart, tvSelectLocStart, tvSelectMapType,
          tvWindDirection);
    }
    // getResourceName gives the package:type/entry form, for example
    // daltara.max.appollution:id/tvLang, which makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message names the missing view's id; no partly
    // bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
