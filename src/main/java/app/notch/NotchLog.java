/*
 * Provides error and info logging entry points whose bodies are empty, so calling them has no
 * effect.
 */
package app.notch;

/**
 * 日志工具，当前不输出任何日志
 */
public class NotchLog {

    private static String TAG = "NotchFit";

    public static void e(String message){

    }

    public static void i(String message){

    }

}
