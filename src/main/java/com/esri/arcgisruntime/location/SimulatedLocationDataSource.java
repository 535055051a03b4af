package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.internal.jni.CoreSimulatedLocationDataSource;
import com.esri.arcgisruntime.internal.p.e;
import com.esri.arcgisruntime.internal.p.u;

import java.util.Collections;
import java.util.List;

/**
 * Provides simulated locations.
 * <p>
 *     Use {@link #setLocations(Iterable)} and {@link #setLocations(Polyline, SimulationParameters)} to specify the
 *     path points for the simulation. To control the movement along the path, use {@link #setCurrentLocationIndex(int)}
 *     to jump to a particular {@linkplain Location} or {@link #setIterationRate(double)} to set the
 *     simulation speed.
 * </p>
 */
public final class SimulatedLocationDataSource extends LocationDataSource {
    private final CoreSimulatedLocationDataSource mCoreSimulatedLocationDataSource;

    /**
     * Cached wrapper view of the core location list; null means it must be rebuilt from the core
     * object on next read.
     */
    private List<Location> mLocationList;

    /**
     * Creates a {@code SimulatedLocationDataSource}.
     */
    public SimulatedLocationDataSource() {
        this(new CoreSimulatedLocationDataSource());
    }

    /**
     * Creates a {@code SimulatedLocationDataSource} from a {@linkplain CoreSimulatedLocationDataSource} object.
     *
     * @param coreSimulatedLocationDataSource internal object
     */
    private SimulatedLocationDataSource(CoreSimulatedLocationDataSource coreSimulatedLocationDataSource) {
        super(coreSimulatedLocationDataSource);

        mCoreSimulatedLocationDataSource = coreSimulatedLocationDataSource;
    }

    /**
     * Sets the location information for the simulation using a list of {@linkplain Location}s.
     *
     * @param locations a collection of locations
     */
    public void setLocations(Iterable<Location> locations) {
        e.a((Object) locations, "locations");

        // Clears the cached view before replacing the core locations so getLocations never returns
        // the previous path.
        mLocationList = null;

        // Locations are converted to their core form here; later changes to the caller's Iterable
        // do not reach the simulation.
        mCoreSimulatedLocationDataSource.a(com.esri.arcgisruntime.internal.p.a.a(locations, Location.class));
    }

    /**
     * Gets a list of {@linkplain Location}s representing the simulated geo-positioning data.
     *
     * @return list of {@linkplain Location}s
     */
    public List<Location> getLocations() {
        if (mLocationList == null) {
            // Wraps the core list, and the unmodifiable view stops callers from changing the cache
            // in place.
            List<Location> coreList = new u<>(mCoreSimulatedLocationDataSource.j());
            mLocationList = Collections.unmodifiableList(coreList);
        }
        return mLocationList;
    }

    /**
     * Gets the index of the {@linkplain Location} in the list of {@linkplain #setLocations(Iterable) locations} that
     * corresponds to the current position of this {@linkplain SimulatedLocationDataSource} object.
     *
     * @return zero-based index of the {@linkplain Location} in the list of {@linkplain #setLocations(Iterable)
     *         locations} that corresponds to the current position of this {@linkplain
     *         SimulatedLocationDataSource}
     */
    public int getCurrentLocationIndex() {
        return mCoreSimulatedLocationDataSource.h();
    }

    /**
     * Sets the index of the {@linkplain Location} in the list of {@linkplain #setLocations(Iterable) locations} that
     * corresponds to the current position of this {@linkplain SimulatedLocationDataSource} object.
     *
     * @param index zero-based index of the location
     * @see #setLocations(Iterable)
     */
    public void setCurrentLocationIndex(int index) {
        // The index is checked by this helper before it reaches the core object.
        e.a(index, "index");

        mCoreSimulatedLocationDataSource.a(index);
    }

    /**
     * Gets the time interval in seconds between position changes in the simulation.
     *
     * @return frequency at which locations move from one {@linkplain #getLocations() location} to another
     * @see #setLocations(Iterable)
     */
    public double getIterationRate() {
        return mCoreSimulatedLocationDataSource.i();
    }

    /**
     * Sets the time interval in seconds between position changes in the simulation.
     *
     * @param iterationRate frequency at which locations move from one {@linkplain #getLocations() location} to another
     * @see #setLocations(Iterable)
     */
    public void setIterationRate(double iterationRate) {
        // The iteration rate goes through a different check helper than the index does.
        e.b(iterationRate, "iterationRate");

        mCoreSimulatedLocationDataSource.b(iterationRate);
    }

    /**
     * Sets the location information for the simulation using a single polyline.
     *
     * @param polyline the path in the shape of a polyline
     */
    public void setLocations(Polyline polyline) {
        setLocations(polyline, null);
    }

    /**
     * Sets the location information for the simulation using a {@linkplain Polyline}, generating locations based on
     * the {@linkplain SimulationParameters}.
     *
     * @param polyline the path in the shape of a polyline
     * @param simulationParameters simulation configuration parameters such as the velocity; may be {@code null}
     */
    public void setLocations(Polyline polyline, SimulationParameters simulationParameters) {
        e.a(polyline, "polyline");

        // Clears the cached view so the list generated from the polyline is read fresh.
        mLocationList = null;

        // With no parameters the core object uses its own defaults for velocity, accuracy and
        // start time.
        if (simulationParameters == null) {
            mCoreSimulatedLocationDataSource.a(polyline.getInternal());
        } else {
            mCoreSimulatedLocationDataSource.a(polyline.getInternal(), simulationParameters.getInternal());
        }
    }

    /**
     * Reports the start as completed right away.
     */
    @Override
    protected void onStart() {
        // No device has to be opened, so start is reported complete at once with no error.
        onStartCompleted(null);
    }

    /**
     * Nothing to release on stop.
     */
    @Override
    protected void onStop(){
    }

    /**
     * Creates a {@linkplain SimulatedLocationDataSource} from an internal
     * {@linkplain CoreSimulatedLocationDataSource} object.
     *
     * @param coreSimulatedLocationDataSource internal object
     * @return the {@linkplain SimulatedLocationDataSource}, or {@code null} if the internal object is {@code null}
     */
    public static SimulatedLocationDataSource createFromInternal(CoreSimulatedLocationDataSource coreSimulatedLocationDataSource) {
        if (coreSimulatedLocationDataSource == null) {
            return null;
        }
        return new SimulatedLocationDataSource(coreSimulatedLocationDataSource);
    }
}
