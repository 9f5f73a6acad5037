// Stand-in for QQ Connect: the error handed to IUiListener.onError.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
