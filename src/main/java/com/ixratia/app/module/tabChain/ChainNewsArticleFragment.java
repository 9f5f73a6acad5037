/*
 * Lists articles that arrive in the launch Bundle; it makes no network call of its own. start
 * packs the list under ARTICLE_LIST_KEY and opens this fragment inside a ContainerToolbarActivity,
 * and initOnCreateView reads the list back and gives it to the adapter at construction. Each row
 * is a ChainSmallImageHolder that forwards clicks to onClick, which takes the article from the
 * clicked view's tag and routes to the post screen.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.UrlRouter;

import java.util.ArrayList;

public class ChainNewsArticleFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseRefreshLoadMoreAdapter<ChainDetailEntity.ArticleListBean> articleAdapter;

    public final static String ARTICLE_LIST_KEY = "KEY_ARTICLE_LIST";

    public static void start(Context context, ArrayList<ChainDetailEntity.ArticleListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARTICLE_LIST_KEY, list);
        context.startActivity(ContainerToolbarActivity.newInstance(context, "最新文章", ChainNewsArticleFragment.class.getName(), bundle));
    }

    @Override
    protected void initOnCreateView() {
        Bundle arguments = getArguments();
        // Arguments and the list are used without a null check, so the fragment has to be opened
        // through start or with the same key set.
        ArrayList<ChainDetailEntity.ArticleListBean> list = arguments.getParcelableArrayList(ARTICLE_LIST_KEY);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        articleAdapter = new BaseRefreshLoadMoreAdapter<ChainDetailEntity.ArticleListBean>(context, list, false) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int type) {
                return new ChainSmallImageHolder(context, R.layout.holder_image_small, parent, ChainNewsArticleFragment.this::onClick);
            }
        };
        recyclerView.setAdapter(articleAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_view) {
            // This relies on the clicked item_view carrying its ArticleListBean as its tag; any
            // other tag makes the cast throw.
            ChainDetailEntity.ArticleListBean bean = (ChainDetailEntity.ArticleListBean) v.getTag();
            ForSensor forSensor = ForSensor.create("article", "OdailyChain", "" + bean.getArticle_id());
            // The article id is passed as text both to the router and in the ForSensor record.
            UrlRouter.jumpTo(context, "post", "" + bean.getArticle_id(), "", true, forSensor);
        }
    }


    @Override
    public int provideLayoutId() {
        return R.layout.fragment_chain_news_article_list;
    }

}
