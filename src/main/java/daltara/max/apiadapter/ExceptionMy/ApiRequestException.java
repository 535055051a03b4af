/*
 * Turns a Retrofit Response that did not succeed into an unchecked exception whose message carries
 * the HTTP code and status text, such as "ApiRequestException code 404 Not Found".
 */
package daltara.max.apiadapter.ExceptionMy;

import retrofit2.Response;

/**
 * Unchecked; tells of a request the server answered without success.
 */
public class ApiRequestException extends RuntimeException {

    private String message = null;

    public ApiRequestException(Response<?> response) {
        super("ApiRequestException code " + response.code() + " " + response.message());
        this.message = "ApiRequestException code " + response.code() + " " + response.message();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
