/*
 * Binds the fragment_third_question layout, whose root is a FrameLayout, to six buttons, a
 * RadioGroup with two MaterialRadioButtons, and two text views. Both inflate methods end in bind,
 * which looks up eleven descendants in a fixed order, takes the root by cast as contentFrame, and
 * throws with the first id not found. References are final and set once.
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

public final class FragmentThirdQuestionBinding implements ViewBinding {

    /**
     * Same object as contentFrame; getRoot returns it.
     */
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

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * rbNo, rbYes and rgYesNo are each found separately anywhere under the root; bind does not
     * check that the two buttons sit inside the group.
     */
    @NonNull
    public final MaterialRadioButton rbNo;

    @NonNull
    public final MaterialRadioButton rbYes;

    @NonNull
    public final RadioGroup rgYesNo;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvQuestionOne;

    /**
     * Private; only bind calls it, after every argument has been checked for null.
     */
    private FragmentThirdQuestionBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
            @NonNull Button button2, @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
            @NonNull Button button6, @NonNull FrameLayout contentFrame, @NonNull MaterialRadioButton rbNo,
            @NonNull MaterialRadioButton rbYes, @NonNull RadioGroup rgYesNo, @NonNull TextView textView,
            @NonNull TextView tvQuestionOne) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.contentFrame = contentFrame;
        this.rbNo = rbNo;
        this.rbYes = rbYes;
        this.rgYesNo = rgYesNo;
        this.textView = textView;
        this.tvQuestionOne = tvQuestionOne;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThirdQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThirdQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters while attachToRoot stays false, so inflate returns
        // the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_third_question, parent, false);
        // Requires a non-null parent when true; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThirdQuestionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Every lookup records its id first, so the value left in id after a break always belongs
        // to the lookup that failed.
        missingId: {
            id = R.id.button1;
            // A view found under this id that is not a Button throws ClassCastException at this
            // assignment instead of breaking out.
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

            // The root becomes contentFrame by cast, without a lookup; a root other than a
            // FrameLayout throws ClassCastException here, after the six button lookups.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.rb_no;
            MaterialRadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
            if (rbNo == null) {
                break missingId;
            }

            id = R.id.rb_yes;
            MaterialRadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
            if (rbYes == null) {
                break missingId;
            }

            id = R.id.rg_yes_no;
            RadioGroup rgYesNo = ViewBindings.findChildViewById(rootView, id);
            if (rgYesNo == null) {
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

            // The root is cast again for rootView, so rootView and contentFrame are one object.
            return new FragmentThirdQuestionBinding((FrameLayout) rootView, button1, button2, button3, button4, button5,
                    button6, contentFrame, rbNo, rbYes, rgYesNo, textView, tvQuestionOne);
        }
        // For example, a layout without rb_yes yields a message ending in id/rb_yes, naming only
        // the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
