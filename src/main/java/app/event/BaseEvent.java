/*
 * Base for bus events: a source class fixed at construction, plus a message and an integer type
 * that callers fill through setters. toString prints all three after the subclass's simple name.
 */
package app.event;

public abstract class BaseEvent {

    private final Class<?> from;

    public Class<?> getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    private String message;

    private int type;

    public BaseEvent() {
        // Events built without a source keep from as null.
        this(null);
    }

    public BaseEvent(Class<?> from) {
        this.from = from;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ", from=" + from + ", type=" + type + ", message='" + message + "'}";
    }
}
