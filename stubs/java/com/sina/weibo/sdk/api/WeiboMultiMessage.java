// Stand-in for the Weibo SDK 4.x: a post made of a media part and an image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
    public ImageObject imageObject;
}
