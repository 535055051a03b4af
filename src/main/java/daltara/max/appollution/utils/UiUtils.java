/*
 * Holds small view helpers: dp-to-pixel conversion through the display metrics, and keyboard
 * hiding through the input method service.
 */
package daltara.max.appollution.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiUtils {

    /**
     * Density-independent pixels to screen pixels, rounded.
     */
    public static int convertToPixels(Context context, int dp) {
        // Example: at density 2.0, 16 dp gives 32 px, and at density 1.5, 5 dp gives 7.5, rounded
        // to 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Hides the keyboard of the view that has focus; does nothing without an activity or focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Uses the focused view's window token, and flag 0 hides the keyboard whether it was
            // shown implicitly or explicitly.
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
