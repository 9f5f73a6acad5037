/*
 * Contract for a login dialog that attaches and detaches listeners and closes.
 */
package app.login.callback;

public interface LoginDialogView {

    void bindListener();

    void removeListener();

    void dismiss();

}
