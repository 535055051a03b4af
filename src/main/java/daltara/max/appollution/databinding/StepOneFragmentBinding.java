/*
 * Binds a fragment layout rooted at a FrameLayout: six numbered buttons, passStep1Button, a text
 * view and four edit texts (tvEmail, tvFirstName, tvLastName, tvPhone). inflate delegates to bind,
 * which resolves children in field order and throws naming the first absent id. contentFrame
 * differs from the rest because it is not searched for but is the root itself. So getRoot() and
 * contentFrame return the same FrameLayout.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class StepOneFragmentBinding implements ViewBinding {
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
   * Same object as rootView; it is set from the root in bind and has no missing-view check of its
   * own.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button passStep1Button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText tvEmail;

  @NonNull
  public final EditText tvFirstName;

  @NonNull
  public final EditText tvLastName;

  @NonNull
  public final EditText tvPhone;

  /**
   * Only bind calls this; it receives the root twice, once as rootView and once as contentFrame.
   */
  private StepOneFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull Button button6, @NonNull FrameLayout contentFrame,
      @NonNull Button passStep1Button, @NonNull TextView textView, @NonNull EditText tvEmail,
      @NonNull EditText tvFirstName, @NonNull EditText tvLastName, @NonNull EditText tvPhone) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.contentFrame = contentFrame;
    this.passStep1Button = passStep1Button;
    this.textView = textView;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepOneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepOneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the fragment's own root. Attaching, when
    // requested, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.step_one_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepOneFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      // Cast rather than looked up, so a non-FrameLayout root fails here with ClassCastException
      // before the remaining lookups, and no id is recorded for it.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.passStep1Button;
      Button passStep1Button = ViewBindings.findChildViewById(rootView, id);
      if (passStep1Button == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The field names are camelCase but this id and the three after it use underscores. Renaming
      // one of these ids in the layout means changing the R.id reference here as well.
      id = R.id.tv_email;
      EditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      EditText tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      EditText tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // This cast repeats the one made for contentFrame, so by here the root is already known to
      // be a FrameLayout.
      return new StepOneFragmentBinding((FrameLayout) rootView, button1, button2, button3, button4,
          button5, button6, contentFrame, passStep1Button, textView, tvEmail, tvFirstName,
          tvLastName, tvPhone);
    }
    // id holds the failed lookup. For example, if button1 through button6 and passStep1Button
    // resolve but textView does not, the message names R.id.textView's resource. A root of the
    // wrong type never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
