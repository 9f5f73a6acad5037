/*
 * Single-method callback whose onCloseFinish takes no arguments and returns nothing.
 */
package app.callback;

public interface CloseFinishListener {
    void onCloseFinish();
}
