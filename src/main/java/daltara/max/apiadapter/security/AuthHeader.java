/*
 * Holds credentials and renders them, on each getHeaderValue call, into the Authorization value
 * that ApiClient's interceptor puts on every request.
 */
package daltara.max.apiadapter.security;

import android.util.Base64;

import daltara.max.apiadapter.utils.Const;

/**
 * Credentials for the Authorization header: a user and password (Basic) or an api token.
 * A token is given as a user with an empty password, or with its expiry and a token type.
 */
public class AuthHeader {

    private String user;
    private String password;
    private int type;

    public AuthHeader(String user, String password) {
        this.user = user;
        this.password = password;
        // A null or empty password selects the token type; this is how ApplicationMy's user-only
        // header becomes an ApiToken header.
        this.type = (password == null || password.isEmpty())
                ? Const.Api.AUTH_HEADER_TYPE_CONST_TOKEN : Const.Api.AUTH_HEADER_TYPE_USER_PASSWORD;
    }

    public AuthHeader(String apiToken, String expired, int type) {
        this.user = apiToken;
        this.type = type;
    }

    /**
     * "Basic " + Base64(user:password) for a user, "ApiToken " + token for a token.
     */
    public String getHeaderValue() {
        if (type == Const.Api.AUTH_HEADER_TYPE_USER_PASSWORD) {
            // NO_WRAP keeps the Base64 on one line, so the header holds no line break. User "a"
            // with password "b" gives "Basic YTpi".
            return "Basic " + Base64.encodeToString((user + ":" + password).getBytes(), Base64.NO_WRAP);
        }
        return "ApiToken " + user;
    }
}
