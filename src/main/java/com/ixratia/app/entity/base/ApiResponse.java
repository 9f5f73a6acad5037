/*
 * Generic wrapper pairing a payload with a code and a message; empty() returns one whose fields
 * hold the Java defaults 0, null and null.
 */
package com.ixratia.app.entity.base;

public class ApiResponse<T> {
    public int    code;
    public T      data;
    public String msg;

    public static <T> ApiResponse<T> empty() {
        return new ApiResponse<>();
    }
}
