package daltara.max.appollution.modules.monitorChart

import androidx.lifecycle.ViewModel

/** View model of MonitorChartsFragment; it holds nothing yet. */
class MonitorChartsViewModel : ViewModel()
