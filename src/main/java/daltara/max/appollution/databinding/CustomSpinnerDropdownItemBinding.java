/*
 * Binds the custom_spinner_dropdown_item layout, whose whole content is a single CheckedTextView.
 * The holder keeps only that root and exposes it through getRoot.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import daltara.max.appollution.R;

public final class CustomSpinnerDropdownItemBinding implements ViewBinding {
    private final CheckedTextView rootView;

    private CustomSpinnerDropdownItemBinding(CheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public CheckedTextView getRoot() {
        return rootView;
    }

    public static CustomSpinnerDropdownItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent, so parent must be non-null in that
     * case.
     */
    public static CustomSpinnerDropdownItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No children are looked up, so bind only checks for null, throwing with the message
     * "rootView", and then casts. A root of any other type fails with a ClassCastException.
     */
    public static CustomSpinnerDropdownItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CustomSpinnerDropdownItemBinding((CheckedTextView) rootView);
    }
}
