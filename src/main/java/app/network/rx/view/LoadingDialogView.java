/*
 * One-method contract a screen implements; the flag passes the requested dialog visibility.
 */
package app.network.rx.view;

/** Loading对话框样式的横切面视图. */
public interface LoadingDialogView {
    void showLoadingDialog(boolean show);
}
