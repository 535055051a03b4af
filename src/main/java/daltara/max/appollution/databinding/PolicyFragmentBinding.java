/*
 * Wraps the policy layout so callers reach its close button, the container for that button, the
 * title and the description text as typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which confirms that every required child exists and then passes them all
 * to the private constructor. The root is kept twice, as the private rootView and as the public
 * policyFragment. A missing child stops construction with an exception that names the resource, so
 * a binding never holds a null view.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class PolicyFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as policyFragment, so adding either one to a parent
   * adds the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactUsFragmentCloseButton;

  @NonNull
  public final LinearLayout linearLayoutForCloseImage;

  @NonNull
  public final ConstraintLayout policyFragment;

  @NonNull
  public final TextView policyFragmentTitle;

  @NonNull
  public final TextView tvPolicyDescription;

  private PolicyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactUsFragmentCloseButton,
      @NonNull LinearLayout linearLayoutForCloseImage,
      @NonNull ConstraintLayout policyFragment, @NonNull TextView policyFragmentTitle,
      @NonNull TextView tvPolicyDescription) {
    this.rootView = rootView;
    this.contactUsFragmentCloseButton = contactUsFragmentCloseButton;
    this.linearLayoutForCloseImage = linearLayoutForCloseImage;
    this.policyFragment = policyFragment;
    this.policyFragmentTitle = policyFragmentTitle;
    this.tvPolicyDescription = tvPolicyDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the addView below, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.contact_us_fragment_close_button;
      ImageView contactUsFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.linear_layout_for_close_image;
      LinearLayout linearLayoutForCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutForCloseImage == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the policy container. The cast runs only
      // after the close button and its container are found, so a layout missing either one reports
      // the missing ID rather than a ClassCastException.
      ConstraintLayout policyFragment = (ConstraintLayout) rootView;

      id = R.id.policy_fragment_Title;
      TextView policyFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tvPolicyDescription;
      TextView tvPolicyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyDescription == null) {
        break missingId;
      }

      return new PolicyFragmentBinding((ConstraintLayout) rootView, contactUsFragmentCloseButton,
          linearLayoutForCloseImage, policyFragment, policyFragmentTitle, tvPolicyDescription);
    }
    // id still holds the last ID tried. For example, it is R.id.policy_fragment_Title when the
    // title is absent, and getResourceName turns it into the package:type/name form shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
