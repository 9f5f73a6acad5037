/*
 * Callback for a sign request: a success payload or an integer error code.
 */
package com.ixratia.app.module.userCredits.sign;

public interface SignCallback {
    void onSuccess(Object obj);

    void onError(int code);
}
