// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps.model;

/** Gives the tile at x, y of the 2^zoom by 2^zoom grid, or null when there is none. Called off the main thread. */
public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
