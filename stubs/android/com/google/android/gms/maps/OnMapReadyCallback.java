// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
