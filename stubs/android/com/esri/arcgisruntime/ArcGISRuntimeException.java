// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime;

public class ArcGISRuntimeException extends RuntimeException {

    public ArcGISRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
