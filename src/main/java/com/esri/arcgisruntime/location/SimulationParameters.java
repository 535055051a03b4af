package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreSimulationParameters;
import com.esri.arcgisruntime.internal.p.e;
import com.esri.arcgisruntime.internal.p.i;

import java.util.Calendar;

/**
 * Contains the parameters used for simulating {@linkplain SimulatedLocationDataSource simulated positions}.
 * <p>
 *     This class contains parameters pertaining to the simulation of movement on a path, such as horizontal and
 *     vertical accuracy (in meters) and velocity (in meters per second).
 * </p>
 * <p>
 *     Use {@link #setVelocity(double)} to set the velocity (in meters per second) along the path location points,
 *     {@link #setHorizontalAccuracy(double)} to set the horizontal accuracy of the locations and {@link
 *     #setVerticalAccuracy(double)} to set the vertical accuracy.
 * </p>
 */
public final class SimulationParameters {
    private final CoreSimulationParameters mCoreSimulationParameters;
    /**
     * Caller's Calendar kept as given; null means it is read lazily from the core object.
     */
    private Calendar mStartTime;

    /**
     * Creates an empty {@linkplain SimulationParameters}.
     */
    public SimulationParameters() {
        mCoreSimulationParameters = new CoreSimulationParameters();
    }

    /**
     * Creates a {@linkplain SimulationParameters} with the specified start date and time, velocity, horizontal
     * accuracy, and vertical accuracy values.
     *
     * @param startTime the start time for the simulation
     * @param velocity the simulation velocity, in meters per second
     * @param horizontalAccuracy the horizontal accuracy, in meters
     * @param verticalAccuracy the vertical accuracy, in meters
     */
    public SimulationParameters(Calendar startTime, double velocity, double horizontalAccuracy, double verticalAccuracy) {
        // Velocity uses a different check helper from the two accuracy values.
        e.b(velocity, "velocity");
        e.a(horizontalAccuracy, "horizontalAccuracy");
        e.a(verticalAccuracy, "verticalAccuracy");

        mStartTime = startTime;
        // A null start time is passed to the core as time zero, the epoch.
        mCoreSimulationParameters = new CoreSimulationParameters(startTime == null ? CoreDateTime.b(0L) : i.a(startTime),
                velocity, horizontalAccuracy, verticalAccuracy);
    }

    /**
     * Gets the start time for the simulation.
     *
     * @return start time for the simulation
     */
    public Calendar getStartTime() {
        if (mStartTime == null) {
            // On first read, or after a null start time, the Calendar is rebuilt from the core
            // value and cached, so a null set becomes a non-null epoch Calendar here.
            mStartTime = i.a(mCoreSimulationParameters.c());
        }
        return mStartTime;
    }

    /**
     * Sets the start time for the simulation. A {@code null} value sets the start time to the epoch.
     *
     * @param startTime for the simulation
     */
    public void setStartTime(Calendar startTime) {
        mStartTime = startTime;
        // Field and core value are updated together so getStartTime stays consistent with what the
        // simulation uses.
        mCoreSimulationParameters.a(startTime == null ? CoreDateTime.b(0L) : i.a(startTime));
    }

    /**
     * Sets the simulation velocity in meters per second along the path location points.
     *
     * @param velocity rate of simulation, in meters per second
     */
    public void setVelocity(double velocity) {
        e.b(velocity, "velocity");

        mCoreSimulationParameters.b(velocity);
    }

    /**
     * Gets the simulation velocity in meters per second along the path location points.
     *
     * @return velocity in meters per second
     */
    public double getVelocity() {
        return mCoreSimulationParameters.d();
    }

    /**
     * Sets the horizontal accuracy estimate for {@linkplain Location} objects in the simulation.
     *
     * @param horizontalAccuracy the horizontal accuracy, in meters
     * @see #getHorizontalAccuracy()
     */
    public void setHorizontalAccuracy(double horizontalAccuracy) {
        e.a(horizontalAccuracy, "horizontalAccuracy");

        mCoreSimulationParameters.a(horizontalAccuracy);
    }

    /**
     * Gets the horizontal accuracy estimate for {@linkplain Location} objects in the simulation.
     *
     * @return the horizontal accuracy, in meters
     * @see #setHorizontalAccuracy(double)
     */
    public double getHorizontalAccuracy() {
        return mCoreSimulationParameters.b();
    }

    /**
     * Sets the vertical accuracy estimate for {@linkplain Location} objects in the simulation.
     *
     * @param verticalAccuracy the vertical accuracy, in meters
     * @see #getVerticalAccuracy()
     */
    public void setVerticalAccuracy(double verticalAccuracy) {
        e.a(verticalAccuracy, "verticalAccuracy");

        mCoreSimulationParameters.c(verticalAccuracy);
    }

    /**
     * Gets the vertical accuracy estimate for {@linkplain Location} objects in the simulation.
     *
     * @return the vertical accuracy, in meters
     * @see #setVerticalAccuracy(double)
     */
    public double getVerticalAccuracy() {
        return mCoreSimulationParameters.e();
    }

    /**
     * Gets the internal {@linkplain CoreSimulationParameters} for
     * {@linkplain SimulationParameters}.
     *
     * @return the internal object for this {@linkplain SimulationParameters}
     */
    public CoreSimulationParameters getInternal() {
        return mCoreSimulationParameters;
    }
}
