/*
 * Keeps the dashboard type passed at construction; the nested enum's toString returns each
 * constant's own name string.
 */
package daltara.max.appollution.modules.monitorChart

class MonitorChartsFactory(dashboardType: DashboardType) {

    enum class DashboardType(private val dashboardName: String) {
        Chart("Chart"),
        MultipleCharts("MultipleCharts"),
        FloodsCharts("FloodsCharts");

        override fun toString(): String {
            return dashboardName
        }
    }


    protected var dashboardType: DashboardType = dashboardType
}
