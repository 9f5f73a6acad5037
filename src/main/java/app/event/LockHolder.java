package app.event;

/**
 * <pre>
 *     desc   : Locker's holder
 * </pre>
 */
public class LockHolder {
    public static final Object LOCK = new Object();
}
