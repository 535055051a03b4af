// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime;

public final class LicenseResult {

    private final LicenseStatus status;

    LicenseResult(LicenseStatus status) {
        this.status = status;
    }

    public LicenseStatus getLicenseStatus() {
        return status;
    }
}
