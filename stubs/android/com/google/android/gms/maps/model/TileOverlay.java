// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Tiles from a TileProvider, fetched on a background thread and kept until clearTileCache. */
public final class TileOverlay {
    private static final int MAX_CACHED = 256;
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TileOverlay loader");
        thread.setDaemon(true);
        return thread;
    });

    private final GoogleMap map;
    private final TileProvider provider;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Bitmap> cache = new HashMap<>();
    private final Set<String> loading = new HashSet<>();
    private int generation;
    private boolean removed;

    /** Stand-in only: made by GoogleMap.addTileOverlay. */
    public TileOverlay(GoogleMap map, TileOverlayOptions options) {
        this.map = map;
        provider = options.tileProvider;
    }

    /**
     * Stand-in only, called by the map view on the main thread: the decoded tile, or null while it
     * is loading or when the provider has none.
     */
    public Bitmap getTileBitmap(int x, int y, int zoom) {
        String key = zoom + "/" + x + "/" + y;
        if (provider == null || removed) return null;
        if (cache.containsKey(key)) return cache.get(key);
        if (loading.add(key)) {
            final int requestGeneration = generation;
            LOADER.execute(() -> {
                Tile tile = provider.getTile(x, y, zoom);
                Bitmap bitmap = (tile == null || tile.data == null) ? null
                        : BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                main.post(() -> {
                    if (requestGeneration != generation || removed) return;
                    loading.remove(key);
                    if (cache.size() >= MAX_CACHED) cache.clear();
                    // A null bitmap is cached like a tile, so a tile the provider returned null
                    // for is not asked for again until clearTileCache or the cache fills, unlike
                    // Google Maps, which reads null as not found yet and asks again later.
                    cache.put(key, bitmap);
                    map.changed();
                });
            });
        }
        return null;
    }

    public void clearTileCache() {
        generation++;
        cache.clear();
        loading.clear();
        map.changed();
    }

    public void remove() {
        removed = true;
        cache.clear();
        map.removed(this);
    }
}
