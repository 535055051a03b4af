/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package daltara.max.appollution.modules.pollutantInfo

import androidx.lifecycle.ViewModel

class PollutantInfoViewModel : ViewModel()
