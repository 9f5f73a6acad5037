/*
 * Lists the user's favorited items with refresh and load-more, backed by CollectionPresenter. Each
 * row view carries its Favorite as a tag, which the click and long-click handlers read back. A
 * click marks the entity as read and opens its detail page. A long click asks for confirmation,
 * then removes the row locally and asks the server to unfavorite it. If that call fails, the
 * presenter calls unFavoriteFailure, which refreshes the list. An UPDATE_FAVORITE_LIST event on
 * the EventBus also triggers a refresh.
 */
package com.ixratia.app.module.userBusiness.collection.news;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.user.Favorites;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ReadStatusStore;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseListFragment<Favorites.Favorite, CollectionPresenter> implements
                                                                                                   View.OnClickListener, View.OnLongClickListener, CollectionView {

    @Override
    protected BaseRefreshLoadMoreAdapter<Favorites.Favorite> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<Favorites.Favorite>(context) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // This fragment is both listeners, so every row's clicks end up in onClick and
                // onLongClick below.
                return new CollectionHolder(context, parent, CollectionFragment.this, CollectionFragment.this);
            }
        };
    }

    @Override
    protected void initView() {
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Drops a click that AppUtils judges too soon after the previous one, so a double tap
        // cannot open the detail page twice.
        if (AppUtils.isFastDoubleClick()) return;
        Object tag = v.getTag();
        if (tag instanceof Favorites.Favorite) {
            Favorites.Favorite favorite = (Favorites.Favorite) tag;
            String id = favorite.getEntityId();
            // The entity is recorded as read before its detail screen is opened.
            ReadStatusStore.saveReadArticle(id);
            String entityType = favorite.getType();
            // Tracking info passed to the detail screen; its third argument is left null.
            ForSensor trackExtraInfo = ForSensor.create("article", "favourite",
                                                        null, favorite.getTitle());
            ContentUtils.startEntityDetail(getContext(), entityType, id, trackExtraInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate until onDestroy, so refresh events arrive even while the
        // fragment is not on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the default bus no longer
        // holds a reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode makes the bus deliver on the UI thread, so the refresh can update the list
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.MessageEventCode == MessageEventCode.UPDATE_FAVORITE_LIST) {
            presenter.onRefresh();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        KrDialog dialog = new KrDialog.Builder()
                .content(getString(R.string.dialog_delete))
                .positiveText(getString(R.string.dialog_action_delete))
                .build();
        dialog.setListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The tag is read when the user confirms, not when the dialog opens, so it is
                // whatever item the row view is bound to at that moment.
                Object tag = v.getTag();
                if (tag instanceof Favorites.Favorite) {
                    Favorites.Favorite favorite = (Favorites.Favorite) tag;
                    List<Favorites.Favorite> list = adapter.getList();
                    if (list != null) {
                        // indexOf finds the item through Favorite's equals.
                        int index = list.indexOf(favorite);
                        // The row is removed locally before the server call, so the list changes
                        // at once; a failed call is handled through unFavoriteFailure.
                        adapter.remove(index);
                        presenter.unfavorite(favorite.getType(), favorite.getEntityId());
                    }
                }
            }
        });
        dialog.showDialog(getFragmentManager());
        // Returning true consumes the long press, so no click is fired after it.
        return true;
    }

    @Override
    public void showEmptyPage(String msg) {
        super.showEmptyPage(getString(R.string.empty_collection));
    }

    @Override
    public void unFavoriteFailure() {
        // The row was already removed locally, so a refresh brings the list back in line with the
        // server.
        presenter.onRefresh();
    }

    @Override
    public CollectionPresenter providePresenter() {
        return new CollectionPresenter();
    }

}
