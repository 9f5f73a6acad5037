/*
 * Unchecked exception whose message says why an interactive login did not succeed.
 */
package app.account;

public class LoginFailedException extends RuntimeException {

    public LoginFailedException(String message) {
        super(message);
    }

}
