/*
 * A ViewModel with no fields or methods, so it keeps no state.
 */
package daltara.max.appollution.modules.userGuide

import androidx.lifecycle.ViewModel

class UserGuideViewModel : ViewModel()
