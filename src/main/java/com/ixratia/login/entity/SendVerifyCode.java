package com.ixratia.login.entity;

/**
 * Data of a successful ulogin call. The callers only hand it on to their callback.
 */
public class SendVerifyCode {
}
