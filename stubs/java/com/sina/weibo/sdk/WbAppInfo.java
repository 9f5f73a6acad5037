// Stand-in for the Weibo SDK 4.x: the installed Weibo app's details.
package com.sina.weibo.sdk;

public interface WbAppInfo {

    String getPackageName();
}
