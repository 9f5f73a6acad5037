/*
 * Callbacks the column presenter drives: the loaded product or null on failure, a rights flag, and
 * the end of a refresh after subscribing.
 */
package com.ixratia.app.module.detail.kkcolumn;

import android.support.annotation.Nullable;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.module.detail.news.NewsDetailView;

interface KkColumnView extends AliveView,NewsDetailView {
    void updateKKColumn(@Nullable KkColumnProduct columnProduct);

    void updateSubscribeState(boolean rights);

    void updateSubscribeDetail();
}
