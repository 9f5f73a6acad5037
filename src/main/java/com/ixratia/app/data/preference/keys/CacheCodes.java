/*
 * Exposes one shared code string as an implicitly public static final interface constant.
 */
package com.ixratia.app.data.preference.keys;

public interface CacheCodes {
    String DEFAULT_CODE = "22";
}
