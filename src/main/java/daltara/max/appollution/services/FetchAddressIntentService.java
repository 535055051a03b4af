package daltara.max.appollution.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import daltara.max.appollution.R;
import daltara.max.appollution.receivers.AddressResultReceiver;
import daltara.max.appollution.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = FetchAddressIntentService.class.getSimpleName();

    /**
     * The receiver where results are forwarded from this service.
     */
    protected ResultReceiver mReceiver;

    /**
     * A constructor is required, and must call the super
     * {@link IntentService#IntentService(String)}
     * constructor with a name for the worker thread.
     */
    public FetchAddressIntentService() {
        // The worker thread takes TAG as its name, so TAG must be initialised before this
        // constructor runs, which the static field guarantees.
        super(TAG);
    }

    /**
     * Result codes are sent through ResultReceiver.send; receivers compare against these values,
     * so they must stay distinct.
     */
    public static final int SUCCESS_RESULT = 1;
    public static final int FAILURE_RESULT = 0;
    /**
     * Bundle key shared with the receiver; a success by location name puts an Address under it,
     * every other result puts a String.
     */
    public static final String RESULT_DATA_KEY = "daltara.max.appollution.RESULT_DATA_KEY";

    // Actions this IntentService can perform
    private static final String ACTION_GetAddressListByLocationName = "daltara.max.appollution.services.action.GetAddressListByLocationName";
    private static final String ACTION_GetAddressListByLatLng = "daltara.max.appollution.services.action.GetAddressListByLatLng";

    private static final String EXTRA_PARAM1 = "daltara.max.appollution.services.extra.PARAM1";
    private static final String EXTRA_LocationName = "daltara.max.appollution.services.extra.LocationName";
    private static final String EXTRA_LocationLatLng = "daltara.max.appollution.services.extra.LocationLatLng";

    /**
     * Starts this service to perform action ACTION_GetAddressListByLocationName. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetAddressListByLocationName(Context context, AddressResultReceiver param1, String param2) {
        Intent intent = new Intent(context, FetchAddressIntentService.class);
        intent.setAction(ACTION_GetAddressListByLocationName);
        // The receiver is stored under a literal key rather than a constant; onHandleIntent reads
        // it with the same literal, so both must change together.
        intent.putExtra("daltara.max.appollution.AddressResultReceiver", param1);
        intent.putExtra(EXTRA_LocationName, param2);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action ACTION_GetAddressListByLatLng. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetAddressListByLatLng(Context context, AddressResultReceiver param1, Location param2) {
        Intent intent = new Intent(context, FetchAddressIntentService.class);
        intent.setAction(ACTION_GetAddressListByLatLng);
        intent.putExtra("daltara.max.appollution.AddressResultReceiver", param1);
        intent.putExtra(EXTRA_LocationLatLng, param2);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with a null or unknown action are dropped without any reply, so a caller waiting
        // on its receiver gets nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_GetAddressListByLocationName.equals(action)) {
                // A local named like the field shadows it here; the handler copies it into the
                // field before any result is delivered.
                final ResultReceiver mReceiver = intent.getParcelableExtra("daltara.max.appollution.AddressResultReceiver");
                final String param2 = intent.getStringExtra(EXTRA_LocationName);
                handleActionGetAddressListByLocationName(mReceiver, param2);
            } else if (ACTION_GetAddressListByLatLng.equals(action)) {
                final ResultReceiver mReceiver = intent.getParcelableExtra("daltara.max.appollution.AddressResultReceiver");
                final Location param2 = intent.getParcelableExtra(EXTRA_LocationLatLng);
                handleActionGetAddressListByLatLng(mReceiver, param2);
            }
        }
    }

    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        // Uses the field set by the handler, so it must only be called after the handler has
        // assigned and null-checked mReceiver.
        mReceiver.send(resultCode, bundle);
    }

    private void deliverResultToReceiver(int resultCode, Address address) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(RESULT_DATA_KEY, address);
        mReceiver.send(resultCode, bundle);
    }

    /**
     * Handle action ACTION_GetAddressListByLocationName in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetAddressListByLocationName(ResultReceiver mReceiver, String param2) {
        String errorMessage = "";

        // Assigned before the null check so deliverResultToReceiver always sees the receiver of
        // the current request, not one left over from an earlier intent.
        this.mReceiver = mReceiver;

        // Check if no receiver received.
        if (mReceiver == null) {
            LogUtil.e("No receiver received. There is nowhere to send the results.");
            return;
        }

        // A null or empty name never reaches the Geocoder and always yields FAILURE_RESULT with
        // the no-location message.
        if (param2 != null && !param2.isEmpty()){
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());

            // Address found using the Geocoder.
            List<Address> addresses = null;

            try {
                // Using getFromLocationName() with the param2 specified as the
                // first argument and "1" as the second argument means the
                // method returns only one address. This is because the second
                // argument "numAddresses" is set to 1 and getFromLocationName()
                // returns a list of addresses.
                addresses = geocoder.getFromLocationName(
                        param2,
                        // Get just a single address.
                        1);
            } catch (IOException ioException) {
                // Catch IO network errors
                errorMessage = getString(R.string.service_not_available);
                LogUtil.e(errorMessage + " : " + ioException);
            } catch (IllegalArgumentException illegalArgumentException) {
                // Catch invalid param2 argument errors
                errorMessage = getString(R.string.invalid_location_name_used);
                LogUtil.e(errorMessage + ". " + "locationName= " + param2 + " : " + illegalArgumentException);
            }

            // A null list means one of the catches ran and errorMessage already holds its text; an
            // empty list with no message gets the generic no-address text instead.
            if (addresses == null || addresses.size() == 0) {
                if (errorMessage.isEmpty()) {
                    errorMessage = getString(R.string.no_address_found);
                    LogUtil.e(errorMessage);
                }
                deliverResultToReceiver(FAILURE_RESULT, errorMessage);
            } else {
                Address address = addresses.get(0);
                ArrayList<String> addressFragments = new ArrayList<String>();

                // getMaxAddressLineIndex is inclusive, so an address with two lines has max index
                // 1 and the loop runs for 0 and 1; a value of -1 means no lines and no iterations.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    LogUtil.i("Address found:"+address.getAddressLine(i));
                    addressFragments.add(address.getAddressLine(i));
                }
                // Unlike the lat/lng path, success here sends the Address parcelable itself, so
                // receivers must read RESULT_DATA_KEY by the result's type.
                deliverResultToReceiver(SUCCESS_RESULT, address);
            }
        } else {
            errorMessage = getString(R.string.no_location_data_provided);
            LogUtil.e(errorMessage);
            deliverResultToReceiver(FAILURE_RESULT, errorMessage);
        }
    }

    /**
     * Handle action ACTION_GetAddressListByLatLng in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetAddressListByLatLng(ResultReceiver mReceiver, Location param2) {
        String errorMessage = "";

        this.mReceiver = mReceiver;

        // Check if no receiver received.
        if (mReceiver == null) {
            LogUtil.e("No receiver received. There is nowhere to send the results.");
            return;
        }

        // Check if no Location data received.
        if (param2 == null) {
            errorMessage = getString(R.string.no_location_data_provided);
            LogUtil.e(errorMessage);
            deliverResultToReceiver(FAILURE_RESULT, errorMessage);
            return;
        }

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Address found using the Geocoder.
        List<Address> addresses = null;

        try {
            // Using getFromLocation() returns an array of Addresses for the area immediately
            // surrounding the given latitude and longitude. The results are a best guess and are
            // not guaranteed to be accurate.
            addresses = geocoder.getFromLocation(
                    param2.getLatitude(),
                    param2.getLongitude(),
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.service_not_available);
            LogUtil.e(errorMessage + " : " + ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(R.string.invalid_lat_long_used);
            LogUtil.e(errorMessage + ". " +
                    "Latitude = " + param2.getLatitude() +
                    ", Longitude = " +
                    param2.getLongitude() + " : " + illegalArgumentException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                LogUtil.e(errorMessage);
            }
            deliverResultToReceiver(FAILURE_RESULT, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Fetch the address lines using getAddressLine,
            // join them, and send them to the thread. The address string
            // lines are assembled into a single string because only a single
            // string can be returned. For greater flexibility, the consumer should
            // specify the format of the message.
            for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            LogUtil.i("Address found:" + addressFragments.toString());
            // Lines are joined with the platform line separator, so a two-line address arrives as
            // one string with one separator between them.
            deliverResultToReceiver(SUCCESS_RESULT,
                    TextUtils.join(System.getProperty("line.separator"),
                            addressFragments));
        }
    }

}
