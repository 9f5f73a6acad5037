/*
 * Callback receiving the three captcha verification values on success, or error text.
 */
package com.ixratia.login.gt;

public interface GeetestCallback {
    void success(String geetest_challenge,
                 String geetest_validate,
                 String geetest_seccode);

    void fail(String error);
}
