package app.network.rx.error;

/**
 * 登录过期异常
 */
public class LoginExpiredException extends RuntimeException {
}
