// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime;

/** Licensing: this stand-in holds no licence, so every key is answered as not valid. */
public final class ArcGISRuntimeEnvironment {

    private static final License LICENSE = new License();

    private ArcGISRuntimeEnvironment() {
    }

    public static LicenseResult setLicense(String licenseKey) {
        return new LicenseResult(LicenseStatus.INVALID);
    }

    public static License getLicense() {
        return LICENSE;
    }
}
