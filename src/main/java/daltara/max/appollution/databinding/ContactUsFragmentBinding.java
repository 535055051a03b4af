/*
 * Binds the contact_us_fragment layout, whose ConstraintLayout root also serves as the
 * contactUsFragment field, plus an ImageView, a RecyclerView and a TextView. inflate builds the
 * tree detached, attaches it on request and passes it to bind. bind looks up the three children by
 * id and builds the holder only if all are present. Otherwise it throws a NullPointerException
 * naming the missing id.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

/**
 * rootView and contactUsFragment refer to the same object, so changes made through either field
 * affect the one root view.
 */
public final class ContactUsFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contactUsFragment;

    public final ImageView contactUsFragmentCloseButton;

    public final RecyclerView rvContactsUs;

    public final TextView tvContactUsTitle;

    private ContactUsFragmentBinding(ConstraintLayout rootView,
                                     ConstraintLayout contactUsFragment, ImageView contactUsFragmentCloseButton,
                                     RecyclerView rvContactsUs, TextView tvContactUsTitle) {
        this.rootView = rootView;
        this.contactUsFragment = contactUsFragment;
        this.contactUsFragmentCloseButton = contactUsFragmentCloseButton;
        this.rvContactsUs = rvContactsUs;
        this.tvContactUsTitle = tvContactUsTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContactUsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed with false so the root gets matching layout params while detached. It is
     * attached only when attachToParent is true, which needs a non-null parent.
     */
    public static ContactUsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.contact_us_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactUsFragmentBinding bind(View rootView) {
        // The root view itself is the contactUsFragment view.
        ConstraintLayout contactUsFragment = (ConstraintLayout) rootView;

        // The root is cast before this block, so a root that is not a ConstraintLayout fails with
        // a ClassCastException before any child is searched. Because the root needs no lookup, its
        // id never appears in the error message.
        int id;
        missingId: {
            id = R.id.contact_us_fragment_close_button;
            ImageView contactUsFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (contactUsFragmentCloseButton == null) {
                break missingId;
            }

            id = R.id.rvContactsUs;
            RecyclerView rvContactsUs = ViewBindings.findChildViewById(rootView, id);
            if (rvContactsUs == null) {
                break missingId;
            }

            id = R.id.tvContactUsTitle;
            TextView tvContactUsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContactUsTitle == null) {
                break missingId;
            }

            return new ContactUsFragmentBinding((ConstraintLayout) rootView, contactUsFragment,
                    contactUsFragmentCloseButton, rvContactsUs, tvContactUsTitle);
        }
        // For example, if the ImageView is found but rvContactsUs is not, id still holds
        // R.id.rvContactsUs here and the message ends in ":id/rvContactsUs".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
