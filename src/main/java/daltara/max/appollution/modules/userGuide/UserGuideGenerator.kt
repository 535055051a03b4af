/*
 * Shows a one-step spotlight tutorial over a single view through MaterialIntroView.
 */
package daltara.max.appollution.modules.userGuide

import android.app.Activity
import android.view.View
import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.shape.FocusGravity
import co.mobiwise.materialintro.view.MaterialIntroView

class UserGuideGenerator {


    companion object {
        @JvmStatic
        val TAG: String = UserGuideGenerator::class.java.simpleName


        /**
         * Builds and shows the intro at once: a centered focus of the given shape fades in on view
         * after 200 ms with text beside it, and performClick(true) passes the tap that dismisses
         * it on to the target view.
         */
        fun showIntro(activity: Activity, view: View, id: String, text: String, focusType: Focus) {

            MaterialIntroView.Builder(activity)
                .enableDotAnimation(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(focusType)
                .setDelayMillis(200)
                .enableFadeAnimation(true)
                .performClick(true)
                .setInfoText(text)
                .setTarget(view)
                .setUsageId(id) //THIS SHOULD BE UNIQUE ID
                .show()

        }

    }
}
