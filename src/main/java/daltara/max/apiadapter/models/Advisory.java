/*
 * Loads air-quality advisories from the web API and turns each advisory into display text. The
 * three static fetchers each build a Retrofit call through ApiClient, enqueue it and hand one
 * Advisory to an AdvisoryReceivedListener. The listener gets the parsed body on success, and a
 * new, empty Advisory when the body is null, the status is not 2xx or the call fails. So it never
 * receives null and never sees the error itself. Each AdvisoryItem is one Gson-mapped entry of the
 * "Advisory" JSON array. It chooses its message by its numeric code, strips HTML from its comments
 * and rewrites its date strings for display.
 */
package daltara.max.apiadapter.models;

import android.text.Html;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Advisory {

    @Override
    public String toString() {
        return "Advisory{" +
                "advisoryItemList=" + advisoryItemList +
                '}';
    }

    /**
     * The constructor sets this list to an empty ArrayList, so the empty Advisory objects sent on
     * errors have an empty list rather than null. Gson uses that constructor too, so a response
     * without an "Advisory" key also leaves the list empty.
     */
    @SerializedName("Advisory")
    private List<AdvisoryItem> advisoryItemList;

    public Advisory(){
        super();
        advisoryItemList = new ArrayList<>();
    }

    /**
     * Returns at once and delivers the result later, from Retrofit's callback. The country string
     * is passed as is to ApiClient's getAdvisory request.
     */
    public static void getAdvisory (String country, final AdvisoryReceivedListener advisoryReceivedListener)
    {
        Call<Advisory> callAdvisory = ApiClient.getApi().getAdvisory(country);

        Log.d("pttt" , "in Advisory -> getAdvisory");
        // request() only builds the request so its URL can be logged; the call has not run yet and
        // can still be enqueued.
        Log.d("Api call", "call =  " +

                callAdvisory.request().url() );
        callAdvisory.enqueue(new Callback<Advisory>() {
            @Override
            public void onResponse(Call<Advisory> call, Response<Advisory> response) {
                if ( response.isSuccessful()) {
                    if (response.body() != null) {
                        Advisory advisory = response.body();
                        Log.d("pttt", "make advisory call = " + call.request().url() + ", advisory = " + advisory.toString());
                        advisoryReceivedListener.onAdvisoryReceivedListener(advisory);
                    } else {
                        // A 2xx response with no body, such as a 204, still reaches the listener,
                        // as an empty Advisory.
                        advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
                    }
                } else {
                    // The status code, message and error body go only to the log. The listener
                    // gets the same empty Advisory as for a successful response with no
                    // advisories, so it cannot tell the two apart.
                    LogUtil.e("getAdvisory NotSuccessful "
                            + call.request().url()
                            + " " + response.code() + "-" + response.message() + " "
                            + response.errorBody());
                    advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
                }
            }

            @Override
            public void onFailure(Call<Advisory> call, Throwable t) {
                // Network errors and failures to convert the body end here, and the listener again
                // receives an empty Advisory.
                LogUtil.e("getAdvisory " + t.getMessage() + " " + call.request().url()
                        + " " + t.toString());
                t.printStackTrace();
                advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
            }
        });
    }
    /**
     * Sends the date as year/month/day, a literal T, then hour:minute, using DateUtils with the
     * pattern below. The DateParts object is only used for logging.
     */
    public static void getAdvisoryActiveByDate(Date date,
                                        final AdvisoryReceivedListener advisoryReceivedListener)
    {
        DateParts dateParts = new DateParts(date);
        Log.d("pttt", "in getAdvisoryActiveByDate - > date = " + date.toString());
        Log.d("pttt", "in getAdvisoryActiveByDate - > dateParts = "+dateParts);

        Log.d("Api call", "call =  "+ "getAdvisoryActiveByDate");

        Call<Advisory> call = ApiClient.getApi().getAdvisoryActiveByDate(DateUtils.dateToString(date,
                "yyyy/MM/dd'T'HH:mm"));

        call.enqueue(new Callback<Advisory>() {
            @Override
            public void onResponse(Call<Advisory> call, Response<Advisory> response) {
                // Logs before the success check; String.valueOf prints "null" when there is no
                // body instead of throwing.
                Log.d("pttt", "getAdvisoryActiveByDate -> onResponse -> response.body() = " + String.valueOf(response.body()));
                Log.d("pttt", "getAdvisoryActiveByDate -> onResponse -> call = " +  call.request().toString());

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Advisory advisory = response.body();
                        Log.d("pttt", "getAdvisoryActiveByDate -> onResponse -> advisory.toString() = " + advisory.toString());
                        advisoryReceivedListener.onAdvisoryReceivedListener(advisory);
                    } else {
                        advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
                    }
                } else {
                    LogUtil.e("getAdvisoryActiveByDate NotSuccessful "
                            + call.request().url()
                            + " " + response.code() + "-" + response.message() + " "
                            + response.errorBody());
                    advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
                }
            }

            @Override
            public void onFailure(Call<Advisory> call, Throwable t) {
                LogUtil.e("getAdvisoryActiveByDate " + t.getMessage() + " " + call.request().url()
                        + " " + t.toString());
                t.printStackTrace();
                advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
            }
        });
    }

    /**
     * Follows the same path as getAdvisory without a country argument. Success gives the body, and
     * everything else gives an empty Advisory.
     */
    public static void getAdvisoryWithoutIndex(final AdvisoryReceivedListener advisoryReceivedListener) {
        Call<Advisory> callAdvisory = ApiClient.getApi().getAdvisoryWithoutIndex();


        Log.d("Api call", "call =  "+
                callAdvisory.request().url() );
        callAdvisory.enqueue(new Callback<Advisory>() {
            @Override
            public void onResponse(Call<Advisory> call, Response<Advisory> response) {
                if ( response.isSuccessful()) {
                    if (response.body() != null)
                    {
                        Advisory advisory = response.body();
                        advisoryReceivedListener.onAdvisoryReceivedListener(advisory);

                    } else {
                        advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
                    }
                } else {
                    LogUtil.e("getAdvisoryWithoutIndex NotSuccessful " + call.request().url() +
                            " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
                }
             }

            @Override
            public void onFailure(Call<Advisory> call, Throwable t) {
                LogUtil.e("getAdvisoryWithoutIndex " + t.getMessage() + " " + call.request().url()
                        + " " + t.toString());
                t.printStackTrace();
                advisoryReceivedListener.onAdvisoryReceivedListener(new Advisory());
            }
        });
    }

    public List<AdvisoryItem> getAdvisoryItemList() {
        return advisoryItemList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here.
     */
    public void setAdvisoryItemList(List<AdvisoryItem> advisoryItemList) {
        this.advisoryItemList = advisoryItemList;
    }

    /**
     * An inner, non-static class, so each instance belongs to an enclosing Advisory. Values come
     * from Gson or the setters, and nothing here checks them.
     */
    public class AdvisoryItem {
        /**
         * Codes 1 to 3 pick the message in getWisconsinShowComments. Code 4 is handled there like
         * News, and any other code gives an empty string.
         */
        public static final int CODE_TYPE_SpecialNote = 2;
        public static final int CODE_TYPE_Advisory = 1;
        public static final int CODE_TYPE_News = 3;

        @Override
        public String toString() {
            return "AdvisoryItem{" +
                    "title='" + title + '\'' +
                    ", id=" + id +
                    ", code=" + code +
                    ", dateStart=" + dateStart +
                    ", dateEnd=" + dateEnd +
                    ", pollutantName='" + pollutantName + '\'' +
                    ", levelName='" + levelName + '\'' +
                    ", country='" + country + '\'' +
                    ", comments='" + comments + '\'' +
                    ", pollutantId='" + pollutantId + '\'' +
                    '}';
        }

        @SerializedName("Title")
        private String title;

        @SerializedName("AdvisoryId")
        private int id;

        @SerializedName("AdvisoryCode")
        private int code;

        @SerializedName("StartDate")
        private String dateStart;

        @SerializedName("EndDate")
        private String dateEnd;

        @SerializedName("AdvisoryPollutant")
        private String pollutantName;

        @SerializedName("AdvisoryLevel")
        private String levelName;

        @SerializedName("Country")
        private String country;

        @SerializedName("Comments")
        private String comments;

        @SerializedName("pollutantId")
        private String pollutantId;

        /**
         * Returns exactly what getShowComments returns, whatever the value of showFullText.
         */
        public String getComments(boolean showFullText) {
            Log.d("pttt", "in getComments (BuildConfig.FLAVOR = ");
            return getShowComments();
        }

        /**
         * Builds the message from the code. With levelName "High" and pollutantId "O3", code 2
         * gives "An Air Quality Advisory for High O3". Code 1 adds the start and end times and
         * then the country field as the county list.
         */
        public String getWisconsinShowComments() {

            String result;
            switch (code) {
                case CODE_TYPE_Advisory:
                    // If a date string fails to parse, the helper returns null and the message
                    // contains the word "null".
                    String startDate = getTimeFormatToShowInAdvisoryMessage(getDateStart());
                    String endDate = getTimeFormatToShowInAdvisoryMessage(getDateEnd());
                    Log.d("pttt", "startDate = " + startDate 
                            + ", endDate = " + endDate);
                    result = "An Air Quality Advisory for " +
                            getLevelName() + " " + getPollutantId() +
                            " levels is in effect from " +
                            startDate +
                            " to " + endDate + " for the following "+
                            "counties: " +
                            getCountry();
                    break;
                case CODE_TYPE_SpecialNote:
                    result = "An Air Quality Advisory for " +
                            getLevelName() + " " + getPollutantId();
                    break;
                case CODE_TYPE_News:
                case 4:
                    // Needs non-null title and comments, or this line throws. Text is shown only
                    // when the title is empty and the comments are not; otherwise the result is
                    // "".
                    if (title.isEmpty() && !comments.isEmpty()) {
                        // Html.fromHtml turns markup into plain text. Removing every "\n\n" joins
                        // the text on either side with no separator.
                        result = Html.fromHtml(comments).toString().replace("\n\n", "");
                    } else {
                        result = "";
                    }
                    break;
                default:
                    result = "";
            }
            return result;
        }

        public String getShowComments() {
            // Uses the same stripping as the News branch, but with no check on the code or the
            // title.
            return Html.fromHtml(comments).toString().replace("\n\n", "");
        }

        /**
         * Turns a string of the form YYYY-MM-DDThh:mm into YYYY-MM-DD hh:mm. parse(String) ignores
         * trailing text, so an input with seconds parses too, and the seconds are dropped.
         */
        public String getTimeFormatToShowInAdvisoryMessage(String input){
            // Both formats use the default time zone, so the wall-clock time comes out unchanged.
            SimpleDateFormat iso_8601_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            SimpleDateFormat desiredFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Stays null if parsing throws ParseException, and that null is what callers get.
            String date  = null;

            try {
                date = desiredFormat.format(iso_8601_format.parse(input));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date;

        }

        public AdvisoryItem(){
            super();
        }

        public String getTitleAdvisory() {
            return title;
        }

        public int getId() {
            return id;
        }

        public int getCode() {
            return code;
        }

        public String getDateStart() {
            return dateStart;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public String getPollutantName() {
            return pollutantName;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getCountry() {
            return country;
        }

        public String getPollutantId() {
            return pollutantId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDateStart(String dateStart) {
            this.dateStart = dateStart;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public void setPollutantName(String pollutantName) {
            this.pollutantName = pollutantName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setPollutantId(String pollutantId) {
            this.pollutantId = pollutantId;
        }

    }

    /**
     * Receives the result of each static fetch, at most once per call.
     */
    public interface AdvisoryReceivedListener
    {
        void onAdvisoryReceivedListener(Advisory advisory);
    }
}
