/*
 * Passes results delivered to a ResultReceiver on to one replaceable listener. The Handler given
 * to the constructor decides which thread onReceiveResult runs on, and a result that arrives while
 * the listener is null is lost, not queued.
 */
package daltara.max.appollution.receivers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives the geocoding results of FetchAddressIntentService and hands them to the listener set
 * with setReceiver; with no listener set the result is dropped.
 */
public class AddressResultReceiver extends ResultReceiver {
    /**
     * Only the latest listener is kept, and a later setReceiver call replaces it.
     */
    private AddressReceiver receiver;

    public AddressResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(AddressReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    public interface AddressReceiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
