/*
 * One-method contract, separate from the dialog view, whose flag passes the requested indicator
 * visibility.
 */
package app.network.rx.view;

/** 加载指示器样式的横切面视图，例如：页面切换Loading圈，View显示隐藏。 */
public interface LoadingIndicatorView {
    void showLoadingIndicator(boolean show);
}
