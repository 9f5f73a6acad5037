/*
 * Shows a user's profile page: a collapsible header filled from HeaderData, then either a one-page
 * ViewPager holding UserHomeArticleFragment for authors or an inline RecyclerView of
 * Dynamics.Event items for other users. The presenter is built from the EXTRA_USER_ID intent
 * extra. setHeaderView is where the body layout is chosen, so the list fields and viewPager stay
 * unset until it runs. One onClick handles header, list-item, share and avatar taps and routes
 * them to detail pages, the image viewer, the share screen or the follow flow. Follow taps update
 * the header at once through toggleFollow, and updateStatusView later applies the presenter's
 * result; EventBus messages for login and profile edits call back into the presenter.
 */
package com.ixratia.app.module.userBusiness.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.list.fragment.LoadingMoreScrollListenerM;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.ShareData;
import com.ixratia.app.entity.user.Dynamics;
import com.ixratia.app.module.comment.detail.CommentDetailFragment;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.view.sh.AbstractHeader;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.ui.ImageShowActivity;
import com.ixratia.app.ui.MyDataActivity2;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.ui.dialog.PushSwitchDialog;
import com.ixratia.app.ui.widget.IPageIndicator;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.navigation.PostInteraction;
import app.login.social.WeiboAuth;
import com.ixratia.login.entity.Status;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 */
public class UserHomeActivity extends BaseListWithHeaderActivity<Dynamics.Event, UserHomePresenter> {

    /**
     * Intent key for the profile owner's id; providePresenter reads it back, and
     * UserHomeArticleFragment reuses it as its argument key.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";
    /**
     * Boolean extra set by the three-argument start; when true, setHeaderView collapses the header
     * without animation and asks the tab strip for page 1 instead of 0. Intents built by instance
     * never carry it, so it reads as false.
     */
    public static final String EXTRA_TO_ARTICLE = "extra_to_article";

    /**
     * Kept from the latest header data so the push-switch dialog shown after a successful follow
     * can name the user.
     */
    private String userName;
    /**
     * Receives either the author layout or the simple list layout in setHeaderView.
     */
    private ViewGroup infoContainer;
    /**
     * Set only when the header data marks the user as an author and stays null otherwise, which is
     * why the content click checks it.
     */
    private ViewPager viewPager;

    /**
     * Builds the launch intent without starting it and without EXTRA_TO_ARTICLE.
     */
    public static Intent instance(Context context, String userId) {
        return new Intent(context, UserHomeActivity.class).putExtra(EXTRA_USER_ID, userId);
    }

    public static void start(Context context, String user_id) {
        start(context, user_id, false);
    }

    @Override
    protected void initViews() {
        // Only the shared chrome is bound here; the list or pager is created later in
        // setHeaderView, once the user type is known.
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_error);
        ((TextView) errorView.findViewById(R.id.error_text)).setText(R.string.empty_view_error);
        errorView.setOnClickListener(this);
        header = (AbstractHeader) findViewById(R.id.app_bar);
        header.setOnClickListener(this);
        infoContainer = (ViewGroup) findViewById(R.id.info);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<Dynamics.Event> createAdapter() {
        return new UserHomeDynamicsAdapter(this, this);
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped before any branch runs, super.onClick included.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        // Only the type-1 item branch sets this; other item types open their detail screen with a
        // null sensor.
        ForSensor sensor = null;
        switch (view.getId()) {
            case R.id.toolbar_avatar:
            case R.id.avatar: {
                // the avatar url is stored under the view's own id
                Object avatarTag = view.getTag(view.getId());
                // Non-string tags are ignored; a string opens the image viewer with a one-element
                // list starting at index 0.
                if (avatarTag instanceof String) {
                    String url = avatarTag.toString();
                    ArrayList<String> list = new ArrayList<>();
                    list.add(url);
                    startActivity(ImageShowActivity.newInstance(this, list, 0));
                }
                break;
            }
            case R.id.action:
            case R.id.toolbar_action:
                Object object = view.getTag();
                if (object instanceof HeaderData) {
                    HeaderData headerData = (HeaderData) object;
                    // On your own profile the action button opens MyDataActivity2 instead of
                    // following.
                    if (headerData.isMe()) {
                        MediaTracker.trackClick("click_me_information");
                        BaseActivity.startIntent(this, MyDataActivity2.class);
                        break;
                    }
                    // When goLogin returns true the click ends here and super.onClick is skipped;
                    // otherwise the follow state is toggled as a user action.
                    if (UserManager.getInstance().goLogin(this)) {
                        return;
                    }
                    toggleFollow(true);
                }
                break;
            case R.id.item:
                Object eventTag = view.getTag();
                if (eventTag instanceof Dynamics.Event) {
                    Dynamics.Event event = (Dynamics.Event) eventTag;
                    String tag = "";
                    String id = "";
                    // Maps the event type to a route tag and id. For example, type 4 with an audio
                    // column gives column_audio, and type 1 with a video extra gives video. Types
                    // outside 1 to 6 leave the tag empty, so nothing opens.
                    switch (event.getType()) {
                        case 1:
                            //post
                            tag = event.getExtra().isVideo() ? "video" : "post";
                            id = event.getExtra().getId();
                            sensor = ForSensor.create("article", "user_profile", null);

                            break;
                        case 2:
                            //新闻来源
                            tag = "user";
                            id = event.getExtra().getId();
                            break;
                        case 3:
                            //话题
                            tag = "tag";
                            id = event.getExtra().getId();
                            break;
                        case 4:
                            tag = "column";
                            if (event.getExtra().isAudioColumn()) {
                                tag = "column_audio";
                            }
                            id = event.getExtra().getId();

                            break;
                        case 5:

                            // Comment events that commentToToast accepts stop here; the others
                            // open the comment detail screen and also return early, so
                            // super.onClick does not run for type 5.
                            if (ContentUtils.commentToToast(event.getState())) {
                                return;
                            }
                            String entityType = event.getExtra().getEntityType();
                            String entityId = event.getExtra().getEntityId();
                            CommentDetailFragment.start(this,
                                event.entity_id,
                                event.follow_id,
                                event.entity_type,
                                false,
                                true,
                                true,
                                entityType,
                                entityId);
                            return;
                        case 6:
                            tag = "album";
                            id = event.getExtra().getId();
                            break;
                    }

                    // Both tag and id must be non-empty; an event whose extra has no id opens
                    // nothing.
                    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(id)) {
                        ContentUtils.startEntityDetail(this, tag, id, sensor);
                    }
                }
                break;
            case R.id.container_passage:
                if (view.getTag() instanceof Dynamics.Event) {
                    Dynamics.Event event = (Dynamics.Event) view.getTag();

                    // Opens the entity the passage refers to, with its entity type as the route
                    // tag, only when both type and id are present.
                    String entityId = event.getExtra().getEntityId();
                    String entityType = event.getExtra().getEntityType();
                    if (!TextUtils.isEmpty(entityType) && !TextUtils.isEmpty(entityId)) {
                        ContentUtils.startEntityDetail(this, entityType, entityId,
                            ForSensor.create("article", "user_profile", null));
                    }
                }

                break;
            case R.id.share:
                Object shareTag = view.getTag();
                if (shareTag instanceof ShareData) {
                    ShareData shareData = (ShareData) shareTag;
                    // Title, URL and cover come from the general share data and the raw title from
                    // getYoudao; the URL also serves as the content.
                    ShareData.Default d = shareData.getGeneral();
                    ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder().title(d.getTitle())
                        .rawTitle(shareData.getYoudao().getTitle())
                        .description("www.newsportal.example")
                        .content(d.getUrl())
                        .url(d.getUrl())
                        .imgUrl(d.getCover())
                        .from(ShareHelper.FROM_TYPE_20)
                        .build();
                    ShareHandlerActivity.start(this, shareEntity);
                }
                break;
            case R.id.weibo_avatar:
                // The tag is cast straight to String, so this view must carry a String tag or
                // null.
                WeiboAuth.openUserWeibo(this, (String) view.getTag());
                MediaTracker.trackClick("click_userhomepage_weibo");
                break;
            case R.id.content:
                // Collapses the header with animation and moves the pager to index 1; does nothing
                // on non-author pages, where viewPager was never created.
                if (header != null && viewPager != null) {
                    header.setExpanded(false, true);
                    viewPager.setCurrentItem(1);
                }
                break;
        }
        // Every branch except the early returns above reaches this, so the base class also sees
        // these clicks.
        super.onClick(view);
    }

    /**
     * Delivered on the main thread. A login success calls presenter.followStatus, and a
     * personal-info update calls presenter.refreshHeaderView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
                presenter.followStatus();
                break;
            case MessageEventCode.UPDATE_PERSONAL_INFO:
                presenter.refreshHeaderView();
                break;
        }
    }

    @Override
    public void setHeaderView(HeaderData headerData) {
        // Saved before the base call so later follow results can use it.
        userName = headerData.getName();
        super.setHeaderView(headerData);
        if (headerData.isAuthor()) {
            // Author profiles get a pager holding the article fragment; other users get the event
            // list built in the else branch.
            LayoutInflater.from(this).inflate(R.layout.view_user_home_author, infoContainer);

            PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
            // The strip is hidden but is still styled and bound to the pager below.
            tabStrip.setVisibility(View.GONE);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setOffscreenPageLimit(3);
            // The adapter reports one page: the article fragment built for the presenter's user
            // id.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return UserHomeArticleFragment.newInstance(presenter.getUserId());
                    } else {
                        return null;
                    }
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    if (position == 0) {
                        return getString(R.string.user_home_articles);
                    } else if (position == 1) {
                        return "视频";
                    } else {
                        return "";
                    }
                }

                @Override
                public int getCount() {
                    return 1;
                }
            });
            viewPager.addOnPageChangeListener(new IPageIndicator() {
                @Override
                public void setViewPager(ViewPager view) {

                }

                @Override
                public void setCurrentItem(int item) {

                }

                @Override
                public void notifyDataSetChanged() {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipe-back is on at page 0 and off at page 1, so horizontal swipes on the
                    // second page are not taken by the back gesture.
                    if (position == 0) {
                        setSwipeBackEnabled(true);
                    } else if (position == 1) {
                        setSwipeBackEnabled(false);
                    }
                }
            });

            tabStrip.setTextSelectedColor(ResourceUtils.getColor(R.color.c_4285F4));
            tabStrip.setIndicatorColor(ResourceUtils.getColor(R.color.c_4285F4));
            tabStrip.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
            tabStrip.setTextSize(ResourceUtils.dp(14));
            // Wrap width with weight 1 lets the tabs share the strip's spare width equally.
            LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
            tabLayoutParams.weight = 1;
            tabStrip.setTabLayoutParams(tabLayoutParams);
            boolean setCurrentByTo = getIntent().getBooleanExtra(EXTRA_TO_ARTICLE, false);
            if (setCurrentByTo) {
                header.setExpanded(false, false);
            }
            tabStrip.setViewPager(viewPager, setCurrentByTo ? 1 : 0);
        } else {
            LayoutInflater.from(this).inflate(R.layout.view_user_home_simple, infoContainer);
            // Non-author pages build the list here in order: layout manager, load-more scroll
            // listener, adapter and retry handlers, then the first refresh.
            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

            scrollListener = new LoadingMoreScrollListenerM(presenter, this);
            recyclerView.addOnScrollListener(scrollListener);

            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            // Retry on the full error view restarts the presenter; a footer error instead shows
            // the footer spinner and asks for the next page.
            adapter.setErrorRetryListener(v -> presenter.start());
            adapter.setOnFooterErrorClickListener(v -> {
                adapter.getFooterHolder().showLoading();
                presenter.onLoadingMore();
            });
            // The first load is requested only after the adapter is attached, so results have a
            // list to land in.
            presenter.onRefresh();
        }
    }

    @Override
    public void updateHeaderView(HeaderData headerData) {
        // Without a header, updates are dropped.
        if (header != null) {
            header.updateHeaderData(headerData);
        }
    }

    @Override
    public void updateStatusView(boolean success, int type, @Nullable Status entity) {
        // Acts only when type is 2. A success takes the button state from entity.status; a
        // failure flips the follow state locally, with no request or tracking.
        if (type == PostInteraction.ACTION_FOLLOW) {
            if (success) {
                if (entity == null || header == null) {
                    return;
                }
                // Compares ids so the action button shows the self-profile state on your own page.
                boolean isMe = presenter.getUserId().equals(UserManager.getInstance().getCurrentID());
                header.updateActionView(isMe, entity.status);
                // After a successful follow of an author, offers the push-switch dialog for that
                // user with the id from the result.
                if (entity.status && presenter.isAuthor()) {
                    PushSwitchDialog.showDialog(this, userName, entity.id);
                }
            } else {
                toggleFollow(false);
            }
        }
    }

    /**
     * user is true for a tap and false when a failed follow result comes back. The new state is
     * always the inverse of what the header shows. Only a tap sends tracking, calls
     * presenter.follow and shows a dialog or toast, but both paths update the header immediately,
     * before any server answer.
     */
    private void toggleFollow(boolean user) {
        if (header == null) {
            return;
        }
        boolean follow = !header.isFollow();
        if (user) {

            boolean isAuthor = presenter.isAuthor();
            String mediaType = isAuthor ? "writer" : "user";
            String pageType = isAuthor ? "writer" : "user";

            // The click-follow event is tracked only when following, while the follow-change event
            // is tracked both ways. Authors are tracked as writer and everyone else as user.
            if (follow) {
                MediaTracker.clickContentFollow(pageType, presenter.getUserId(), mediaType);
            }
            MediaTracker.trackMediaFollow(mediaType, pageType, presenter.getUserId(), follow);

            presenter.follow(follow);
            if (follow) {
                FollowGuideDialog.showDialog(this);
            } else {
                ToastUtils.showMessage(R.string.follow_cancel);
            }
        }

        header.updateFollowStatus(follow);
    }

    /**
     * Starts the activity from the given context, storing toArticleFragment as EXTRA_TO_ARTICLE.
     */
    public static void start(Context context, String userId, boolean toArticleFragment) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TO_ARTICLE, toArticleFragment);
        context.startActivity(intent);
    }

    @Override
    public UserHomePresenter providePresenter() {
        Intent intent = getIntent();
        // Without an intent the id is empty; with one, a missing extra gives null from
        // getStringExtra.
        String userId = intent != null ? intent.getStringExtra(EXTRA_USER_ID) : "";
        return new UserHomePresenter(userId);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_home;
    }
}
