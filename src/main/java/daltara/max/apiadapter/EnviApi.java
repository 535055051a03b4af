/*
 * Holds the adapter's process-wide settings in static fields: API endpoint, auth header, data
 * source, flavor and several numeric tuning values. Both the constructor and init write the same
 * static fields, so the last call wins for every caller in the process and instances carry no
 * state of their own. Station comparators read the old-station window once, when they are
 * constructed, so it must be configured before those comparators are built.
 */
package daltara.max.apiadapter;

import daltara.max.apiadapter.security.AuthHeader;

public final class EnviApi {
    /**
     * Only read by getAdapterVersion; nothing in the class changes it.
     */
    private static String version = "1.0.35";

    private static String apiEndpoint;
    private static AuthHeader authHeader;
    private static String dataSource;
    private static String flavor;
    private static Integer hoursBackLatestData_IndexStation = 8760; //24*365;
    /**
     * Starts at -1, but setDefaultDataTimeBase falls back to 60 on null, so init called with a
     * null here moves the value from -1 to 60.
     */
    private static Integer defaultDataTimeBase = -1; // options 60,-1
    /**
     * A freshness window in minutes that station comparators copy at construction; passing null to
     * the setter restores 3.
     */
    private static Integer oldStationRangeMinutes = 3;
    private static Integer unitConvertionIds = -1;

    /**
     * Writes only static fields, so creating a second instance reconfigures the first one as well.
     * hoursBackLatestData_IndexStation, defaultDataTimeBase and unitConvertionIds keep their
     * current values.
     */
    public EnviApi(String apiEndpoint, AuthHeader authHeader, String dataSource, String flavor, Integer oldStationRangeMinutes) {
        setApiEndpoint(apiEndpoint);
        setCredentials(authHeader);
        setDataSource(dataSource);
        setFlavor(flavor);
        setOldStationRangeMinutes(oldStationRangeMinutes);
    }

    /**
     * Null handling differs per setting: endpoint, credentials, data source, flavor and hours-back
     * store a null as given, while the other three fall back to their defaults.
     */
    public static void init(String apiEndpoint, AuthHeader authHeader, String dataSource, String flavor,
                            Integer hoursBackLatestData_IndexStation, Integer defaultDataTimeBase,
                            Integer oldStationRangeMinutes,
                            Integer unitConvertionIds) {
        setApiEndpoint(apiEndpoint);
        setCredentials(authHeader);
        setDataSource(dataSource);
        setFlavor(flavor);
        setHoursBackLatestData_IndexStation(hoursBackLatestData_IndexStation);
        setDefaultDataTimeBase(defaultDataTimeBase);
        setOldStationRangeMinutes(oldStationRangeMinutes);
        setUnitConvertionIds(unitConvertionIds);
    }
    public static void setCredentialsBasic(String username, String password) {
        // Replaces any header set earlier through setCredentials, init or the constructor.
        authHeader = new AuthHeader(username, password);
    }

    public static void setCredentialsToken(String apiToken) {
        // Token mode reuses the two-argument AuthHeader, with the token in the first slot and an
        // empty second value.
        authHeader = new AuthHeader(apiToken, "");
    }

    public static void setOldStationRangeMinutes(Integer oldStationRangeMinutes) {
        EnviApi.oldStationRangeMinutes = (oldStationRangeMinutes != null) ? oldStationRangeMinutes : 3;
    }

    public static void setDefaultDataTimeBase(Integer defaultDataTimeBase) {
        // Example: a null argument stores 60, not the field's starting value of -1.
        EnviApi.defaultDataTimeBase = (defaultDataTimeBase != null) ? defaultDataTimeBase : 60;
    }

    public static void setUnitConvertionIds(Integer unitConvertionIds) {
        EnviApi.unitConvertionIds = (unitConvertionIds != null) ? unitConvertionIds : -1;
    }

    public static String getAdapterVersion() {
        return version;
    }

    public static String getApiEndpoint() {
        return apiEndpoint;
    }

    public static AuthHeader getAuthHeader() {
        return authHeader;
    }

    public static String getDataSource() {
        return dataSource;
    }

    public static Integer getDefaultDataTimeBase() {
        return defaultDataTimeBase;
    }

    public static String getFlavor() {
        return flavor;
    }

    public static Integer getHoursBackLatestData_IndexStation() {
        return hoursBackLatestData_IndexStation;
    }

    public static Integer getOldStationRangeMinutes() {
        return oldStationRangeMinutes;
    }

    public static Integer getUnitConvertionIds() {
        return unitConvertionIds;
    }

    // region Setters
    public static void setApiEndpoint(String apiEndpoint) {
        EnviApi.apiEndpoint = apiEndpoint;
    }

    public static void setCredentials(AuthHeader authHeader) {
        EnviApi.authHeader = authHeader;
    }

    public static void setDataSource(String dataSource) {
        EnviApi.dataSource = dataSource;
    }

    public static void setFlavor(String flavor) {
        EnviApi.flavor = flavor;
    }

    /**
     * Unlike the three integer setters above, there is no default here: a null argument is stored,
     * and the getter then returns null.
     */
    public static void setHoursBackLatestData_IndexStation(Integer hoursBackLatestData_IndexStation) {
        EnviApi.hoursBackLatestData_IndexStation = hoursBackLatestData_IndexStation;
    }
    // endregion
}
