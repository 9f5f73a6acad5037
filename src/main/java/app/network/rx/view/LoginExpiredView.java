package app.network.rx.view;

/** 登录过期样式的横切面视图. */
public interface LoginExpiredView {
    /** 显示登录过期对话框. */
    void showLoginStateExpiredDialog();
}
