// Stand-in for the WeChat SDK (old com.tencent.mm.sdk): an audio page and its stream address.
package com.tencent.mm.sdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
    public String musicUrl;
    public String musicDataUrl;
}
