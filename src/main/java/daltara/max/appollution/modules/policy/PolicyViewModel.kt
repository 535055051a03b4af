/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package daltara.max.appollution.modules.policy

import androidx.lifecycle.ViewModel

class PolicyViewModel : ViewModel()
