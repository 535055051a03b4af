package daltara.max.appollution.modules.monitorChart

import androidx.lifecycle.ViewModel

/** View model of ChartIndexFragment; it holds nothing yet. */
class ChartIndexViewModel : ViewModel()
