/*
 * Turns one FactorPollutantRangeValues into a MonitorRange band: label, color, lower and upper
 * bound. The secondary constructor and buildMonitorRange copy the raw value bounds.
 * buildIndexMonitorRange copies the index bounds instead, and first rewrites certain bound values
 * depending on the flavor from EnviApi.getFlavor().
 */
package daltara.max.apiadapter.models.bao

import daltara.max.apiadapter.EnviApi
import daltara.max.apiadapter.models.FactorPollutantRangeValues

data class MonitorRange(

        var description: String? = null,
        var color: String? = null,
        var valueLower: Float? = null,
        var valueUpper: Float? = null) {

    /**
     * A null source yields a range whose four fields are all null.
     */
    constructor(factorPollutionRangeValues: FactorPollutantRangeValues?) :
            this(factorPollutionRangeValues?.description,
                    factorPollutionRangeValues?.color,
                    factorPollutionRangeValues?.valueLower,
                    factorPollutionRangeValues?.valueUpper)

    companion object {
        fun buildMonitorRange(factorPollutantRangeValues: FactorPollutantRangeValues): MonitorRange {
            return MonitorRange(factorPollutantRangeValues.description,
                    factorPollutantRangeValues.color,
                    factorPollutantRangeValues.valueLower,
                    factorPollutantRangeValues.valueUpper)
        }
        // Remaps specific index bounds for some flavors
        fun buildIndexMonitorRange(factorPollutantRangeValues: FactorPollutantRangeValues): MonitorRange {
            var indexLower = factorPollutantRangeValues.indexLower
            var indexUpper = factorPollutantRangeValues.indexUpper

            when (EnviApi.getFlavor()) {
                "AirQualityWA" -> {
                    // Both bounds must match for the rewrite: 501..502 becomes 301..500, while a
                    // pair like 501..600 passes through unchanged.
                    if (indexLower?.equals(501f) == true && indexUpper?.equals(502f) == true) {
                        indexLower = 301f
                        indexUpper = 500f
                    }
                }
                "SvivaNow" -> {
                    // Only the upper bound is rewritten here; the lower bound is kept as received.
                    if (indexUpper?.equals(-403f) == true)
                        indexUpper = -401f
                }
                "appollution" -> {
                    if (indexUpper?.equals(-403f) == true)
                        indexUpper = -401f
                }
            }

            // The index bounds are stored in valueLower and valueUpper, so callers cannot tell an
            // index range from a value range by field.
            return MonitorRange(factorPollutantRangeValues.description,
                    factorPollutantRangeValues.color,
                    indexLower,
                    indexUpper)
        }
    }
}
