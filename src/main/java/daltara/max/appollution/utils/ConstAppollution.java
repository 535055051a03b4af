/*
 * Holds app-wide constants: the no-station id, the report catalogue for the reports grid and the
 * FCM topic catalogue. Reports turns its constants into Madad items through getAllReports,
 * resolving titles with the application context. NotificationTopicFCM maps each topic to the
 * advisory code stored with its notifications and builds the server topic path from the constant's
 * name. It also resolves friendly names from string resources, and those names drive the reverse
 * lookup from text to topic.
 */
package daltara.max.appollution.utils;

import android.content.Context;
import android.content.res.Resources;

import daltara.max.apiadapter.models.Advisory;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.models.Madad;

import java.util.ArrayList;

public class ConstAppollution {

    /**
     * Id of "no station" (virtual stations, favourites not tied to a station); same number as
     * Const.InvalidValue of the adapter, boxed because callers use it as an Integer.
     */
    public static final Integer InvalidValue = -9999;

    /**
     * The reports of the reports grid, in grid order: reportId() is the grid position. Each has a
     * string and a drawable resource named like the constant.
     */
    public enum Reports {
        reports_monitoring_data_1h(0, R.string.reports_monitoring_data_1h, R.drawable.reports_monitoring_data_1h),
        reports_aqi_avg_1h(1, R.string.reports_aqi_avg_1h, R.drawable.reports_aqi_avg_1h),
        reports_ozone_avg_8h(2, R.string.reports_ozone_avg_8h, R.drawable.reports_ozone_avg_8h),
        reports_pm25_avg_24h(3, R.string.reports_pm25_avg_24h, R.drawable.reports_pm25_avg_24h),
        reports_aqi_highest(4, R.string.reports_aqi_highest, R.drawable.reports_aqi_highest),
        reports_pm25_highest(5, R.string.reports_pm25_highest, R.drawable.reports_pm25_highest),
        reports_ozone_highest(6, R.string.reports_ozone_highest, R.drawable.reports_ozone_highest);

        private final int reportId;
        private final int nameResId;
        private final int iconResId;

        Reports(int reportId, int nameResId, int iconResId) {
            this.reportId = reportId;
            this.nameResId = nameResId;
            this.iconResId = iconResId;
        }

        public int reportId() {
            return reportId;
        }

        /**
         * One Madad per report: id = reportId, name = the report's title, description = the icon's
         * drawable id as a string (AdapterGridReports parses it back).
         */
        public static ArrayList<Madad> getAllReports() {
            Context context = ApplicationMy.getAppContext();
            ArrayList<Madad> reports = new ArrayList<>();
            // values() gives the constants in declaration order, so the list index equals reportId
            // only while the ids run 0, 1, 2 in that same order. Each call also reads the titles
            // in the current app language.
            for (Reports report : values()) {
                reports.add(new Madad(report.reportId, context.getString(report.nameResId),
                        String.valueOf(report.iconResId)));
            }
            return reports;
        }
    }

    /**
     * FCM topics the admin screen can send to. advisoryCode is the AdvisoryCode stored with the
     * notification (Advisory.AdvisoryItem codes: 1 advisory, 2 special note, 3 news). MaxT,
     * RealTimeNotifications and AdvisoryNotification are the app's own topics and are not offered
     * on the admin screen.
     */
    public enum NotificationTopicFCM {
        /**
         * The constant names themselves are the server topic names, so renaming a constant changes
         * which FCM topic it addresses.
         */
        MaxT(Advisory.AdvisoryItem.CODE_TYPE_News, R.string.topic_MaxT),
        RealTimeNotifications(Advisory.AdvisoryItem.CODE_TYPE_News, R.string.topic_RealTimeNotifications),
        AdvisoryNotification(Advisory.AdvisoryItem.CODE_TYPE_Advisory, R.string.topic_AdvisoryNotification),
        Advisories(Advisory.AdvisoryItem.CODE_TYPE_Advisory, R.string.topic_Advisories),
        SpecialNotes(Advisory.AdvisoryItem.CODE_TYPE_SpecialNote, R.string.topic_SpecialNotes),
        News(Advisory.AdvisoryItem.CODE_TYPE_News, R.string.topic_News);

        public final int advisoryCode;
        private final int friendlyNameResId;

        NotificationTopicFCM(int advisoryCode, int friendlyNameResId) {
            this.advisoryCode = advisoryCode;
            this.friendlyNameResId = friendlyNameResId;
        }

        /**
         * The FCM "to" value for this topic.
         */
        public String toTopicNameServer() {
            // Example: News gives "/topics/News".
            return "/topics/" + name();
        }

        /**
         * The friendly name comes in the language of the Resources passed in.
         */
        public String toTopicNameFriendly(Resources resources) {
            return resources.getString(friendlyNameResId);
        }

        /**
         * The topic whose friendly name (in the app's current language) is the given text, or
         * null when none matches.
         */
        public static NotificationTopicFCM findNotificationTopicFCMByTopicFriendName(String friendlyName) {
            if (friendlyName == null) {
                return null;
            }
            // The application context's resources are used, so the match depends on the app's
            // current locale, and a name in another language finds nothing.
            Resources resources = ApplicationMy.getAppContext().getResources();
            for (NotificationTopicFCM topic : values()) {
                // The comparison is exact and case-sensitive. The first topic whose text matches
                // is returned, so two topics sharing a friendly name resolve to the earlier one.
                if (friendlyName.equals(topic.toTopicNameFriendly(resources))) {
                    return topic;
                }
            }
            return null;
        }
    }
}
