/*
 * Screens that extend it get the back press from MapBaseActivity first; returning false passes it
 * on.
 */
package daltara.max.appollution.modules;

import androidx.fragment.app.Fragment;

/**
 * A fragment the host asks first when back is pressed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * @return true when the fragment handled the press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
