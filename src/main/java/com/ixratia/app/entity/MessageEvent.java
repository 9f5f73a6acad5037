/*
 * Mutable event made of an int code, an untyped payload and a message. Each constructor sets only
 * its arguments and leaves the rest at 0 or null.
 */
package com.ixratia.app.entity;

public class MessageEvent {


    /**
     * Named like the MessageEventCode class; inside this class the simple name means this int
     * field.
     */
    public int MessageEventCode;
    public Object values;
    public String msg;

    public MessageEvent() {
        super();

    }

    public MessageEvent(int MessageEventCode) {
        super();
        this.MessageEventCode = MessageEventCode;
    }

    public MessageEvent(int MessageEventCode, Object values) {
        super();
        this.MessageEventCode = MessageEventCode;
        this.values = values;
    }

    public MessageEvent(int MessageEventCode, Object values, String msg) {
        super();
        this.MessageEventCode = MessageEventCode;
        this.values = values;
        this.msg = msg;
    }
}
