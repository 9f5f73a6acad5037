/*
 * Presents a pull-to-refresh list of news flashes through NewsUpdateAdapter2 created with listType
 * 1, which makes tracking calls report true, and always draws sticky time-line headers. The data
 * comes from a HotNewsFlashPresenter built with a null feed name and api. initView registers for
 * EventBus messages and onDestroyView unregisters, so both must run once per view lifetime. Clicks
 * from every row view arrive at onClick, which routes on view id and reads the objects stored in
 * view tags.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.Post;
import com.ixratia.app.entity.ShareViewEntity;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.tabHome.newsLatest.detail.NewsFlashDetailFragment;
import com.ixratia.app.module.tabHome.newsLatest.detail.ShareNewsFlashPreviewFragment;
import com.ixratia.app.ui.ImageShowActivity;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class NewsUpdateFragment3 extends BaseLazyListFragment<NewsUpdate, NewsFlashPresenter> implements View
        .OnClickListener {

    private boolean fromDefaults;
    private static final String keyType = "key_type";
    private KRProgressDialog progressDialog;
    private StickyRecyclerHeadersDecoration stickyDecoration;
    /**
     * Fixed at 1 here: passed to the adapter and turned into true for fold and comment tracking.
     */
    public int listType = 1;

    /**
     * The dialog is built lazily; status true shows it and false dismisses it.
     */
    private void showProgress(boolean status) {
        if (progressDialog == null) progressDialog = new KRProgressDialog(context);
        if (status) {
            progressDialog.show();
            return;
        }
        progressDialog.dismiss();
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<NewsUpdate> createAdapter() {
        return new NewsUpdateAdapter2(context, NewsUpdateFragment3.this, listType);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Any decoration from an earlier initView is removed before adding, so repeated calls do
        // not attach it twice.
        if (stickyDecoration != null) {
            mRecyclerView.removeItemDecoration(this.stickyDecoration);
        }
        // Built only once against the current adapter, which must already be a NewsUpdateAdapter2
        // for the cast to work.
        if (this.stickyDecoration == null)
            this.stickyDecoration = new StickyRecyclerHeadersDecoration((NewsUpdateAdapter2) this.adapter);
        mRecyclerView.addItemDecoration(this.stickyDecoration);
        mRecyclerView.setPadding(0, 0, 0, FormatUtils.dpToPx(50));
    }

    @Override
    public void onClick(View v) {
        // Taps flagged as a fast double click are ignored.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.item_news_up_big_img:
                Object tag2 = v.getTag(R.id.tag_value1);
                if (tag2 instanceof ArrayList) {
                    //noinspection unchecked
                    ArrayList<String> imgs = (ArrayList<String>) tag2;
                    // Opens the image viewer on the list from tag_value1, starting at index 0 and
                    // passing tag_value2 as a string.
                    startActivity(ImageShowActivity.newInstance(context, imgs, 0, true, (String) v.getTag(R.id
                            .tag_value2)));
                }
                break;
            case R.id.item_news_up_content:
            case R.id.item_news_up_content_open:
            case R.id.item_news_up_open:
            case R.id.item_news_up_title:
                // Rows without a NewsUpdateHolder tag, or whose holder has no data, are skipped.
                if (v.getTag() == null || !(v.getTag() instanceof NewsUpdateHolder)) return;
                NewsUpdateHolder holder = (NewsUpdateHolder) v.getTag();
                NewsUpdate tag = holder.getData();
                if (tag == null) return;
                // Tracking receives the flipped isOpen value, and the item_expand payload routes
                // the rebind to bindByPayloads in the adapter.
                tag.isOpen = !tag.isOpen;
                MediaTracker.clickFlashUnFold(String.valueOf(tag.id), tag.isOpen, listType == 1 ? true : false);
                try {
                    adapter.notifyItemChanged(holder.getAdapterPosition(), "item_expand");
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
                break;
            case R.id.item_news_up_brief_ll:
                // The tag is a Post, and its id opens the article detail with a tracking source
                // built from the presenter's channelId.
                if (v.getTag() instanceof Post) {
                    Post postV = (Post) v.getTag();
                    ForSensor forSensor = ForSensor.create("flashnews", "flashnews",
                            presenter.channelId);
                    WebDetailActivity.start(context, "article", String.valueOf(postV.id), forSensor);
                }
                break;
            case R.id.item_news_up_share:
                if (v.getTag() instanceof NewsUpdate) {
                    // The share preview gets a ShareViewEntity under the SHARE_DATA key, filled
                    // from the flash's fields with the publish time formatted.
                    NewsUpdate data = (NewsUpdate) v.getTag();
                    ShareViewEntity viewEntity = new ShareViewEntity();
                    viewEntity.setTitle(data.getTitle());
                    viewEntity.setTime(PublishDateUtils.toyyyyMMddHHmm(data.getPublishedAt()));
                    viewEntity.setPosition(data.getPosition());
                    viewEntity.setContent(data.getDescription());
                    viewEntity.setCoverList(data.getCover_list());
                    viewEntity.setCover(data.getCover());
                    viewEntity.setShare_url(data.getShare_data().getDefaultX().getUrl());
                    viewEntity.setNewsType(data.news_type);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SHARE_DATA", viewEntity);
                    startActivity(ContainerToolbarActivity.newInstance(getActivity(), "分享快讯",
                            ShareNewsFlashPreviewFragment.class.getName(), bundle));
                }
                break;
            case R.id.tags_tv:
                Object tag3 = v.getTag();
                // Tag chips carry a NewsUpdate.Tag whose id opens that tag's home page.
                if (tag3 instanceof NewsUpdate.Tag) {
                    NewsUpdate.Tag tagModel = (NewsUpdate.Tag) tag3;
                    TagHomeActivity.start(getContext(), tagModel.getId());
                }
                break;
            case R.id.tv_comment:
                Object commentTag = v.getTag();

                // An Integer tag is the flash id; it opens the flash detail and is logged with the
                // comment click.
                if (commentTag instanceof Integer) {
                    String _tag = String.valueOf(commentTag);
                    NewsFlashDetailFragment.start(getContext(), _tag, new ForSensor());
                    MediaTracker.clickFlashComment(_tag, listType == 1 ? true : false);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the pull-to-refresh state and releases the EventBus registration from initView
        // before the base teardown.
        mPtr.notifyReset();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread, so adapter changes here need no hand-off.
        switch (event.MessageEventCode) {
            case MessageEventCode.REFRESH_USER_ORG_STATUS:
                presenter.onRefresh();
                break;
            case MessageEventCode.REFRESH_NEWS_FLASH_LIST:
                presenter.onRefresh();
                break;
            // Removes position 0 from the backing list and notifies the removal; doing both keeps
            // the adapter's item count consistent.
            case MessageEventCode.REMOVE_NEWS_FLASH_HEADER:
                ((BaseRefreshLoadMoreAdapter) mRecyclerView.getAdapter()).getList().remove(0);
                ((BaseRefreshLoadMoreAdapter) mRecyclerView.getAdapter()).notifyItemRemoved(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
    }

    @Override
    public void showContent(List<NewsUpdate> infoList, boolean isRefresh) {
        super.showContent(infoList, isRefresh);
        // A refresh scrolls the list back to the first row.
        if (isRefresh) {
            if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
        }
        // Animations for adds, changes and moves are switched off on every content update.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        super.showLoadingIndicator(show);
    }

    @Override
    public NewsFlashPresenter providePresenter() {
        // Arguments are not read; the presenter gets null for both values.
        return new HotNewsFlashPresenter(null, null);

    }
}
