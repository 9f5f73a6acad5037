package com.ixratia.login.entity;

/**
 * Answer to a verify-code request. When the server asks for a captcha first, the geetest fields
 * open it; geetest_success is "1" when the captcha server is up.
 */
public class SendVerifyCodeData {
    public String geetest_gt;
    public String geetest_challenge;
    public String geetest_success;
}
