/*
 * Describes an audio column. isAudio is true only when type equals "audio" exactly, so a null or
 * differently cased type gives false.
 */
package com.ixratia.app.entity;

public class AudioColumn {

    public String id;
    public String name;
    public String cover;
    public String introduction;
    private String type;

    public boolean isAudio() {
        return "audio".equals(type);
    }
}
