package com.ixratia.app.utils;

import com.ixratia.app.entity.base.ApiResponse;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True for a missing response or one whose code is not success (0). */
    public static boolean isNotResponse(ApiResponse<?> response) {
        return response == null || response.code != 0;
    }
}
