package app.share.message;

import android.content.Context;

/**
 * Open API相关接口的工厂类
 */
public final class ApiFactory {

    private static OpenApi instance;

    /**
     * 获取Open API的操作接口
     *
     * @param context 当前应用的Context
     * @return OpenApi接口
     */
    public static synchronized OpenApi getYNoteAPI(Context context,String accountId) {
        // One instance per process. The context and accountId from the first call are kept, and
        // later arguments are ignored.
        if(instance == null) {
            instance = new OpenApiImpl(context,accountId);
        }
        return instance;
    }

}
