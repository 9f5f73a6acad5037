/*
 * Result sink for LoginApiClient; code is the server's code, or -1 on client failure.
 */
package app.login.callback;

public interface LoginCallback {

    void onSuccess(Object data, int code);

    void onFailure(String msg, int code);

}
