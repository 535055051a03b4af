package daltara.max.appollution.modules.map.tests;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureEditResult;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.MapView;

import daltara.max.appollution.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Test screen that adds a damage-assessment feature to a service feature table wherever the map is tapped.
 */
public class ArcgisQueryTaskActivity extends AppCompatActivity {

    private static final String TAG = "ArcgisQueryTaskActivity";

    private MapView mMapView;
    private ServiceFeatureTable mServiceFeatureTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate MapView from layout
        setContentView(R.layout.activity_arcgis_query_task);
        mMapView = findViewById(R.id.mapView);

        // create a map with streets basemap
        ArcGISMap map = new ArcGISMap(Basemap.Type.STREETS, 40, -95, 4);

        // create feature table using the URL to the feature service
        mServiceFeatureTable = new ServiceFeatureTable(
                "http://sampleserver6.arcgisonline.com/arcgis/rest/services/DamageAssessment/FeatureServer/0");

        // create a feature layer from service feature table
        FeatureLayer featureLayer = new FeatureLayer(mServiceFeatureTable);

        // add the layer to the map
        map.getOperationalLayers().add(featureLayer);

        // set on touch listener for adding a new feature
        // to the service feature table
        mMapView.setOnTouchListener(new DefaultMapViewOnTouchListener(this, mMapView) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // create a point from where the user clicked
                Point point = new Point((int) e.getX(), (int) e.getY());

                // convert to map point
                com.esri.arcgisruntime.geometry.Point mapPoint = mMapView.screenToLocation(point);

                // add new feature to the service feature table
                addFeature(mapPoint, mServiceFeatureTable);
                // Passing the tap on to the default listener keeps its normal single-tap handling
                // after the feature is queued.
                return super.onSingleTapConfirmed(e);
            }
        });

        // show the map to the user
        mMapView.setMap(map);
    }

    /**
     * Add new feature to feature service table.
     *
     * @param point tapped map location
     * @param mFeatureTable    Feature service table
     */
    private void addFeature(com.esri.arcgisruntime.geometry.Point point, final ServiceFeatureTable mFeatureTable) {

        // create a new feature from the feature table
        // set its attributes and geometry
        Map<String, Object> attributes = new HashMap<>();
        // Field names and values must match the DamageAssessment layer's schema or the server
        // rejects the edit.
        attributes.put("typdamage", "Destroyed");
        attributes.put("primcause", "Earthquake");

        // create new feature
        Feature newFeature = mFeatureTable.createFeature(attributes, point);

        // check if feature can be added to feature table
        if (mFeatureTable.canAdd()) {
            // add new feature to the feature table and to server
            mFeatureTable.addFeatureAsync(newFeature).addDoneListener(() -> {
                // apply the changes to the server
                applyEdits(mFeatureTable);
            });
        } else {
            // Posted to the UI thread because a toast needs the main looper.
            runOnUiThread(() -> logToUser(true, "Cannot add a feature to this feature table"));
        }
    }

    /**
     * Apply all the edits made to features in feature service table to the server.
     *
     * @param featureTable Feature service table
     */
    private void applyEdits(ServiceFeatureTable featureTable) {
        // apply changes to the server
        final ListenableFuture<List<FeatureEditResult>> editResult = featureTable.applyEditsAsync();
        // The listener can run off the UI thread, so every toast below is posted with
        // runOnUiThread.
        editResult.addDoneListener(() -> {
            try {
                // get() does not block here because the listener only fires once the future is
                // done; a failed request surfaces as ExecutionException.
                List<FeatureEditResult> edits = editResult.get();
                // check if the server edit was successful
                if (edits != null && !edits.isEmpty()) {
                    // Only the first result is checked, since each tap adds a single feature; an
                    // empty or null list shows no message at all.
                    if (!edits.get(0).hasCompletedWithErrors()) {
                        runOnUiThread(() -> logToUser(false, "Feature successfully added"));
                    } else {
                        // The result's error is reported to the user here rather than thrown, so it
                        // cannot escape the done listener.
                        final String error = edits.get(0).getError().getMessage();
                        runOnUiThread(() -> logToUser(true, String.format("Exception applying edits on server: %s", error)));
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
                // getCause() is null for an InterruptedException, so the message lookup assumes
                // the failure came wrapped in an ExecutionException.
                runOnUiThread(
                        () -> logToUser(true, String.format("Exception applying edits on server: %s", e.getCause().getMessage())));
            }
        });
    }

    /**
     * Log message to user.
     *
     * @param isError if message is an exception
     * @param message to be logged to the user
     */
    private void logToUser(boolean isError, String message) {
        // The message is always shown as a toast; isError only picks the log level.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view has its own lifecycle; resume, pause and dispose mirror the activity so
        // rendering stops while hidden and resources are freed on destroy.
        mMapView.resume();
    }

    @Override
    protected void onPause() {
        mMapView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.dispose();
        super.onDestroy();
    }
}
