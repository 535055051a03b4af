// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping.view;

/**
 * DISABLED, which ArcGIS Runtime also has, is missing here.
 */
public enum WrapAroundMode { ENABLE_WHEN_SUPPORTED }
