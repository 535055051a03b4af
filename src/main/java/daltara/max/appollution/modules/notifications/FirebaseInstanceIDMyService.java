package daltara.max.appollution.modules.notifications;

import com.google.firebase.iid.FirebaseInstanceId;

import daltara.max.appollution.utils.LogUtil;

/**
 * Plain class outside the messaging service lifecycle, so onTokenRefresh runs only when something
 * calls it directly.
 */
public class FirebaseInstanceIDMyService {

    public static final String TAG=FirebaseInstanceIDMyService.class.getName();

    public void onTokenRefresh() {
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LogUtil.e("Refreshed firebase token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {

    }

}
