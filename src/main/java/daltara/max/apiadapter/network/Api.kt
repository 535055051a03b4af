/*
 * Declares the Retrofit endpoint contract for an environmental-monitoring REST server, covering
 * regions, stations, measured data, index values, messages, layers, raw downloads and
 * notifications. A caller gets an implementation from a Retrofit instance, then runs the returned
 * Call, subscribes to the RxJava 1 Observable or Single, or awaits the one suspend function. Many
 * parameters default to EnviApi getters, and Kotlin evaluates those defaults anew on each call.
 * Changing the unit, timebase or hoursBack settings there therefore changes later requests without
 * touching callers. The Observable and Single returns only work when the Retrofit instance has an
 * RxJava call adapter.
 */
package daltara.max.apiadapter.network

import daltara.max.apiadapter.EnviApi
import daltara.max.apiadapter.models.Advisory
import daltara.max.apiadapter.models.ApiServerVersion
import daltara.max.apiadapter.models.BoundaryGeoJson
import daltara.max.apiadapter.models.DataConfiguration
import daltara.max.apiadapter.models.DataSet
import daltara.max.apiadapter.models.FactorsRangesResponse
import daltara.max.apiadapter.models.HighestAQI
import daltara.max.apiadapter.models.IndexDataSet
import daltara.max.apiadapter.models.LoginModel
import daltara.max.apiadapter.models.MessageAlert
import daltara.max.apiadapter.models.NotificationRootFCM
import daltara.max.apiadapter.models.Querires.Queries
import daltara.max.apiadapter.models.Region
import daltara.max.apiadapter.models.Regions
import daltara.max.apiadapter.models.Station
import daltara.max.apiadapter.models.TimeServer
import daltara.max.apiadapter.models.layers.FilterStations
import daltara.max.apiadapter.models.layers.Layer

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable
import rx.Single

/**
 * Paths that start with "/" resolve from the host root of the base URL, so any path segment in the
 * base URL is dropped for them.
 */
interface Api {

    /**
     * Hits the same URL as getRegions but sends no query parameters, and reads the body as a bare
     * list of Region rather than a Regions wrapper.
     */
    @GET("/v1/envista/regions")
    fun getRegionsObservable2(): Call<List<Region>>


    @GET("/v1/envista/regions")
    fun getRegionsObservable1(): Observable<List<Region>>

    /**
     * Nothing is sent until the Observable is subscribed, and each subscription issues a fresh
     * request.
     */
    @GET("/v1/envista/regions")
    fun getRegionsObservable(
        @Query("linkedStations ") linkedStations: Boolean = true,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Observable<Regions>


    @GET("/v1/envista/regions")
    fun getRegions(
        @Query("linkedStations ") linkedStations: Boolean? = true,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<Regions>


    /**
     * regionId fills a path segment, and both defaults are evaluated when the method is called, so
     * unitId follows EnviApi's current setting.
     */
    @GET("/v1/envista/regions/{regionId}")
    fun getRegion(
        @Path("regionId") regionId: Int,
        @Query("linkedStations") linkedStations: Boolean = true,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<Region>


    @GET("/v1/envista/stations")
    fun getStations(
        @Query("linkedStations ") linkedStations: Boolean = true,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<List<Station>>


    @GET("/v1/envista/stations/index/latest")
    fun getStationsIndexLatest(): Call<Region>

    /**
     * A null stationId is not skipped: Retrofit refuses to build a request whose path value is
     * null.
     */
    @GET("/v1/envista/stations/{stationId}/data/latest")
    fun getResponseDataLatest(
        @Path("stationId") stationId: Int?
    ): Call<*>

    //Station Endpoints
    //****************************************************************************************************************************************************************
    @GET("/v1/envista/stations/{stationId}/data/latest")
    fun getDataLatest(
        @Path("stationId") stationId: Int,
        @Query("timebase") timebase: Int = EnviApi.getDefaultDataTimeBase(),
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<DataSet>


    @GET("/v1/envista/stations/{stationId}")
    fun getStation(
        @Path("stationId") stationId: Int,
        @Query("linkedStations ") linkedStations: Boolean = true,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<Station>


    /**
     * With encoded = true, dateStr is inserted exactly as given, so the caller must pre-encode it;
     * a slash in it stays a path separator instead of becoming %2F.
     */
    @GET("/v1/envista/stations/{stationId}/data/monthly/{dateStr}")
    fun getDataMonthly(
        @Path("stationId") stationId: Int,
        @Path(value = "dateStr", encoded = true) dateStr: String,
        @Query("timebase") timebase: Int = EnviApi.getDefaultDataTimeBase(),
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<DataSet>


    /**
     * from and to are appended verbatim, so any reserved characters in them must already be
     * escaped by the caller.
     */
    @GET("/v1/envista/stations/{stationId}/data")
    fun getDataCustom(
        @Path("stationId") stationId: Int?,
        @Query(value = "from", encoded = true) from: String,
        @Query(value = "to", encoded = true) to: String,
        @Query("timebase") timebase: Int = EnviApi.getDefaultDataTimeBase(),
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<DataSet>


    @GET("/v1/envista/stations/{stationId}/data/daily/{dateStr}")
    fun getDataDaily(
        @Path("stationId") stationId: Int?,
        @Path(value = "dateStr", encoded = true) dateStr: String,
        @Query("timebase") timebase: Int = EnviApi.getDefaultDataTimeBase(),
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<DataSet>


    @GET("/v1/envista/stations/{stationId}/index/latest")
    fun getIndexLatest(@Path("stationId") stationId: Int?): Call<IndexDataSet>


    @GET("/v1/envista/stations/index/latest")
    fun getIndexLatestAll(): Call<IndexDataSet>


    /**
     * Takes no station id, only the date, and parses the body as a list of HighestAQI.
     */
    @GET("/v1/envista/stations/index/daily/highest/{dateStr}")
    fun getIndexDailyHighest(
        @Path(
            value = "dateStr",
            encoded = true
        ) dateStr: String
    ): Call<List<HighestAQI>>


    @GET("/v1/envista/stations/{stationId}/index/daily/{dateStr}")
    fun getIndexDaily(
        @Path("stationId") stationId: Int?,
        @Path(value = "dateStr", encoded = true) dateStr: String
    ): Call<IndexDataSet>


    /**
     * Same URL shape as getIndexDaily but under the indexFastSRV segment.
     */
    @GET("/v1/envista/stations/{stationId}/indexFastSRV/daily/{dateStr}")
    fun getIndexFastServiceDaily(
        @Path("stationId") stationId: Int?,
        @Path(value = "dateStr", encoded = true) dateStr: String
    ): Call<IndexDataSet>


    /**
     * Observable twin of getIndexFastServiceDaily, built from the identical URL.
     */
    @GET("/v1/envista/stations/{stationId}/indexFastSRV/daily/{dateStr}")
    fun getIndexFastServiceDailyObservable(
        @Path("stationId") stationId: Int?,
        @Path(value = "dateStr", encoded = true) dateStr: String
    ): Observable<IndexDataSet>


    /**
     * hoursBack is fixed in the path template at 8760, so callers cannot change it through this
     * method.
     */
    @GET("/v1/envista/stations/{stationId}/indexFast/latest?hoursBack=8760")
    fun getIndexFastLatest(
        @Path("stationId") stationId: Int?
    ): Call<IndexDataSet>


    @GET("/v1/envista/stations/{stationId}/indexFastSRV/latest?hoursBack=8760")
    fun getIndexFastServiceLatest(@Path("stationId") stationId: Int?): Call<IndexDataSet>


    /**
     * Parameters marked encoded = true go out verbatim, while toTimebase and unitId are
     * percent-encoded by Retrofit. Booleans and Ints are sent as their toString text; for example,
     * true is sent as "true".
     */
    @GET("/v1/envista/stations/{stationId}/Average/{channelId}")
    fun getDataAverageByChannelId(
        @Path("stationId") stationId: Int,
        @Path("channelId") channelId: Int,
        @Query(value = "from", encoded = true) from: String,
        @Query(value = "to", encoded = true) to: String,
        @Query(value = "fromTimebase", encoded = true) fromTimebase: Int,
        @Query("toTimebase") toTimebase: String,
        @Query(value = "timeBeginning", encoded = true) timeBeginning: Boolean,
        @Query(value = "includeSummary", encoded = true) includeSummary: Boolean,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<DataSet>


    /**
     * Passing a null maxMin omits that query parameter entirely rather than sending "null". The
     * Kotlin parameter percentValid is sent under the key precentValid.
     */
    @GET("/v1/envista/stations/{stationId}/RunningAverage/{channelId}")
    fun getDataDailyRunningAverageByChannelId(
        @Path("stationId") stationId: Int,
        @Path("channelId") channelId: Int,
        @Query(value = "from", encoded = true) from: String,
        @Query(value = "to", encoded = true) to: String,
        @Query(value = "fromTimebase", encoded = true) fromTimebase: Int,
        @Query("toTimebase") toTimebase: Int,
        @Query(
            value = "timeBeginning",
            encoded = true
        ) timeBeginning: Boolean,
        @Query(value = "maxMin", encoded = true) maxMin: Boolean?,
        @Query(value = "precentValid", encoded = true) percentValid: Int,
        @Query(value = "useBackWard", encoded = true) useBackWard: Boolean,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<DataSet>


    /**
     * Takes the same query set as getDataAverageByChannelId but has no channel path segment.
     */
    @GET("/v1/envista/stations/{stationId}/Average/")
    fun getDataAverage(
        @Path("stationId") stationId: Int,
        @Query(value = "from", encoded = true) from: String,
        @Query(value = "to", encoded = true) to: String,
        @Query(
            value = "fromTimebase",
            encoded = true
        ) fromTimebase: Int,
        @Query(value = "toTimebase") toTimebase: String,
        @Query(value = "timeBeginning", encoded = true) timeBeginning: Boolean,
        @Query(
            value = "includeSummary",
            encoded = true
        ) includeSummary: Boolean,
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<DataSet>


    /**
     * A null hours is dropped from the URL, while a null stationId or pollutantId stops the
     * request from being built.
     */
    @GET("/v1/envista/stations/{stationId}/runningAvg/{pollutantId}/daily/{dateStr}")
    fun getDataDailyRunningAvgByPollutant(
        @Path("stationId") stationId: Int?,
        @Path("pollutantId") pollutantId: Int?,
        @Path(value = "dateStr", encoded = true) dateStr: String, @Query(
            value = "hours",
            encoded = true
        ) hours: Int?
    ): Call<DataSet>


    /**
     * The Station is serialized as the request body by the configured converter, and the reply is
     * parsed back into a Station.
     */
    @POST("/users/new")
    fun createUser(@Body station: Station): Call<Station>

    /**
     * Posts a Station body to the error-log path, serialized the same way as in createUser.
     */
    @POST("/errorLog")
    fun SendErrorLog(@Body station: Station): Call<Station>


    // Region Endpoints
    //****************************************************************************************************************************************************************
    @GET("/v1/envista/regions/{regionId}/data/latest")
    fun getRegionDataLatest(
        @Path("regionId") regionId: Int,
        @Query("hoursBack") hoursBack: Int = EnviApi.getHoursBackLatestData_IndexStation(),
        @Query("timebase") timebase: Int = EnviApi.getDefaultDataTimeBase(),
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Call<List<DataSet>>


    /**
     * Single form of getRegionDataLatest with the same defaults. It emits the parsed list once, or
     * signals an error, including for non-2xx responses.
     */
    @GET("/v1/envista/regions/{regionId}/data/latest")
    fun getRegionDataLatestObservable(
        @Path("regionId") regionId: Int,
        @Query("hoursBack") hoursBack: Int = EnviApi.getHoursBackLatestData_IndexStation(),
        @Query("timebase") timebase: Int = EnviApi.getDefaultDataTimeBase(),
        @Query("unitId") unitId: Int = EnviApi.getUnitConvertionIds()
    ): Single<List<DataSet>>


    /**
     * hoursBack has no default here and must always be passed.
     */
    @GET("/v1/envista/regions/{regionId}/index/latest")
    fun getRegionIndexLatest(
        @Path("regionId") regionId: Int,
        @Query("hoursBack") hoursBack: Int
    ): Call<Region>

    /**
     * A call with only regionId resolves to the one-argument overload further down, because Kotlin
     * prefers a candidate that needs no default arguments. For example,
     * getRegionIndexFastServiceLatest(5) requests hoursBack=8760. To send another window, pass
     * hoursBack explicitly; passing null omits the parameter.
     */
    @GET("/v1/envista/regions/{regionId}/indexFastSRV/latest")
    fun getRegionIndexFastServiceLatest(
        @Path("regionId") regionId: Int?, @Query(
            "hoursBack"
        ) hoursBack: Int? = EnviApi.getHoursBackLatestData_IndexStation()
    ): Call<Region>

    /**
     * A null hoursBack omits the query parameter. Otherwise the default is read from EnviApi at
     * call time.
     */
    @GET("/v1/envista/regions/{regionId}/indexFastSRV/latest")
    fun getRegionIndexFastServiceLatestObservable(
        @Path("regionId") regionId: Int,
        @Query("hoursBack") hoursBack: Int? = EnviApi.getHoursBackLatestData_IndexStation()
    ): Single<Region>


    /**
     * The 8760 window is baked into the URL template and cannot be overridden through this
     * overload.
     */
    @GET("/v1/envista/regions/{regionId}/indexFastSRV/latest?hoursBack=8760")
    fun getRegionIndexFastServiceLatest(@Path("regionId") regionId: Int?): Call<Region>

    /**
     * Both arguments are nullable and have no defaults. A null hoursBack drops the query
     * parameter, while a null regionId prevents the request from being built.
     */
    @GET("/v1/envista/regions/{regionId}/indexFast/latest")
    fun getRegionIndexFastLatest(
        @Path("regionId") regionId: Int?, @Query(
            "hoursBack"
        ) hoursBack: Int?
    ): Call<Region>

    /**
     * Single form of the plain index endpoint; unlike getRegionIndexLatest, it supplies a default
     * hoursBack.
     */
    @GET("/v1/envista/regions/{regionId}/index/latest")
    fun getRegionIndexLatestObservable(
        @Path("regionId") regionId: Int, @Query(
            "hoursBack"
        ) hoursBack: Int? = EnviApi.getHoursBackLatestData_IndexStation()
    ): Single<Region>


    //Message Endpoints
    //****************************************************************************************************************************************************************
    @GET("/v1/envista/Messages")
    fun getMessagesForecast(@Query(value = "status", encoded = true) status: Boolean?): Call<List<MessageAlert>>


    //Flood Endpoints
    //****************************************************************************************************************************************************************
    @GET("/v1/envista/Floods/ModelTime/")
    fun getModelRunTime(@Query(value = "modelType", encoded = true) modelType: Int?): Call<TimeServer>


    /**
     * A null latitude or longitude is left out of the query rather than sent as text, while target
     * is always sent.
     */
    @GET("/v1/envista/kml")
    fun getForecastByLatLongTarget(
        @Query("latitude") latitude: Double?, @Query(
            "longitude"
        ) longitude: Double?, @Query("target") target: String
    ): Call<DataSet>


    //Downloads Endpoints
    //****************************************************************************************************************************************************************
    @GET
    fun getFile(@Url url: String): Call<ResponseBody>

    @GET
    fun getZipFile(@Url url: String): Call<ResponseBody>

    /**
     * Same raw-download mechanism as getZipFile; the content is not parsed.
     */
    @GET
    fun getKmlFile(@Url url: String): Call<ResponseBody>

    /**
     * Returns the page as a raw ResponseBody for the caller to decode.
     */
    @GET
    fun getHtml(@Url url: String): Call<ResponseBody>

    /**
     * Adds a fixed Content-Type header to a request that carries no body; the reply is still
     * returned raw.
     */
    @GET
    @Headers("Content-Type: text/html; charset=UTF-8")
    fun getString(@Url url: String): Call<ResponseBody>


    //Layers Endpoints
    //****************************************************************************************************************************************************************
    @GET("/v1/envista/Layer/mng")
    fun getLayersWithOutSiteName(): Call<List<Layer>>

    /**
     * siteName fills a path segment and is percent-encoded by Retrofit, since encoded is not set.
     */
    @GET("/v1/envista/Layer/mng/{site}")
    fun getLayers(@Path("site") siteName: String): Call<List<Layer>>

    /**
     * Takes the layer id as a path segment and parses the reply as a list of Queries.
     */
    @GET("/v1/envista/Layer/{id}/queries")
    fun getBoundaryQueries(@Path("id") layerId: Int): Call<List<Queries>>

    /**
     * Same layer id path as getBoundaryQueries, with a filteredStations segment appended.
     */
    @GET("/v1/envista/Layer/{id}/queries/filteredStations")
    fun getFilterStationsLayer(@Path("id") layerId: Int): Call<List<FilterStations>>

    /**
     * Reads a single Layer from the same mng path that getLayers uses with a site name.
     */
    @GET("/v1/envista/Layer/mng/{id}")
    fun getLayerById(@Path("id") layerId: Int): Call<Layer>

    /**
     * Parses the boundary shape of one layer into BoundaryGeoJson.
     */
    @GET("/v1/envista/Layer/GeoJson/{id}")
    fun getBoundaryGeoJson(@Path("id") layerId: Int): Call<BoundaryGeoJson>


    //Misc Endpoints
    //****************************************************************************************************************************************************************

    @GET("/v1/version")
    fun getApiServerVersion(): Call<ApiServerVersion>

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path instead of
     * from the host root. Because this suspend function returns Response, a non-2xx status does
     * not throw, and the caller must check isSuccessful before using body().
     */
    @GET("v1/auth/")
    suspend fun getLoginResultFromApi(): Response<LoginModel>

    /**
     * Returns the server's time as a TimeServer, the same model that getModelRunTime uses.
     */
    @GET("/v1/time")
    fun getTimeServer(): Call<TimeServer>

    /**
     * Same advisory path as getAdvisory, but sent without the siteTable query.
     */
    @GET("/v1/envista/advisory")
    fun getAdvisoryWithoutIndex(): Call<Advisory>


    /**
     * clientId is sent under the query key siteTable and inserted without encoding.
     */
    @GET("/v1/envista/advisory")
    fun getAdvisory(
        @Query(
            value = "siteTable",
            encoded = true
        ) clientId: String
    ): Call<Advisory>


    /**
     * dateStr is appended verbatim, so it must already be URL-safe.
     */
    @GET("/v1/envista/advisory/From")
    fun getAdvisoryActiveByDate(@Query(value = "date", encoded = true) dateStr: String): Call<Advisory>


    /**
     * typeNum is sent under the capitalised key Type.
     */
    @GET("/v1/envista/index//configuration")
    fun getHoursBack(@Query(value = "Type", encoded = true) typeNum: Int): Call<List<DataConfiguration>>


    /**
     * Takes no parameters and parses the whole reply into one FactorsRangesResponse.
     */
    @GET("/v1/envista/Factors")
    fun factors(): Call<FactorsRangesResponse>


    /**
     * The notification payload is serialized as the request body, and the reply is converted to a
     * String.
     */
    @POST("/v1/envista/Notification")
    fun sendRealTimeNotification(@Body notificationRootFCM: NotificationRootFCM): Call<String>

    /**
     * Posts the same body type to the separate NotificationMock path and handles the reply the
     * same way.
     */
    @POST("/v1/envista/NotificationMock")
    fun sendRealTimeNotificationMock(@Body notificationRootFCM: NotificationRootFCM): Call<String>


}
