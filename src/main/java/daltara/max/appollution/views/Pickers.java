/*
 * Turns sensor readings into display colors and labels: hex color strings per pollutant id, index
 * description text, status colors for ESCIL monitors and gauge drawables for an index value. The
 * main path is getColorHexByValAndPollId, which normalizes the id and value, first tries the
 * server ranges held in FactorsRangesCache and otherwise loads a color array and a range array
 * from app resources for that id and hands them to getColorForValue. Each lookup overwrites the
 * static colorsArray and rangesArray, and getColorsArrayByPollId and getRangesArrayByPollId return
 * whatever the most recent lookup left there, so call those getters right after the matching color
 * lookup.
 */
package daltara.max.appollution.views;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.Range;

import daltara.max.apiadapter.models.FactorsRanges;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.apiadapter.models.bao.MonitorsRangesInfo;
import daltara.max.apiadapter.utils.MathUtil;
import daltara.max.apiadapter.utils.PollutantUtils;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.configurations.AppConfigExeption;
import daltara.max.appollution.utils.LogUtil;

public class Pickers {

    /**
     * Marker stored in a parsed range array where the resource entry reads exactly "No Current
     * Data", so those entries cannot be confused with real thresholds.
     */
    private static final int NO_CURRENT_DATA = -10000;
    /**
     * Marker for a range entry that reads exactly "Current Data"; it is kept distinct from
     * NO_CURRENT_DATA and from any real threshold.
     */
    private static final int CURRENT_DATA = -10001;

    /**
     * Set from FactorsRangesCache.CACHE at each hardcoded color lookup, so it is null until the
     * cache listener has delivered a result.
     */
    public static MonitorsRangesInfo monitorsRangesInfo;

    /**
     * Shared by every color lookup and replaced on each call. It is exposed through
     * getColorsArrayByPollId and can be replaced through setColorsArray.
     */
    private static String[] colorsArray;
    /**
     * Range thresholds that pair by index with colorsArray; they are replaced together on each
     * lookup and read back through getRangesArrayByPollId.
     */
    private static Float[] rangesArray;

    /**
     * Holds the range info fetched from the server. The static block below runs once, on first use
     * of this nested class, and only sends a request when AppConfig enables index display;
     * otherwise CACHE stays null and the resource-array path handles every id.
     */
    public static class FactorsRangesCache {

        /**
         * Written only by the listener below. Readers see null until getFactors has called back,
         * and they also see null if the callback delivered null.
         */
        public static MonitorsRangesInfo CACHE;

        static {
            if (CACHE == null) {
                FactorsRanges.FactorsRangesReceiveGoodListener factorsRangesReceiveGoodListener = new FactorsRanges.FactorsRangesReceiveGoodListener() {
                    @Override
                    public void onFactorsRangesReceiveListener(MonitorsRangesInfo monitorsRangesInfo) {
                        // The result is stored before it is logged, so a null result still
                        // replaces any earlier value.
                        CACHE = monitorsRangesInfo;
                        if (monitorsRangesInfo == null) {
                            LogUtil.e("monitorsRangesInfo=" + monitorsRangesInfo);
                        } else {
                            LogUtil.e("monitorsRangesInfo=" + monitorsRangesInfo.toString());
                        }
                    }
                };

                if (AppConfig.Companion.isIndexDisplay()) {
                    Log.d("pttt", "make call to factors");
                    FactorsRanges.INSTANCE.getFactors(factorsRangesReceiveGoodListener);
                }
            }
        }
    }

    /**
     * Builds the value followed by its units, with the units in small white text. The units string
     * loses its first and last character, so for example "(ppb)" becomes "ppb". If styling throws,
     * the value is still returned with whatever was appended before the failure.
     */
    @Deprecated
    public static SpannableStringBuilder designValUnits(String val, String units) {
        LogUtil.v("val:" + val + " units:" + units);
        units = units.substring(1, units.length() - 1);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(val);
        try {
            SpannableString unitsPart = new SpannableString(units);
            unitsPart.setSpan(new TextAppearanceSpan(ApplicationMy.getContext(), android.R.style.TextAppearance_Small), 0, units.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            unitsPart.setSpan(new ForegroundColorSpan(Color.WHITE), 0, units.length(), 0);
            spannableStringBuilder.append(unitsPart);
        } catch (Exception exe) {
            LogUtil.e("val:" + val + " units:" + units);
        }
        return spannableStringBuilder;
    }

    public static String[] getIndexDescription() {
        // Dereferences CACHE directly, so callers need the cache listener to have stored a
        // non-null result that has an entry for id 321.
        return FactorsRangesCache.CACHE.getMonitorRangeInfoByPolId(321).getDescriptionArray();
    }

    /**
     * Buckets an index value: [1,4) gives "Good", [4,7) gives "Acceptable" and 7 or above gives
     * "Bad". For example, 4.0 gives "Acceptable" and 0.5 gives null. The argument is unboxed, so
     * it must not be null.
     */
    public static String getIndexDescriptionResourceByFloatVal(Float indexValF) {
        if (4.0f > indexValF && indexValF >= 1.0f) {
            return "Good";
        }
        if (7.0f > indexValF && indexValF >= 4.0f) {
            return "Acceptable";
        }
        if (indexValF >= 7.0f) {
            return "Bad";
        }
        return null;
    }

    public static String getIndexDescriptionResource(IndexValue indexValue) {
        // The result of getIndexValue is discarded; only the description from the IndexValue is
        // returned.
        indexValue.getIndexValue();
        return indexValue.getDescription();
    }

    /**
     * Reads a typed array resource into Floats. Labels matching "No Current Data" or "Current
     * Data" exactly (String.matches checks the whole string) become the two marker constants;
     * every other entry is read with getFloat, defaulting to 0.
     */
    public static Float[] convertTypedArrayToFloatArray(Resources resources, int typedArrayId) {
        TypedArray typedArray = resources.obtainTypedArray(typedArrayId);

        Float[] ranges = new Float[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            // "No Current Data" is checked first. Because matches needs a whole-string match, that
            // text does not also fall into the "Current Data" branch.
            if (typedArray.getString(i).matches("No Current Data")) {
                ranges[i] = (float) NO_CURRENT_DATA;
            } else if (typedArray.getString(i).matches("Current Data")) {
                ranges[i] = (float) CURRENT_DATA;
            } else {
                ranges[i] = typedArray.getFloat(i, 0);
            }
        }
        // The TypedArray must be recycled after the last read so the framework can reuse it; the
        // values were copied into ranges first.
        typedArray.recycle();

        return ranges;
    }

    /**
     * Convenience overload that always takes the hardcoded-ranges path (hardcode = true).
     */
    public static String getColorHexByValAndPollId(final Float val, final Integer polId) {
        return getColorHexByValAndPollId(val, true, polId);
    }

    /**
     * Returns a hex color for a value of pollutant polId. A null value, -9999 or hardcode == false
     * skips straight to the else branch at the end. Ids that PollutantUtils treats as index
     * pollutants are folded into 321. For id 321, and only when enabled in AppConfig, server
     * ranges are tried first; every other case uses per-id resource arrays. Unknown ids get
     * "#FFFFFE".
     */
    public static String getColorHexByValAndPollId(Float val, final Boolean hardcode, Integer polId) {

        Resources resources = ApplicationMy.getContext().getResources();
        // Read up front because it decides the color when the value is rejected by the check
        // below.
        boolean displayAllCurrentIcons = AppConfig.Companion.isShowNotValidMonitors();
        if (hardcode && val != null && !val.equals(-9999f)) {
            boolean isIndexPol = PollutantUtils.isIndexPollutant(polId);
            if (isIndexPol) {
                polId = 321;
            }
            // Negative values are raised to 0 for every id except 15, 56, 57, 70 and 321. Those
            // keep their sign, and 15, 56, 57 and 70 all use the TEMP_Celsius arrays below.
            if (polId != 15 && polId != 57 && polId != 56 && polId != 70 && polId != 321) {
                if (val < 0) {
                    val = 0f;
                }
            }
            // Takes a snapshot of the cache for this call; the server ranges are used only when it
            // is present and the id is 321.
            monitorsRangesInfo = FactorsRangesCache.CACHE;
            if (monitorsRangesInfo != null && polId == 321) {
                MonitorRangeInfo monitorRangeInfo = monitorsRangesInfo.getMonitorRangeInfoByPolId(polId);
                // If the merge flag is off, or the cache has no entry for this id, control falls
                // to the switch, which loads the resource arrays for 321.
                if (AppConfig.Companion.isUseFactorRanges_isMergePollutantsInfo() && monitorRangeInfo != null) {
                    monitorRangeInfo.getPolName();
                    colorsArray = monitorRangeInfo.getColorsArray();
                    rangesArray = monitorRangeInfo.getRangesArray();

                    if (val != -9999f) {
                        // Empty server arrays also fall through to the resource arrays instead of
                        // indexing into them.
                        if (rangesArray.length > 0 && colorsArray.length > 0) {
                            //condition to check first range if want decrease bigger or equal
                            boolean isDecreasingRange = rangesArray[0].intValue() > rangesArray[rangesArray.length - 1].intValue();
                            // The last color serves as the catch-all. The loop is bounded by the
                            // shorter of the two arrays minus one, so rangesArray[colorNum + 1]
                            // stays in bounds. For example, ranges [0,50,100] with colors [A,B,C]
                            // map 75 to B, and 150 or -5 finds no interval and gets C.
                            int colorsSize = colorsArray.length - 1;
                            int rangesSize = rangesArray.length - 1;
                            for (int colorNum = 0; colorNum < colorsSize && colorNum < rangesSize; colorNum++) {//ignore last color
                                // In a decreasing table each interval excludes its lower end. With
                                // ranges [100,50,0] and colors [A,B,C], 75 satisfies 100 >= 75 >
                                // 50 and gets A, while 50 gets B.
                                if (isDecreasingRange) {
                                    if (rangesArray[colorNum] >= val && val > rangesArray[colorNum + 1]) {
                                        return colorsArray[colorNum];
                                    }
                                } else {
                                    if (rangesArray[colorNum] <= val && val < rangesArray[colorNum + 1]) {
                                        return colorsArray[colorNum];
                                    }
                                }
                            }
                            //return last if no other
                            return colorsArray[colorsSize];
                        }
                    }
                }
            }
            switch (polId) {
                case 1: {
                    colorsArray = resources.getStringArray(R.array.colors_NO2);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_NO2);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 2: {
                    colorsArray = resources.getStringArray(R.array.colors_O3);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_O3);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 3: {
                    colorsArray = resources.getStringArray(R.array.colors_CO);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_CO);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 4: {
                    colorsArray = resources.getStringArray(R.array.colors_SO2);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_SO2);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 45: {
                    // For ids 45 and 46 the value is ignored: a one-entry range table returns its
                    // first color, and anything else returns the fixed "#255F9A".
                    colorsArray = resources.getStringArray(R.array.colors_COOLING_HOURS_iomi);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_COOLING_HOURS_iomi);
                    boolean singleColor = (rangesArray.length == 1);
                    if (singleColor) {
                        return colorsArray[0];
                    }
                    return "#255F9A";
                }
                case 46: {
                    colorsArray = resources.getStringArray(R.array.colors_COOLING_HOURS_ACCUMULATIVE_mectaber_onati);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_COOLING_HOURS_ACCUMULATIVE_mectaber_onati);
                    boolean singleColor = (rangesArray.length == 1);
                    if (singleColor) {
                        return colorsArray[0];
                    }
                    return "#255F9A";
                }
                case 6: {// TRS
                    colorsArray = resources.getStringArray(R.array.colors_Trs);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_Trs);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 8: {
                    colorsArray = resources.getStringArray(R.array.colors_NO);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_NO);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 9: {
                    colorsArray = resources.getStringArray(R.array.colors_NOX);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_NOX);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 10: {
                    colorsArray = resources.getStringArray(R.array.colors_NH3);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_NH3);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 18:
                case 54:
                case 55: {
                    colorsArray = resources.getStringArray(R.array.colors_RH_lahut);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_RH_lahut);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 19:
                case 58: {
                    colorsArray = resources.getStringArray(R.array.colors_WS);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_WS);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 20: {
                    colorsArray = resources.getStringArray(R.array.colors_WD);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_WD);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 321: {
                    // Same interval scan as the server-range path, but with resource arrays. The
                    // loop bound comes from the colors only, so ranges_IND needs at least as many
                    // entries as colors_IND.
                    colorsArray = resources.getStringArray(R.array.colors_IND);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_IND);
                    if (val != -9999f) {
                        boolean isDecreasingRange = rangesArray[0].intValue() > rangesArray[rangesArray.length - 1].intValue();
                        int colorsSize = colorsArray.length - 1;
                        for (int colorNum = 0; colorNum < colorsSize; colorNum++) {//ignore last color
                            if (isDecreasingRange) {
                                if (rangesArray[colorNum] >= val && val > rangesArray[colorNum + 1]) {
                                    return colorsArray[colorNum];
                                }
                            } else {
                                if (rangesArray[colorNum] <= val && val < rangesArray[colorNum + 1]) {
                                    return colorsArray[colorNum];
                                }
                            }
                        }
                        //return last if no other
                        return colorsArray[colorsSize];
                    }
                    return "#FFFFFE";
                }
                case 37:
                case 53:
                    colorsArray = resources.getStringArray(R.array.colors_RAIN);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_RAIN);
                    return getColorForValue(val, colorsArray, rangesArray);
                case 36: {
                    colorsArray = resources.getStringArray(R.array.colors_BP_lahatc);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_BP_lahatc);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 38:
                case 52:
                    colorsArray = resources.getStringArray(R.array.colors_GSR_solar);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_GSR_solar);
                    return getColorForValue(val, colorsArray, rangesArray);
                case 51:
                case 63:
                case 64:
                    colorsArray = resources.getStringArray(R.array.colors_PENMAN_EVAPORATION_etadut);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_PENMAN_EVAPORATION_etadut);
                    return getColorForValue(val, colorsArray, rangesArray);

                case 24:
                case 59: {
                    colorsArray = resources.getStringArray(R.array.colors_BENZIN);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_BENZIN);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 31: {
                    colorsArray = resources.getStringArray(R.array.colors_Toluene);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_Toluene);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 32: {
                    colorsArray = resources.getStringArray(R.array.colors_Ethylbenzene);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_Ethylbenzene);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 33: {
                    colorsArray = resources.getStringArray(R.array.colors_MP_Xylene);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_MP_Xylene);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 35: {
                    colorsArray = resources.getStringArray(R.array.colors_O_Xylene);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_O_Xylene);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 40: //H2S
                    colorsArray = resources.getStringArray(R.array.colors_H2S);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_H2S);
                    return getColorForValue(val, colorsArray, rangesArray);
                case 48: //HEAT LOAD COW
                    colorsArray = resources.getStringArray(R.array.colors_HEAT_LOAD_COW);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_HEAT_LOAD_COW);
                    return getColorForValue(val, colorsArray, rangesArray);
                case 67:
                case 68:
                case 69: {
                    colorsArray = resources.getStringArray(R.array.colors_FloodsFlow);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_FloodsFlow);
                    return getColorForValue(val, colorsArray, rangesArray);
                }

                case 15:
                case 56:
                case 57:
                    //temperature
                    colorsArray = resources.getStringArray(R.array.colors_TEMP_Celsius);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_TEMP_Celsius);
                    return getColorForValue(val, colorsArray, rangesArray);
                case 62:
                case 61:
                case 74:
                case 75: {
                    colorsArray = resources.getStringArray(R.array.colors_FloodsFlow);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_FloodsFlow);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 90: {
                    colorsArray = resources.getStringArray(R.array.colors_TSS);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_TSS);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 91: {
                    colorsArray = resources.getStringArray(R.array.colors_Turbidity);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_Turbidity);
                    return getColorForValue(val, colorsArray, rangesArray);
                }

                case 86: {
                    colorsArray = resources.getStringArray(R.array.colors_BOD5);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_BOD5);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 87: {
                    colorsArray = resources.getStringArray(R.array.colors_COD);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_COD);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 88: {
                    colorsArray = resources.getStringArray(R.array.colors_N_NH4);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_N_NH4);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 89: {
                    colorsArray = resources.getStringArray(R.array.colors_P_PO4);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_P_PO4);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 92: {
                    colorsArray = resources.getStringArray(R.array.colors_Coliform);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_Coliform);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 93: {
                    colorsArray = resources.getStringArray(R.array.colors_PH);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_PH);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 94: {
                    colorsArray = resources.getStringArray(R.array.colors_FLOW);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_FLOW);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 21: {
                    colorsArray = resources.getStringArray(R.array.colors_PM25);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_PM25);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 22:
                case 98:
                case 99: {
                    colorsArray = resources.getStringArray(R.array.colors_PM10);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_PM10);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 70: {
                    colorsArray = resources.getStringArray(R.array.colors_TEMP_Celsius);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_TEMP_Celsius);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 901:
                case 902: {
                    colorsArray = resources.getStringArray(R.array.colors_FloodsFlowMap);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_FloodsFlowMap);
                    return getColorForValue(val, colorsArray, rangesArray);
                }
                case 910:
                case 911: {
                    colorsArray = resources.getStringArray(R.array.colors_FloodsRainMap);
                    rangesArray = convertTypedArrayToFloatArray(resources, R.array.ranges_FloodsRainMap);
                    return getColorForValue(val, colorsArray, rangesArray);

                }
                default: {
                    // Resets the shared arrays to one-entry placeholders so the getters do not
                    // return the previous id's tables.
                    rangesArray = new Float[]{0.0f};
                    colorsArray = new String[]{"#FFFFFE"};

                    return "#FFFFFE";
                }
            }
        } else {
            // Rejected values get the configured not-valid color only when AppConfig shows all
            // monitors; otherwise they get plain "#FFFFFF".
            if (displayAllCurrentIcons) {
                return ApplicationMy.getAppContext().getResources().getString(R.color.notValidMonitorColor);
            } else {
                return "#FFFFFF";
            }
        }
    }

    /**
     * Rounds the value to the nearest int and tests the monitor's status predicates in a fixed
     * order: work, malfunction, testing, silence. The first match wins, so a code matching two
     * statuses takes the earlier one. For example, 2.6 is tested as 3. A value matching none falls
     * back to the malfunction color string.
     */
    public static String getColorForValueESCIL(Float val, Monitor monitor, Resources resources) {
        if (monitor.isMonitorWorkStatus(Math.round(val))) {
            return resources.getString(R.color.legend_work_status_color);
        } else if (monitor.isMonitorMalfunctionStatus(Math.round(val))) {
            return resources.getString(R.color.legend_malfunction_status_color);
        } else if (monitor.isMonitorTestingStatus(Math.round(val))) {
            return resources.getString(R.color.legend_testing_status_color);
        } else if (monitor.isMonitorSilenceStatus(Math.round(val))) {
            return resources.getString(R.color.legend_silence_status_color);
        }
        return resources.getString(R.color.legend_malfunction_status_color);
    }

    /**
     * Unlike the method above, this returns a color resource id rather than a string. Before any
     * status check, the monitor's latest value is compared with its alias parsed as a float; a
     * latest value at or above that number gives the exception color. For example, alias "40" with
     * latest value 42.5 returns legend_exception_status_color.
     */
    public static int getColorForRowTableItemESCIL(final Float val, Monitor monitor) {
        float monitorAlias = 0;
        float monitorLatastVal = 0;
        boolean isParsed = true;

        try {
            monitorLatastVal = monitor.getMonitorLatestValue().getValue();
            monitorAlias = Float.parseFloat(monitor.getAlias());

        } catch (NumberFormatException | NullPointerException exception) {
            // A null latest value, a null alias or a non-numeric alias skips the threshold test;
            // that monitor is colored only by its status code.
            isParsed = false;
        }

        if (monitorLatastVal >= monitorAlias && isParsed) {
            return R.color.legend_exception_status_color;
        }

        if (monitor.isMonitorWorkStatus(Math.round(val))) {
            return R.color.legend_work_status_color;
        } else if (monitor.isMonitorMalfunctionStatus(Math.round(val))) {
            return R.color.legend_malfunction_status_color;
        } else if (monitor.isMonitorTestingStatus(Math.round(val))) {
            return R.color.legend_testing_status_color;
        } else if (monitor.isMonitorSilenceStatus(Math.round(val))) {
            return R.color.legend_silence_status_color;
        }
        return R.color.legend_malfunction_status_color;
    }

    /**
     * Precondition: rangeArray must have at least as many entries as colorsRangeArray, because the
     * scan reads rangeArray[i + 1] up to the last color index. Boundaries are inclusive, so a
     * value on a shared boundary takes the earlier interval's color. For example, ranges
     * [0,50,100] with colors [G,Y,R] map 50 to G and 75 to Y.
     */
    private static String getColorForValue(Float val, String[] colorsRangeArray, Float[] rangeArray) {
        if (val == -9999f) {
            return "#FFFFFE";
        }

        final int colorsSize = colorsRangeArray.length - 1;

        // When the tables are the same length, an exact equality match is tried first. This lets
        // discrete values, such as the marker constants from convertTypedArrayToFloatArray, map
        // straight to their own color.
        if (colorsRangeArray.length == rangeArray.length) {
            for (int staticColor = 0; staticColor < colorsRangeArray.length; staticColor++) {
                if (val.equals(rangeArray[staticColor])) {
                    return colorsRangeArray[staticColor];
                }
            }
        }
        for (int i = 0; i < colorsSize; i++) {//ignore last-color - default
            Range<Float> floatRange;
            float currentFloat = rangeArray[i];
            float nextFloat = rangeArray[i + 1];
            // Range.create throws when the lower bound exceeds the upper, so each pair is passed
            // in the order MathUtil.isSortedLilleBig selects. This lets both increasing and
            // decreasing tables work.
            if (MathUtil.isSortedLilleBig(currentFloat, nextFloat)) {
                floatRange = Range.create(rangeArray[i], rangeArray[i + 1]);
            } else {
                floatRange = Range.create(rangeArray[i + 1], rangeArray[i]);
            }

            if (floatRange.contains(val)) {
                return colorsRangeArray[i];
            }
        }

        // The value lies outside every interval. Ends are checked against the first range entry
        // and the entry at the last color's index, and which end gets the first color depends on
        // how isSortedLilleBig orders those two entries.
        float firstRangeValue = rangeArray[0];
        float lastRangeValue = rangeArray[colorsSize];
        if (MathUtil.isSortedLilleBig(firstRangeValue, lastRangeValue)) {
            if (val < firstRangeValue) {
                return colorsRangeArray[0];
            }
            if (val > lastRangeValue) {
                return colorsRangeArray[colorsSize];
            }
        } else {
            if (val > lastRangeValue) {
                return colorsRangeArray[0];
            }
            if (val < firstRangeValue) {
                return colorsRangeArray[colorsSize];
            }
        }
        // Reached only when none of the checks above returned a color.
        return ApplicationMy.getAppContext().getResources().getString(R.color.notValidMonitorColor);
    }

    private static String getColorForValueStrArray(Float val, String[] colorsRangeArray) {
        // Any value other than -9999 gets the first color; the rest of the array is never read.
        if (val == -9999f) {
            return "#FFFFFE";
        } else {
            return colorsRangeArray[0];
        }
    }

    private static int smileBigByValue(final Float val) {
        return smileByValue(val, true);
    }

    private static int smileByValue(final Float val) {
        return smileByValue(val, false);
    }

    /**
     * A null value returns R.drawable.ic_smile_question_b. Any non-null value throws
     * AppConfigExeption, so callers have to pass null or handle that exception; isBig is not read.
     */
    public static int smileByValue(final Float val, Boolean isBig) {

        if (val != null) {
            val.intValue();
            throw new AppConfigExeption();
        }
        return R.drawable.ic_smile_question_b;
    }

    public static String[] getColorsArrayByPollId() {
        // Returns the colors left by the most recent color lookup, or null if no lookup has run
        // yet. The array is returned as is, not copied.
        return colorsArray;
    }

    public static Float[] getRangesArrayByPollId() {
        // Pairs with getColorsArrayByPollId. Both reflect the same most recent lookup, unless
        // setColorsArray has replaced the colors since.
        return rangesArray;
    }

    public void setColorsArray(String[] array) {
        // An instance method that writes the static field, so it changes the array every caller of
        // the static getters sees.
        Pickers.colorsArray = array;
    }

    /**
     * Maps an index to one of six gauge drawables. The bands overlap at the edges and the first
     * matching band wins: 100 and 100.5 give gauge_2, 150 gives gauge_3 and 500 gives gauge_6.
     * Negative values, 501 or above and NaN give widget_gauge_no_legend.
     */
    public static int getWidgetGaugeZikitIconByIndex(double mIndex) {
        if (0 <= mIndex && mIndex < 51) {
            return R.drawable.widget_gauge_1;
        } else if (51 <= mIndex && mIndex < 101) {
            return R.drawable.widget_gauge_2;
        } else if (100 < mIndex && mIndex < 151) {
            return R.drawable.widget_gauge_3;
        } else if (150 < mIndex && mIndex < 201) {
            return R.drawable.widget_gauge_4;
        } else if (200 < mIndex && mIndex < 301) {
            return R.drawable.widget_gauge_5;
        } else if (300 < mIndex && mIndex < 501) {
            return R.drawable.widget_gauge_6;
        } else {
            return R.drawable.widget_gauge_no_legend;
        }
    }
}
