/*
 * Binds the btn_map_mode layout, a LinearLayout root holding an ImageView and a TextView that are
 * exposed as public final fields. inflate builds the tree and passes it to bind, which finds both
 * children by id. If either is absent, bind fails with a NullPointerException naming the first one
 * it could not find.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class BtnMapModeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivMapModeImg;

    public final TextView tvMapModeName;

    private BtnMapModeBinding(LinearLayout rootView, ImageView ivMapModeImg,
                              TextView tvMapModeName) {
        this.rootView = rootView;
        this.ivMapModeImg = ivMapModeImg;
        this.tvMapModeName = tvMapModeName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BtnMapModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached, with parent used only for layout params. It is added to
     * parent only when attachToParent is true, and that case needs a non-null parent.
     */
    public static BtnMapModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.btn_map_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BtnMapModeBinding bind(View rootView) {
        // When a view is missing, id holds its resource id for the error below.
        int id;
        // ivMapModeImg is looked up before tvMapModeName, so if both are missing the error names
        // ivMapModeImg.
        missingId: {
            id = R.id.ivMapModeImg;
            ImageView ivMapModeImg = ViewBindings.findChildViewById(rootView, id);
            if (ivMapModeImg == null) {
                break missingId;
            }

            id = R.id.tvMapModeName;
            TextView tvMapModeName = ViewBindings.findChildViewById(rootView, id);
            if (tvMapModeName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new BtnMapModeBinding((LinearLayout) rootView, ivMapModeImg, tvMapModeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
