/*
 * Holds one geographic point as two doubles and ranks other points by great-circle distance from
 * it, so an instance acts as a Comparator anchored at its own coordinates. distance applies the
 * haversine formula on a sphere of radius 6371000 metres, and compare subtracts two such
 * distances. Instances pass between Android components as Parcels, latitude first.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class Location implements Comparator<Location>, Parcelable {

    private double latitude;
    private double longitude;

    public Location(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public Location(Location location) {
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
    }

    /**
     * Leaves both coordinates at 0.0, which isEmpty reports as empty.
     */
    public Location() {

    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Checks whether either coordinate is missing or zero.
     */
    public boolean isEmpty() {
        // A point on the equator or prime meridian, such as (0, 34.8), also counts as empty.
        return getLatitude() == null || getLongitude() == null || getLatitude() == 0 || getLongitude() == 0;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public int compare(Location location1, Location location2) {
        double lat1 = location1.getLatitude();
        double lon1 = location1.getLongitude();
        double lat2 = location2.getLatitude();
        double lon2 = location2.getLongitude();

        // The difference is truncated to int, so distances under a metre apart tie; 1500.7 m
        // against 1200.2 m gives 300, so location1 sorts after location2.
        return (int) (distance(latitude, longitude, lat1, lon1) - distance(latitude, longitude, lat2, lon2));
    }

    public double distance(double lat1, double lon1, double lat2, double lon2) {
        // Result is in metres; (0,0) to (0,1) gives about 111195.
        return 2 * Math.asin( Math.sqrt( Math.pow( Math.sin( Math.toRadians(lat1-lat2)/2 ),2) +  Math.cos(Math.toRadians(lat1))*Math.cos(Math.toRadians(lat2))*Math.pow( Math.sin( Math.toRadians(lon1-lon2)/2 ),2) ) )*6371000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected Location(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
