/*
 * Reports pending messages: hasMessage is true only when num exceeds zero.
 */
package com.ixratia.app.entity.message;

public class MessageStatus {
    private int num;

    public boolean hasMessage() {
        return num > 0;
    }
}
