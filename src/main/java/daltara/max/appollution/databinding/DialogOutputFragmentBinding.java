/*
 * Wraps the output-fragment dialog's view tree: a relative layout root holding a title, a body
 * text, a link text and a close image. An inflate overload builds the tree and calls bind, or bind
 * is called on an existing tree. bind resolves the four children by id in a fixed order and either
 * returns an instance with every field set or throws, naming the first view it could not find.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class DialogOutputFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogOutputFragmentBodyInput;

  @NonNull
  public final ImageView dialogOutputFragmentCloseButton;

  @NonNull
  public final TextView dialogOutputFragmentLink;

  @NonNull
  public final TextView dialogOutputFragmentTitle;

  private DialogOutputFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogOutputFragmentBodyInput,
      @NonNull ImageView dialogOutputFragmentCloseButton,
      @NonNull TextView dialogOutputFragmentLink, @NonNull TextView dialogOutputFragmentTitle) {
    this.rootView = rootView;
    this.dialogOutputFragmentBodyInput = dialogOutputFragmentBodyInput;
    this.dialogOutputFragmentCloseButton = dialogOutputFragmentCloseButton;
    this.dialogOutputFragmentLink = dialogOutputFragmentLink;
    this.dialogOutputFragmentTitle = dialogOutputFragmentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done separately by
    // addView, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_output_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutputFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order body input, close button, link, title; the first null one ends the
    // block with id still holding its id.
    missingId: {
      id = R.id.dialog_output_fragment_body_input;
      // findChildViewById skips the root itself and returns null for an id that no descendant
      // carries.
      TextView dialogOutputFragmentBodyInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogOutputFragmentBodyInput == null) {
        break missingId;
      }

      id = R.id.dialog_output_fragment_close_button;
      ImageView dialogOutputFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogOutputFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_output_fragment_link;
      TextView dialogOutputFragmentLink = ViewBindings.findChildViewById(rootView, id);
      if (dialogOutputFragmentLink == null) {
        break missingId;
      }

      id = R.id.dialog_output_fragment_title;
      TextView dialogOutputFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogOutputFragmentTitle == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogOutputFragmentBinding((RelativeLayout) rootView,
          dialogOutputFragmentBodyInput, dialogOutputFragmentCloseButton, dialogOutputFragmentLink,
          dialogOutputFragmentTitle);
    }
    // Reached only through a break; the resource name of the stored id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
