/*
 * Shows a news flash detail as the first part of a CommentFragment2 list. NewsFlashDetailPresenter
 * loads the list by key_id, and CommentActionPresenter handles favorite and comment actions for
 * the same id. The toolbar background and shadow start invisible and fade in as the list scrolls.
 * The loaded entity arrives through setExtraData and is kept as the tag of the collect and share
 * views; the share branch of onClick reads it from that tag. Favorite state is requested from
 * onPostStart and shown through showFavorite.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.tracking.MediaTracker;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerOverlayToolbarActivity;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.widget.favorite.FavoriteView;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.entity.ShareViewEntity;
import com.ixratia.app.module.comment.CommentAdapter2;
import com.ixratia.app.module.comment.CommentFragment2;
import com.ixratia.app.module.comment.CommentListPresenter;
import com.ixratia.app.module.comment.action.CommentActionPresenter;
import com.ixratia.app.module.userBusiness.note.EnTypefaceProvider;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.ixratia.login.ui.dialog.KRProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFlashDetailFragmentBackup extends CommentFragment2 {
    private KRProgressDialog progressDialog2;
    private Drawable toolbarBackground;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque.
     */
    private int threshold = ResourceUtils.dp(45);
    @BindView(R.id.comment_icon)
    View mCommentIconView;
    @BindView(R.id.comment_count)
    TextView mCommentCountView;
    @BindView(R.id.collect)
    View mCollectView;
    @BindView(R.id.share)
    View mShareView;

    public static void start(Context context, String newsFlashId, ForSensor forSensor) {
        start(context, newsFlashId, false, forSensor);
    }

    @Override
    public void showLoadingIndicator(boolean active) {
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_newsflash_with_comment;
    }

    @Override
    protected void onPostStart() {
        commentPresenter.favoriteStatus();
    }

    @Override
    protected void initOnCreateView() {
        // super runs first so that the inherited mPtr and mRecyclerView are ready before they are
        // used below. The host must be a ContainerOverlayToolbarActivity.
        super.initOnCreateView();
        getActivity().setTitle("");
        mPtr.setEnabled(false);
        mCollectView.setActivated(false);
        final AppCompatActivity activity = (ContainerOverlayToolbarActivity) getActivity();
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            toolbarBackground = getResources().getDrawable(R.drawable.line_divider_bg_bottom);
            // Starts fully transparent; the scroll listener below raises the alpha.
            toolbarBackground.setAlpha(0);
            bar.setBackgroundDrawable(toolbarBackground);
        }
        final View shadow = activity.findViewById(R.id.shadow);
        shadow.setVisibility(View.VISIBLE);
        shadow.setAlpha(0f);
        // Alpha scales with the list's scroll offset up to threshold. For example, with threshold
        // 135 px and an offset of 54, the background alpha is 54*255/135 = 102 and the shadow
        // alpha is 0.4. Past the threshold both are fully opaque.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int currentY = recyclerView.computeVerticalScrollOffset();
                if (currentY > threshold) {
                    toolbarBackground.setAlpha(255);
                    shadow.setAlpha(1f);
                } else {
                    int alpha = currentY * 255 / threshold;
                    toolbarBackground.setAlpha(alpha);
                    shadow.setAlpha(currentY / (float) threshold);
                }
            }
        });
        if (getArguments() != null) {
            // Tracking sends the subject id together with the ForSensor that start stored under
            // "key_dialog".
            MediaTracker.trackForSensor(presenter2.subjectId, "flashnews", (ForSensor) getArguments().getParcelable("key_dialog"));
        }
    }

    @Override
    protected CommentActionPresenter buildPresenter() {
        // Gives the action presenter the subject id from the "key_id" argument, or an empty string
        // when there are no arguments.
        String subjectId = getArguments() != null ? getArguments().getString("key_id") : "";
        return new CommentActionPresenter(subjectId, "newsflash");
    }

    @Override
    protected CommentAdapter2 createAdapter() {
        return new NewsFlashDetailAdapter(getContext(), this, this);
    }

    @Override
    public CommentListPresenter providePresenter() {
        Bundle bundle = getArguments();
        String key_id = "";
        if (bundle != null) {
            key_id = bundle.getString("key_id", "");
        }
        return new NewsFlashDetailPresenter(key_id, "newsflash");
    }

    @OnClick({R.id.comment_detail, R.id.collect, R.id.share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect:
                if (v instanceof FavoriteView) {
                    // The view is flipped at once with true as its second argument, and the
                    // presenter is told the new state. The toast depends on the state before the
                    // tap, and tracking happens only when the item is being favorited.
                    boolean curActive = v.isActivated();
                    ((FavoriteView) v).setActivated(!curActive, true);
                    commentPresenter.putFavorite(!curActive);
                    ToastUtils.showMessage(curActive ? R.string.collect_cancel_success : R.string.collect_success);
                    if (!curActive) {
                        MediaTracker.clickContentFavorite("flashnews", presenter2.subjectId);
                    }
                }
                break;
            case R.id.share: {
                Object object = v.getTag();
                // The tag is the entity stored by setExtraData. Before that has happened, the tap
                // does nothing. The needed fields are copied into a ShareViewEntity and passed
                // under "SHARE_DATA" to ShareNewsFlashPreviewFragment.
                if (object instanceof NewsFlashEntity) {
                    NewsFlashEntity newsFlashDetailBean = (NewsFlashEntity) object;

                    ShareViewEntity shareViewEntity = new ShareViewEntity();
                    shareViewEntity.setTitle(newsFlashDetailBean.getTitle());
                    shareViewEntity.setTime(PublishDateUtils.toyyyyMMddHHmm(newsFlashDetailBean.published_at));
                    shareViewEntity.setPosition(newsFlashDetailBean.getPosition());
                    shareViewEntity.setContent(newsFlashDetailBean.getContent());
                    shareViewEntity.setCoverList(newsFlashDetailBean.getCover_list());
                    shareViewEntity.setCover(newsFlashDetailBean.getCover());
                    shareViewEntity.setShare_url(newsFlashDetailBean.getShare_data().getDefaultX().getUrl());
                    shareViewEntity.setNewsType(newsFlashDetailBean.news_type);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("SHARE_DATA", shareViewEntity);
                    startActivity(ContainerToolbarActivity.newInstance(getActivity(), "分享快讯", ShareNewsFlashPreviewFragment.class.getName(), mBundle));
                }
                break;
            }
            case R.id.comment_detail: {
                CommentFragment2.start(context, presenter2.subjectId, "newsflash");
                break;
            }
            case R.id.follow: {
                break;
            }
            default:
                super.onClick(v);
        }
    }

    /**
     * Handled on the main thread. A refresh request reloads the list. A successful comment shows a
     * toast and clears the saved draft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.COMMENT_NEED_REFRESH:
                presenter2.onRefresh();
                break;
            case MessageEventCode.COMMENT_ADD:
                ToastUtils.showMessage(R.string.comment_send_success);
                draft = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void setExtraData(Object extraData) {
        // The entity is stored only when both views are bound, so the share branch of onClick
        // finds it later.
        if (extraData instanceof NewsFlashEntity && mCollectView != null && mShareView != null) {
            mCollectView.setTag(extraData);
            mShareView.setTag(extraData);
        }
    }

    @Override
    public void showCommentCount(String count) {
        if (mCommentIconView != null && mCommentCountView != null) {
            // The icon shows as active whenever a count string is present.
            mCommentIconView.setActivated(!TextUtils.isEmpty(count));
            mCommentCountView.setTypeface(EnTypefaceProvider.INSTANCE.getEnTypeface());
            mCommentCountView.setText(count);
        }
    }

    @Override
    public void showFavorite(boolean loadLocal, @Nullable Status status) {
        // With loadLocal, the stored status is applied if there is one. Otherwise the view's
        // current state is inverted; after a single tap in onClick, this returns it to its state
        // before the tap.
        if (loadLocal) {
            if (status != null) {
                mCollectView.setActivated(status.status);
            }
        } else {
            //本地修改状态
            boolean curActive = mCollectView.isActivated();
            mCollectView.setActivated(!curActive);
        }
    }

    private void toggleProgress(boolean flog) {
        // The dialog is created on first use and reused after that.
        if (progressDialog2 == null) {
            progressDialog2 = new KRProgressDialog(context);
        }
        if (flog) {
            progressDialog2.show();
        } else {
            progressDialog2.dismiss();
        }
    }

    /**
     * Writes "key_id" and "key_dialog" in the same way as NewsFlashDetailFragment.start, but hosts
     * this fragment class.
     */
    public static void start(Context context, String newsFlashId, boolean translucent, ForSensor forSensor) {
        Bundle bundle = new Bundle();
        bundle.putString("key_id", newsFlashId);
        bundle.putParcelable("key_dialog", forSensor);
        context.startActivity(ContainerOverlayToolbarActivity.newInstance(context, "", NewsFlashDetailFragmentBackup.class.getName(), bundle, translucent));
    }
}
