/*
 * Shows a user's dynamics feed as a lazily loaded list and opens the matching detail screen when a
 * row or its linked passage is clicked. newInstance stores the user id in the arguments, and
 * providePresenter reads it back to build UserDynamicsPresenter. The presenter pages through the
 * feed with a cursor and pushes each result to the view: a page, the empty page, the error page or
 * a footer state. The fragment is also the adapter's click listener and reads the clicked event
 * from the view's tag.
 */
package com.ixratia.app.module.userBusiness.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.user.Dynamics;
import com.ixratia.app.module.comment.detail.CommentDetailFragment;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

public class UserHomeDynamicsFragment extends BaseLazyListFragment<Dynamics.Event, UserHomeDynamicsFragment.UserDynamicsPresenter> implements View.OnClickListener {

    public static UserHomeDynamicsFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        // providePresenter reads this same key. A fragment without an arguments bundle gets the
        // empty string as its user id.
        bundle.putString("extra_user_id", userId);
        UserHomeDynamicsFragment fragment = new UserHomeDynamicsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<Dynamics.Event> createAdapter() {
        return new UserHomeDynamicsAdapter(getContext(), this);
    }

    @Override
    protected void initOnCreateView() {
        super.initOnCreateView();
        // Runs after super.initOnCreateView, so the base setup happens first and mPtr ends up
        // disabled.
        mPtr.setEnabled(false);
    }

    @Override
    public void showLoadingIndicator(boolean active) {
    }

    @Override
    public UserDynamicsPresenter providePresenter() {
        String userId = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("extra_user_id");
        }
        return new UserDynamicsPresenter(userId);
    }

    @Override
    public void onClick(View v) {
        // A repeat tap inside the fast double-click window is dropped before any navigation.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.container_passage: {
                // The tag comes from CommentViewHolder, which stores the event on
                // container_passage; any other tag is ignored.
                if (!(v.getTag() instanceof Dynamics.Event)) {
                    break;
                }
                Dynamics.Event result = (Dynamics.Event) v.getTag();
                String entityId = result.getExtra().getEntityId();
                String entityType = result.getExtra().getEntityType();
                // Both the extra's entity type and id must be non-empty, otherwise the click does
                // nothing.
                if (TextUtils.isEmpty(entityType) || TextUtils.isEmpty(entityId)) {
                    break;
                }
                ForSensor sensor = ForSensor.create("article", "user_profile", null);
                ContentUtils.startEntityDetail(getContext(), entityType, entityId, sensor);
                break;
            }
            case R.id.item: {
                if (!(v.getTag() instanceof Dynamics.Event)) {
                    break;
                }
                Dynamics.Event event = (Dynamics.Event) v.getTag();
                String entityType = "";
                String entityId = "";
                ForSensor sensor = null;
                // Each event type sets the entity type and id for the shared navigation call
                // below. Only articles carry tracking data, and a column becomes column_audio when
                // the extra marks it as an audio column.
                switch (event.getType()) {
                    case 1: {
                        // An article event with a video extra opens as video, otherwise as post.
                        entityType = event.getExtra().isVideo() ? "video" : "post";
                        entityId = event.getExtra().getId();
                        sensor = ForSensor.create("article", "user_profile", null);
                        break;
                    }
                    case 2: {
                        entityType = "user";
                        entityId = event.getExtra().getId();
                        break;
                    }
                    case 3: {
                        entityType = "tag";
                        entityId = event.getExtra().getId();
                        break;
                    }
                    case 4: {
                        entityType = "column";
                        entityId = event.getExtra().getId();
                        if (event.getExtra().isAudioColumn()) {
                            entityType = "column_audio";
                        }
                        break;
                    }
                    case 5: {
                        // Comments open CommentDetailFragment directly instead of using the shared
                        // call. entityType stays empty, so the check below prevents a second
                        // navigation. When commentToToast returns true for the event's state,
                        // nothing opens.
                        if (ContentUtils.commentToToast(event.getState())) {
                            break;
                        }
                        String replyId = event.getExtra().getEntityId();
                        String replyType = event.getExtra().getEntityType();
                        CommentDetailFragment.start(context, event.entity_id, event.follow_id, event.entity_type, false, true, true, replyType, replyId);
                        break;
                    }
                    case 6: {
                        entityType = "album";
                        entityId = event.getExtra().getId();
                        break;
                    }
                    // Unknown types leave both values empty and stop at the check below.
                    default:
                        break;

                }
                if (TextUtils.isEmpty(entityType) || TextUtils.isEmpty(entityId)) {
                    break;
                }
                ContentUtils.startEntityDetail(context, entityType, entityId, sensor);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Cursor-based pager for one user's dynamics. A refresh restarts from an empty cursor; a
     * load-more continues from the id of the last event received.
     */
    static class UserDynamicsPresenter extends BaseListContract.IRefreshPresenter<List<Dynamics.Event>> {
        private String userId;
        /**
         * Written from the stream's map stage and read when the next request is built; volatile
         * makes the latest value visible to whichever thread reads it.
         */
        private volatile String cursor = "";

        UserDynamicsPresenter(String userId) {
            this.userId = userId;
        }

        @Override
        public void start() {
            onRefresh();
        }

        @Override
        public void onRefresh() {
            loadData(true);
        }

        @Override
        public void onLoadingMore() {
            loadData(false);
        }

        private void loadData(boolean reload) {
            if (reload) {
                cursor = "";
            }
            // Requests 20 events after the cursor, unwraps the response, records the new cursor,
            // then delivers the list through LoadingSubscriber.
            ApiManager.getPersonalAPI()
                    .userDynamics(this.userId, cursor, 20)
                    .map(ResponseUtils.extractResponse())
                    .map(eventList -> {
                        List<Dynamics.Event> result = eventList.getItems();
                        // An empty page leaves the cursor unchanged, so a later load-more asks for
                        // the same position again.
                        if (result.isEmpty()) {
                            return result;
                        }
                        // The last event's id becomes the next cursor. For example, if a page's
                        // final event has id e20, the next onLoadingMore sends cursor e20.
                        cursor = result.get(result.size() - 1).getId();
                        return result;
                    })
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new LoadingSubscriber<List<Dynamics.Event>>(getMvpView()) {
                        @Override
                        protected void handleOnNext(List<Dynamics.Event> userList) {
                            // An empty refresh means the user has no dynamics at all and shows the
                            // empty page. An empty load-more only switches the footer to state 1.
                            if (userList.isEmpty()) {
                                if (reload) {
                                    UserDynamicsPresenter.this.getMvpView().showEmptyPage(ResourceUtils.getString(R.string.user_home_dynamics_empty));
                                } else {
                                    UserDynamicsPresenter.this.getMvpView().showFooter(1);
                                }
                            } else {
                                // reload is passed along so the view knows whether this page came
                                // from a refresh.
                                UserDynamicsPresenter.this.getMvpView().showContent(userList, reload);
                            }
                        }

                        @Override
                        protected void handleError(Throwable e, boolean netWorkAvailable) {
                            UserDynamicsPresenter.this.getMvpView().showLoadingIndicator(false);
                            // A failed refresh shows the error page with the message below; a
                            // failed load-more only sets footer state 2.
                            if (reload) {
                                UserDynamicsPresenter.this.getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                            } else {
                                UserDynamicsPresenter.this.getMvpView().showFooter(2);
                            }
                        }
                    });
        }
    }

}
