// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime;

/** Without a valid licence the runtime works at developer level. */
public final class License {

    /**
     * The runtime's enum also has LITE, BASIC, STANDARD and ADVANCED.
     */
    public enum LicenseLevel { DEVELOPER }

    License() {
    }

    public LicenseLevel getLicenseLevel() {
        return LicenseLevel.DEVELOPER;
    }
}
