// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.data;

public class QueryParameters {

    String whereClause = "1=1";
    boolean returnGeometry = true;

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public void setReturnGeometry(boolean returnGeometry) {
        this.returnGeometry = returnGeometry;
    }
}
