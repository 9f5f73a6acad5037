/*
 * Lets list adapters add one trailing load-more row. Once a list holds more than footer + 5 items,
 * the count grows by one and the position just past the data reports TYPE_LOAD_MORE; both methods
 * need the same footer value to agree.
 */
package com.ixratia.app.utils;

import java.util.List;

@Deprecated
public class ListItemUtils {
    public final static int TYPE_HEADER = -1;
    public final static int TYPE_FOOTER = -2;
    public final static int TYPE_EMPTY = -3;
    public final static int TYPE_LOADING = -4;
    public final static int TYPE_LOAD_MORE = -5;

    private static final int DEFAULT_FOOTER = 0;

    public static int getItemCountInner(List list) {
        return ListItemUtils.getItemCountInner(list, DEFAULT_FOOTER);
    }

    public static int getItemCountInner(List list, int footer) {
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        int size = list.size();
        // With footer 0, 6 items give a count of 7 and position 6 becomes load-more; 5 items give
        // 5 and no extra row.
        return size > footer + 5 ? size + 1 : size;
    }


    public static int getItemViewTypeInner(List list, int position, int originType) {
        return ListItemUtils.getItemViewTypeInner(list, position, originType, DEFAULT_FOOTER);
    }

    public static int getItemViewTypeInner(List list, int position, int originType, int footer) {
        if (list != null && list.size() > footer + 5 && position == list.size()) {
            return TYPE_LOAD_MORE;
        }
        return originType;
    }
}
