package lib.task.core.exec;

import android.content.Context;

/**
 * The process-wide task executor, made once with the app context. In immediate mode work runs
 * as soon as it is handed in rather than being held back.
 */
public final class TaskExecutor {

    private static volatile TaskExecutor instance;

    private final Context context;
    private volatile boolean immediate;

    private TaskExecutor(Context context) {
        this.context = context;
    }

    /** Null until getInstance(Context) has run. */
    public static TaskExecutor getInstance() {
        return instance;
    }

    public static synchronized TaskExecutor getInstance(Context context) {
        if (instance == null) instance = new TaskExecutor(context.getApplicationContext());
        return instance;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
