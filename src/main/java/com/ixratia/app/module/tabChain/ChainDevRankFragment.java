/*
 * Shows a coin's developer ranking screen: eight tabs built from four parallel arrays, a pager
 * with one introduction page per tab, and two texts filled from a network response.
 * initOnCreateView reads the coin id and builds tabInfos through initData. It then hands that same
 * list to the indicator's navigator and to the pager adapter, so initData must run first. Tapping
 * a title moves the pager, and page changes reach the navigator.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.widget.ImagePagerTitleView;
import com.ixratia.app.base.widget.TriangularPagerIndicator1;
import com.ixratia.app.entity.ChainDevTabInfo;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.base.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ChainDevRankFragment extends BaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager      viewpager;
    @BindView(R.id.number)
    TextView       number;
    @BindView(R.id.dev_number)
    TextView       devNumber;
    /**
     * Built by initData and read by both adapters. It is null until then, which getCount guards
     * against.
     */
    private List<ChainDevTabInfo> tabInfos;
    private String                coinId;

    /**
     * Tab titles. Their count sets the number of tabs, and the other three arrays are indexed by
     * the same positions.
     */
    public String[] tabNames = {"Watch", "Star", "Fork", "Commits", "Issues", "Contributors", "Branches", "Releases"};

    /**
     * Selected and unselected icons per tab. initData reads them with the title index, so each
     * needs at least as many entries as tabNames or an ArrayIndexOutOfBoundsException follows.
     */
    public int[] selectImages       = {R.drawable.chain_watch_select, R.drawable.chain_star_select, R.drawable.chain_fork_select, R.drawable.chain_commits_select, R.drawable.chain_issue_select, R.drawable.chain_contributors_select, R.drawable.chain_branches_select, R.drawable.chain_releases_select};
    public int[] unselectImages     = {R.drawable.chain_watch_unselect, R.drawable.chain_star_unselect, R.drawable.chain_fork_unselect, R.drawable.chain_commits_unselect, R.drawable.chain_issue_unselect, R.drawable.chain_contributors_unselect, R.drawable.chain_branch_unselect, R.drawable.chain_release_unselect};
    public String[] introductions    = {"此项目所有动态信息的关注数量", "点赞、收藏或关注的数量", "参考沿用该项目的拷贝数量", "代码提交的时间及频率等维度的记录", "每天活跃问题、问题总数量及解决数量", "代码贡献者详情", "代码分支数量及对应的更新频率", "正式版本数量及对应的更新频率"};
    private ChainDevTabAdapter pagerAdapter;


    @Override
    protected void initOnCreateView() {
        // Requires arguments holding a coin_id. Without any arguments getArguments() returns null
        // and this throws.
        coinId = getArguments().getString("coin_id");
        ((SwipeBackActivity) getActivity()).setSwipeBackEnabled(false);
        // The host activity must be a SwipeBackActivity, since it is cast to one just above to
        // turn swipe-back off. tabInfos must exist before the navigator and adapter below are
        // created.
        initData();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabInfos == null ? 0 : tabInfos.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator1 indicator = new TriangularPagerIndicator1(ChainDevRankFragment.this.context);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title view is given the whole tab list along with its own text. Its
                // position fixes which pager item a tap selects, e.g. tapping the third title
                // selects item 2, Fork.
                ImagePagerTitleView commonPagerTitleView = new ImagePagerTitleView(ChainDevRankFragment.this.context, tabInfos);
                commonPagerTitleView.getTitle().setText(tabInfos.get(position).title);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // ViewPagerHelper feeds the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(indicator, viewpager);
        pagerAdapter = new ChainDevTabAdapter(context, tabInfos);
        viewpager.setAdapter(pagerAdapter);
        // With eight pages, a limit of 7 keeps every page alive once created: from any page, the
        // farthest page is seven away.
        viewpager.setOffscreenPageLimit(7);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selection is also passed straight to the navigator, in addition to what
                // ViewPagerHelper forwards.
                indicator.getNavigator().onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_chain_dev_rank;
    }

    /**
     * Builds each page from the introductions array by position, not from the items list.
     */
    class ChainDevTabAdapter extends BasePagerAdapter<ChainDevTabInfo> {
        private List<ChainDevTabInfo> items;

        public ChainDevTabAdapter(Context context, List<ChainDevTabInfo> items) {
            super(context, items);
            this.items = items;
        }

        @Override
        public View initItem(int position) {
            // Inflated with no parent, so the root's layout parameters are not resolved against a
            // container.
            View inflate = LayoutInflater.from(context).inflate(R.layout.chain_dev_bottom_layout, null);
            TextView text = (TextView) inflate.findViewById(R.id.text);
            // Position 0 gives the first introduction, matching the Watch tab.
            text.setText(introductions[position]);
            return inflate;
        }
    }

    private void initData() {
        tabInfos = new ArrayList<>();
        // One tab per name, each pairing index i across tabNames, selectImages, unselectImages
        // and introductions, so all four arrays hold the same eight entries.
        for (int i = 0; i < tabNames.length; i++) {
            ChainDevTabInfo tabInfo = new ChainDevTabInfo();
            tabInfo.title = tabNames[i];
            tabInfo.selectImg = selectImages[i];
            tabInfo.unSelectImg = unselectImages[i];
            tabInfo.introduce = introductions[i];
            tabInfos.add(tabInfo);
        }

        // Runs after the tabs are built. Its result only sets the two texts, so building the tabs
        // and pages does not wait for it.
        ApiManager.newsApi().chainDevDetail(coinId)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<MarketSearchHot>(this) {
                    @Override
                    protected void handleOnNext(MarketSearchHot response) {
                        // exponent is shown as it is, turned into text by appending an empty
                        // string.
                        number.setText(response.exponent + "");
                        // Uses the dev_number format string with the rank as its argument, e.g. a
                        // rank of 5 is passed as "5".
                        devNumber.setText(ChainDevRankFragment.this.context.getString(R.string.dev_number, String.valueOf(response.rank)));
                    }
                });
    }
}
