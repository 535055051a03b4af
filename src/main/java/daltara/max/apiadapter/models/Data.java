/*
 * Fetches measurement data for one station, or for every station of a region, from the REST API
 * returned by ApiClient.getApi(), and writes the results into the Monitor objects those stations
 * already hold. Each fetch first turns the requested day or hour range into query strings, either
 * the yyyy/MM/dd'T'HH:mm pattern or DateParts text, and adds the unit conversion ids from EnviApi.
 * It then either enqueues the Retrofit call and reports through one of the listener interfaces at
 * the bottom, or executes it on the calling thread and returns the updated Station or Region.
 * Every per-station method shares the station field, so overlapping requests write into the same
 * monitors and the last response applied wins. Most error paths still report the monitors, but
 * some pass null instead, as noted at each one.
 */
package daltara.max.apiadapter.models;

import android.util.Log;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.ExceptionMy.ApiRequestException;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.LogUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Single;
import rx.functions.Func1;

/**
 * Wraps a single Station. Each per-station method reads that station's id, time base and monitors
 * to build its request, then writes into those same monitors. The region methods ignore the field
 * and work only on the Region passed to them.
 */
public class Data {
    /**
     * Set only by the Station constructor and never reassigned. Methods that dereference it throw
     * NullPointerException on an instance built with the Region constructor.
     */
    protected Station station;

    public Data(Station station) {
        this.station = station;
    }

    /**
     * Stores nothing, so station stays null. An instance built this way can serve only the region
     * methods, which take their Region as an argument.
     */
    public Data(Region region) {}

    /**
     * Loads the most recent value of every monitor of the station and hands the station's monitor
     * list to the listener. A non-2xx response or an empty body still reports the monitors, with
     * whatever latest values they held before. Only a transport failure in onFailure passes null,
     * so listeners must check for it.
     */
    public void getLatest(final DataLatestReceivedListener dataLatestReceivedListener) {
        switch (EnviApi.getFlavor()) {
            case "Bangkok" : {
                // For the Bangkok flavor no request is sent: the listener is called synchronously,
                // before this method returns, with the monitors exactly as they are.
                dataLatestReceivedListener.onDataLatestReceivedListener(station.getMonitors());
                return;
            }
        }
        // Uses the app-wide default time base from EnviApi rather than the station's own time
        // base, plus the configured unit conversion ids.
        Call<DataSet> call = ApiClient.getApi().getDataLatest(station.getStationId(), EnviApi.getDefaultDataTimeBase(), EnviApi.getUnitConvertionIds());
        // request() builds the request without sending it, which lets the URL be logged before
        // enqueue.
        Log.d("Api call", "call =  " + call.request().url());
        // enqueue returns at once, and the monitors change only when onResponse runs. Callers must
        // read the new values inside the listener, not right after getLatest returns.
        call.enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                LogUtil.e("MyDataHere" + response.isSuccessful());
                if (response.isSuccessful()) {
                    // Retrofit gives a null body for a successful response with no content, such
                    // as a 204. The monitors are then reported without new values.
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        if (dataSet == null) {
                            dataLatestReceivedListener.onDataLatestReceivedListener(station.getMonitors());
                            return;
                        }
                        // Each monitor receives a fresh MonitorValue built from the whole DataSet
                        // and that monitor's own channel id. Any previous latest value is replaced
                        // even if the set has nothing for that channel.
                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorLatestValue(new MonitorValue(dataSet, monitor.getChannelId()));
                        }
                        dataLatestReceivedListener.onDataLatestReceivedListener(station.getMonitors());
                    } else {
                        dataLatestReceivedListener.onDataLatestReceivedListener(station.getMonitors());
                    }
                } else {
                    LogUtil.e("getLatest NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataLatestReceivedListener.onDataLatestReceivedListener(station.getMonitors());
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("MyDataHere");
                LogUtil.e("getLatest "  + t.getMessage()  + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                // Unlike every other branch of this method, a failed call passes null rather than
                // the monitor list.
                dataLatestReceivedListener.onDataLatestReceivedListener(null);
            }
        });
    }

    /**
     * Fetches the latest values for all stations of a region in one request and attaches each
     * returned DataSet to the station with the same id. How many hours back the request looks
     * comes from EnviApi.getHoursBackLatestData_IndexStation(). The listener always receives the
     * same Region object, whether the call succeeded, failed or returned nothing, so the argument
     * alone does not tell an error from an empty result.
     */
    public void getLatestDataAllByRegionId(final Region region,final Region.RegionDataLatestReceivedListener regionDataLatestReceivedListener) {
        Log.d("pttt", "in getLatestDataAllByRegionId");

        Call<List<DataSet>> call = ApiClient.getApi().getRegionDataLatest(region.getRegionId(), EnviApi.getHoursBackLatestData_IndexStation(), EnviApi.getDefaultDataTimeBase(), EnviApi.getUnitConvertionIds());
        Log.d("Api call", "call =  " + call.request().url());
        call.enqueue(new Callback<List<DataSet>>() {
            @Override
            public void onResponse(Call<List<DataSet>> call, Response<List<DataSet>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<DataSet> dataSets = response.body();
                        if (dataSets == null) {
                            regionDataLatestReceivedListener.onRegionDataLatestReceivedListener(region);
                            return;
                        }
                        // Each DataSet in the list carries one station's id. Matching is a linear
                        // scan of the region's stations for every dataset, so the cost grows with
                        // datasets times stations.
                        for (DataSet dataSet : dataSets) {
                            //get the corresponding station by stationId
                            Station station = new Station();
                            // When no station of the region has this id, station keeps the
                            // throwaway Station created just above. That dataset's values are then
                            // written into an object the region does not hold.
                            for(Station station_ : region.getStationsList()){
                                // The break keeps the first station with a matching id; if the
                                // region lists the same id twice, later entries are not updated.
                                if(dataSet.stationId == station_.getStationId()){
                                    station = station_;
                                    break;
                                }
                            }
                            //check if a station has been assigned
                            if(station != null){
                                // Uses the MonitorValue constructor that takes the station id and
                                // the dataset's regionDataLatestDateEntry, not the whole-DataSet
                                // constructor used in getLatest.
                                for (Monitor monitor : station.getMonitors()) {
                                    monitor.setMonitorLatestValue(new MonitorValue(dataSet.stationId, dataSet.regionDataLatestDateEntry, monitor.getChannelId()));
                                }
                                station.getTimeBase(true).intValue();
                            }
                        }
                        regionDataLatestReceivedListener.onRegionDataLatestReceivedListener(region);
                    } else {
                        regionDataLatestReceivedListener.onRegionDataLatestReceivedListener(region);
                    }
                } else {
                    // This first line logs the ResponseBody object itself; the line inside the try
                    // logs its text.
                    LogUtil.e("getLatestDataAllByRegionId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    // ResponseBody.string() consumes the stream and may throw IOException. The
                    // exception is only printed, and the listener below is still called.
                    try {
                        LogUtil.e("getLatestDataAllByRegionId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    regionDataLatestReceivedListener.onRegionDataLatestReceivedListener(region);
                }
            }
            @Override
            public void onFailure(Call<List<DataSet>> call, Throwable t) {
                LogUtil.e("getLatestDataAllByRegionId "  + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                // A transport failure reports the region unchanged, the same as a non-2xx
                // response.
                regionDataLatestReceivedListener.onRegionDataLatestReceivedListener(region);
            }

            // Linear search over the region's stations that returns the first station with an
            // equal id, or null when none matches.
            private Station getStationByStationId(int stationId){
                for(Station station : region.getStationsList()){
                    if(stationId == station.getStationId())
                        return station;
                }
                return null;
            }

            // Linear search over the given datasets that returns the first one carrying the
            // station id, or null when none does.
            private DataSet getDataSetByStationId(int stationId, List<DataSet> dataSets){
                for(DataSet dataSetElement : dataSets){
                    if(dataSetElement.stationId == stationId)
                        return dataSetElement;
                }
                return null;
            }
        });
    }

    /**
     * Reactive form of the region request. The API returns an RxJava 1 Single of datasets, and map
     * copies each dataset's latest values into the matching station, then emits the same Region
     * instance. Nothing subscribes here, so the caller picks the schedulers, and HTTP or parsing
     * errors reach the subscriber's onError unchanged.
     */
    public Single<Region> getLatestDataAllByRegionIdObservable(final Region region) {

        Log.d("Api call", "call =  getRegionDataLatestObservable");

        return ApiClient.getApi()
                .getRegionDataLatestObservable(region.getRegionId(),
                                   EnviApi.getHoursBackLatestData_IndexStation(),
                                   EnviApi.getDefaultDataTimeBase(),
                                   EnviApi.getUnitConvertionIds()
                )
                .map(new Func1<List<DataSet>, Region>() {
                    @Override
                    public Region call(List<DataSet> dataSets) {
                        // A null list emits the region with no monitor touched.
                        if(dataSets != null) {
                            for (DataSet dataSet : dataSets) {
                                Station station = new Station();
                                // There is no break in this loop, so with duplicate station ids
                                // the last match wins, unlike the first-match rule of the callback
                                // version.
                                for(Station station_ : region.getStationsList()){
                                    if(dataSet.stationId == station_.getStationId()){
                                        station = station_;
                                    }
                                }
                                // With no matching id, the loop fills the monitors of the
                                // throwaway Station created above, and the region sees nothing
                                // from that dataset.
                                for (Monitor monitor : station.getMonitors()) {
                                    monitor.setMonitorLatestValue(new MonitorValue(dataSet.stationId, dataSet.regionDataLatestDateEntry, monitor.getChannelId()));
                                }
                            }
                        }
                        return region;
                    }
                });

    }

    /**
     * Blocking version of the region request. Call.execute performs network I/O on the calling
     * thread, so on Android it must not run on the main thread. It returns the same Region on
     * every path, with monitors updated only after a successful, non-empty response. An
     * IOException is printed and swallowed.
     */
    public Region getLatestDataAllByRegionId(final Region region) {
        Call<List<DataSet>> call = ApiClient.getApi().getRegionDataLatest(region.getRegionId(), EnviApi.getHoursBackLatestData_IndexStation(), EnviApi.getDefaultDataTimeBase(), EnviApi.getUnitConvertionIds());
        Log.d("Api call", "call =  " + call.request().url());

        try {
            Response<List<DataSet>> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    List<DataSet> dataSets = response.body();
                    if (dataSets == null) {
                        return region;
                    }
                    for (DataSet dataSet : dataSets) {
                        //get the corresponding station by stationId
                        Station station = new Station();
                        // No break here either: with duplicate ids the last matching station
                        // receives the values, as in the observable version.
                        for (Station station_ : region.getStationsList()) {
                            if (dataSet.stationId == station_.getStationId()) {
                                station = station_;
                            }
                        }
                        //set the latest values for this station
                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorLatestValue(new MonitorValue(dataSet.stationId, dataSet.regionDataLatestDateEntry, monitor.getChannelId()));
                        }
                    }

                }
            } else {
                LogUtil.e("getLatestDataAllByRegionId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return region;
    }

    /**
     * Requests one day of raw data, using the DateParts text of the date and the default time
     * base, then replaces each monitor's values list. An empty body or a non-2xx response gives
     * the listener null, while a transport failure gives it the monitors, so the two kinds of
     * error arrive differently. Being private, it is reached only from getDataFromDate_RangeHours.
     */
    @Deprecated
    private void getDaily(Date dateRequest, final DataDailyReceivedListener dataDailyReceivedListener) {
        DateParts date = new DateParts(dateRequest);
        Log.d("Api call", "call =  getDataDaily");
        ApiClient.getApi().getDataDaily(station.getStationId(), date.toString(), EnviApi.getDefaultDataTimeBase(), EnviApi.getUnitConvertionIds()).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();

                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                        }
                        int timeBaseCurrent = station.getTimeBase(true);
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    } else {
                        dataDailyReceivedListener.onDataDailyReceivedListener(null);
                    }
                } else {
                    LogUtil.e("getDaily NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyReceivedListener.onDataDailyReceivedListener(null);
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDaily " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }
        });
    }

    /**
     * Requests averages over one calendar day for every monitor of the station. The window runs
     * from one station time base after midnight to the next midnight. When the day is today and
     * the station is not virtual, it ends instead at
     * DateUtils.getLastTimeBasePossibleToday(timeBaseRequest). The listener receives the station's
     * monitors on every outcome, including failures.
     */
    public void getDataDailyAverage(Date dateRequest, Integer timeBaseRequest, final DataDailyReceivedListener dataDailyReceivedListener) {
        Log.d("pttt", "in getDataDailyAverage dateRequest = " + dateRequest + " "
                + "toTimeBase = " + timeBaseRequest + " "
                + "dataDailyReceivedListener = " + dataDailyReceivedListener
        );

        Calendar c = Calendar.getInstance();
        // Clearing the time means any hour of the requested day produces the same window.
        Date clearTime = DateUtils.clearTime(dateRequest);
        c.setTime(clearTime);
        boolean isForecastData = false;
        // The ternary gives true whether isForecastData is true or false, so getTimeBase(true) is
        // used in every case, here and on the subtraction below.
        c.add(Calendar.MINUTE, station.getTimeBase(isForecastData == true ? isForecastData : true));
        // With a 60-minute station time base, fromStr is 01:00 of the requested day.
        String fromStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        // One day forward and one time base back lands exactly on the next midnight. For 60
        // minutes, 01:00 of the next day minus 60 minutes is 00:00.
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MINUTE, -station.getTimeBase(isForecastData == true ? isForecastData : true));
        Date now = Calendar.getInstance().getTime();
        String toStr;
        //if dateRequest is today then the end date has to be up to last time base available today
        if (DateUtils.clearTime(clearTime).getTime() == DateUtils.clearTime(now).getTime() && !station.isVirtual) {
            toStr = DateUtils.dateToString(DateUtils.getLastTimeBasePossibleToday(timeBaseRequest), "yyyy/MM/dd'T'HH:mm");
        } else {//if dateRequest is not today then the end date has to be the end of the day
            // c already sits on the next midnight, so clearTime leaves it there and toStr is 00:00
            // of the following day.
            toStr = DateUtils.dateToString(DateUtils.clearTime(c.getTime()), "yyyy/MM/dd'T'HH:mm");
            Log.d("pttt", "in getDataDailyAverage -> else -> toStr = " + toStr);
        }
        LogUtil.e("getDataDailyAverage: timeBase:" + station.getTimeBase(true) + "->" + timeBaseRequest + " fromStr-" + fromStr + " toStr-" + toStr);
        Log.d("Api call", "call =  getDataAverage");
        // After the two ends come the station's time base and the requested time base as text; the
        // log line above prints these as station -> requested. The two fixed flags and the unit
        // ids follow. timeBaseRequest must be non-null, or toString throws.
        ApiClient.getApi().getDataAverage(station.getStationId(), fromStr, toStr, station.getTimeBase(true), timeBaseRequest.toString(), false, true, EnviApi.getUnitConvertionIds()).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        // Each monitor's values list is rebuilt from the same dataset, keyed by
                        // that monitor's channel id.
                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                            // If the last averaged value is valid but the monitor's latest value
                            // is not, the last averaged value is removed. This relies on
                            // getMonitorLatestValue() being non-null, for example after getLatest
                            // has run. It also needs at least one entry in the list, or get(size -
                            // 1) throws IndexOutOfBoundsException.
                            if (monitor.getMonitorValuesList().get(monitor.getMonitorValuesList().size() - 1).isValid()) {
                                Log.e("oloko3", "COMING HERE 2");
                                if (!monitor.getMonitorLatestValue().isValid()) {
                                    monitor.getMonitorValuesList().remove(monitor.getMonitorValuesList().size() - 1);
                                    Log.e("oloko3", "COMING HERE 3");
                                }
                            }
                        }
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    } else {
                        // A successful response with no body reports the monitors with their
                        // previous values.
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    }
                } else {
                    LogUtil.e("getDataAverage NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataAverage "  + t.getMessage()  + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }
        });
    }

    /**
     * It gets data average in timeBaseRequest minutes for the data of the day of dateRequest
     * @param monitorRequest
     * @param dateRequest
     * @param timeBaseRequest
     * @param dataDailyReceivedListener
     */
    public void getDataDailyAverageByChannelId(final Monitor monitorRequest, Date dateRequest, Integer timeBaseRequest, final DataDailyReceivedListener dataDailyReceivedListener) {
        //if dateRequest is end of day the dateRequest is equal to the first second of the dateRequest next day
        Calendar fromDateValue = Calendar.getInstance();
        fromDateValue.setTime(dateRequest);
        // Only instants that DateUtils.isEndOfDay accepts are shifted. The 10-second step happens
        // before clearTime, so it decides which calendar day gets cleared to midnight.
        if(DateUtils.isEndOfDay(fromDateValue)) {
            fromDateValue.add(Calendar.SECOND, -10);
        }

        // This Calendar overload's result is reassigned. requestDay then takes a separate Date
        // snapshot of that midnight before the time base is added below.
        fromDateValue = DateUtils.clearTime(fromDateValue);
        Date requestDay = fromDateValue.getTime();
        Log.e("fromDateValue1:", "fromDateValue1: "+fromDateValue);
        // The arithmetic now matches getDataDailyAverage: fromStr is midnight plus one station
        // time base, and after the day step and the negative time base the calendar sits on the
        // next midnight.
        fromDateValue.add(Calendar.MINUTE, station.getTimeBase(true));
        String fromStr = DateUtils.dateToString(fromDateValue.getTime(), "yyyy/MM/dd'T'HH:mm");
        Log.e("fromStr:", "fromStr: "+fromStr);

        fromDateValue.add(Calendar.DAY_OF_MONTH, 1);
        fromDateValue.add(Calendar.MINUTE, -station.getTimeBase(true));
        Date now = Calendar.getInstance().getTime();
        String toStr;
        //if dateRequest is today then the end date has to be up to last time base available today
        if(requestDay.getTime() == DateUtils.clearTime(now).getTime()){
            toStr = DateUtils.dateToString(DateUtils.getLastTimeBasePossibleToday(timeBaseRequest), "yyyy/MM/dd'T'HH:mm");
        }else{//if dateRequest is not today then the end date has to be the end of the day
            toStr = DateUtils.dateToString(DateUtils.clearTime(fromDateValue.getTime()), "yyyy/MM/dd'T'HH:mm");
        }


        LogUtil.e("getDataDailyAverageByChannelId: timeBase:" + station.getTimeBase(true) + "->" + timeBaseRequest + " fromStr-" + fromStr + " toStr-" + toStr);
        Log.d("pttt", "getDataDailyAverageByChannelId: timeBase:" + station.getTimeBase(true) + "->" + timeBaseRequest + " fromStr-" + fromStr + " toStr-" + toStr);

        Log.d("Api call", "call =  getDataAverageByChannelId");
        // The request names only monitorRequest's channel. timeBaseRequest must be non-null for
        // toString.
        ApiClient.getApi().getDataAverageByChannelId(station.getStationId(), monitorRequest.getChannelId(), fromStr, toStr, station.getTimeBase(true), timeBaseRequest.toString(), false, true, EnviApi.getUnitConvertionIds()).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        // Channel ids are matched with equals, and only the matching station
                        // monitor is rebuilt. The other monitors keep their previous values but
                        // are still passed to the listener.
                        for (Monitor monitor : station.getMonitors()) {
                            if (monitor.getChannelId().equals(monitorRequest.getChannelId())) {

                                Log.e("oloko2", "COMING HERE 1");
                                Log.d("pttt", "getDataDailyAverageByChannelId -> call = " + call.request().url());
                                Log.d("pttt", "getDataDailyAverageByChannelId -> dataSet = " + dataSet.toString());
                                Log.d("pttt", "getDataDailyAverageByChannelId -> response.body = " + response.body());


                                monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                                // The index is taken from the size of monitorRequest's list, while
                                // the element is read from the station monitor's list. The
                                // valid-last-value, invalid-latest-value removal rule then works
                                // as in getDataDailyAverage.
                                if (monitor.getMonitorValuesList().get(monitorRequest.getMonitorValuesList().size() - 1).isValid()) {
                                    Log.e("oloko2", "COMING HERE 2");
                                    if (!monitor.getMonitorLatestValue().isValid()) {
                                        monitor.getMonitorValuesList().remove(monitor.getMonitorValuesList().size() - 1);
                                        Log.e("oloko2", "COMING HERE 3");
                                    }
                                }
                            }
                        }
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    } else {
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    }
                } else {
                    LogUtil.e("getDataAverage NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataAverage " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }
        });
    }

    /**
     * Blocking counterpart of the method above, with the window built as in getDataDailyAverage:
     * no end-of-day shift and no virtual-station check. It returns the station on every path, so a
     * failure shows only in the log, and it must run off the Android main thread.
     */
    public Station getDataDailyAverageByChannelId(final Monitor monitorRequest, Date dateRequest, Integer timeBaseRequest) {

        //Getting fromStr: DateRquest + One TimeBase
        Calendar c = Calendar.getInstance();
        Date clearTime = DateUtils.clearTime(dateRequest);
        c.setTime(clearTime);
        boolean isForecastData = false;
        // The ternary evaluates to true for both values of isForecastData.
        c.add(Calendar.MINUTE, station.getTimeBase(isForecastData == true ? isForecastData : true));
        String fromStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MINUTE, -station.getTimeBase(true));

        //Getting toStr: DateRequest + 24hours - One TimeBase
        Date now = Calendar.getInstance().getTime();
        String toStr;
        //if dateRequest is today then the end date has to be up to last time base available today
        if(DateUtils.clearTime(clearTime).getTime() == DateUtils.clearTime(now).getTime()){
            toStr = DateUtils.dateToString(DateUtils.getLastTimeBasePossibleToday(timeBaseRequest), "yyyy/MM/dd'T'HH:mm");
        }else{//if dateRequest is not today then the end date has to be the end of the day
            // For a past day, c already holds the next midnight, so toStr is 00:00 of the
            // following day.
            toStr = DateUtils.dateToString(DateUtils.clearTime(c.getTime()), "yyyy/MM/dd'T'HH:mm");
        }

        LogUtil.e("getDataDailyAverageByChannelId: timeBase:" + station.getTimeBase(true) + "->" + timeBaseRequest + " fromStr:" + fromStr + " toStr:" + toStr);

        Call<DataSet> call = ApiClient.getApi().getDataAverageByChannelId(station.getStationId(), monitorRequest.getChannelId(), fromStr, toStr, station.getTimeBase(true), timeBaseRequest.toString(), false, true, EnviApi.getUnitConvertionIds());
        Log.d("Api call", "call =  " + call.request().url());

        try {
            Response<DataSet> response = call.execute();
            if (response.isSuccessful()) {
                // A successful response without a body falls through to the final return with no
                // monitor changed.
                if (response.body() != null) {
                    DataSet dataSet = response.body();
                    for (Monitor monitor : station.getMonitors()) {
                        if (monitor.getChannelId().equals(monitorRequest.getChannelId())) {

                            Log.e("oloko1", "COMING HERE 1");
                            Log.d("pttt", "call = " + call.request().url());

                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                            if (monitor.getMonitorValuesList().get(monitorRequest.getMonitorValuesList().size() - 1).isValid()) {
                                Log.e("oloko1", "COMING HERE 2");
                                if (!monitor.getMonitorLatestValue().isValid()) {
                                    monitor.getMonitorValuesList().remove(monitor.getMonitorValuesList().size() - 1);
                                    Log.e("oloko1", "COMING HERE 3");
                                }
                            }
                        }
                    }

                    return station;
                }
            } else {
                LogUtil.e("getDataAverage NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
            }
        } catch (IOException e) {
                LogUtil.e("getDataAverage " + e.getMessage() + " " + call.request().url() + " " + e.toString());
                e.printStackTrace();
        }

        return station;
    }

    /**
     * Requests raw, non-averaged data over range hours from fromDate, using the default time base.
     * A null range falls back to the single-day getDaily. An empty body or a non-2xx response
     * reports null, and a transport failure reports the monitors.
     */
    @Deprecated
    private void getDataFromDate_RangeHours(Date fromDate, Integer range, final DataDailyReceivedListener dataDailyReceivedListener) {

        if (range == null) {
            getDaily(fromDate, dataDailyReceivedListener);
            return;
        }

        DateParts date = new DateParts(fromDate);
        String fromStr = DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);
        // Example: with fromDate at 12:00 and range -24, toStr is 12:00 of the previous day. The
        // swap below turns that into the start.
        c.add(Calendar.HOUR_OF_DAY, range);
        String toStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");

        // Swapping keeps fromStr at the earlier instant for negative ranges; a zero range gives
        // two equal ends.
        if(range < 0) {
            String temp = fromStr;
            fromStr = toStr;
            toStr = temp;
        }
        LogUtil.e("fromDate:" + fromDate + " range:" + range + " fromStr-" + fromStr + " toStr-" + toStr);
        Log.d("Api call", "call =  getDataCustom");

        ApiClient.getApi().getDataCustom(station.getStationId(), fromStr, toStr, EnviApi.getDefaultDataTimeBase(), EnviApi.getUnitConvertionIds()).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                        }
                        int timeBaseCurrent = station.getTimeBase(true);
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    } else {
                        ApiRequestException apiRequestException = new ApiRequestException(response);
                        dataDailyReceivedListener.onDataDailyReceivedListener(null);
                    }
                } else {
                    LogUtil.e("getDataCustom NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyReceivedListener.onDataDailyReceivedListener(null);
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataCustom " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }
        });
    }

    /**
     * Averages every monitor over range hours from fromDate at currentTimeBase minutes. A null
     * range delegates to getDataDailyAverage for fromDate's day, with station.getTimeBase(false)
     * as the target; currentTimeBase is ignored then. A successful response whose body is null
     * calls no listener at all. Every other outcome passes the station's monitors.
     */
    public void getDataAverageFromDate_RangeHours(Date fromDate, Integer currentTimeBase, Integer range, final DataDailyReceivedListener dataRangeReceivedListener) {
        if (range == null) {
            getDataDailyAverage(fromDate, station.getTimeBase(false), dataRangeReceivedListener);
            return;
        }

        String fromStr = DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);


        c.add(Calendar.HOUR_OF_DAY, range);
        // Only ranges longer than 96 hours, in either direction, pass the end calendar through
        // DateUtils.clearTime and then add one station time base. A range of 168 first moves the
        // end seven days ahead, and then this step applies. Ranges up to 96 hours keep the exact
        // hour offset.
        if (Math.abs(range) > 96) {
            DateUtils.clearTime(c);
            c.add(Calendar.MINUTE, station.getTimeBase(true));
        }
        String toStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        // For negative ranges the ends swap, so fromStr is always the earlier instant. With a
        // range beyond -96 hours, the adjusted end is the one that becomes the start.
        if(range < 0) {
            String temp = fromStr;
            fromStr = toStr;
            toStr = temp;
        }
        LogUtil.e("fromDate:" + DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm") + " range:" + range + " fromStr:" + fromStr + " toStr:" + toStr);
        // currentTimeBase must be non-null. Its text is sent beside the station's own time base,
        // as in the daily average call.
        Call<DataSet> call = ApiClient.getApi().getDataAverage(station.getStationId(), fromStr, toStr, station.getTimeBase(true), currentTimeBase.toString(), false, true, EnviApi.getUnitConvertionIds());
        Log.d("Api call", "call =  " + call.request().url());
        call.enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                        }
                        dataRangeReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    }
                } else {
                    LogUtil.e("getDataAverage NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    ApiRequestException apiRequestException = new ApiRequestException(response);
                    dataRangeReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataAverage " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataRangeReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }
        });
    }

    /**
     * Blocking form of the method above, but without the null-range fallback: Calendar.add unboxes
     * range, so null throws NullPointerException. It returns the station on every path and must
     * not run on the Android main thread.
     */
    public Station getDataAverageFromDate_RangeHours(Date fromDate, Integer currentTimeBase, Integer range) {

        String fromStr = DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);
        c.add(Calendar.HOUR_OF_DAY, range);

        if (Math.abs(range) > 96) {
            DateUtils.clearTime(c);
            c.add(Calendar.MINUTE, station.getTimeBase(true));
        }
        String toStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        if(range < 0) {
            String temp = fromStr;
            fromStr = toStr;
            toStr = temp;
        }
        LogUtil.e("fromDate:" + DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm") + " range:" + range + " fromStr:" + fromStr + " toStr:" + toStr);
        Call<DataSet> call = ApiClient.getApi().getDataAverage(station.getStationId(), fromStr, toStr, station.getTimeBase(true), currentTimeBase.toString(), false, true, EnviApi.getUnitConvertionIds());
        Log.d("Api call", "call =  " + call.request().url());
        try {
            Response<DataSet> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    DataSet dataSet = response.body();
                    for (Monitor monitor : station.getMonitors()) {
                        monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                    }
                    return station;
                }
            } else {
                LogUtil.e("getDataAverage NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
            }
        } catch (IOException e) {
            LogUtil.e("getDataAverage " + e.getMessage() + " " + call.request().url() + " " + e.toString());
            e.printStackTrace();
        }

        return station;
    }

    /**
     * Builds the same window as getDataAverageFromDate_RangeHours, but the request names only
     * monitorRequest's channel. Range must be non-null because there is no fallback. The returned
     * dataset is still applied to every station monitor by its own channel id, and the listener
     * receives the monitors on every outcome, including an empty body.
     */
    public void getDataAverageFromDate_RangeHoursByChannelId(final Monitor monitorRequest, Date fromDate, Integer currentTimeBase, Integer range, final DataDailyReceivedListener dataRangeReceivedListener) {
        String fromStr = DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);

        c.add(Calendar.HOUR_OF_DAY, range);

        if(Math.abs(range) > 96) {
            DateUtils.clearTime(c);
            c.add(Calendar.MINUTE, station.getTimeBase(true));
        }
        String toStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        if(range < 0) {
            String temp = fromStr;
            fromStr = toStr;
            toStr = temp;
        }
        LogUtil.e("fromDate:" + DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm") + " range:" + range + " fromStr:" + fromStr + " toStr:" + toStr);

        Call<DataSet> call = ApiClient.getApi().getDataAverageByChannelId(station.getStationId(), monitorRequest.getChannelId(), fromStr, toStr, station.getTimeBase(true), currentTimeBase.toString(), false, true, EnviApi.getUnitConvertionIds());
        Log.d("Api call", "call =  " + call.request().url());
        call.enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        Log.d("pttt", " getDataAverageFromDate_RangeHoursByChannelId -> call = " + call.request().url());

                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                        }
                        dataRangeReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    } else {
                        // The listener runs before this error line is logged, so anything the
                        // listener logs appears first.
                        dataRangeReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                        LogUtil.e("getDataAverageFromDate_RangeHoursByChannelId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                        ApiRequestException apiRequestException = new ApiRequestException(response);
                    }
                } else {
                    LogUtil.e("getDataAverageFromDate_RangeHoursByChannelId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataRangeReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataAverage " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataRangeReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }

        });
    }

    /**
     * Blocking form of the channel range request. Range and currentTimeBase must be non-null,
     * every monitor is rebuilt from the single-channel dataset, and the station is returned
     * whether or not values arrived.
     */
    public Station getDataAverageFromDate_RangeHoursByChannelId(final Monitor monitorRequest, Date fromDate, Integer currentTimeBase, Integer range) {
        String fromStr = DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);
        c.add(Calendar.HOUR_OF_DAY, range);
        if(Math.abs(range) > 96) {
            DateUtils.clearTime(c);
            c.add(Calendar.MINUTE, station.getTimeBase(true));
        }
        String toStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        if(range < 0) {
            String temp = fromStr;
            fromStr = toStr;
            toStr = temp;
        }
        LogUtil.e("fromDate:" + DateUtils.dateToString(fromDate, "yyyy/MM/dd'T'HH:mm") + " range:" + range + " fromStr:" + fromStr + " toStr:" + toStr);
        Call<DataSet> call = ApiClient.getApi().getDataAverageByChannelId(station.getStationId(), monitorRequest.getChannelId(), fromStr, toStr, station.getTimeBase(true), currentTimeBase.toString(), false, true, EnviApi.getUnitConvertionIds());
        Log.d("Api call", "call =  " + call.request().url());
        try {
            Response<DataSet> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    DataSet dataSet = response.body();
                    for (Monitor monitor : station.getMonitors()) {
                        monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                    }
                    return station;
                }
            } else {
                LogUtil.e("getDataAverage NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
            }
        } catch (IOException e) {
            LogUtil.e("getDataAverage " + e.getMessage() + " " + call.request().url() + " " + e.toString());
            e.printStackTrace();
        }
        return station;
    }

    /**
     * Requests a running average for one monitor's channel over one day and writes it into the
     * station's monitor with that channel id. The averaging period is 8 hours, or 24 for PM25,
     * PM10, PM1 and PM4, and it is sent in minutes. On every outcome the listener gets the
     * station's monitor for that channel, which need not be the monitorRequest object passed in.
     */
    public void getDataDailyRunningAverageByChannelId(Monitor monitorRequest, Date dateRequest, final DataDailyRunningAvgByPollutantReceivedListener dataDailyRunningAvgByPollutantReceivedListener){
        final Monitor monitor = monitorRequest;
        // Sent to the API as a fixed false; nothing in this method changes it.
        boolean includeLast = false;
        //Sent as the percentValid query parameter
        Integer percentValid = 75;
        // Every flavor, Wisconsin included, reaches the same break, so percentValid stays 75 for
        // all builds.
        switch (EnviApi.getFlavor()) {
            case "Wisconsin":
            default:
                break;
        }

        // The window starts at midnight of the requested day plus one station time base, as in the
        // daily average methods.
        Date dateAsked = DateUtils.clearTime(dateRequest);
        DateParts date = new DateParts(dateAsked);

        Calendar c = Calendar.getInstance();
        c.setTime(dateAsked);
        c.add(Calendar.MINUTE, station.getTimeBase(true));
        String fromStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MINUTE, -station.getTimeBase(true));
        // For a 60-minute base: 01:00 plus one day is 01:00 of the next day, and minus 60 minutes
        // gives toStr 00:00 of the next day.
        String toStr = DateUtils.dateToString(c.getTime(), "yyyy/MM/dd'T'HH:mm");
        Integer rAvgHr = 8;
        int pollutantId = monitor.getPollutantId();
        // Unlisted pollutant ids keep 8 hours. The rAvgHr*60 argument below turns 8 into 480
        // minutes and 24 into 1440.
        switch (pollutantId) {
            case Const.Pollutants.PM25:
            case Const.Pollutants.PM10:
            case Const.Pollutants.PM1:
            case Const.Pollutants.PM4:
                rAvgHr = 24;
                break;
        }
        Log.d("Api call", "call =  getDataDailyRunningAverageByChannelId");
        ApiClient.getApi().getDataDailyRunningAverageByChannelId(station.getStationId(), monitor.getChannelId(),
                                                                 fromStr, toStr,station.getTimeBase(true),rAvgHr*60,
                                                                 includeLast, null, percentValid, true, EnviApi.getUnitConvertionIds()).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        // A missing dataset or a null dateEntryList leaves the monitor unchanged
                        // but still notifies the listener.
                        if (dataSet == null || dataSet.dateEntryList == null) {
                            dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByChannelId(monitor.getChannelId()));
                            return;
                        }
                        // The monitor is looked up again in the station rather than taken from
                        // monitorRequest, so the station's own object is what changes.
                        station.getMonitorByChannelId(monitor.getChannelId()).setMonitorValuesListRunningAvg(dataSet,monitor.getChannelId());
                        dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByChannelId(monitor.getChannelId()));
                    } else {
                        dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByChannelId(monitor.getChannelId()));
                    }
                } else {
                    LogUtil.e("getDataDailyRunningAverageByChannelId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByChannelId(monitor.getChannelId()));
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataDailyRunningAverageByChannelId "  + t.getMessage()  + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByChannelId(monitor.getChannelId()));
            }
        });
    }

    /**
     * Per-pollutant running average: it finds the monitor by pollutant id and sends the date as
     * DateParts text. The period goes in hours, 24 only for PM25 and PM10 and 8 for everything
     * else, with no unit conversion ids. It stores the dataset's monitorValuesListRunningAvg
     * directly, and the listener receives station.getMonitorByPollutantId(pollutantId) on every
     * outcome.
     */
    private void getDataDailyRunningAvgByPollutant(final int pollutantId, Date dateRequest, final DataDailyRunningAvgByPollutantReceivedListener dataDailyRunningAvgByPollutantReceivedListener){
        DateParts date = new DateParts(dateRequest);
        Integer rAvgHr = 8;
        switch (pollutantId) {
            case Const.Pollutants.PM25:
            case Const.Pollutants.PM10:
                rAvgHr = 24;
                break;
        }
        Log.d("Api call", "call =  getDataDailyRunningAvgByPollutant");
        ApiClient.getApi().getDataDailyRunningAvgByPollutant(station.getStationId(), pollutantId, date.toString(), rAvgHr).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        if (dataSet == null || dataSet.monitorValuesListRunningAvg == null) {
                            dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByPollutantId(pollutantId));
                            return;
                        }
                        station.getMonitorByPollutantId(pollutantId).setMonitorValuesListRunningAvg(dataSet.monitorValuesListRunningAvg);
                        dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByPollutantId(pollutantId));
                    } else {
                        dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByPollutantId(pollutantId));
                    }
                } else {
                    LogUtil.e("getDataDailyRunningAvgByPollutant NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByPollutantId(pollutantId));
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataDailyRunningAvgByPollutant "  + t.getMessage()  + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyRunningAvgByPollutantReceivedListener.onDataDailyRunningAvgByPollutantReceivedListener(station.getMonitorByPollutantId(pollutantId));
            }
        });
    }

    /**
     * Averages between two dates formatted by DateParts.toString, not the yyyy/MM/dd'T'HH:mm
     * pattern used elsewhere, going from the station time base to timeBaseRequest. Every outcome
     * passes the station's monitors, which are updated only after a non-empty successful response.
     */
    @Deprecated
    public void getDataAverage(Date dateRequestFrom, Date dateRequestTo, Integer timeBaseRequest, final DataDailyReceivedListener dataDailyReceivedListener) {

        DateParts dateFrom = new DateParts(dateRequestFrom);
        DateParts dateTo = new DateParts(dateRequestTo);
        Log.d("Api call", "call =  getDataAverage");
        ApiClient.getApi().getDataAverage(station.getStationId(), dateFrom.toString(), dateTo.toString(), station.getTimeBase(true), timeBaseRequest.toString(), false, true, EnviApi.getUnitConvertionIds()).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                        }
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    } else {
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    }
                } else {
                    LogUtil.e("getDataAverage NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                }
            }

            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getDataAverage "  + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }
        });
    }

    /**
     * Requests a month of data using DateParts.toStringYearMonth and the default time base, then
     * replaces each monitor's values list. An empty body or a non-2xx response passes null to the
     * listener, and a transport failure passes the monitors, the same split as getDaily.
     */
    public void getMonthly(Date dateRequest, final DataDailyReceivedListener dataDailyReceivedListener) {
        DateParts date = new DateParts(dateRequest);
        Log.d("Api call", "call =  getDataMonthly");

        ApiClient.getApi().getDataMonthly(station.getStationId(), date.toStringYearMonth(), EnviApi.getDefaultDataTimeBase(), EnviApi.getUnitConvertionIds()).enqueue(new Callback<DataSet>() {
            @Override
            public void onResponse(Call<DataSet> call, Response<DataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataSet dataSet = response.body();
                        for (Monitor monitor : station.getMonitors()) {
                            monitor.setMonitorValuesList(dataSet, monitor.getChannelId());
                        }
                        int timeBaseCurrent = station.getTimeBase(true);
                        dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
                    } else {
                        dataDailyReceivedListener.onDataDailyReceivedListener(null);
                    }
                } else {
                    LogUtil.e("getMonthly NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    dataDailyReceivedListener.onDataDailyReceivedListener(null);
                }
            }
            @Override
            public void onFailure(Call<DataSet> call, Throwable t) {
                LogUtil.e("getMonthly "  + t.getMessage()  + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                dataDailyReceivedListener.onDataDailyReceivedListener(station.getMonitors());
            }
        });
    }

    /**
     * Callback for the day, range, month and average requests. Depending on the method and the
     * outcome it receives the station's monitor list or null, so implementations must accept both.
     */
    public interface DataDailyReceivedListener {
        void onDataDailyReceivedListener(List<Monitor> monitorsListRequest);
    }

    public interface DataReceivedListener {
        void onDataReceivedListener(DataSet dataSet);
    }

    /**
     * Receives the station's monitors from getLatest, or null after a transport failure.
     */
    public interface DataLatestReceivedListener {
        void onDataLatestReceivedListener(List<Monitor> monitorsList);
    }

    /**
     * Receives a single Monitor looked up in the station, by channel id or by pollutant id
     * depending on which method calls it.
     */
    public interface DataDailyRunningAvgByPollutantReceivedListener {
        void onDataDailyRunningAvgByPollutantReceivedListener(Monitor monitor);
    }
}
