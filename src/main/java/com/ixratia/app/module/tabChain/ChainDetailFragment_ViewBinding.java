/*
 * Connects a ChainDetailFragment to the views of its inflated layout. Each bound field is filled
 * from the source view by id, and six clickable views get listeners that forward clicks to the
 * fragment's onClick. The constructor must run before the fragment touches any bound field. unbind
 * reverses it: it nulls every field, detaches the six listeners and then drops the fragment
 * reference, so a second unbind throws.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.ui.widget.ChainLineSwitchButton;
import com.github.mikephil.charting.charts.LineChart;

public class ChainDetailFragment_ViewBinding<T extends ChainDetailFragment> implements Unbinder {

    /**
     * The fragment whose fields are filled. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;
    /**
     * These six fields keep the raw clickable views, so unbind can still remove their listeners
     * after the fragment's own fields have been nulled.
     */
    private   View rlTeamView;
    private   View rlIntroductionView;
    private   View rlNewsArticle1View;
    private   View rlNewsArticle2View;
    private   View coinLayoutView;
    private   View newsArticleTitleView;

    /**
     * Touches views and sets listeners, so it belongs on the main thread. Any required view that
     * is absent or of the wrong type makes this throw, so a layout that no longer matches the
     * fields shows up as an exception here.
     */
    @UiThread
    public ChainDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Plain bound views are looked up and cast in one call. The string names the field, so a
        // failure message points at it.
        target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadFrameLayout, "field 'loadFrameLayout'", LoadFrameLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ChainLineSwitchButton.class);
        // Clickable views take two steps. The untyped view is fetched first and then cast for the
        // field, so the same object can also receive a listener and be saved for unbind.
        View rl_team = Utils.findRequiredView(source, R.id.rl_team, "field 'rlTeam' and method 'onClick'");
        target.rlTeam = Utils.castView(rl_team, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
        rlTeamView = rl_team;
        // The debouncing listener filters out rapid repeat clicks before delegating. Every
        // clickable view ends in the same target.onClick, so that method must tell the views
        // apart, for example by view id.
        rl_team.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Price, change, volume, market cap and rank texts of the full view. The simple_ block
        // further down binds a second set of the same kinds of values.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvChangePrice = Utils.findRequiredViewAsType(source, R.id.change_price, "field 'tvChangePrice'", TextView.class);
        target.tvChangePre = Utils.findRequiredViewAsType(source, R.id.change_pre, "field 'tvChangePre'", TextView.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
        target.marketCap = Utils.findRequiredViewAsType(source, R.id.market_cap, "field 'marketCap'", TextView.class);
        target.marketRank = Utils.findRequiredViewAsType(source, R.id.market_rank, "field 'marketRank'", TextView.class);
        // Same two-step lookup and forwarding listener as rl_team.
        View rl_introduction = Utils.findRequiredView(source, R.id.rl_introduction, "field 'rlIntroduction' and method 'onClick'");
        target.rlIntroduction = Utils.castView(rl_introduction, R.id.rl_introduction, "field 'rlIntroduction'", RelativeLayout.class);
        rlIntroductionView = rl_introduction;
        rl_introduction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // chainDetailLayout, noticeLayout and the later layout fields are only containers; none of
        // them gets a listener here.
        target.chainDetailLayout = Utils.findRequiredViewAsType(source, R.id.chain_detail_layout, "field 'chainDetailLayout'", LinearLayout.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
        target.newsArrowRight = Utils.findRequiredViewAsType(source, R.id.news_arrow_right, "field 'newsArrowRight'", ImageView.class);
        target.tvNewsArticle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_article1, "field 'tvNewsArticle1'", TextView.class);
        target.newsArticleImg1 = Utils.findRequiredViewAsType(source, R.id.news_article_img1, "field 'newsArticleImg1'", ImageView.class);
        // Each of the two news article rows pairs a title text and an image with a clickable row,
        // numbered 1 and 2 by id.
        View rl_news_article1 = Utils.findRequiredView(source, R.id.rl_news_article1, "field 'rlNewsArticle1' and method 'onClick'");
        target.rlNewsArticle1 = Utils.castView(rl_news_article1, R.id.rl_news_article1, "field 'rlNewsArticle1'", RelativeLayout.class);
        rlNewsArticle1View = rl_news_article1;
        rl_news_article1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvNewsArticle2 = Utils.findRequiredViewAsType(source, R.id.tv_news_article2, "field 'tvNewsArticle2'", TextView.class);
        target.newsArticleImg2 = Utils.findRequiredViewAsType(source, R.id.news_article_img2, "field 'newsArticleImg2'", ImageView.class);
        View rl_news_article2 = Utils.findRequiredView(source, R.id.rl_news_article2, "field 'rlNewsArticle2' and method 'onClick'");
        target.rlNewsArticle2 = Utils.castView(rl_news_article2, R.id.rl_news_article2, "field 'rlNewsArticle2'", RelativeLayout.class);
        rlNewsArticle2View = rl_news_article2;
        rl_news_article2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Two lists are bound here, articleRecyclerView now and dappRecyclerView further down.
        // This binding does not give either of them an adapter.
        target.newsArticleLayout = Utils.findRequiredViewAsType(source, R.id.news_article_layout, "field 'newsArticleLayout'", LinearLayout.class);
        target.articleRecyclerView = Utils.findRequiredViewAsType(source, R.id.article_recycler_view, "field 'articleRecyclerView'", RecyclerView.class);
        target.activeLayout = Utils.findRequiredViewAsType(source, R.id.active_layout, "field 'activeLayout'", LinearLayout.class);
        target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
        // coin_layout and news_article_title are the last two of the six clickable views, and both
        // forward to the same onClick.
        View coin_layout = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayout' and method 'onClick'");
        target.coinLayout = Utils.castView(coin_layout, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
        coinLayoutView = coin_layout;
        coin_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View news_article_title = Utils.findRequiredView(source, R.id.news_article_title, "field 'newsArticleTitle' and method 'onClick'");
        target.newsArticleTitle = Utils.castView(news_article_title, R.id.news_article_title, "field 'newsArticleTitle'", RelativeLayout.class);
        newsArticleTitleView = news_article_title;
        news_article_title.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A second set of price figures, bound to views separate from tvPrice and the others;
        // filling both sets is left to the fragment.
        target.tvSimplePrice = Utils.findRequiredViewAsType(source, R.id.tv_simple_price, "field 'tvSimplePrice'", TextView.class);
        target.simpleChangePrice = Utils.findRequiredViewAsType(source, R.id.simple_change_price, "field 'simpleChangePrice'", TextView.class);
        target.simpleChangePre = Utils.findRequiredViewAsType(source, R.id.simple_change_pre, "field 'simpleChangePre'", TextView.class);
        target.tvSimpleVolume = Utils.findRequiredViewAsType(source, R.id.tv_simple_volume, "field 'tvSimpleVolume'", TextView.class);
        target.tvSimpleMarketCap = Utils.findRequiredViewAsType(source, R.id.tv_simple_market_cap, "field 'tvSimpleMarketCap'", TextView.class);
        target.tvSimpleMarketRank = Utils.findRequiredViewAsType(source, R.id.tv_simple_market_rank, "field 'tvSimpleMarketRank'", TextView.class);
        target.simpleLayout = Utils.findRequiredViewAsType(source, R.id.simple_layout, "field 'simpleLayout'", LinearLayout.class);
        target.dappLayout = Utils.findRequiredViewAsType(source, R.id.dapp_layout, "field 'dappLayout'", LinearLayout.class);
        target.dappRecyclerView = Utils.findRequiredViewAsType(source, R.id.dapp_recycler_view, "field 'dappRecyclerView'", RecyclerView.class);
        // The flipper is the last required lookup. If any earlier lookup threw, this line is never
        // reached.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.flipper_view, "field 'viewFlipper'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read once into a local, so the null check and the clearing below work on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled so the fragment stops holding views after
        // unbind. This list must match the constructor's assignments, or a view stays referenced.
        target.loadFrameLayout = null;
        target.lineChart = null;
        target.bottomLayout = null;
        target.rlTeam = null;
        target.tvPrice = null;
        target.tvChangePrice = null;
        target.tvChangePre = null;
        target.volume = null;
        target.marketCap = null;
        target.marketRank = null;
        target.rlIntroduction = null;
        target.chainDetailLayout = null;
        target.noticeLayout = null;
        target.newsArrowRight = null;
        target.tvNewsArticle1 = null;
        target.newsArticleImg1 = null;
        target.rlNewsArticle1 = null;
        target.tvNewsArticle2 = null;
        target.newsArticleImg2 = null;
        target.rlNewsArticle2 = null;
        target.newsArticleLayout = null;
        target.articleRecyclerView = null;
        target.activeLayout = null;
        target.allLayout = null;
        target.coinLayout = null;
        target.newsArticleTitle = null;
        target.tvSimplePrice = null;
        target.simpleChangePrice = null;
        target.simpleChangePre = null;
        target.tvSimpleVolume = null;
        target.tvSimpleMarketCap = null;
        target.tvSimpleMarketRank = null;
        target.simpleLayout = null;
        target.dappLayout = null;
        target.dappRecyclerView = null;
        target.viewFlipper = null;

        // Listeners come off only after the fields are nulled, using the saved raw views because
        // the fragment's fields no longer point at them. Each saved view is nulled right after, so
        // the binding releases it too.
        rlTeamView.setOnClickListener(null);
        rlTeamView = null;
        rlIntroductionView.setOnClickListener(null);
        rlIntroductionView = null;
        rlNewsArticle1View.setOnClickListener(null);
        rlNewsArticle1View = null;
        rlNewsArticle2View.setOnClickListener(null);
        rlNewsArticle2View = null;
        coinLayoutView.setOnClickListener(null);
        coinLayoutView = null;
        newsArticleTitleView.setOnClickListener(null);
        newsArticleTitleView = null;

        // Cleared last, so a later unbind sees null and throws.
        this.target = null;
    }
}
