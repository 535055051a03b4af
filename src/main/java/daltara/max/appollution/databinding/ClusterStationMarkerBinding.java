/*
 * Binds the cluster_station_marker layout, a FrameLayout root with one ImageView and one TextView
 * exposed as public fields. inflate builds the tree detached, attaches it to parent only on
 * request, and calls bind. bind looks up image and then text by id, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ClusterStationMarkerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView image;

    public final TextView text;

    private ClusterStationMarkerBinding(FrameLayout rootView, ImageView image,
                                        TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ClusterStationMarkerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it.
     */
    public static ClusterStationMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.cluster_station_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ClusterStationMarkerBinding bind(View rootView) {
        // When a view is missing, id holds its resource id for the error below.
        int id;
        // If image is missing, id is still R.id.image when the block exits, so the text lookup is
        // skipped and image is the view reported.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new ClusterStationMarkerBinding((FrameLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
