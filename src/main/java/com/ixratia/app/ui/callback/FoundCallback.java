/*
 * Extends BaseCallback with a hook for a whole FoundData object and separate hooks for lists of
 * TopNews, TopWriters, Monographic and Columns, plus netError.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.FoundData;
import com.ixratia.app.entity.Monographic;
import com.ixratia.app.entity.TopNews;
import com.ixratia.app.entity.TopWriters;

import java.util.List;

public interface FoundCallback extends BaseCallback {

    void netError(boolean isforce);

    void cacheData(FoundData foundData);

    void topNewsView(List<TopNews> list);

    void topWritersView(List<TopWriters> list);

    void graphicView(List<Monographic> list);

    void columnsView(List<Columns> list);
}
