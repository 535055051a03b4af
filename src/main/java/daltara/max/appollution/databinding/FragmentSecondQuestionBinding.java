/*
 * Binds the fragment_second_question layout: six buttons, two question texts, an extra text view
 * and two yes/no radio groups, each with a yes and a no MaterialRadioButton. inflate builds the
 * tree and delegates to bind. bind resolves fifteen children by id in a fixed order and throws
 * naming the first one missing. It also takes contentFrame directly from the root rather than by
 * lookup. All sixteen public fields are set in the constructor and never change, so holders may
 * read them freely after binding.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import daltara.max.appollution.R;

public final class FragmentSecondQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  /**
   * Always the same object as rootView, since bind sets it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The radio buttons are Material Components views, so the layout must declare
   * MaterialRadioButton under these ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialRadioButton rbNo1;

  @NonNull
  public final MaterialRadioButton rbNo2;

  @NonNull
  public final MaterialRadioButton rbYes1;

  @NonNull
  public final MaterialRadioButton rbYes2;

  @NonNull
  public final RadioGroup rgYesNo1;

  @NonNull
  public final RadioGroup rgYesNo2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvQuestionOne;

  @NonNull
  public final TextView tvQuestionTwo;

  private FragmentSecondQuestionBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull Button button6, @NonNull FrameLayout contentFrame,
      @NonNull MaterialRadioButton rbNo1, @NonNull MaterialRadioButton rbNo2,
      @NonNull MaterialRadioButton rbYes1, @NonNull MaterialRadioButton rbYes2,
      @NonNull RadioGroup rgYesNo1, @NonNull RadioGroup rgYesNo2, @NonNull TextView textView,
      @NonNull TextView tvQuestionOne, @NonNull TextView tvQuestionTwo) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.contentFrame = contentFrame;
    this.rbNo1 = rbNo1;
    this.rbNo2 = rbNo2;
    this.rbYes1 = rbYes1;
    this.rbYes2 = rbYes2;
    this.rgYesNo1 = rgYesNo1;
    this.rgYesNo2 = rgYesNo2;
    this.textView = textView;
    this.tvQuestionOne = tvQuestionOne;
    this.tvQuestionTwo = tvQuestionTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent's layout parameters without attaching; addView below attaches
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_second_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order matters only for error reporting: the six buttons come first, then the root cast,
   * the four radio buttons, the two groups and the three texts.
   */
  @NonNull
  public static FragmentSecondQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      // This cast has no null check and runs before the radio button lookups, so a non-FrameLayout
      // root throws ClassCastException here even if later ids are also missing.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // The radio buttons are found from the root rather than from their groups, so the binding
      // does not check which group each button sits in.
      id = R.id.rb_no1;
      MaterialRadioButton rbNo1 = ViewBindings.findChildViewById(rootView, id);
      if (rbNo1 == null) {
        break missingId;
      }

      id = R.id.rb_no2;
      MaterialRadioButton rbNo2 = ViewBindings.findChildViewById(rootView, id);
      if (rbNo2 == null) {
        break missingId;
      }

      id = R.id.rb_yes1;
      MaterialRadioButton rbYes1 = ViewBindings.findChildViewById(rootView, id);
      if (rbYes1 == null) {
        break missingId;
      }

      id = R.id.rb_yes2;
      MaterialRadioButton rbYes2 = ViewBindings.findChildViewById(rootView, id);
      if (rbYes2 == null) {
        break missingId;
      }

      id = R.id.rg_yes_no1;
      RadioGroup rgYesNo1 = ViewBindings.findChildViewById(rootView, id);
      if (rgYesNo1 == null) {
        break missingId;
      }

      id = R.id.rg_yes_no2;
      RadioGroup rgYesNo2 = ViewBindings.findChildViewById(rootView, id);
      if (rgYesNo2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvQuestionOne;
      TextView tvQuestionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionOne == null) {
        break missingId;
      }

      id = R.id.tvQuestionTwo;
      TextView tvQuestionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTwo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentFrame, so both fields refer
      // to one view.
      return new FragmentSecondQuestionBinding((FrameLayout) rootView, button1, button2, button3,
          button4, button5, button6, contentFrame, rbNo1, rbNo2, rbYes1, rbYes2, rgYesNo1, rgYesNo2,
          textView, tvQuestionOne, tvQuestionTwo);
    }
    // For example, if only rg_yes_no2 and tvQuestionTwo are absent, rg_yes_no2 is reached first,
    // so the message names it and tvQuestionTwo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
