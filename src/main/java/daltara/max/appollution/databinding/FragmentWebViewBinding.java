/*
 * Binds the fragment_web_view layout, a FrameLayout root, to a ProgressBar and a WebView. Both
 * inflate methods end in bind, which requires the progress bar first and the web view second, and
 * throws with whichever is missing first.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class FragmentWebViewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBarWebViewLoading;

    /**
     * Found by id like any other view; bind does not configure the WebView or load anything into
     * it.
     */
    @NonNull
    public final WebView webViewPage;

    /**
     * Private; bind calls it only after both lookups have returned non-null views.
     */
    private FragmentWebViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBarWebViewLoading,
            @NonNull WebView webViewPage) {
        this.rootView = rootView;
        this.progressBarWebViewLoading = progressBarWebViewLoading;
        this.webViewPage = webViewPage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind needs; attaching,
        // if asked, needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If both views are missing, id still holds progressBarWebViewLoading at the break, so
        // only that id is reported.
        missingId: {
            id = R.id.progressBarWebViewLoading;
            ProgressBar progressBarWebViewLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressBarWebViewLoading == null) {
                break missingId;
            }

            id = R.id.webViewPage;
            WebView webViewPage = ViewBindings.findChildViewById(rootView, id);
            if (webViewPage == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both lookups
            // succeed.
            return new FragmentWebViewBinding((FrameLayout) rootView, progressBarWebViewLoading, webViewPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
