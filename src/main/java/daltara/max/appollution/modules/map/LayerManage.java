/*
 * Loads map layer definitions from the API, keeps the visible ones meant for platform 2, caches
 * them through MSP, and turns them into map tiles, boundary data, forecast station markers and
 * menu entries. findAllTheLayers starts the chain: saveTheLayers routes each layer by format type,
 * starting boundary query, GeoJSON and station-filter downloads, then caches the list and rebuilds
 * orderLayerId. getMadadList and getLayerByID read the cached list back, not the in-memory one.
 * Most network work runs in Retrofit callbacks that write shared fields (findLayer, responseQuery,
 * the static filterStations), so getters can return empty or older values until those callbacks
 * run. getForecastLayer feeds getAllStation, which reads an RSS feed and parses each item's text
 * into a Station.
 */
package daltara.max.appollution.modules.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.gson.reflect.TypeToken;

import daltara.max.apiadapter.models.BoundaryGeoJson;
import daltara.max.apiadapter.models.Location;
import daltara.max.apiadapter.models.Querires.Queries;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.layers.FilterStations;
import daltara.max.apiadapter.models.layers.Layer;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.LogUtil;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.MSP;
import daltara.max.appollution.R;
import daltara.max.appollution.models.Madad;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LayerManage {
    private Context context;
    private String siteName;

    /**
     * Set by getForecastLayer or getBoundaryLayer to the last matching layer in a response;
     * getAllStation and openLegendInfoDialog read it and need it non-null.
     */
    private Layer findLayer;
    private List<Madad> listMadadsForecast = new ArrayList<Madad>();
    /**
     * Replaced with a fresh list at the start of each getAllStation run, so it only ever holds the
     * stations of the latest parse.
     */
    private ArrayList<Station> stationMarkerRssList = new ArrayList<Station>();
    /**
     * Overwritten by each item of a boundary queries response, then saved next to the GeoJSON in
     * getGeoJson.
     */
    private Queries responseQuery;
    private JSONObject jsonObject;
    /**
     * Filled by saveTheLayers, which appends and does not clear it, so every findAllTheLayers
     * response adds its layers on top of the earlier ones.
     */
    private ArrayList<Layer> allTheLayers = new ArrayList<Layer>();

    private TileOverlay tileOverlay;
    private TileOverlay overlay1;
    private TileOverlay overlay2;
    private GoogleMap map;
    /**
     * Tile URL template read lazily by the providers from createTile, so changing it through
     * showTheZXY also changes what existing providers request.
     */
    private String url;
    private TileOverlay backTileOverlay;
    private boolean lock = true;

    /**
     * Ids of view type 4 layers in ascending getOrder() order; getMadadList uses a position in
     * this list as its item argument.
     */
    private List<Integer> orderLayerId = new ArrayList<Integer>();

    /**
     * Static, so shared by every LayerManage; each stations or filter layer in saveTheLayers
     * replaces it with a new list, and the last such layer in a response wins.
     */
    public static List<Integer> filterStations = new ArrayList<Integer>();
    public static List<Integer> getFilterStations() {
        return filterStations;
    }
    public List<Madad> getListMadadsForecast() {
        return listMadadsForecast;
    }
    public List<Integer> getOrderLayerId() {
        return orderLayerId;
    }
    public Layer getFindLayer() {
        return findLayer;
    }
    public Queries getResponseQuery() {
        return responseQuery;
    }
    public JSONObject getJsonObject() {
        return jsonObject;
    }
    public ArrayList<Station> getStationMarkerRssList() {
        return stationMarkerRssList;
    }
    public ArrayList<Layer> getAllTheLayers() {
        return allTheLayers;
    }
    public Context getContext() {
        return context;
    }
    public String getSiteName() {
        return siteName;
    }
    public void setResponseQuery(Queries responseQuery) {
        this.responseQuery = responseQuery;
    }
    public void setListMadadsForecast(List<Madad> listMadadsForecast) {
        this.listMadadsForecast = listMadadsForecast;
    }
    public void setAllTheLayers(ArrayList<Layer> allTheLayers) {
        this.allTheLayers = allTheLayers;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
    public void setFindLayer(Layer findLayer) {
        this.findLayer = findLayer;
    }
    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
    public void setStationMarkerRssList(ArrayList<Station> stationMarkerRssList) {
        this.stationMarkerRssList = stationMarkerRssList;
    }

    public LayerManage() {
    }

    /**
     * siteName must be non-null before findAllTheLayers or getForecastLayer, because
     * findAllTheLayers calls equals on it and both pass it to the API.
     */
    public LayerManage(String siteName, Context context) {
        this.siteName = siteName;
        this.context = context;
    }

    /**
     * Needs map and url set first, which showTheZXY does; each call adds another overlay to the
     * map and keeps only the newest one in overlay2.
     */
    public void swapTiles() {

        Log.d("pttt","in swapTiles");

        overlay2 = map.addTileOverlay(new TileOverlayOptions()
                .tileProvider(createTile(2)));
    }

    /**
     * Builds 256 by 256 pixel tiles from the url template, or returns null when no template has
     * been set.
     */
    public TileProvider createTile(final int tile) {
        if(url != null)
        {
            Log.d("pttt","in createTile -> url = "+url);
            TileProvider tileProvider=new UrlTileProvider(256, 256){
                @Override
                public URL getTileUrl(int x, int y, int z) {

                    // This reads the field url, not the local declared below it, because a local's
                    // scope begins only at its declaration. A template ending in {z}/{x}/{y}.png
                    // becomes 5/17/11.png for z=5, x=17, y=11.
                    String s = url.replace("{z}", String.valueOf(z)).replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y));

                    URL url = null;
                    try {
                        url = new URL(s);
                    } catch (MalformedURLException e) {
                        // A template that yields an unparsable URL stops tile loading with an
                        // AssertionError instead of returning null for that tile.
                        throw new AssertionError(e);
                    }
                    return url;
                }
            };
            return tileProvider;
        }
       return null;
    }

    public void findAllTheLayers()
    {
        // The site name "main" selects the endpoint without a site name; any other value is sent
        // as the site. Both branches hand a non-null body to saveTheLayers and only log failures.
        if(siteName.equals("main"))
            ApiClient.getApi().getLayersWithOutSiteName().enqueue(new Callback<List<Layer>>() {
                @Override
                public void onResponse(Call<List<Layer>> call, Response<List<Layer>> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.d("pttt", "1. in response.body()!=null " + call.request().url().toString());
                            saveTheLayers(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Layer>> call, Throwable t) {
                    Log.d("pttt", "in findAllTheLayers -> onFailure" + t.getMessage());
                }
            });
        else
            ApiClient.getApi().getLayers(siteName).enqueue(new Callback<List<Layer>>() {
                @Override
                public void onResponse(Call<List<Layer>> call, Response<List<Layer>> response) {
                    if(response.isSuccessful())
                    {
                        if(response.body()!=null )
                        {
                            Log.d("pttt","2. in response.body()!=null"+call.request().url().toString());
                            saveTheLayers(response.body());
                        }
                    }
                }
                @Override
                public void onFailure(Call<List<Layer>> call, Throwable t) {
                    Log.d("pttt","in findAllTheLayers -> onFailure"+t.getMessage());
                }
            });
    }

    /**
     * A layer is kept only when its platform array contains 2 and its permission visible flag is
     * 1; others are skipped without notice.
     */
    private void saveTheLayers(List<Layer> all) {

        for (Layer next : all) {
            if (checkPlatform(next)) {
                if (next.getPermission().getVisible() == 1) {

                    {
                        // format type ids: 0 XYZ, 3 boundary, 4 forecast, 9 interpolation, 5 stations, 6 filter stations
                        switch (next.getFormatTypeId()) {
                            case 0:

                                // XYZ tile layers are kept only when they carry a URL template,
                                // since showTheZXY needs it.
                                if (next.getProperties().getUrl() != null) {
                                    allTheLayers.add(next);
                                    Log.d("layermanager", "find XYZ layer layer = " + next.toString());
                                }
                                break;

                            case 3:
                                allTheLayers.add(next);
                                // Each boundary layer also starts the queries request, which then
                                // chains into the GeoJSON download and saves both to MSP.
                                getQueries(next.getId());


                                Log.d("layermanager", "find BOUNDARY layer layer = " + next.toString());
                                break;
                            case 4:
                                allTheLayers.add(next);
                                Log.d("layermanager", "find FORECAST layer layer = " + next.toString());
                                break;

                            case 9:

                                // matches compares against the whole string, so only a data source
                                // equal to exactly "stations" is kept.
                                if (next.getProperties().getDataSource().matches("stations")) {
                                    allTheLayers.add(next);

                                }
                                Log.d("layermanager", "find Interpolation layer layer = " + next.toString());
                                break;

                            case 5:
                                allTheLayers.add(next);
                                // The returned list is filled later by the async callback, so
                                // at this point it may still be empty.
                                filterStations = GetFilterStations(next);
                                Log.d("layermanager", "find Stations layer layer = " + next.toString());
                                break;
                            case 6:
                                allTheLayers.add(next);
                                filterStations = GetFilterStations(next);

                                Log.d("layermanager", "find Filter layer layer = " + next.toString());
                                break;
                        }
                    }
                }
            }
        }

        // An empty result leaves the earlier cached layers and orderLayerId untouched instead of
        // overwriting them with nothing.
        if(!allTheLayers.isEmpty())
        {
            saveLayersInSharedPreferences();
            setOrderLayer(allTheLayers);
        }
    }

    /**
     * Sorts the given list in place, then collects view type 4 ids in that order. For layers with
     * order 3, 1, 2 where only the first and third have view type 4, the result is the ids of the
     * order 2 layer and then the order 3 layer.
     */
    public void setOrderLayer(List<Layer> allTheLayers ) {

            orderLayerId.clear();
            sortLayerList(allTheLayers);
            for (int i = 0; i < allTheLayers.size(); i++) {
                if (allTheLayers.get(i).getViewTypeId() == 4)
                    orderLayerId.add(allTheLayers.get(i).getId());
            }

    }

    public void sortLayerList(List<Layer> layerList)
    {
        Collections.sort(layerList, new Comparator<Layer>() {
            @Override public int compare(Layer p1, Layer p2) {
                return Integer.compare(p1.getOrder(), p2.getOrder()); // Ascending
            }
        });

    }

    /**
     * Rebuilds orderLayerId from the cache, takes the layer id at the zero-based position item,
     * and maps each pollutant id of that layer to a Madad. With orderLayerId [7, 12] and item 1,
     * layer 12 with pollutants ["15", "18"] gives the Temp and RH entries; item 2 gives an empty
     * list.
     */
    public ArrayList<Madad> getMadadList(int item) {

        ArrayList<Madad> madadList = new ArrayList<Madad>();

        setOrderLayer(getLayersFromSharedPreferences());

        Log.d("YAKIR CHECK4", "location = " + (item + 1) + ", orderLayerId.size()" + orderLayerId.size());

        // Guards orderLayerId.get against a position past the end; item + 1 is the one-based
        // position.
        if ((item + 1)  > orderLayerId.size())
            return madadList;

        List<Layer> allLayers = getLayersFromSharedPreferences();

        int layerId = orderLayerId.get(item);
            for (Layer i : allLayers)
            {
                if (i.getId() == layerId)
                {
                    List<String> pollutantsIdList = i.getProperties().getPollutantsId();
                    for (int j = 0; j < pollutantsIdList.size(); j ++)
                    {
                        // Pollutant ids arrive as strings and are parsed here; a non-numeric entry
                        // throws NumberFormatException.
                        Integer pollutantsId = Integer.valueOf(pollutantsIdList.get(j));
                        madadList.add(getMadadByPollutantID (pollutantsId));
                    }
                }
            }

        return madadList;
    }

    /**
     * Reads the cached list, not allTheLayers, and returns the first layer with that id, or null
     * when none matches.
     */
    public Layer getLayerByID(int layerId) {
        List<Layer> allLayers = getLayersFromSharedPreferences();
        for (Layer i : allLayers)
        {
            if (i.getId() == layerId)
            {
                Log.d("YAKIR CHECK2", "get LAYER = " + i.toString());
                return i;
            }
        }
          return null;
    }

    /**
     * Maps a pollutant id to its localized label with an empty third field; any id not listed
     * falls back to the same entry as 58.
     */
    public Madad getMadadByPollutantID (int pollutantsId) {
        switch (pollutantsId)
        {
            case 15:
                return new Madad(15, ApplicationMy.getAppContext().getString(R.string.Temp),"");
            case 48:
                return new Madad(48, ApplicationMy.getAppContext().getString(R.string.HEAT_LOAD_COW),"");
            case 51:
                return new Madad(51, ApplicationMy.getAppContext().getString(R.string.PENMAN_EVAPORATION_etadut),"");
            case 53:
                return new Madad(53, ApplicationMy.getAppContext().getString(R.string.RAIN_ACCUMULATIVE_mectaber),"");
            case 18:
                return new Madad(18, ApplicationMy.getAppContext().getString(R.string.RH_lahut),"");
            case 19:
                return new Madad(19, ApplicationMy.getAppContext().getString(R.string.Wind),"");
            case 36:
                return new Madad(36, ApplicationMy.getAppContext().getString(R.string.BP_lahatc),"");
            case 37:
                return new Madad(37, ApplicationMy.getAppContext().getString(R.string.Rain),"");
            case 38:
                return new Madad(38, ApplicationMy.getAppContext().getString(R.string.GSR_solar),"");
            case 58:
                return new Madad(58, ApplicationMy.getAppContext().getString(R.string.WS_GUST_UPPER_mashav),"");
        }
        return new Madad(58, ApplicationMy.getAppContext().getString(R.string.WS_GUST_UPPER_mashav),"");
    }

    /**
     * True only when the platform array holds the value 2; a null array counts as not matching.
     */
    private boolean checkPlatform(Layer next)
    {
        if(next.getPlatform() != null)
        {
            for(int i=0;i<next.getPlatform().length;i++)
            {
                if(next.getPlatform()[i]==2)
                    return true;
            }
        }
        return false;
    }

    /**
     * Saves the whole allTheLayers list under "ALL_THE_LAYERS", which
     * getLayersFromSharedPreferences reads back.
     */
    public void saveLayersInSharedPreferences()
    {
        MSP.getInstance().putArray("ALL_THE_LAYERS",allTheLayers);

        Log.d("YAKIR CHECK2", "saveLayersInSharedPreferences() PLAY");
    }

    public ArrayList<Layer> getLayersFromSharedPreferences() {


        // The TypeToken keeps the generic element type Layer, which a plain class literal would
        // lose to erasure.
        Type layerType = new TypeToken<ArrayList<Layer>>() {
        }.getType();
        ArrayList<Layer> layers = MSP.getInstance().getLayersArray("ALL_THE_LAYERS", layerType);
        return layers;
    }

    /**
     * Each format type 4 layer in the response becomes findLayer and is parsed at once by
     * getAllStation, so with several such layers the last one's stations remain.
     */
    public void getForecastLayer() {

        Log.d("Api call","call =  getLayers");

            ApiClient.getApi().getLayers(siteName).enqueue(new Callback<List<Layer>>() {
                @Override
                public void onResponse(Call<List<Layer>> call, Response<List<Layer>> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            Log.d("pttt", "3. in response.body()!=null" + call.request().url().url().toString());

                            List<Layer> all = response.body();

                            for (int i = 0; i < all.size(); i++) {
                                if (all.get(i).getFormatTypeId() == 4) {
                                    findLayer = all.get(i);

                                    getAllStation();
                                }
                            }
                        }
                    } else {
                        LogUtil.e("getStations NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<List<Layer>> call, Throwable t) {
                    LogUtil.e("getStations " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                    t.printStackTrace();
                }

            });
    }

    /**
     * Each format type 3 layer becomes findLayer and starts getQueries; the map argument is not
     * read here.
     */
    public void getBoundaryLayer(GoogleMap googleMap) {

        Log.d("Api call","call =  getLayers");

        ApiClient.getApi().getLayers(siteName).enqueue(new Callback<List<Layer>>() {
            @Override
            public void onResponse(Call<List<Layer>> call, Response<List<Layer>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Log.d("pttt", "4. in response.body()!=null" + call.request().url().url().toString());

                        List<Layer> all = response.body();

                        for (int i = 0; i < all.size(); i++) {
                            if (all.get(i).getFormatTypeId() == 3) {
                                findLayer = all.get(i);

                                getQueries(all.get(i).getId());
                            }
                        }
                    }
                } else {
                    LogUtil.e("getStations NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<Layer>> call, Throwable t) {
                LogUtil.e("getStations " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
            }

        });

    }

    /**
     * Stores the layer's URL template and the map before swapTiles, which needs both to build the
     * tile overlay.
     */
    public void showTheZXY(GoogleMap googleMap , Layer layer) {

        this.url = layer.getProperties().getUrl();
        this.map = googleMap;
        swapTiles();
    }

    public void clearTile()
    {
        tileOverlay.clearTileCache();
    }

    public void getQueries(final Integer id) {

        Log.d("Api call","call =  getBoundaryQueries");

        // For every query returned, responseQuery is overwritten and a GeoJSON request for the
        // same layer id is sent, so n queries send n identical requests.
        ApiClient.getApi().getBoundaryQueries(id).enqueue(new Callback<List<Queries>>() {
            @Override
            public void onResponse(Call<List<Queries>> call, Response<List<Queries>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        List<Queries> all = response.body();

                        for (int i = 0; i < all.size(); i++) {
                            responseQuery = all.get(i);
                            Log.d("pttt", "find responseQuery = " + responseQuery.toString());
                            getGeoJson(id);
                        }
                    }
                } else {
                    LogUtil.e("getQueries NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<Queries>> call, Throwable t) {
                Log.d("pttt", "in getQueries onFailure= "+ t.getMessage());
            }
        });
    }

    public void getGeoJson(final Integer id) {

        Log.d("Api call","call =  getBoundaryGeoJson");

        ApiClient.getApi().getBoundaryGeoJson(id).enqueue(new Callback<BoundaryGeoJson>() {
            @Override
            public void onResponse(Call<BoundaryGeoJson> call, Response<BoundaryGeoJson> response) {

                Log.d("pttt", "in getGeoJson -> onResponse = "+ String.valueOf(response.body()));

                // The body is stored as returned, and responseQuery is read when the response
                // arrives, so it holds whatever getQueries assigned last.
                MSP.getInstance().putGeojson("BOUNDARY_GEOJSON", response.body());
                MSP.getInstance().putQueries("BOUNDARY_QUERIES", responseQuery);

            }

            @Override
            public void onFailure(Call<BoundaryGeoJson> call, Throwable t) {
                Log.d("pttt", "in getGeoJson -> onFailure = "+ t.getMessage());
            }
        });
    }

    /**
     * Parses a CSS style rgba string into an Android color. "rgba(255, 0, 0, 0.5)" becomes the
     * parts 255, 0, 0 and 0.5, giving alpha 50; an opacity of exactly 1 gives alpha 255, and 0 or
     * less gives alpha 0.
     */
    public int ConvertRGBAStringToColor(String rgba)
    {
        String[] colorsArray = rgba.replace("rgba","").replace("(","").replace(")","").replace(" ","").split(",");

        Float opacity = Float.valueOf(colorsArray[3]);
        int newOpacity = 0;
        if(opacity == 1)
            newOpacity = 255;
        else if(opacity > 0)
            newOpacity = (int)(opacity*100);
        int color = Color.argb(newOpacity,Integer.valueOf(colorsArray[0]),Integer.valueOf(colorsArray[1]),Integer.valueOf(colorsArray[2]));

        return color;
    }

    /**
     * Splits the feed description on "index": the part before it holds the position, and the part
     * after it holds five forecast values.
     */
    public Station getForecastStationFromString(String stationDescription) {

        Station station = new Station();

        String[] stringStartEnd = stationDescription.replace("Location:","").replace("<br />","").split("index");

        stringStartEnd[0] = stringStartEnd[0].replace("&deg","").replace("&acute","").replace("&quot","");
        // The text is split on double spaces; parts 0 and 2 are read as latitude and longitude,
        // and part 1 is ignored.
        String[] latAndLong = stringStartEnd[0].split("  ");

        latAndLong[0] = latAndLong[0].replace(" ","");
        latAndLong[2] = latAndLong[2].replace(" ","");

        float lat = getForecastStationLatOrLongByStringArray(latAndLong[0]);
        float lng = getForecastStationLatOrLongByStringArray(latAndLong[2]);

        Location location = new Location(lat,lng);

        station.setLocation(location);

        // The descriptive phrase, spaces and English weekday names are removed, so that splitting
        // on colons leaves the five numbers at positions 1 to 5; position 0 is skipped.
        stringStartEnd[1] = stringStartEnd[1].replace("levels are forecast to be","").
                replace(" ","").replace("Wed","").replace("Thu","").replace("Fri","")
                .replace("Sat","").replace("Sun","").replace("Mon","").replace("Tue","");

        station.values = new float[5];
        station.values[0] = Float.parseFloat(stringStartEnd[1].split(":")[1]);
        station.values[1] = Float.parseFloat(stringStartEnd[1].split(":")[2]);
        station.values[2] = Float.parseFloat(stringStartEnd[1].split(":")[3]);
        station.values[3] = Float.parseFloat(stringStartEnd[1].split(":")[4]);
        station.values[4] = Float.parseFloat(stringStartEnd[1].split(":")[5]);

        return station;
    }

    /**
     * Expects degrees;minutes;seconds;hemisphere after the HTML entities are removed. "32;5;30;N"
     * gives (30 + 5*60)/3600 + 32 = 32.0917; any hemisphere other than exactly N or E makes the
     * result negative.
     */
    public float getForecastStationLatOrLongByStringArray(String lat)
    {
        float latOrLng;

        String LatOrLng[] = lat.split(";");

        latOrLng=((Float.parseFloat(LatOrLng[2])+Float.parseFloat(LatOrLng[1])*60)/3600)+Float.parseFloat(LatOrLng[0]);

        //LatOrLng[3] == N S E or W
        if(!LatOrLng[3].matches("N") && !LatOrLng[3].matches("E") )
            latOrLng = -latOrLng;

        return latOrLng;
    }

    /**
     * The index is truncated toward zero before matching, so 3.7 gives the color for 3; anything
     * outside 1 to 10 gives Color.BLUE.
     */
    public static int getIndexColor(float index) {

        switch ((int)index)
        {
            case 1 :  return Color.parseColor("#9CFF9C");   // light green
            case 2 :  return Color.parseColor("#31FF00");  // medium green
            case 3 : return  Color.parseColor("#31CF00");  // medium green 2
            case 4 : return  Color.parseColor("#FFFF00");  // yellow
            case 5 : return  Color.parseColor("#FFCF00");  // yellow 2
            case 6 : return  Color.parseColor("#FF9A00");  // orange
            case 7 : return  Color.parseColor("#FF9292");  // light red
            case 8 : return  Color.parseColor("#FF0000");  // red
            case 9 : return  Color.parseColor("#990000");  // dark red
            case 10 : return  Color.parseColor("#CE30FF");  // light purple
        }
        return Color.BLUE;
    }

    /**
     * Clears the list only when it holds exactly five entries, then adds five "dd/MM" labels for
     * today and the next four days, with ids 0 to 4.
     */
    public List<Madad> getListMadadsForecast(Activity activity) {

        if(listMadadsForecast.size() == 5)
            listMadadsForecast.clear();

        // runOnUiThread runs at once on the UI thread but only posts from any other thread, so the
        // list returned below may not yet have the new entries.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM");
                String formattedDate = df.format(c.getTime());
                listMadadsForecast.add(new Madad(0, formattedDate ,""));
                c.add(Calendar.DATE,1);
                formattedDate = df.format(c.getTime());
                listMadadsForecast.add(new Madad(1, formattedDate,""));
                c.add(Calendar.DATE,1);
                formattedDate = df.format(c.getTime());
                listMadadsForecast.add(new Madad(2, formattedDate,""));
                c.add(Calendar.DATE,1);
                formattedDate = df.format(c.getTime());
                listMadadsForecast.add(new Madad(3,formattedDate,""));
                c.add(Calendar.DATE,1);
                formattedDate = df.format(c.getTime());
                listMadadsForecast.add(new Madad(4,formattedDate,""));
            }
        });

        return listMadadsForecast;
    }

    /**
     * Streams the layer's forecast RSS feed and builds one Station per matching item. Event type 1
     * ends the document, 2 starts a tag and 3 ends one; parse and IO errors end the loop quietly
     * and keep the stations added so far.
     */
    public void getAllStation(){
        boolean insideItem = false;
        URL url = null;
        try {
            stationMarkerRssList = new ArrayList<Station>();
            url = new URL(findLayer.getProperties().getUrlForecast());
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(false);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            // The network read is blocking and happens on the calling thread; getInputStream
            // returns null when the connection fails.
            xmlPullParser.setInput(this.getInputStream(url), "UTF_8");

            int eventType = xmlPullParser.getEventType();
            String stationName = "";
            String description = "";

            // Each item is expected to list title, then description, then pubDate, because a
            // station is built from the latest description only when pubDate is reached.
            while (eventType != 1) {
                Station stationMarkerRss = new Station();
                if (eventType == 2) {
                    if (xmlPullParser.getName().equalsIgnoreCase("item")) {
                        insideItem = true;
                    } else if(xmlPullParser.getName().equalsIgnoreCase("title")) {
                        if (insideItem ) {
                            String temp = xmlPullParser.nextText();
                            String[] stations = findLayer.getProperties().getStations();
                            boolean isStationNameExist = false;
                            for (String s : stations) {
                                if (s.equals(temp)) {
                                    stationName = temp;
                                    isStationNameExist = true;
                                    break;
                                }
                            }
                            // skip items whose title is not one of the layer's stations
                            if(!isStationNameExist){
                                // Clearing the flag also skips this item's description and
                                // pubDate, so no Station is built for it.
                                insideItem = false;
                            }
                        }
                    } else if( xmlPullParser.getName().equalsIgnoreCase("description")){
                        if(insideItem ){
                            String temp = xmlPullParser.nextText();
                            description= temp;
                        }
                    } else if ((xmlPullParser.getName().equalsIgnoreCase("pubDate")) ){
                        if(insideItem ){
                            String temp = xmlPullParser.nextText();
                            stationMarkerRss = getForecastStationFromString(description);
                            stationMarkerRss.setName(stationName);
                            stationMarkerRss.lastUpdate = getDataFromString(temp);
                            stationMarkerRssList.add(stationMarkerRss);
                        }
                    }
                } else if (eventType == 3 && xmlPullParser.getName().equalsIgnoreCase("item")) {
                    // Closing an item resets the flag so that tags between items are ignored.
                    insideItem = false;
                }

                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
        }

    }

    /**
     * Opens the URL and returns its stream, or null when the connection or read fails; the caller
     * closes nothing.
     */
    public InputStream getInputStream(URL url) {
        try {
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    private String getDataFromString(String pubDate){

        // Parses RFC-822 style RSS dates such as "Mon, 01 Jan 2024 10:00:00 GMT" using the English
        // locale. On a parse failure parseDate stays null and format throws.
        SimpleDateFormat formatCome = new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        // Output uses the device's default locale and time zone, so the same feed date can read
        // differently on different devices.
        SimpleDateFormat formatWant = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date parseDate = null;
        try {
            parseDate = formatCome.parse(pubDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return formatWant.format(parseDate);
    }

    /**
     * Needs findLayer and its legend set; when the legend info or its title is null no dialog
     * opens.
     */
    public void openLegendInfoDialog(LayoutInflater layoutInflater, Context context) {
        if(findLayer.getLegend().getInfo() != null) {
            if (findLayer.getLegend().getInfo().getTitle() != null) {

                View titleLayout = layoutInflater.inflate(R.layout.legend_info_title_design, null);
                TextView textView = titleLayout.findViewById(R.id.tvTitle);
                textView.setText(findLayer.getLegend().getInfo().getTitle());


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setCustomTitle(titleLayout);

                WebView wv = new WebView(context);
                // The legend body is loaded as HTML with no base URL, so relative links and images
                // in it cannot resolve.
                wv.loadDataWithBaseURL(null, findLayer.getLegend().getInfo().getBody(), "text/html", "utf-8", null);
                wv.getSettings().setSupportZoom(true);
                wv.getSettings().setTextZoom(160);
                wv.setInitialScale(110);
                alertDialog.setView(wv);
                alertDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int id) { dialog.dismiss();}});

                AlertDialog textDialog = alertDialog.create();
                textDialog.show();
                // The size is set after show(), once the dialog's window has its content, and is
                // in pixels, not dp.
                textDialog.getWindow().setLayout(900, 1100);
            }
        }
    }

    @Override
    public String toString() {
        return "LayerManage{" +
                "siteName='" + siteName + '\'' +
                ", findLayer=" + findLayer +
                ", listMadadsForecast=" + listMadadsForecast +
                ", stationMarkerRssList=" + stationMarkerRssList +
                ", responseQuery=" + responseQuery +
                ", jsonObject=" + jsonObject +
                '}';
    }

    /**
     * Asynchronous: returns a new list for this layer right away. Ids are appended to it later.
     * Afterwards the cache is saved again, including this layer's filter.
     */
    public List<Integer> GetFilterStations(Layer layer){
        // Final so the callback can fill it; it is the same list given to the layer and returned
        // to the caller.
        final List<Integer> layerStations = new ArrayList<Integer>();
        ApiClient.getApi().getFilterStationsLayer(layer.getId()).enqueue(new Callback<List<FilterStations>>() {
            @Override
            public void onResponse(Call<List<FilterStations>> call, Response<List<FilterStations>> response) {
                if(response.isSuccessful())
                {
                    if(response.body()!=null )
                    {
                        Log.d("YAKIR CHECK2", "1. in response.body()!=null " + call.request().url().toString());
                        List<FilterStations> list = response.body();
                        Log.d("YAKIR CHECK2", "list = " + list.toString());


                        for(int i=0;i<list.size();i++)
                        {
                            // Station ids are parsed with Integer.valueOf, so a non-numeric id
                            // throws inside the callback and stops the loop.
                            layerStations.add(Integer.valueOf(list.get(i).getStationId()));
                        }
                        layer.setFilterStations(layerStations);

                        Log.d("YAKIR CHECK2", "layer = " + layer.toString());

                        // The layer passed in is already in allTheLayers when saveTheLayers calls
                        // this, so this save writes its new filter list to the cache as well.
                        saveLayersInSharedPreferences();
                    }
                }
            }
            @Override
            public void onFailure(Call<List<FilterStations>> call, Throwable t) {
                Log.d("pttt","in findAllTheLayers -> onFailure"+t.getMessage());
            }
        });
        return layerStations;
    }

}
