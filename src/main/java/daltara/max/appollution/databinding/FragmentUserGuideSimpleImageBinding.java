/*
 * Binds the fragment_user_guide_simple_image layout, whose root is a RelativeLayout, to an
 * AppCompatImageView and two text views. Both inflate methods end in bind, which finds the three
 * descendants in order and throws with the first one missing.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class FragmentUserGuideSimpleImageBinding implements ViewBinding {

    /**
     * Returned by getRoot and not exposed as a public field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTitle;

    private FragmentUserGuideSimpleImageBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imageView, @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserGuideSimpleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserGuideSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind always receives the layout's own root;
        // attaching, when asked, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_guide_simple_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserGuideSimpleImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imageView;
            // Typed as AppCompatImageView, so the view with this id must be that class or a
            // subclass, or the assignment throws ClassCastException.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only here; a root that is not a RelativeLayout throws
            // ClassCastException after all three lookups have succeeded.
            return new FragmentUserGuideSimpleImageBinding((RelativeLayout) rootView, imageView, txtDescription,
                    txtTitle);
        }
        // Reached only through a break; id then holds the failed lookup's id, whose resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
