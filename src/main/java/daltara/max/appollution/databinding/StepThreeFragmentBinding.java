/*
 * Wraps the inflated step_three_fragment layout, whose root is a FrameLayout, and exposes eleven
 * of its child views as final fields so callers reach them without repeated lookups. Instances
 * come only from bind. Callers use bind directly on an existing view tree, or through the inflate
 * overloads, which inflate the layout and then call bind. bind resolves every child before it
 * calls the private constructor, so an instance never holds a null view. If a required ID is
 * absent, bind throws instead of returning a partial binding.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class StepThreeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button buttonStepOne;

  @NonNull
  public final Button buttonStepTwo;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final EditText descriptionSmellTv;

  @NonNull
  public final TextView textView;

  /**
   * Private, so the only way to get a binding is through bind, which has already checked every
   * argument for null.
   */
  private StepThreeFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSend, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button6, @NonNull Button buttonStepOne,
      @NonNull Button buttonStepTwo, @NonNull CheckBox cbConfirm,
      @NonNull EditText descriptionSmellTv, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button6 = button6;
    this.buttonStepOne = buttonStepOne;
    this.buttonStepTwo = buttonStepTwo;
    this.cbConfirm = cbConfirm;
    this.descriptionSmellTv = descriptionSmellTv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the top view of the bound tree; every public field refers to a view found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static StepThreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepThreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with attach
    // false. Attaching is done separately below, so that the inflater returns the root itself,
    // which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.step_three_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepThreeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first
    // missing view. The lookups run in this fixed order, so with both btn_send and cb_confirm
    // missing, the message names btn_send.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.buttonStepOne;
      Button buttonStepOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonStepOne == null) {
        break missingId;
      }

      id = R.id.buttonStepTwo;
      Button buttonStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonStepTwo == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.description_smell_tv;
      EditText descriptionSmellTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSmellTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. A root that is not a FrameLayout fails here
      // with ClassCastException rather than with the missing-view message.
      return new StepThreeFragmentBinding((FrameLayout) rootView, btnBack, btnSend, button1,
          button2, button3, button6, buttonStepOne, buttonStepTwo, cbConfirm, descriptionSmellTv,
          textView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
