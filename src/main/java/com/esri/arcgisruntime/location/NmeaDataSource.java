package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.h.b.k;
import com.esri.arcgisruntime.internal.jni.CoreLocation;
import com.esri.arcgisruntime.internal.jni.CoreNMEADataSource;
import com.esri.arcgisruntime.internal.jni.CoreNMEALocation;
import com.esri.arcgisruntime.internal.jni.CoreNMEASatelliteInfo;
import com.esri.arcgisruntime.internal.jni.eq;
import com.esri.arcgisruntime.internal.jni.es;
import com.esri.arcgisruntime.internal.p.a;
import com.esri.arcgisruntime.internal.p.ae;
import com.esri.arcgisruntime.internal.p.b;
import com.esri.arcgisruntime.internal.p.e;
import com.esri.arcgisruntime.internal.p.i;

import java.util.Calendar;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provides functions for decoding NMEA sentences from a GNSS device.
 * <p>
 *     Call {@link #parseData(byte[])} to add data to the source and listen for {@linkplain LocationChangedEvent}s,
 *     which contain a {@linkplain Location} and a reference to this {@linkplain NmeaDataSource} object.
 * </p>
 */
public final class NmeaDataSource {
    private final CoreNMEADataSource mCoreNmeaDataSource;

    private final eq mCoreLocationChangedCallbackListener;
    /**
     * Copy-on-write lets the core callback iterate the listeners while another thread adds or
     * removes one, without locking and without a concurrent modification failure.
     */
    private final List<k<LocationChangedListener, LocationChangedEvent>> mLocationChangedListeners = new CopyOnWriteArrayList<>();

    /**
     * Listener for {@link LocationChangedEvent}s.
     */
    public static interface LocationChangedListener {
        /**
         * Called when the location changes.
         *
         * @param locationChangedEvent the location change event
         */
        void onLocationChanged(LocationChangedEvent locationChangedEvent);
    }

    /**
     * Passed to location changed listeners when the location is updated; holds a {@linkplain Location} and a
     * reference to the {@linkplain NmeaDataSource} that invoked the event.
     */
    public static final class LocationChangedEvent extends EventObject {
        private static final long serialVersionUID = 1;

        private final NmeaDataSource mNmeaDataSource;
        private final Location mLocation;

        /**
         * Constructs a location changed event.
         *
         * @param nmeaDataSource the {@linkplain NmeaDataSource} that invoked the event
         * @param location changed {@linkplain Location}
         */
        public LocationChangedEvent(NmeaDataSource nmeaDataSource, Location location) {
            // The data source is passed to EventObject as the source and also kept typed, so
            // getSource can return NmeaDataSource without a cast.
            super(nmeaDataSource);
            mNmeaDataSource = nmeaDataSource;
            mLocation = location;
        }

        /**
         * Gets the location.
         *
         * @return the changed {@linkplain Location}
         */
        public Location getLocation() {
            return mLocation;
        }

        /**
         * The {@linkplain NmeaDataSource} that raised this event.
         */
        @Override
        public NmeaDataSource getSource() {
            return mNmeaDataSource;
        }
    }

    /**
     * A location produced by an {@linkplain NmeaDataSource}; this {@linkplain Location} represents a NMEA fix,
     * providing accuracy estimate, fix type, and the satellites used to produce the location estimate.
     */
    public static final class Location extends LocationDataSource.Location {
        private final CoreNMEALocation mCoreNmeaLocation;

        private List<SatelliteInfo> mSatellites;

        /**
         * Constructs a location from a timestamp, {@linkplain Point} representing the location, PDOP, HDOP, VDOP,
         * DGPS age, isFixGood, geoid separation, course over ground, speed over ground, magnetic variation,
         * reference station ID, fix type, {@linkplain SatelliteInfo satellite info}, {@linkplain AccuracyType
         * accuracy type}, and horizontal accuracy values.
         *
         * @param timestamp date and time this {@linkplain Location} was reported
         * @param position of the {@linkplain Location}
         * @param pdop position dilution of precision
         * @param hdop horizontal dilution of precision
         * @param vdop vertical dilution of precision
         * @param dgpsAge differential GPS age
         * @param isFixGood true if the fix given is a good position estimate
         * @param geoidSeparation geoid separation
         * @param courseOverGround the horizontal direction of travel
         * @param speedOverGround the horizontal component of the velocity
         * @param magneticVariation magnetic variation
         * @param referenceStationId differential reference station ID
         * @param fixType fix type
         * @param satelliteInfoList {@linkplain Iterable list} of {@linkplain SatelliteInfo} objects related to this
         *                          {@link Location}
         * @param accuracyType {@linkplain AccuracyType accuracy type} for this location object
         * @param horizontalAccuracy accuracy estimate
         */
        public Location(Calendar timestamp, Point position, double pdop, double hdop, double vdop, double dgpsAge,
                        boolean isFixGood, double geoidSeparation, double courseOverGround, double speedOverGround,
                        double magneticVariation, int referenceStationId, FixType fixType,
                        final Iterable<SatelliteInfo> satelliteInfoList, AccuracyType accuracyType,
                        double horizontalAccuracy) {
            this(toCoreLocation(timestamp, position, pdop, hdop, vdop, dgpsAge, isFixGood, geoidSeparation,
                    courseOverGround, speedOverGround, magneticVariation, referenceStationId, fixType,
                    satelliteInfoList, accuracyType, horizontalAccuracy));
        }

        /**
         * Null checks run before any conversion, so a null argument fails with its parameter name
         * instead of inside the core constructor.
         */
        private static CoreNMEALocation toCoreLocation(Calendar timestamp, Point position, double pdop,
                                                       double hdop, double vdop, double dgpsAge, boolean isFixGood,
                                                       double geoidSeparation, double courseOverGround,
                                                       double speedOverGround, double magneticVariation,
                                                       int referenceStationId, FixType fixType,
                                                       Iterable<SatelliteInfo> satelliteInfoList,
                                                       AccuracyType accuracyType, double horizontalAccuracy) {
            e.a(timestamp, "timeStamp");
            e.a((Object) position, "position");
            e.a(fixType, "fixType");
            e.a((Object) satelliteInfoList, "satelliteInfoList");
            e.a(accuracyType, "accuracyType");

            // The enums and the satellite list are converted to their core forms here; the public
            // constructor keeps no reference to the caller's Iterable.
            return new CoreNMEALocation(i.a(timestamp), position.getInternal(), pdop, hdop, vdop, dgpsAge, isFixGood,
                    geoidSeparation, courseOverGround, speedOverGround, magneticVariation, referenceStationId,
                    b.a(fixType), a.a(satelliteInfoList, SatelliteInfo.class), b.a(accuracyType),
                    horizontalAccuracy);
        }

        /**
         * Gets the PDOP.
         *
         * @return position dilution of precision
         */
        public double getPdop() {
            return mCoreNmeaLocation.l();
        }

        /**
         * Gets the HDOP.
         *
         * @return horizontal dilution of precision
         */
        public double getHdop() {
            return mCoreNmeaLocation.k();
        }

        /**
         * Gets the VDOP.
         *
         * @return vertical dilution of precision
         */
        public double getVdop() {
            return mCoreNmeaLocation.m();
        }

        /**
         * Gets the DGPS age.
         *
         * @return differential GPS (DGPS) age
         */
        public double getDgpsAge() {
            return mCoreNmeaLocation.j();
        }

        /**
         * Gets the differential reference station ID.
         *
         * @return differential reference station ID
         */
        public int getReferenceStationId() {
            return mCoreNmeaLocation.q();
        }

        /**
         * Gets the fix type.
         *
         * @return fix type
         */
        public FixType getFixType() {
            // The fix type is converted from its core form on every call rather than cached.
            return b.a(mCoreNmeaLocation.o());
        }

        /**
         * Gets the {@link SatelliteInfo} list for this {@link Location}
         *
         * @return {@link SatelliteInfo} list
         */
        public List<SatelliteInfo> getSatellites() {
            // The satellite list is converted once on first request and cached; later calls return
            // the same list object.
            if (mSatellites == null) {
                mSatellites = ae.a(mCoreNmeaLocation.r());
            }
            return mSatellites;
        }

        /**
         * Gets the type of input string used to determine the position accuracy.
         *
         * @return {@linkplain AccuracyType}, whether the location was determined from NMEA GSA/GST/GGA strings
         */
        public AccuracyType getAccuracyType() {
            return b.a(mCoreNmeaLocation.n());
        }

        /**
         * Gets the geoid separation.
         *
         * @return geoid separation
         */
        public double getGeoidSeparation() {
            return mCoreNmeaLocation.p();
        }

        /**
         * Creates a {@linkplain Location} from the internal object.
         *
         * @param coreNmeaLocation internal object
         * @return {@linkplain Location}
         */
        public static Location createFromInternal(CoreNMEALocation coreNmeaLocation) {
            // A null internal object yields null rather than a Location wrapping null.
            if (coreNmeaLocation == null) {
                return null;
            }
            return new Location(coreNmeaLocation);
        }

        /**
         * Gets the internal object.
         *
         * @return internal object
         */
        @Override
        public CoreLocation getInternal() {
            // Returns the NMEA-specific core object, which the superclass also holds.
            return mCoreNmeaLocation;
        }

        private Location(CoreNMEALocation coreNmeaLocation) {
            super(coreNmeaLocation);
            mCoreNmeaLocation = coreNmeaLocation;
        }

        /**
         * Indicates the type of input string used to determine the position accuracy.
         */
        public static enum AccuracyType {
            /** Accuracy determined from the GST input string. */
            GST,
            /** Accuracy determined from the GSA input string. */
            GSA,
            /** Accuracy determined from the GGA input string. */
            GGA
        }

        /**
         * Fix types, describing the method by which the position was produced.
         */
        public static enum FixType {
            /** Invalid fix. */
            INVALID,
            /** Standard fix. */
            STANDARD,
            /** Differential GPS fix. */
            DGPS,
            /** PPS fix. */
            PPS,
            /** Real time kinematic. */
            RTK,
            /** Float real time kinematic. */
            FRTK,
            /** Estimated (dead reckoning) fix. */
            ESTIMATED,
            /** Manual input mode. */
            MANUAL,
            /** Simulation mode. */
            SIMULATION
        }

        /**
         * This class represents visible/tracked satellites from the NMEA source.
         */
        public static final class SatelliteInfo {
            private final CoreNMEASatelliteInfo mCoreNmeaSatelliteInfo;

            /**
             * Gets the satellite ID as assigned by the NMEA data stream.
             *
             * @return the satellite ID
             */
            public int getId() {
                return mCoreNmeaSatelliteInfo.d();
            }

            /**
             * Gets the satellite elevation angle, in degrees.
             *
             * @return the elevation angle, in degrees
             */
            public double getElevation() {
                return mCoreNmeaSatelliteInfo.c();
            }

            /**
             * Gets the satellite azimuth, in degrees.
             *
             * @return azimuth angle, in degrees
             */
            public double getAzimuth() {
                return mCoreNmeaSatelliteInfo.b();
            }

            /**
             * Whether this satellite is used or not.
             *
             * @return true if the satellite was reported by the source as in use
             */
            public boolean isInUse() {
                return mCoreNmeaSatelliteInfo.e();
            }

            /**
             * Constructs satellite information from ID, elevation, azimuth and used values.
             *
             * @param id satellite ID (see {@link #getId()})
             * @param elevation satellite elevation angle, in degrees
             * @param azimuth satellite azimuth, in degrees
             * @param isUsed whether this satellite was used in calculating the solution
             */
            public SatelliteInfo(int id, double elevation, double azimuth, boolean isUsed) {
                this(toCoreSatelliteInfo(id, elevation, azimuth, isUsed));
            }

            private static CoreNMEASatelliteInfo toCoreSatelliteInfo(int id, double elevation, double azimuth,
                                                                     boolean isUsed) {
                // The extra core field is always set to UNKNOWN for satellites built through the
                // public constructor.
                return new CoreNMEASatelliteInfo(id, elevation, azimuth, isUsed, es.UNKNOWN);
            }

            private SatelliteInfo(CoreNMEASatelliteInfo coreNmeaSatelliteInfo) {
                mCoreNmeaSatelliteInfo = coreNmeaSatelliteInfo;
            }

            /**
             * Creates satellite information from internal object.
             *
             * @param coreNmeaSatelliteInfo internal object
             * @return a {@link SatelliteInfo}
             */
            public static SatelliteInfo createFromInternal(CoreNMEASatelliteInfo coreNmeaSatelliteInfo) {
                // A null internal object yields null rather than an empty SatelliteInfo.
                if (coreNmeaSatelliteInfo == null) {
                    return null;
                }
                return new SatelliteInfo(coreNmeaSatelliteInfo);
            }

            /**
             * Gets the internal object for this {@link SatelliteInfo}.
             *
             * @return internal object
             */
            public CoreNMEASatelliteInfo getInternal() {
                return mCoreNmeaSatelliteInfo;
            }
        }
    }

    /**
     * Gets the internal object for this {@link NmeaDataSource}.
     *
     * @return internal object
     */
    public CoreNMEADataSource getInternal() {
        return mCoreNmeaDataSource;
    }

    /**
     * Constructs an {@linkplain NmeaDataSource} with no initialisation parameters.
     */
    public NmeaDataSource() {
        this(new CoreNMEADataSource());
    }

    /**
     * Adds a callback for location change events.
     *
     * @param locationChangedListener callback to receive location change events
     */
    public void addLocationChangedListener(LocationChangedListener locationChangedListener) {
        e.a(locationChangedListener, "locationChangedListener");
        // Each listener is wrapped before being stored; adding the same listener twice stores two
        // wrappers, so it is notified twice per fix.
        mLocationChangedListeners.add(new k<LocationChangedListener, LocationChangedEvent>(locationChangedListener) {
            @Override
            protected void a(LocationChangedEvent event) {
                locationChangedListener.onLocationChanged(event);
            }
        });
    }

    /**
     * Removes the callback for location change events.
     *
     * @param locationChangedListener {@code LocationChangedListener} that was initially added
     * @return true if the listener was successfully removed
     */
    public boolean removeLocationChangedListener(LocationChangedListener locationChangedListener) {
        // Removal matches on the wrapped listener, not on the wrapper object stored in the list.
        return k.a(mLocationChangedListeners, locationChangedListener);
    }

    /**
     * Parses NMEA sentence data.
     *
     * @param data byte data to parse
     */
    public void parseData(byte[] data) {
        // Decoding and any resulting location events are handled by the core source; listeners may
        // therefore be called from within this call.
        mCoreNmeaDataSource.a(data);
    }

    private NmeaDataSource(CoreNMEADataSource coreNmeaDataSource) {
        mCoreNmeaDataSource = coreNmeaDataSource;

        // The callback is kept in a field so the object stays reachable for as long as this data
        // source is.
        mCoreLocationChangedCallbackListener = new eq() {
            @Override
            public void a(CoreNMEALocation location) {
                // With no listeners attached, no event or wrapper Location is built for the fix.
                if (mLocationChangedListeners.isEmpty()) {
                    return;
                }

                // One event object is built per fix and handed to every listener, so all listeners
                // see the same Location instance.
                LocationChangedEvent event = new LocationChangedEvent(NmeaDataSource.this,
                        Location.createFromInternal(location));
                // Iterates a snapshot of the listener list, so a listener added or removed during
                // dispatch takes effect only from the next fix.
                for (k<LocationChangedListener, LocationChangedEvent> listener : mLocationChangedListeners) {
                    listener.b(event);
                }
            }
        };

        // The callback is registered only after the listener list and core object are assigned, so
        // a fix delivered during registration finds the fields set.
        mCoreNmeaDataSource.a(mCoreLocationChangedCallbackListener);
    }

    /**
     * Creates a {@link NmeaDataSource} from a internal {@link CoreNMEADataSource}.
     *
     * @param coreNmeaDataSource internal object
     * @return {@link NmeaDataSource}
     */
    public static NmeaDataSource createFromInternal(CoreNMEADataSource coreNmeaDataSource) {
        // A null internal object yields null; a non-null one gets its own location callback
        // registered by the private constructor.
        if (coreNmeaDataSource == null) {
            return null;
        }
        return new NmeaDataSource(coreNmeaDataSource);
    }
}
