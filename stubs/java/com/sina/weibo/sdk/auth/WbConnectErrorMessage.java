// Stand-in for the Weibo SDK 4.x: the error handed to WbAuthListener.onFailure.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
