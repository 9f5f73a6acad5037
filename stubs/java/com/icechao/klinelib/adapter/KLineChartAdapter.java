// Stand-in for KLineLib's chart adapter: holds the items KLineChartView draws and tells it when they change.
package com.icechao.klinelib.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.icechao.klinelib.entity.KLineEntity;

import java.util.ArrayList;
import java.util.List;

public class KLineChartAdapter<T extends KLineEntity> {

    private final DataSetObservable observable = new DataSetObservable();
    private final List<T> data = new ArrayList<>();

    public KLineChartAdapter() {
    }

    /** Replaces the items with a copy of the given list, oldest first. */
    public void resetData(List<T> items) {
        resetData(items, false);
    }

    /**
     * Replaces the items and redraws. The chart always shows the newest items, so the view goes
     * back to them whether or not resetShowPosition is set.
     */
    public void resetData(List<T> items, boolean resetShowPosition) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        observable.notifyChanged();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
