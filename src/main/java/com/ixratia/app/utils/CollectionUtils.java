package com.ixratia.app.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
