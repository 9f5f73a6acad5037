/*
 * Unchecked exception whose message LoadingSubscriber shows to the user as a toast.
 */
package app.network.rx.error;

/**
 * Api异常:
 * Api错误码校验不通过时抛出该异常
 */
public class ApiException extends RuntimeException {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
