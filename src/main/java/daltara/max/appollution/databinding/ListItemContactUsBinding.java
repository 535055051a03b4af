/*
 * Wraps the list_item_contact_us layout: a CardView root holding two container layouts, two plain
 * spacer views and eight TextViews for contact fields such as name, job position, phone, fax,
 * email and address. inflate builds that tree from the layout resource, optionally attaches it,
 * and passes the root to bind. bind searches for all twelve child views in declaration order, and
 * the first one it cannot find ends the search with a NullPointerException naming that id. Only a
 * full set of found views reaches the private constructor, so every public field of a returned
 * binding is non-null.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListItemContactUsBinding implements ViewBinding {
  /**
   * The card itself, kept as the root; bind obtains it by casting the view it was given, not by
   * searching for it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout llContactDetails;

  @NonNull
  public final LinearLayout llContactUsDescription;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFax;

  @NonNull
  public final TextView tvJobPosition;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ListItemContactUsBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout llContactDetails, @NonNull LinearLayout llContactUsDescription,
      @NonNull View space2, @NonNull View space3, @NonNull TextView tvAddress,
      @NonNull TextView tvContactUs, @NonNull TextView tvDescription, @NonNull TextView tvEmail,
      @NonNull TextView tvFax, @NonNull TextView tvJobPosition, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llContactDetails = llContactDetails;
    this.llContactUsDescription = llContactUsDescription;
    this.space2 = space2;
    this.space3 = space3;
    this.tvAddress = tvAddress;
    this.tvContactUs = tvContactUs;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvFax = tvFax;
    this.tvJobPosition = tvJobPosition;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params; the root joins the parent solely through
    // the explicit addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search id is set to the view being looked for, so a break carries the first
    // missing id out of the block; for example, if llContactDetails and llContactUsDescription are
    // found but space2 is not, id is R.id.space2 and the ten later searches are skipped.
    missingId: {
      id = R.id.llContactDetails;
      ConstraintLayout llContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetails == null) {
        break missingId;
      }

      id = R.id.llContactUsDescription;
      LinearLayout llContactUsDescription = ViewBindings.findChildViewById(rootView, id);
      if (llContactUsDescription == null) {
        break missingId;
      }

      // Because space2 and space3 are typed as View, no ClassCastException can arise for them; a
      // child view of the wrong type in the search for any of the typed fields fails at its own
      // assignment.
      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFax;
      TextView tvFax = ViewBindings.findChildViewById(rootView, id);
      if (tvFax == null) {
        break missingId;
      }

      id = R.id.tvJobPosition;
      TextView tvJobPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvJobPosition == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // All twelve lookups have succeeded by this point; the CardView cast throws
      // ClassCastException if the root is some other view class.
      return new ListItemContactUsBinding((CardView) rootView, llContactDetails,
          llContactUsDescription, space2, space3, tvAddress, tvContactUs, tvDescription, tvEmail,
          tvFax, tvJobPosition, tvName, tvPhone);
    }
    // The id left by the break is turned into its full resource name, so the message identifies
    // the missing view by its layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
