/*
 * Plain data holder mirroring Station's JSON fields, with "timebase" mapped to timeBase; having no
 * methods, its private fields are reachable only reflectively, as Gson does.
 */
package daltara.max.apiadapter.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StationTest {
    private int stationId;
    private String name;
    public String alias;
    private String owner = "";
    @SerializedName("timebase")
    private int timeBase;
    private int regionId = -1;
    private boolean active = false;
    private int targetId;

    private Location location;
    private List<Monitor> monitors;
}
