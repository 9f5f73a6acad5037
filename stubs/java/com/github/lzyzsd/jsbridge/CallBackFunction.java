// Stand-in for the X5 fork of JsBridge: CallBackFunction carries one reply across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
