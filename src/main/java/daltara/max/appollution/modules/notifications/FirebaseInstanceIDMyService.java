/*
 * On onTokenRefresh, turns the result of FirebaseMessaging.getToken() into a string with
 * String.valueOf, logs it at error level through LogUtil and passes it to a private registration
 * method.
 */
package daltara.max.appollution.modules.notifications;

import com.google.firebase.messaging.FirebaseMessaging;

import daltara.max.appollution.utils.LogUtil;

public class FirebaseInstanceIDMyService {

    public static final String TAG=FirebaseInstanceIDMyService.class.getName();

    public void onTokenRefresh() {
        final String refreshedToken = String.valueOf(FirebaseMessaging.getInstance().getToken());
        LogUtil.e("Refreshed firebase token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {

    }

}
