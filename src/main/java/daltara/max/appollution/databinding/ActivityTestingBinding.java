/*
 * Wraps the activity_testing layout so callers get its RelativeLayout root, a SpeedometerGauge and
 * a TextView as typed fields instead of repeated lookups. Callers either inflate, which builds the
 * view tree and hands it to bind, or call bind directly on a tree that is already built. bind
 * finds each child by id and only then constructs the holder.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.SpeedometerGauge;

public final class ActivityTestingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final SpeedometerGauge speedometer;

    public final TextView textView;

    private ActivityTestingBinding(RelativeLayout rootView,
                                   SpeedometerGauge speedometer, TextView textView) {
        this.rootView = rootView;
        this.speedometer = speedometer;
        this.textView = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent to build layout params from, so the root's layout
     * params declared in the XML are not applied.
     */
    public static ActivityTestingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with false, so the root gets layout params suited to that
     * parent without being attached yet. It is added here only when attachToParent is true, which
     * requires parent to be non-null.
     */
    public static ActivityTestingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_testing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTestingBinding bind(View rootView) {
        // When a view is missing, id holds its resource id for the error below.
        int id;
        // Lookups run in field order, and the first one that returns null breaks out of the block,
        // so id names the first missing view. When both views are found the block returns and the
        // throw below is never reached.
        missingId: {
            id = R.id.speedometer;
            SpeedometerGauge speedometer = ViewBindings.findChildViewById(rootView, id);
            if (speedometer == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ActivityTestingBinding((RelativeLayout) rootView, speedometer, textView);
        }
        // getResourceName turns the int id into its full "package:id/entry" name. For example, a
        // missing text view gives a message ending in ":id/textView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
