package com.mikepenz.materialdrawer.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A small class to be able to define Strings during creation time (before the Context is available)
 */
class StringHolder {
    /**
     * When set, this text takes precedence over textRes in every apply and get method.
     */
    var textString: CharSequence? = null
        internal set

    /**
     * -1 means no resource was given; only a non-null textString or a textRes other than -1 counts
     * as content.
     */
    var textRes = -1
        internal set

    constructor(text: CharSequence?) {
        this.textString = text
    }

    constructor(@StringRes textRes: Int) {
        this.textRes = textRes
    }

    /**
     * Apply an string.
     *
     * @param textView Text view
     */
    fun applyTo(textView: TextView?) {
        if (textString != null) {
            textView?.text = textString
        } else if (textRes != -1) {
            textView?.setText(textRes)
        } else {
            // With neither text nor resource, the view is cleared rather than left showing its old
            // text.
            textView?.text = ""
        }
    }

    /**
     * Apply an string.
     *
     * @param textView Text view
     * @return boolean if this string had content or not
     */
    fun applyToOrHide(textView: TextView?): Boolean {
        // A null view reports no content and is left untouched.
        if (textView == null) {
            return false
        }
        if (textString != null) {
            textView.text = textString
            textView.visibility = View.VISIBLE
        } else if (textRes != -1) {
            textView.setText(textRes)
            textView.visibility = View.VISIBLE
        } else {
            // With no content the view is hidden with GONE, so it takes no layout space.
            textView.visibility = View.GONE
            return false
        }
        return true
    }

    /**
     * Returns null only when neither textString nor textRes was set; a resource is resolved
     * through ctx.
     */
    fun getText(ctx: Context): String? {
        return if (textString != null) {
            textString.toString()
        } else if (textRes != -1) {
            ctx.getString(textRes)
        } else {
            null
        }
    }

    companion object {
        /**
         * Helper method to apply an string.
         *
         * @param text     Text holder
         * @param textView Text view
         */
        fun applyTo(text: StringHolder?, textView: TextView?) {
            text?.applyTo(textView)
        }

        /**
         * Helper method to apply an string if not null.
         *
         * @param text     Text holder
         * @param textView Text view
         * @return boolean if this string had content or not
         */
        fun applyToOrHide(text: StringHolder?, textView: TextView?): Boolean {
            return if (text != null) {
                text.applyToOrHide(textView)
            } else {
                // A null holder hides the view, the same as a holder with no content.
                textView?.visibility = View.GONE
                false
            }
        }
    }
}
