// Stand-in for baiiu's AutoLoopViewPager: a support ViewPager that wraps around at both ends and turns its pages on a timer.
package com.baiiu.autoloopviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * With n > 1 pages the pager holds n + 2: a copy of the last page before the first and a copy of
 * the first after the last. Settling on a copy jumps, without animation, to the page it copies, so
 * swiping never reaches an end. setCurrentItem and the indicator listeners use the adapter's own
 * positions 0..n-1. Auto-scroll pauses while a finger is down and while the view is detached.
 */
public class AutoLoopViewPager extends ViewPager {

    private LoopAdapter loopAdapter;
    private long interval = 3000;
    private boolean autoScroll;
    private boolean canScroll = true;
    private boolean boundaryCaching;
    private int lastRealSelected = -1;
    private final List<OnPageChangeListener> indicatorListeners = new ArrayList<>();

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (loopAdapter != null && loopAdapter.realCount() > 1) {
                AutoLoopViewPager.super.setCurrentItem(AutoLoopViewPager.super.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public AutoLoopViewPager(Context context) {
        this(context, null);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = toReal(position);
                for (OnPageChangeListener l : new ArrayList<>(indicatorListeners)) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toReal(position);
                if (real == lastRealSelected) {
                    return;
                }
                lastRealSelected = real;
                for (OnPageChangeListener l : new ArrayList<>(indicatorListeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    jumpOffCopy();
                }
                for (OnPageChangeListener l : new ArrayList<>(indicatorListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int toReal(int position) {
        return loopAdapter == null ? position : loopAdapter.toReal(position);
    }

    private void jumpOffCopy() {
        if (loopAdapter == null || loopAdapter.realCount() < 2) {
            return;
        }
        int n = loopAdapter.realCount();
        int current = super.getCurrentItem();
        if (current == 0) {
            super.setCurrentItem(n, false);
        } else if (current == n + 1) {
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.release();
        }
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        lastRealSelected = -1;
        super.setAdapter(loopAdapter);
        if (loopAdapter != null && loopAdapter.realCount() > 1) {
            super.setCurrentItem(1, false);
        }
    }

    /** item is a position of the caller's adapter. */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        boolean looping = loopAdapter != null && loopAdapter.realCount() > 1;
        super.setCurrentItem(looping ? item + 1 : item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** The current position in the caller's adapter. */
    public int getRealCurrentItem() {
        return toReal(super.getCurrentItem());
    }

    /** The number of pages of the caller's adapter. */
    public int getRealCount() {
        return loopAdapter == null ? 0 : loopAdapter.realCount();
    }

    /** A listener told of page changes in the caller's positions, each page selected once. */
    public void addOnIndicatorPageChangeListener(OnPageChangeListener listener) {
        indicatorListeners.add(listener);
    }

    /** Keeps the views of the pages next to the wrap-around point instead of remaking them. */
    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
    }

    /** Time between automatic page turns, in milliseconds. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** When false the pages can't be swiped by hand. */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(nextPage);
    }

    private void schedule() {
        removeCallbacks(nextPage);
        if (autoScroll && isAttachedToWindow()) {
            postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    /** Shows the caller's adapter with a copy page at each end. */
    private class LoopAdapter extends PagerAdapter {

        private final PagerAdapter inner;
        private final SparseArray<View> cache = new SparseArray<>();
        private boolean refreshing;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Pages dropped by the refresh show old data, so none of them is kept.
                refreshing = true;
                notifyDataSetChanged();
                refreshing = false;
                cache.clear();
                if (realCount() > 1 && AutoLoopViewPager.super.getCurrentItem() == 0) {
                    AutoLoopViewPager.super.setCurrentItem(1, false);
                }
            }
        };

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        int realCount() {
            return inner.getCount();
        }

        int toReal(int position) {
            int n = realCount();
            return n > 1 ? (position - 1 + n) % n : position;
        }

        private boolean isBoundary(int position) {
            int n = realCount();
            return n > 1 && (position <= 1 || position >= n);
        }

        @Override
        public int getCount() {
            int n = realCount();
            return n > 1 ? n + 2 : n;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View cached = cache.get(position);
            if (cached != null) {
                cache.remove(position);
                container.addView(cached);
                return cached;
            }
            return inner.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (boundaryCaching && !refreshing && isBoundary(position) && object instanceof View) {
                container.removeView((View) object);
                cache.put(position, (View) object);
                return;
            }
            inner.destroyItem(container, toReal(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            inner.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return inner.getItemPosition(object);
        }
    }
}
