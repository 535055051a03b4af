/*
 * Applies a bold span to the leading part of a TextView's text, in place.
 */
package daltara.max.appollution.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

public class TextUtils {

    /**
     * Makes the text before the first separator bold (e.g. the monitor name before "\n" in a
     * table cell); text without the separator stays as it is. Returns the same view.
     */
    public static View setBoldPartOfText(TextView textView, String separator) {
        CharSequence text = textView.getText();
        int end = text == null ? -1 : text.toString().indexOf(separator);
        // end > 0 also skips a separator at index 0, where nothing comes before it. The span
        // covers characters 0 to end without the separator, so "PM10\n12" bolds "PM10".
        if (end > 0) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }
        return textView;
    }
}
