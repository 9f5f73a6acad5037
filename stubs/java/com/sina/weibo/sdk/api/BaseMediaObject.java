// Stand-in for the Weibo SDK 4.x: the kind of object a WeiboMultiMessage carries as its media.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
