/*
 * A view for a list page that shows loading, content, empty and error states, and reports whether
 * it is still alive.
 */
package com.ixratia.app.base.list.activity;

import java.util.List;

import com.ixratia.app.base.lifecycle.AliveView;

public interface ListPageView<C extends List> extends AliveView {
    void showLoadingPage(String msg);

    void showContent(C content);

    void showEmptyPage(String msg);

    void showErrorPage(String msg);
}
