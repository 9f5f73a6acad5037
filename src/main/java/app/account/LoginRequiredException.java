/*
 * Message-less unchecked exception that signals a login is needed before retrying.
 */
package app.account;

public class LoginRequiredException extends RuntimeException {
}
