package com.ixratia.app.utils;

import android.content.Context;

import java.util.Map;

import lib.channel.reader.util.ChannelReader;

/**
 * Formatting helpers.
 */
public class FormatUtils {

    /** Joins the entries as "key=value" with nothing between them: {a:"1;", b:"2;"} gives "a=1;b=2;". */
    public static String transMapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public static String getAppChannel(Context context) {
        return ChannelReader.getChannel(context);
    }
}
