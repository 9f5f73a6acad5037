/*
 * Holds a page of audio entries with a separate total count; getItems returns a new empty list
 * when items is null, so callers can iterate without a null check.
 */
package com.ixratia.app.entity.audio;

import com.ixratia.app.entity.detail.AudioDetail;

import java.util.ArrayList;
import java.util.List;

public class AudioList {
    private List<AudioDetail> items     = new ArrayList<>();
    private int                   total_count;

    public List<AudioDetail> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public int getTotalCount() {
        return total_count;
    }
}
