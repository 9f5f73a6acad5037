/*
 * Shows a paged list of search results of one entity type for one keyword. start opens it inside
 * ContainerToolbarActivity, titled by SearchTypes.getTitle. The keyword and the entity type travel
 * in the arguments bundle under KEY_WORD and KEY_ENTITY_TYPE. providePresenter reads both to build
 * the presenter that loads the pages, and createAdapter passes the keyword on to the result
 * adapter. Tapping a result opens its detail screen and reports the click to SearchTracker.
 */
package com.ixratia.app.module.tabHome.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.module.tabHome.newsLatest.detail.NewsFlashDetailFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.player.KRAudioActivity;

/**
 * 分实体搜索内容结果页
 */

public class SearchEntityFragment extends BaseListFragment<CommonItem, SearchEntityPresenter> implements View.OnClickListener {

    public static final String KEY_WORD = "key_key_word";
    public static final String KEY_ENTITY_TYPE = "key_entity_type";

    /**
     * Builds the same arguments as start, for embedding the fragment directly without the toolbar
     * container.
     */
    public static Fragment newInstance(String keyWord, String entityType) {
        Fragment fragment = new SearchEntityFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WORD, keyWord);
        args.putString(KEY_ENTITY_TYPE, entityType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param entityType {@link SearchTypes}
     */
    public static void start(Context context, String keyWord, String entityType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD, keyWord);
        bundle.putString(KEY_ENTITY_TYPE, entityType);
        Intent intent = ContainerToolbarActivity.newInstance(context, SearchTypes.getTitle(entityType),
                SearchEntityFragment.class.getName(), bundle);
        context.startActivity(intent);
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        Bundle arguments = getArguments();
        String keyword = "";
        if (arguments != null) {
            keyword = arguments.getString(KEY_WORD);
        }
        return new SearchEntityResultAdapter(getContext(), this, keyword);
    }

    @Override
    public void showLoadingIndicator(boolean isShow) {
        // Not show loading indicator
    }

    @Override
    protected void initOnCreateView() {
        super.initOnCreateView();
        mPtr.setEnabled(false);
        mPtr.setBackgroundColor(getResources().getColor(R.color.c_F4F4F4));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user:
                String userId = String.valueOf(view.getTag());
                UserHomeActivity.start(getContext(), userId);
                SearchTracker.trackResultClick("user", userId);
                break;
            case R.id.vote:
                String voteId = String.valueOf(view.getTag());
                WebDetailActivity.start(getContext(), "vote", voteId, ForSensor.create("vote", "search_result", null));
                SearchTracker.trackResultClick("vote", voteId);
                break;
            case R.id.monographic:
                String monographicId = String.valueOf(view.getTag());
                WebDetailActivity.start(getContext(), "monographic", monographicId, null);
                SearchTracker.trackResultClick("monographic", monographicId);
                break;
            case R.id.theme:
                String themeId = String.valueOf(view.getTag());
                WebDetailActivity.start(getContext(), "topic", themeId, ForSensor.create("discussion", "search_result", null));
                SearchTracker.trackResultClick("theme", themeId);
                break;
            case R.id.video:
                String videoId = String.valueOf(view.getTag());
                VideoDetailFragment.start(getContext(), videoId, ForSensor.create("video", "search_result", null));
                SearchTracker.trackResultClick("video", videoId);
                break;
            case R.id.audio:
                String audioId = String.valueOf(view.getTag());
                KRAudioActivity.start(getContext(), KRAudioActivity.FROM_TYPE_FOUR, audioId, ForSensor.create("audio", "search_result", null));
                SearchTracker.trackResultClick("audio", audioId);
                break;
            case R.id.newsflash:
                String newsFlashId = String.valueOf(view.getTag());
                NewsFlashDetailFragment.start(getContext(), newsFlashId, ForSensor.create("flashnews", "search_result", null));
                SearchTracker.trackResultClick("newsflash", newsFlashId);
                break;
            case R.id.post:
                Object tag = view.getTag();
                // Post rows carry the whole Result.Post; its own type both chooses the detail
                // screen and is the type that gets reported.
                if (tag instanceof Result.Post) {
                    Result.Post post = (Result.Post) tag;
                    String type = post.getType();
                    String postId = post.getId();
                    ContentUtils
                            .startEntityDetail(getContext(), type, postId, ForSensor.create("article", "search_result", null));
                    SearchTracker.trackResultClick(type, postId);
                }
                break;
        }
    }

    @Override
    public SearchEntityPresenter providePresenter() {
        String keyword = "";
        String entityType = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString(KEY_WORD);
            entityType = bundle.getString(KEY_ENTITY_TYPE);
        }
        return new SearchEntityPresenter(keyword, entityType);
    }
}
