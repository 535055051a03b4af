/*
 * Holds the shared constants: numeric pollutant and monitor IDs, station status code lists, build
 * names, FTP directory names, URL pieces and the JSON field keys for the remote API, plus a few
 * lookups over them. The Pollutants static block fills its shared ID and status lists once, when
 * that nested class is first initialized, and isMeteorologyPollId reads one of those lists
 * afterwards. FtpApi maps the map-forecast pollutant IDs to a directory name and a KML flag.
 * ForecastTargetTypeEnum maps a pollutant ID to a forecast label, or throws when none matches. The
 * remaining nested classes only group string and int constants by topic.
 */
package daltara.max.apiadapter.utils;

import daltara.max.apiadapter.ExceptionMy.ForecastTargetTypeNotExist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Const {

    public final static String Log = "DaltaraApiAdapterMax";
    /**
     * Sentinel for an invalid reading. It is numerically equal to Pollutants.RAIN_3H and
     * Pollutants.FloodsRecord: in rain3h == InvalidValue the int -9999 is promoted to float
     * -9999.0f, so the comparison is true.
     */
    public final static float InvalidValue = -9999;
    /**
     * Holds 321, the same value as Pollutants.IndexKlali, so an equality test against one also
     * matches the other.
     */
    public final static int DailyEndPrefix = 321;

    public static final class HttpErrors {
        /**
         * Same value as Api.Errors.UserLoginErrorResponseUnauthorized, so the two are
         * interchangeable in comparisons.
         */
        public static final int UNAUTHORIZED = 401;
    }

    /**
     * Build names as plain strings. Comparisons with equals are case-sensitive and the spellings
     * vary (IsraelForecast holds "israelForecast", and lahti is lowercase), so use the constant
     * rather than retyping the name.
     */
    public static final class Builds {
        public static final String Ashdod = "Ashdod";
        public static final String CheshireWestAir = "CheshireWestAir";
        public static final String Bangkok = "Bangkok";
        public static final String Hawaii = "Hawaii";
        public static final String AirQualityWA = "AirQualityWA";
        public static final String JyvaskylaAir = "JyvaskylaAir";
        public static final String KoupioAir = "KoupioAir";
        public static final String VarkausAir = "VarkausAir";
        public static final String ImatraAir = "ImatraAir";
        public static final String LiverpoolAir = "LiverpoolAir";
        public static final String DaltaraTest = "DaltaraTest";
        public static final String KuwaitAir = "KuwaitAir";
        public static final String Oregon = "Oregon";
        public static final String Wisconsin = "Wisconsin";
        public static final String Brabant = "Brabant";
        public static final String UKAir = "UKAir";
        public static final String IsraelMeteorology = "IsraelMeteorology";
        public static final String IsraelFloods = "IsraelFloods";
        public static final String MauritiusAir = "MauritiusAir";
        public static final String Philippines = "Philippines";
        public static final String MoroccoAir = "MoroccoAir";
        public static final String AireTLAXCALA = "AireTLAXCALA";
        public static final String SouthAfrica = "SouthAfrica";
        public static final String Kent = "Kent";
        public static final String BacNinh = "BacNinh";
        public static final String lahti = "lahti";
        public static final String Haifa = "Haifa";
        public static final String Nottingham = "Nottingham";
        public static final String HoChiMinh = "HoChiMinh";
        public static final String appollution = "appollution";
        public static final String IsraelForecast = "israelForecast";
        public static final String IsraelMeteo = "IsraelMeteo";
        public static final String NeotHovav = "NeotHovav";
        public static final String Northlincs = "Northlincs";
        public static final String Thailand = "Thailand";
        public static final String ESCIL = "ESCIL";
        public static final String SvivaSC = "SvivaSC";
        public static final String SvivaNow = "SvivaNow";
        public static final String finlandAir = "finlandAir";
        public static final String WisconsinGoogle = "WisconsinGoogle";
        public static final String hidalgo = "hidalgo";
        public static final String juarez = "juarez";
        public static final String readymix = "readymix";
        private static final String Luchtenberg = "Luchtenberg";
    }

    /**
     * Reading one of the compile-time int constants here does not initialize this class. Touching
     * any list or method does, and initialization runs the static block before the caller sees a
     * list, so outside code never reads the lists empty.
     */
    public static final class Pollutants {

        public static final List<Integer> redirectMonitorList = new ArrayList<Integer>();
        public static final List<Integer> workStatus = new ArrayList<Integer>();
        public static final List<Integer> malfunctionStatus = new ArrayList<Integer>();
        public static final List<Integer> testingStatus = new ArrayList<Integer>();
        public static final List<Integer> silenceStatus = new ArrayList<Integer>();
        /**
         * Filled by getMeteoPollIdList and read by isMeteorologyPollId.
         */
        public static final List<Integer> meteoPollIdList = new ArrayList<Integer>();

        public static final int pollutentsIdesss = 0;
        public static final int NO2 = 1;
        public static final int O3 = 2;
        public static final int CO = 3;
        public static final int SO2 = 4;
        public static final int TRS = 6;
        public static final int NO = 8;
        public static final int NOX = 9;
        public static final int NH3 = 10;
        public static final int PM25 = 21;
        public static final int PM10 = 22;
        public static final int BENZEN = 24;
        public static final int Toluene = 31;
        public static final int H2S = 40;
        public static final int RAIN = 37;
        public static final int COOLING_HOURS_iomi = 45;
        public static final int PENMAN_EVAPORATION_etadut = 51;
        public static final int PENMAN_EVAPORATION_3DAY_etadut = 63;
        public static final int PENMAN_EVAPORATION_7DAY_etadut = 64;
        public static final int FloodsFlow = 61;
        public static final int FloodsFlowForecastGFS = 67;
        public static final int FloodsFlowForecastGFSMax = 62;
        public static final int FloodsFlowForecastEC = 68;
        public static final int FloodsFlowForecastECMax = 69;
        public static final int GSR_solar = 38;
        public static final int TEMP = 15;
        public static final int TEMP0_5M = 70;
        public static final int WD = 20;
        public static final int WS = 19;
        public static final int RH_lahut = 18;
        public static final int BP_lahatc = 36;
        public static final int BLACK_CARBON = 83;
        public static final int HEAT_LOAD_COW = 48;
        public static final int HeatLoad_omesHom = 50;
        public static final int COOLING_HOURS_ACCUMULATIVE_mectaber_onati = 46;
        public static final int RAIN_ACCUMULATIVE_mectaber = 53;
        public static final int GSR_solar_MAX = 52;
        public static final int TEMP_MAX = 56;
        public static final int TEMP_MIN = 57;
        public static final int RH_lahut_MAX = 54;
        public static final int RH_lahut_MIN = 55;
        public static final int Neph = 59;
        public static final int WS_GUST_UPPER_mashav = 58;
        public static final int O_Xylene = 35;
        public static final int MP_Xylene = 33;
        public static final int Ethylbenzene = 32;
        public static final int Cloud_Cover = 84;
        public static final int Wet_Hours_rativut = 85;

        public static final int PM4 = 99;
        public static final int PM1 = 98;
        public static final int UNIT_STATUS = 72;
        public static final int BOD5 = 86;
        public static final int COD = 87;
        public static final int TSS = 90;
        public static final int N_NH4 = 88;
        public static final int P_PO4 = 89;

        public static final int FloodsFlowForecastEns_avg = 74;
        public static final int FloodsFlowForecastEns_avgMax = 75;
        public static final int FloodsFlowLevelGFS = 65;
        public static final int FloodsFlowLevelEC = 73;
        public static final int FloodsFlowLevelEns_avg = 76;
        public static final int FloodsFlowLevelCosmo = 79;
        public static final int FloodsFlowForecastCosmo = 77;

        public static final int PH = 93;
        public static final int Coliform = 92;
        public static final int Turbidity = 91;
        public static final int FLOW = 94;

        /**
         * FloodsDepth and FloodsHeight both hold 66. An ID of 66 therefore matches either name,
         * and one switch cannot use both as separate case labels, because that would be a
         * duplicate label.
         */
        public static final int FloodsDepth = 66;
        public static final int FloodsHeight = 66;

        public static final int IndexKlali = 321;
        /**
         * RAIN_3H and FloodsRecord both hold -9999, which is also the number in
         * Const.InvalidValue. Any lookup keyed on -9999 cannot tell them apart, as
         * ForecastTargetTypeEnum below shows.
         */
        public static final int RAIN_3H = -9999;
        /**
         * These 9xx IDs are the map-forecast IDs that FtpApi.isKml and FtpApi.getDirNameByPollId
         * switch on.
         */
        public static final int FloodsRainMapForecastGFSAcc = 910;
        public static final int FloodsRainMapForecastECAcc = 911;
        public static final int FloodsFlowMapForecastGFSMax = 901;
        public static final int FloodsFlowMapForecastECMax = 902;
        public static final int FloodsRecord = -9999;

        static {
            buildRedirectMonitorList();
            buildRedirectStationsListStatusWork();
            buildRedirectStationsListStatusMalfunction();
            buildRedirectStationsListStatusTesting();
            buildRedirectStationsListStatusSilence();
            getMeteoPollIdList();
        }

        /**
         * Builds a fresh outer list on every call, so a caller may change it without affecting
         * later calls. Each inner group comes from Arrays.asList and is fixed-size: set works, but
         * add or remove throws UnsupportedOperationException. Each ID sits in at most one group.
         * An ID in no group, such as O3 (2), has no group at all.
         */
        public static List<List<Integer>> getGroupRules() {
            List<List<Integer>> groupRules = new ArrayList<>();
            groupRules.add(Arrays.asList(Pollutants.NO, Pollutants.NO2, Pollutants.NOX));
            groupRules.add(Arrays.asList(Pollutants.PM10, Pollutants.PM25, Pollutants.PM4, Pollutants.PM1));
            groupRules.add(Arrays.asList(Pollutants.WS, Pollutants.WD, Pollutants.WS_GUST_UPPER_mashav));
            groupRules.add(Arrays.asList(Pollutants.TEMP, Pollutants.TEMP0_5M, Pollutants.TEMP_MAX, Pollutants.TEMP_MIN));
            groupRules.add(Arrays.asList(Pollutants.RH_lahut, Pollutants.RH_lahut_MAX, Pollutants.RH_lahut_MIN));
            groupRules.add(Arrays.asList(Pollutants.GSR_solar, Pollutants.GSR_solar_MAX));
            // RAIN_3H is -9999 here, so -9999 (also InvalidValue and FloodsRecord) falls in the
            // rain group.
            groupRules.add(Arrays.asList(Pollutants.RAIN, Pollutants.RAIN_3H, Pollutants.RAIN_ACCUMULATIVE_mectaber));
            groupRules.add(Arrays.asList(Pollutants.COOLING_HOURS_iomi, Pollutants.COOLING_HOURS_ACCUMULATIVE_mectaber_onati));
            groupRules.add(Arrays.asList(Pollutants.PENMAN_EVAPORATION_etadut, Pollutants.PENMAN_EVAPORATION_3DAY_etadut, Pollutants.PENMAN_EVAPORATION_7DAY_etadut));
            return groupRules;
        }

        /**
         * Adds the seven FloodsFlow IDs in a fixed order: 67, 62, 68, 69, 74, 75, then 61. Returns
         * the same shared list it filled.
         */
        private static List<Integer> buildRedirectMonitorList() {
            redirectMonitorList.add(FloodsFlowForecastGFS);
            redirectMonitorList.add(FloodsFlowForecastGFSMax);
            redirectMonitorList.add(FloodsFlowForecastEC);
            redirectMonitorList.add(FloodsFlowForecastECMax);
            redirectMonitorList.add(FloodsFlowForecastEns_avg);
            redirectMonitorList.add(FloodsFlowForecastEns_avgMax);
            redirectMonitorList.add(FloodsFlow);
            return redirectMonitorList;
        }

        /**
         * The four status lists hold raw codes with no overlap. A code belongs to at most one
         * list, and a code found in none of them, such as 3 or 7, is in no category. Each builder
         * appends to its shared list and returns that list.
         */
        private static List<Integer> buildRedirectStationsListStatusWork() {
            workStatus.add(95);
            workStatus.add(1);
            return workStatus;
        }

        private static List<Integer> buildRedirectStationsListStatusMalfunction() {
            malfunctionStatus.add(50);
            malfunctionStatus.add(0);
            malfunctionStatus.add(4);
            malfunctionStatus.add(8);
            return malfunctionStatus;
        }

        private static List<Integer> buildRedirectStationsListStatusTesting() {
            testingStatus.add(5);
            testingStatus.add(6);
            testingStatus.add(9);
            testingStatus.add(28);
            testingStatus.add(96);
            testingStatus.add(98);
            testingStatus.add(99);
            testingStatus.add(105);
            return testingStatus;
        }

        private static List<Integer> buildRedirectStationsListStatusSilence() {
            silenceStatus.add(2);
            silenceStatus.add(97);
            return silenceStatus;
        }

        /**
         * Appends the twelve meteorology IDs and returns the shared list. The static block calls
         * it once. Each further call appends the twelve IDs again, but contains() in
         * isMeteorologyPollId gives the same answers either way.
         */
        public static List<Integer> getMeteoPollIdList() {
            meteoPollIdList.addAll(Arrays.asList(
                    TEMP, TEMP0_5M, HeatLoad_omesHom,
                    RH_lahut, WS, WD,
                    WS_GUST_UPPER_mashav, BP_lahatc, GSR_solar,
                    RAIN, RAIN_ACCUMULATIVE_mectaber, HEAT_LOAD_COW));
            return meteoPollIdList;
        }

        /**
         * Boxes pollId and scans the list with equals. For example, 15 (TEMP) returns true and 1
         * (NO2) returns false. WS_GUST_UPPER_mashav (58) counts as meteorology here, while
         * Cloud_Cover (84) does not.
         */
        public static boolean isMeteorologyPollId(int pollId) {
            return meteoPollIdList.contains(pollId);
        }
    }

    /**
     * Directory names, each with a leading slash. Only the four map-forecast IDs resolve to one of
     * them through getDirNameByPollId; Regions, RainEC and Flow are never returned by that method.
     */
    public static final class FtpApi {
        public static final String Regions = "/regions";
        public static final String RainECAcc = "/RainEcAcc";
        public static final String RainGFSAcc = "/RainGFSAcc";
        public static final String FlowMaxGFS = "/MaxFlowGFS";
        public static final String FlowMaxEC = "/MaxFlowEC";
        public static final String RainEC = "/stations";
        public static final String Flow = "/Flow";

        /**
         * Returns true only for the two flow map IDs, 901 and 902. The rain map IDs 910 and 911,
         * and every other ID, give false. The result is a boxed Boolean but is never null.
         */
        public static Boolean isKml(int pollId) {
            Boolean kml = false;
            switch (pollId) {
                case Pollutants.FloodsFlowMapForecastECMax:
                case Pollutants.FloodsFlowMapForecastGFSMax: {
                    kml = true;
                    break;
                }
            }
            return kml;
        }

        /**
         * Maps the four 9xx map IDs to a directory: 901 gives "/MaxFlowGFS", 902 "/MaxFlowEC", 910
         * "/RainGFSAcc" and 911 "/RainEcAcc". Any other ID, including the plain FloodsFlow IDs
         * such as 61, falls through every case and returns the empty string rather than null. A
         * caller that needs a directory has to treat an empty result as no match.
         */
        public static String getDirNameByPollId(int pollId) {
            String dirName = "";
            switch (pollId) {
                case Pollutants.FloodsFlowMapForecastGFSMax: {
                    dirName = Const.FtpApi.FlowMaxGFS;
                    break;
                }
                case Pollutants.FloodsFlowMapForecastECMax: {
                    dirName = Const.FtpApi.FlowMaxEC;
                    break;
                }
                case Pollutants.FloodsRainMapForecastGFSAcc: {
                    dirName = Const.FtpApi.RainGFSAcc;
                    break;
                }
                case Pollutants.FloodsRainMapForecastECAcc: {
                    dirName = Const.FtpApi.RainECAcc;
                    break;
                }
            }
            return dirName;
        }
    }

    /**
     * Constants for the remote web API: auth header kinds, login status codes, URL pieces, user
     * keys and the field names used in its request and response data.
     */
    public static final class Api {
        public static final String DB_NAME = ".db";
        public static final int DB_VERSION = 1;
        /**
         * Three distinct codes, 101 to 103, that select an authorization header kind. None of them
         * collides with the HTTP status values below.
         */
        public static final int AUTH_HEADER_TYPE_TEMPORARY_TOKEN = 101;
        public static final int AUTH_HEADER_TYPE_USER_PASSWORD = 102;
        public static final int AUTH_HEADER_TYPE_CONST_TOKEN = 103;

        public static final class Errors {
            /**
             * Standard HTTP status numbers under login-specific names; 401 here is also
             * HttpErrors.UNAUTHORIZED.
             */
            public static final int UserLoginErrorNullResponse = 404;
            public static final int UserLoginErrorResponseBadRequest = 400;
            public static final int UserLoginErrorResponseNoContent = 204;
            public static final int UserLoginErrorResponseUnauthorized = 401;
            public static final int UserLoginErrorResponseRequestTimeout = 408;
        }

        public static final class Success {
            public static final int UserLoginSuccess = 200;
        }

        /**
         * Path parts start with a slash and are appended to Api. The key=value parts have no
         * leading ? or &, so the caller supplies the separator; for example, Stations + "?" + Json
         * yields "/stations?type=json".
         */
        public static final class Url {
            public static final String Api = "https://air-api.sviva.gov.il";
            public static final String Json = "type=json";
            public static final String IndexFast = "index=fast";
            public static final String LatestValue = "getLatestValue=true";
            public static final String Regions = "/regions";
            public static final String Stations = "/stations";
            public static final String Index = "/index";
            public static final String Kml = "/kml";
            public static final String Configuration = "/configuration";
            public static final String Advisory = "/advisory";
            public static final String Floods = "/Floods";
            public static final String Factors = "/Factors";
            /**
             * Folded at compile time to "/stations/index/latest".
             */
            public static final String stationIndexLatest = Stations + Index + "/latest";
            public static final String Messages = "/Messages";


        }

        /**
         * Key strings for user and login values. All eighteen differ, so entries kept under them
         * in one map cannot collide.
         */
        public static final class User {
            public static final String UserLogin = "UserLogin";
            public static final String UserLoginKey = "UserLoginKey";
            public static final String UserId = "UserId";
            public static final String AddedTracks = "AddedTracks";
            public static final String IsManager = "IsManager";
            public static final String UserName = "UserName";
            public static final String UserLastName = "UserLastName";
            public static final String UserFirstName = "UserFirstName";
            public static final String UserAddress = "UserAddress";
            public static final String BirthDate = "BirthDate";
            public static final String UserEmail = "UserEmail";
            public static final String IsUserLoggedIn = "IsUserLoggedIn";
            public static final String UserPass = "UserPass";
            public static final String IsUserClickedRememberMe = "IsUserClickedRememberMe";
            public static final String UserLoginFailed = "UserLoginFailed";
            public static final String UserLoginRequestTimeout = "UserLoginRequestTimeout";
            public static final String UserPhone = "UserPhone";
            public static final String UserCredentials = "UserCredentials";
        }

        public static final class Region {
            public static final String Name = "name";
            public static final String RegionId = "regionId";
            public static final String Stations = "stations";
        }

        /**
         * The constant is named IndexDateEntry, but the key it holds is "data".
         */
        public static final class IndexDataSet {
            public static final String StationId = "stationId";
            public static final String IndexType = "indexType";
            public static final String IndexDateEntry = "data";
        }

        public static final class IndexDateEntry {
            public static final String DateTime = "datetime";
            public static final String Indexes = "indexes";
        }

        /**
         * Some keys differ only in case from the Index set below: "pollutantId" vs "pollutantID",
         * "StationId" vs "StationID", and "value" vs "Value". JSON key lookups are case-sensitive,
         * so the two sets cannot be swapped.
         */
        public static final class IndexValue {
            public static final String IndexValue = "index";
            public static final String Pollutant = "pollutant";
            public static final String PollutantId = "pollutantId";
            public static final String Value = "value";
            public static final String Color = "color";
            public static final String Description = "description";
            public static final String DateTime = "datetime";
            public static final String IndexTimeBase = "PollutantTimeBase";
            public static final String StationID = "StationId";
        }

        /**
         * Index and Indexes are capitalized here, unlike Const.Api.IndexDateEntry.Indexes, which
         * holds "indexes".
         */
        public static final class Index {
            public static final String Index = "Index";
            public static final String Indexes = "Indexes";
            public static final String StationID = "StationID";
            public static final String Description = "description";
            public static final String Color = "color";
            public static final String Value = "Value";
            public static final String DateTime = "datetime";
            public static final String PollutantId = "pollutantID";
            public static final String Pollutant = "Pollutant";
        }

        public static final class Layer {
            public static final String id = "id";
            public static final String queries = "queries";

            public static final String Site = "site";
        }

        public static final class Advisory {
            public static final String Id = "AdvisoryId";
            public static final String Title = "Title";
            public static final String Comments = "Comments";
            public static final String DateStart = "StartDate";
            public static final String DateEnd = "EndDate";
            public static final String Country = "Country";
            public static final String PollutantName = "AdvisoryPollutant";
            public static final String PollutantId = "pollutantId";
            public static final String Code = "AdvisoryCode";
            public static final String LevelName = "AdvisoryLevel";
        }

        /**
         * RegionId and Name hold the same key strings as in Region, so one key serves both shapes.
         */
        public static final class Station {
            public static final String Location = "location";
            public static final String RegionId = "regionId";
            public static final String Name = "name";
            public static final String Active = "active";
            public static final String Monitors = "monitors";
            public static final String Owner = "owner";
            public static final String StationId = "stationId";
            public static final String TargetId = "TargetId";
            public static final String TimeBase = "timebase";
        }

        public static final class Monitor {
            public static final String PollutantId = "pollutantId";
            public static final String Alias = "alias";
            public static final String Name = "name";
            public static final String Active = "active";
            public static final String TypeId = "typeId";
            public static final String ChannelId = "channelId";
            public static final String Units = "units";
        }

        public static final class MonitorRunningAvgValue {
            public static final String Value = "value";
            public static final String ValidPrecent = "validPrecent";
            public static final String Valid = "valid";
            public static final String DataTime = "datetime";
            public static final String Status = "status";
        }

        /**
         * Links a forecast label to a pollutant ID. The ints repeat Pollutants constants as
         * literals (15 is TEMP, 37 RAIN, 53 RAIN_ACCUMULATIVE_mectaber and so on), so changing an
         * ID in Pollutants without changing it here breaks the lookup below.
         */
        public enum ForecastTargetTypeEnum {
            Temp_3H("Temp", 15),
            Rain_3H("Rain", 37),
            PENMAN_EVAPORATION_etadut_3H("Etp", 51),
            RH_lahut("Rh", 18),
            WD("WD", 20),
            WS("WS", 19),
            WS_GUST_UPPER_mashav("Ws_Gust", 58),
            HeatLoad_omesHom("Hi", 50),
            HEAT_LOAD_COW("THi", 48),
            GSR_solar("Net_Radiation", 38),
            Cloud_Cover("TOTAL_CLOUD_COVER", 84),
            Wet_Hours_rativut("WET_HOURS", 85),

            RainAccumulative("RainAcc", 53),
            /**
             * RainEC_3H and RainECAccumulative both take RAIN_3H, which is -9999. The lookup
             * returns the first match in declaration order, so -9999 always yields RainEC_3H and
             * never RainECAccumulative.
             */
            RainEC_3H("ECRain", Pollutants.RAIN_3H),
            RainECAccumulative("ECRainAcc", Pollutants.RAIN_3H);

            private String stringValue;
            private int intValue;

            ForecastTargetTypeEnum(String toString, int value) {
                stringValue = toString;
                intValue = value;
            }

            /**
             * Scans values() in declaration order and compares the boxed values with equals, so
             * IDs outside the small Integer cache still match. Example: 18 returns RH_lahut, whose
             * toString is "Rh". An unknown ID such as 1, or a null argument, matches nothing and
             * reaches the throw, so this method never returns null.
             */
            public static ForecastTargetTypeEnum getForecastTargetTypeEnumByPollId(Integer pollutantId) {
                for (ForecastTargetTypeEnum forecastTargetType : values()) {
                    if (forecastTargetType.toInt().equals(pollutantId)) {
                        return forecastTargetType;
                    }
                }
                throw new ForecastTargetTypeNotExist(pollutantId);
            }

            /**
             * Boxes the stored int so the lookup can call equals on it.
             */
            public Integer toInt() {
                return intValue;
            }

            /**
             * Returns the short label, not the constant name. Enum.valueOf still goes by the name,
             * so valueOf("Temp_3H") works while valueOf("Temp") throws IllegalArgumentException.
             */
            @Override
            public String toString() {
                return stringValue;
            }
        }

        /**
         * Holds path segments with a trailing slash, plus field names in the nested classes. The
         * string field Probability and the nested class Probability share a name; in an
         * expression, Floods.Probability refers to the string, because Java prefers a variable
         * over a type of the same name.
         */
        public static final class Floods {
            public static final String Probability = "Probability/";
            public static final String ModelTime = "ModelTime/";

            public static final class Probability {
                public static final String Probability = "Probability";
            }

            public static final class ModelTime {
                public static final String dateTime = "datetime";
            }
        }

        /**
         * Each int group from here down counts from 0 with no gaps. The same number means
         * different things in different groups (0 is ContextMenu here but Base_Map in ViewType),
         * so a value is meaningful only together with its group.
         */
        public static final class Trigger {
            public static final int ContextMenu = 0;
            public static final int Click = 1;
            public static final int MouseOver = 2;
        }

        public static final class ViewType {
            public static final int Base_Map = 0;
            public static final int Layer = 1;
            public static final int Static = 2;
            public static final int Managed = 3;
            public static final int Pollutants = 4;
            public static final int Master_Level = 5;
            public static final int Child_Level = 6;
        }

        public static final class WidgetType {
            public static final int ChangeDate = 0;
            public static final int MonitorInfo = 1;
            public static final int MapInfo = 2;
            public static final int MapGraph = 3;
        }

        public static final class CallbackType {
            public static final int API = 0;
            public static final int Proxy = 1;
        }

        /**
         * Eleven codes, 0 to 10. Image is 7 here but 0 in LayerType and LegendType.
         */
        public static final class FormatType {
            public static final int ZXY = 0;
            public static final int WMS = 1;
            public static final int WFS = 2;
            public static final int GeoJson = 3;
            public static final int Forcast = 4;
            public static final int Stations = 5;
            public static final int Filter = 6;
            public static final int Image = 7;
            public static final int ManualSamplingSStations = 8;
            public static final int Interpolation = 9;
            public static final int Incidents = 10;
        }

        public static final class SourceType {
            public static final int Service = 0;
            public static final int File = 1;
            public static final int Api = 2;
        }

        public static final class LayerType {
            public static final int Image = 0;
            public static final int Feature = 1;
        }

        public static final class LegendType {
            public static final int Image = 0;
            public static final int Auto = 1;
            public static final int Manual = 2;
        }

        /**
         * Line is 0 and Column is 3; any value outside 0 to 3 matches no constant in this group.
         */
        public static final class ChartType {
            public static final int Line = 0;
            public static final int Area = 1;
            public static final int LineStep = 2;
            public static final int Column = 3;
        }
    }
}
