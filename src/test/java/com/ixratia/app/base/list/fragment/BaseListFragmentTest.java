/*
 * Exercises BaseListFragment paging with an in-memory presenter hosted in
 * ContainerToolbarActivity. The presenter fills the first page on start. Scrolling the
 * RecyclerView to its last position makes the fragment ask for more, and the presenter answers
 * with rows, a no-more footer or an error footer. The main looper is idled after each step, so
 * queued loads finish before the adapter is checked.
 */
package com.ixratia.app.base.list.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /** Serves two pages of 30 rows, then nothing; failNext makes the next page fail once. */
    public static class PagePresenter extends BaseListContract.IRefreshPresenter<List<String>> {
        /**
         * The index of the next page to serve; rows() advances it on every call, whether or not
         * the page is empty.
         */
        int page;
        /**
         * Static because the fragment builds its own presenter, so the test can reach this flag
         * only through the class. It is reset as soon as it is used.
         */
        static boolean failNext;

        @Override
        public void start() {
            onRefresh();
        }

        @Override
        public void onRefresh() {
            // Going back to page 0 makes a refresh start over from the first rows.
            page = 0;
            getMvpView().showContent(rows(), true);
        }

        @Override
        public void onLoadingMore() {
            // Returning before rows() leaves page unchanged, so a retry serves the same page that
            // failed. Footer state 2 is the one the test sees as errorView shown.
            if (failNext) {
                failNext = false;
                getMvpView().showFooter(2);
                return;
            }
            List<String> rows = rows();
            if (rows.isEmpty()) {
                // An empty page gives footer state 1, which the test sees as load-more switched
                // off and noMoreView shown.
                getMvpView().showFooter(1);
            } else {
                getMvpView().showContent(rows, false);
            }
        }

        private List<String> rows() {
            List<String> rows = new ArrayList<>();
            // The page < 2 test in the loop condition gives 30 rows each for pages 0 and 1 and
            // none after. Page 1 yields "row 30" to "row 59", and page 2 yields an empty list.
            for (int i = 0; page < 2 && i < 30; i++) {
                rows.add("row " + (page * 30 + i));
            }
            page++;
            return rows;
        }
    }

    public static class PageFragment extends BaseListFragment<String, PagePresenter> {
        @Override
        public PagePresenter providePresenter() {
            return new PagePresenter();
        }

        @Override
        protected BaseRefreshLoadMoreAdapter<String> createAdapter() {
            return new BaseRefreshLoadMoreAdapter<String>(context) {
                @Override
                protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                        @Override
                        public void bind(String s) {
                            ((TextView) itemView).setText(s);
                        }
                    };
                }
            };
        }

        @Override
        public boolean isAlive() {
            return true;
        }
    }

    private PageFragment open() {
        ContainerToolbarActivity activity = Robolectric.buildActivity(ContainerToolbarActivity.class,
                ContainerToolbarActivity.newInstance(RuntimeEnvironment.getApplication(), "list",
                        PageFragment.class.getName(), new Bundle())).setup().get();
        // Runs queued main-thread work, so the first page is in place before the fragment is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (PageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void scrollToEnd(PageFragment fragment) {
        // Scrolling to the last adapter position and then idling is what triggers a load-more in
        // these tests.
        fragment.mRecyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsMorePagesAtTheEndUntilNoMore() {
        PageFragment fragment = open();
        assertEquals(30, fragment.adapter.getList().size());
        assertTrue(fragment.adapter.getFooterHolder().isHasLoadMore());

        scrollToEnd(fragment);
        // Trace: the start gives 30 rows and the first scroll gives 60. The second scroll hits
        // page 2, which is empty, so the list stays at 60 and shows the no-more footer.
        assertEquals(60, fragment.adapter.getList().size());

        scrollToEnd(fragment);
        assertEquals(60, fragment.adapter.getList().size());
        assertFalse(fragment.adapter.getFooterHolder().isHasLoadMore());
        assertEquals(View.VISIBLE, fragment.adapter.getFooterHolder().noMoreView.getVisibility());
    }

    @Test
    public void aFailedPageShowsTheFooterErrorAndATapRetriesIt() {
        PageFragment fragment = open();
        PagePresenter.failNext = true;
        scrollToEnd(fragment);
        assertEquals(30, fragment.adapter.getList().size());
        assertEquals(View.VISIBLE, fragment.adapter.getFooterHolder().errorView.getVisibility());

        // The error view acts as the retry control. failNext has already been cleared, so the
        // retry brings rows 30 to 59 and the list reaches 60.
        fragment.adapter.getFooterHolder().errorView.performClick();
        assertEquals(60, fragment.adapter.getList().size());
    }
}
