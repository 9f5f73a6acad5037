/*
 * Builds the Discover tab: a pull-to-refresh page with horizontal lists for header items, author
 * pairs and tags, plus a two-page pager of ranked post lists. One load zips three requests: the
 * discover home data and the "week" and "day" post lists. The zip step creates the pager fragments
 * once, then on every load posts one event per list so those fragments can refresh. The subscriber
 * then fills the three lists and switches the load frame to content, or shows the error state.
 * Pull-down, the error view's click listener and the first layout pass all call the same loadData
 * method.
 */
package com.ixratia.app.module.tabDiscover;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.fragment.LazyFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.widget.ColorFlipPagerTitleView;
import com.ixratia.app.base.widget.KrHeader;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.DiscoverAuthorGroupEntity;
import com.ixratia.app.entity.DiscoverEntity;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.PostBasicEntity;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.tabMarket.adapter.MarketFragmentPagerAdapter;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import com.orhanobut.logger.Logger;

public class DiscoverHomeFragment extends LazyFragment implements View.OnClickListener, PtrHandler {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;


    @Override
    public int provideLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * Fields annotated with BindView are assigned by DiscoverHomeFragment_ViewBinding before
     * initOnCreateView runs, and are set back to null when it unbinds.
     */
    @BindView(R.id.c_back)
    ImageView cBack;
    @BindView(R.id.c_title)
    TextView cTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;

    @BindView(R.id.header_recycler_view)
    RecyclerView headerRecyclerView;
    @BindView(R.id.tag_recycler_view)
    RecyclerView tagRecyclerView;
    @BindView(R.id.author_recycler_view)
    RecyclerView authorRecyclerView;
    @BindView(R.id.more_monographic_tv)
    TextView moreMonographicTv;
    @BindView(R.id.more_author_tv)
    TextView moreAuthorTv;
    @BindView(R.id.loadFrameLayout)
    LoadFrameLayout loadFrameLayout;

    /**
     * The shared tab titles: the navigator adapter, the pager adapter and the zip step in loadData
     * all index into this list, so page 0 must stay paired with the day list and page 1 with the
     * week list.
     */
    private List<String> titles;
    /**
     * Starts empty and is filled once, inside the zip step of the first successful load.
     */
    private ArrayList<Fragment> fragments;
    private MarketFragmentPagerAdapter pagerAdapter;
    private BaseRefreshLoadMoreAdapter headerAdapter;
    private BaseRefreshLoadMoreAdapter authorAdapter;
    private BaseRefreshLoadMoreAdapter tagAdapter;
    /**
     * Holds the most recent home response; bindAuthorGroups reads it, so it must be assigned
     * before that call.
     */
    private DiscoverEntity discoverEntity;

    @Override
    protected void initOnCreateView() {
        StatusBarHelper.configFixView(rootView);
        cBack.setVisibility(View.GONE);
        cTitle.setText("发现");
        // The loading state is shown until handleOnNext or handleError replaces it; the error
        // view's click listener below calls loadData again.
        loadFrameLayout.bind(LoadFrameLayout.LOADING);
        // initPtr only posts loadData, so the load runs after this method returns. By then the
        // three adapters and the fragments list that loadData writes into already exist.
        initPtr();
        initHeaderList();
        initAuthorList();
        initTagList();
        initIndicatorAndPager();
        loadFrameLayout.setOnErrorClickListener(v -> loadData());
    }

    private void initPtr() {
        KrHeader header = new KrHeader(context);
        header.setShowRefreshInfo(false);
        mPtr.setHeaderView(header);
        mPtr.addPtrUIHandler(header);
        mPtr.setPtrHandler(this);
        // Durations are in milliseconds; a minimum loading time of 1000 keeps the refresh header
        // visible for at least one second, even when the response arrives sooner.
        mPtr.setDurationToCloseHeader(1000);
        mPtr.setDurationToClose(200);
        mPtr.setLoadingMinTime(1000);
        mPtr.setEnabledNextPtrAtOnce(true);
        // Posting defers the first load until the view is attached and the rest of
        // initOnCreateView has finished.
        mPtr.post(this::loadData);
    }

    private void initAuthorList() {
        authorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        authorAdapter = new BaseRefreshLoadMoreAdapter(getActivity()) {

            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int i) {
                // Every author holder gets this fragment's onClick as its callback, so author taps
                // are handled by the layout_1 and layout_2 cases there.
                return new DiscoverAuthorHolder(getActivity(), parent, DiscoverHomeFragment.this::onClick);
            }

            @Override
            protected int getDataCount() {
                if (!CollectionUtils.isEmpty(list)) {
                    return list.size();
                }
                return 0;
            }
        };
        authorRecyclerView.setAdapter(authorAdapter);
        authorRecyclerView.setHasFixedSize(true);
    }

    /**
     * Packs the author items two per group, because each author cell shows a pair. With 5 items,
     * the last item is held back, size becomes 4, groups are (0,1) and (2,3), and then item 4 is
     * added alone, giving 3 groups. With an even count such as 4, there is no leftover item and 2
     * full groups are made. An empty list makes no groups.
     */
    private void bindAuthorGroups() {
        List<DiscoverEntity.AuthorBean.ItemsBean> items = discoverEntity.getAuthor().getItems();
        List<DiscoverAuthorGroupEntity> groupEntities = new ArrayList<>();
        DiscoverEntity.AuthorBean.ItemsBean tagBean = null;
        // An odd count leaves one item without a partner; it is removed from the pairing loop so
        // that items.get(position + 1) stays in range.
        if (items.size() % 2 != 0) {
            tagBean = items.get(items.size() - 1);
        }

        final int size;
        if (tagBean == null) {
            size = items.size();
        } else {
            size = items.size() - 1;
        }
        int position = 0;
        while (position < size) {
            DiscoverAuthorGroupEntity groupEntity = new DiscoverAuthorGroupEntity();
            groupEntity.author1 = items.get(position);
            groupEntity.author2 = items.get(position + 1);
            groupEntities.add(groupEntity);
            position = position + 2;
        }
        if (tagBean != null) {
            DiscoverAuthorGroupEntity group = new DiscoverAuthorGroupEntity();
            group.author1 = tagBean;
            groupEntities.add(group);
        }
        // The adapter is cleared before the new groups are set, so a refresh replaces the groups
        // instead of adding to them.
        authorAdapter.clear();
        authorAdapter.setList(groupEntities);
    }

    private void initTagList() {
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new BaseRefreshLoadMoreAdapter(getActivity()) {

            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int i) {
                return new DiscoverTagHolder(getActivity(), parent, DiscoverHomeFragment.this::onClick);
            }

            @Override
            protected int getDataCount() {
                if (!CollectionUtils.isEmpty(list)) {
                    return list.size();
                }
                return 0;
            }
        };
        tagRecyclerView.setAdapter(tagAdapter);
        // Spacing in the tag list: inner items get 10 on the left, the first item gets 15 on the
        // left, and the last item gets 10 on the left plus 15 on the right. The last-item check
        // runs second, so with a single tag, item 0 ends up with 10 on the left and 15 on the
        // right.
        tagRecyclerView.addItemDecoration(new Y_DividerItemDecoration(getActivity()) {
            @Override
            public
            @Nullable
            Y_Divider getDivider(int itemPosition) {
                Y_Divider divider = new Y_DividerBuilder()
                        .setLeftSideLine(true, 0xFFFFFF, 10.0f, 0, 0)
                        .create();
                if (itemPosition == 0) {
                    divider = new Y_DividerBuilder()
                            .setLeftSideLine(true, 0xFFFFFF, 15.0f, 0, 0)
                            .create();
                }
                if (itemPosition == tagAdapter.getItemCount() - 1) {
                    divider = new Y_DividerBuilder()
                            .setLeftSideLine(true, 0xFFFFFF, 10.0f, 0, 0)
                            .setRightSideLine(true, 0xFFFFFF, 15.0f, 0, 0)
                            .create();
                }
                return divider;
            }
        });
    }

    private void initIndicatorAndPager() {
        titles = new ArrayList<>();
        titles.add("日榜");
        titles.add("周榜");
        fragments = new ArrayList<>();

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The pivot sets the point where the selected title is kept while the navigator scrolls:
        // 0.65 of the navigator's width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 10dp width set below rather than
                // stretching it to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ResourceUtils.dp(2));
                indicator.setLineWidth(ResourceUtils.dp(10));
                indicator.setRoundRadius(ResourceUtils.dp(1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#1C499F"));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(titles.get(index));
                colorFlipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#b4b4b4"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#535353"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title selects the matching page; ViewPagerHelper.bind below
                        // moves the indicator the other way, following swipes.
                        viewpager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        // The pager adapter gets the fragments list while it is still empty; loadData calls
        // notifyDataSetChanged after the zip step adds the two pages.
        pagerAdapter = new MarketFragmentPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(0);
    }

    @Override
    @OnClick({R.id.more_tag_tv, R.id.more_monographic_tv, R.id.more_author_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_monographic_tv:
                // Each "more" link opens a generic toolbar container activity, passing a title and
                // the class name of the fragment it should host.
                startActivity(ContainerToolbarActivity.newInstance(getActivity(), "全部专题", DiscoverAllMonFragment.class.getName()));
                break;
            case R.id.more_author_tv:
                startActivity(ContainerToolbarActivity.newInstance(getActivity(), "全部作者", DiscoverAllAuthorFragment.class.getName()));
                break;
            case R.id.more_tag_tv:
                startActivity(ContainerToolbarActivity.newInstance(getActivity(), "热门标签", DiscoverHotColumnFragment.class.getName()));
                break;
            case R.id.item_header:
                // For header and author items, the view tag holds an id that is passed on as a
                // string.
                ContentUtils.startEntityDetail(getActivity(), "monographic", String.valueOf(view.getTag()), null);
                break;

            case R.id.layout_2:
            case R.id.layout_1:
                UserHomeActivity.start(getActivity(), String.valueOf(view.getTag()));
                break;
            case R.id.item_column:
                // Here the tag holds the whole tag item rather than an id. A "secondary_tag"
                // entity is opened by its slug; any other entity type is treated as a column and
                // opened by its numeric id.
                DiscoverEntity.TagBean.ItemsBeanX itemsBeanX = (DiscoverEntity.TagBean.ItemsBeanX) view.getTag();
                final String type;
                final String id;
                if (itemsBeanX.getEntity_type().equals("secondary_tag")) {
                    id = itemsBeanX.getSlug();
                    type = "secondary_tag";
                } else {
                    id = String.valueOf(itemsBeanX.getId());
                    type = "column";
                }
                ContentUtils.startEntityDetail(getContext(), type, String.valueOf(id), null);
                break;
        }
    }

    private void initHeaderList() {
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerAdapter = new BaseRefreshLoadMoreAdapter<DiscoverEntity.DissertationBean>(getActivity()) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int i) {
                return new DiscoverHeaderHolder(getActivity(), parent, DiscoverHomeFragment.this::onClick);
            }

            @Override
            protected int getDataCount() {
                if (!CollectionUtils.isEmpty(list)) {
                    return list.size();
                }
                return 0;
            }
        };
        headerRecyclerView.setAdapter(headerAdapter);
        headerRecyclerView.addItemDecoration(new Y_DividerItemDecoration(getActivity()) {
            @Override
            public
            @Nullable
            Y_Divider getDivider(int itemPosition) {
                // Spacing in the header list: each item gets 15 on the left, and the last item
                // also gets 15 on the right. With 3 items, positions 0 and 1 get a left line only,
                // and position 2 gets both.
                Y_Divider divider = new Y_DividerBuilder()
                        .setLeftSideLine(true, 0xFFFFFF, 15.0f, 0, 0)
                        .create();
                if (itemPosition == headerAdapter.getItemCount() - 1) {
                    divider = new Y_DividerBuilder()
                            .setLeftSideLine(true, 0xFFFFFF, 15.0f, 0, 0)
                            .setRightSideLine(true, 0xFFFFFF, 15.0f, 0, 0)
                            .create();
                }
                return divider;
            }
        });
    }

    @Override
    public void loadData() {
        Observable<DataList<PostBasicEntity>> week = ApiManager.newsApi().
                discoverHomePostList("week").map(ResponseUtils.extractResponse()).compose(RxSchedulers.catchExceptionToNull());

        // the month list is built but never subscribed
        ApiManager.newsApi().
                discoverHomePostList("month").map(ResponseUtils.extractResponse()).compose(RxSchedulers.catchExceptionToNull());

        Observable<DataList<PostBasicEntity>> day = ApiManager.newsApi().
                discoverHomePostList("day").map(ResponseUtils.extractResponse()).compose(RxSchedulers.catchExceptionToNull());

        // Zip emits only once all three sources have emitted, so a single response carries the
        // home data together with both post lists.
        Observable<ApiResponse<DiscoverEntity>> zip = Observable.zip(ApiManager.newsApi().discoverHome(UserManager.getInstance().getCurrentID()), week, day, (entityApiResponse, weekList, dayList) -> {
            // The fragments are created only on the first load, day first and week second to match
            // the title order. Later loads reach the existing fragments through the events below.
            if (fragments.isEmpty()) {
                fragments.add(DiscoverHotPostFragment.newInstance(titles.get(0), dayList));
                fragments.add(DiscoverHotPostFragment.newInstance(titles.get(1), weekList));
            }

            // Each event carries one list, and its msg is the matching tab title. Both events are
            // posted on every load, including the first.
            MessageEvent post = new MessageEvent(MessageEventCode.REFRESH_DISCOVER_POST_LIST);
            post.values = weekList;
            post.msg = "周榜";

            MessageEvent post1 = new MessageEvent(MessageEventCode.REFRESH_DISCOVER_POST_LIST);
            post1.msg = "日榜";
            post1.values = dayList;

            EventBus.getDefault().post(post);
            EventBus.getDefault().post(post1);
            // Only the home response goes on downstream; the post lists reach the pages only
            // through the fragments and events above.
            return entityApiResponse;
        });
        zip.map(ResponseUtils.extractResponse()).compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<DiscoverEntity>(this) {
            @Override
            protected void handleOnNext(DiscoverEntity entityApiResponse) {
                // Content is shown only when at least one section is present. When all three are
                // null, the frame keeps its current state, but the load is still marked as done.
                if (entityApiResponse.getDissertation() != null || entityApiResponse.getAuthor() != null || entityApiResponse.getTag() != null) {

                    loadFrameLayout.bind(LoadFrameLayout.CONTENT);

                    discoverEntity = entityApiResponse;

                    if (discoverEntity.getAuthor() != null) {
                        bindAuthorGroups();
                    }
                    if (discoverEntity.getDissertation() != null) {
                        // Clear then setList replaces the old items; scrolling to position 0
                        // resets any horizontal offset left over from the previous data.
                        headerAdapter.clear();
                        headerAdapter.setList(discoverEntity.getDissertation().getItems());
                        headerRecyclerView.scrollToPosition(0);
                    }

                    if (discoverEntity.getTag() != null) {
                        tagAdapter.clear();
                        tagAdapter.setList(discoverEntity.getTag().getItems());
                        tagRecyclerView.scrollToPosition(0);
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
                // Set on every successful response, whether or not any section was shown.
                dataLoaded = true;
                // Ends the pull-to-refresh animation whether the load came from a pull, the first
                // post or the error retry.
                mPtr.refreshComplete();
            }

            @Override
            protected void handleError(Throwable error, boolean netWorkAvailable) {
                Logger.e(error.toString());
                // The error state's click listener, set in initOnCreateView, calls loadData again.
                loadFrameLayout.bind(LoadFrameLayout.ERROR);
                mPtr.refreshComplete();
            }
        });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData();
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content,
                                     final View header) {
        // The check uses the nested scroll view instead of the content argument, so a pull starts
        // only when that scroll view is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
    }
}
