/*
 * Shows a root comment with its replies and lets the user reply, like, delete and report.
 * CommentDetailPresenter loads the list pages. CommentActionPresenter sends the comment actions,
 * and its results return through the CommentActionView methods here, which edit the adapter list
 * and post EventBus events. start packs the arguments into a Bundle and opens them in
 * ContainerToolbarActivity. Clicks from the list holders arrive in onClick, keyed by view id.
 * replyToId is set by a tap on the input bar or on a comment, and sendComment reads it when the
 * text is sent.
 */
package com.ixratia.app.module.comment.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.comment.action.CommentActionPresenter;
import com.ixratia.app.module.comment.action.CommentActionView;
import com.ixratia.app.module.news.newsComment.CommentDialogFragment;
import com.ixratia.app.module.news.newsComment.CommentInputDialogFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.widget.LikeView;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;
import com.ixratia.login.ui.dialog.KRProgressDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailFragment extends BaseListFragment<Comment2, CommentDetailPresenter> implements
        View.OnClickListener, View.OnLongClickListener,
        CommentActionView {

    /**
     * The literal keys key_string, key_id, key_type and key_boolean are written in start and read
     * in providePresenter and showContent, so a renamed key must change in every one of those
     * places.
     */
    private static final String KEY_PAGE = "key_page";
    public static final String KEY_ORIGINAL = "key_original";
    private static final String KEY_ORIGIN_TYPE = "KEY_ORIGIN_TYPE";
    private static final String KEY_ORIGIN_ID = "key_origin_id";

    private CommentActionPresenter actionPresenter;
    private LikeView likeView;
    private KRProgressDialog loadingDialog;
    /**
     * Starts as "" until a reply target is chosen.
     */
    private String replyToId = "";
    /**
     * Draft text kept between input dialogs. It is updated from the input field and from the send
     * button's tag, shown again when a dialog reopens, and cleared after a successful send.
     */
    private String inputText;
    /**
     * False while a praise request is in flight, so repeated taps send nothing; showPraised sets
     * it back to true.
     */
    private boolean praiseEnabled = true;

    /**
     * Opens without page mode or the original-entity menu, and with null original type and id.
     */
    public static void start(Context context, String entityId, String rootId, String entityType,
            boolean showInput) {
        start(context, entityId, rootId, entityType, showInput, false, false, null, null);
    }

    public static void start(Context context, String entityId, String rootId, String entityType,
            boolean showInput, boolean isPage, boolean showOriginal, String originalType, String originalId) {
        Fragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_string", entityId);
        bundle.putString("key_id", rootId);
        bundle.putString("key_type", entityType);
        bundle.putBoolean("key_boolean", showInput);
        bundle.putBoolean(KEY_PAGE, isPage);
        bundle.putBoolean(KEY_ORIGINAL, showOriginal);
        bundle.putString(KEY_ORIGIN_TYPE, originalType);
        bundle.putString(KEY_ORIGIN_ID, originalId);
        fragment.setArguments(bundle);
        // The container activity receives the fragment class name and the same bundle, so the
        // arguments reach the fragment it creates.
        context.startActivity(
                ContainerToolbarActivity.newInstance(context, "评论详情", CommentDetailFragment.class.getName(), bundle));
    }

    /**
     * A tap on the input bar replies to the root comment. presenter.rootId is replaced by the
     * first loaded item's id once the first page arrives.
     */
    @OnClick(R.id.input_container)
    public void click(View v) {
        if (v.getId() == R.id.input_container) {
            replyToId = presenter.rootId;
            CommentInputDialogFragment.instance(this, getString(R.string.comment_reply_hint, presenter.authorName),
                    inputText).show(getActivity(), getFragmentManager());
        }
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<Comment2> createAdapter() {
        return new CommentListAdapter(context, this, this);
    }

    @Override
    protected void initView() {
        // Attached again with each new view, since onDestroyView detaches it.
        actionPresenter.attachView(this);
        mPtr.setEnabled(false);
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(64));
        // With no item animator, the notifyDataSetChanged calls after a like toggle redraw rows
        // without RecyclerView's default change animation.
        mRecyclerView.setItemAnimator(null);
        if (getArguments() != null) {
            // The options menu, and with it the menu_original item, appears only when KEY_ORIGINAL
            // was passed as true.
            setHasOptionsMenu(getArguments().getBoolean(KEY_ORIGINAL));
        }
    }

    @Override
    public void onClick(View view) {
        // Send and input views are handled first because their tags are not comments; every other
        // id below expects a Comment2 tag.
        if (view.getId() == R.id.send) {
            Object tag = view.getTag();
            // A send with a non-String tag is ignored: no text is stored and no request is sent.
            if (tag instanceof String) {
                inputText = tag.toString();
                actionPresenter.sendComment(inputText, replyToId);
            }
            return;
        }
        if (view.getId() == R.id.input) {
            if (view instanceof EditText) {
                inputText = ((EditText) view).getText().toString();
            }
            return;
        }
        Comment2 item = (Comment2) view.getTag();
        switch (view.getId()) {
            case R.id.avatar_container:
            case R.id.name:
                UserHomeActivity.start(context, item.user_id);
                break;
            case R.id.holder_content:
                showCommentMenu(item);
                break;
            case R.id.tv_parent:
                // Opens the home page of the author of the parent comment, not of the tapped
                // comment.
                UserHomeActivity.start(context, String.valueOf(item.parent.user.id));
                break;
            case R.id.praise_container:
                // Optimistic toggle: the like state flips locally and redraws before the request.
                // If the request fails, showPraised flips it back. Example: isLike false gives
                // putPraise true and the row shows as liked; on failure it is set to !true, which
                // is false again.
                if (!praiseEnabled) {
                    return;
                }
                praiseEnabled = false;
                boolean putPraise = !item.isLike();
                item.setLikeStatus(putPraise);

                adapter.notifyDataSetChanged();
                actionPresenter.praise(item, null, item.id, putPraise);

                if (putPraise) {
                    // The +1 animation plays only for a like, anchored on praise_count. One
                    // LikeView is created lazily and reused.
                    View countView = view.findViewById(R.id.praise_count);
                    if (likeView == null) {
                        likeView = new LikeView(getActivity());
                    }
                    likeView.setTextInfo("+1", Color.parseColor("#F95355"), 10);
                    likeView.show(countView);
                }
                break;
            case R.id.report:
                // Report only shows a success toast; no request is sent.
                ToastUtils.showMessage(R.string.comment_report_success);
                break;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem original = menu.add(Menu.NONE, R.id.menu_original, 0, getString(R.string.message_original));
        original.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attachView in initView, so each view lifetime attaches once and detaches
        // once.
        actionPresenter.detachView();
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press on a comment opens CommentDialogFragment with its text. Returning true
        // consumes the press; other tags leave it unhandled.
        Object tag = view.getTag();
        if (tag instanceof Comment2) {
            CommentDialogFragment.instance(this, ((Comment2) tag).content).show(getFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the original entity from the type and id passed to start; these are null when the
        // short start overload was used.
        if (item.getItemId() == R.id.menu_original && getArguments() != null) {
            String originalId = getArguments().getString(KEY_ORIGIN_ID);
            String originalType = getArguments().getString(KEY_ORIGIN_TYPE);
            ForSensor sensor = ForSensor.create("article", "comment", null);
            ContentUtils.startEntityDetail(context, originalType, originalId, sensor);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCommentAdded(boolean success, Comment2 comment2) {
        // Failed sends keep inputText, so the draft reappears in the next input dialog.
        if (!success || comment2 == null) {
            return;
        }
        ToastUtils.showMessage(R.string.comment_send_success);
        inputText = "";

        EventBus.getDefault().post(new MessageEvent(MessageEventCode.COMMENT_NEED_REFRESH, comment2));

        Comment2 parent = comment2.parent;
        // A new comment gets answer_level_one 1 only when it has a parent whose ancestry is 0.
        // With no parent, or a parent with any other ancestry, it gets 0.
        comment2.answer_level_one = parent == null || parent.ancestry != 0 ? 0 : 1;
        // Inserted at index 1, directly after the item at index 0, so the list must already hold
        // at least that item.
        adapter.getList().add(1, comment2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentDeleted(boolean success, Comment2 comment2) {
        if (!success || comment2 == null) {
            return;
        }
        // Removes the same object that deleteComment received, which CommentActionPresenter hands
        // back unchanged.
        adapter.getList().remove(comment2);
        adapter.notifyDataSetChanged();

        // Marked deleted before posting, so COMMENT_NEED_REFRESH subscribers can tell a removal
        // from the addition posted in showCommentAdded.
        comment2.deleted = true;
        EventBus.getDefault().post(new MessageEvent(MessageEventCode.COMMENT_NEED_REFRESH, comment2));
        //删除的是根评论时关闭页面
        if (comment2.id != null && comment2.id.equals(presenter.rootId)) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void showContent(List<Comment2> data, boolean isRefresh) {
        super.showContent(data, isRefresh);
        if (isRefresh) {
            mRecyclerView.setBackgroundResource(R.color.color_F5F5F5);
        }
        // When key_boolean was true, every refresh simulates a tap on the input bar, opening the
        // reply dialog for the root comment.
        if (getArguments() != null && getArguments().getBoolean("key_boolean")) {
            if (rootView != null && isRefresh) {
                ButterKnife.findById(rootView, R.id.input_container).performClick();
            }
        }
    }

    @Override
    public void showLoadingIndicator(boolean show) {
    }

    @Override
    public void showLoadingDialog(boolean showLoading) {
        // Created lazily on first use and reused for every later show and dismiss.
        if (loadingDialog == null) {
            loadingDialog = new KRProgressDialog(context);
        }
        if (showLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFavorite(boolean success, @Nullable Status data) {
    }

    @Override
    public void showFollowed(boolean success, @Nullable Status data) {
    }

    @Override
    public void showCommentCount(String count) {
    }


    @Override
    public void showPraised(Object action, boolean success, @Nullable Status data) {
        // Results with a null action, from praiseStatus, return here and leave praiseEnabled
        // unchanged.
        if (action == null || !(action instanceof Comment2)) {
            return;
        }
        Comment2 comment = (Comment2) action;
        // Both failure paths from CommentActionPresenter.praise end here: success false with a
        // Status whose flag is false. The local toggle made in onClick is undone.
        if (!success || data == null) {//异常将点赞状态改为点赞前
            comment.setLikeStatus(!comment.isLike());
            adapter.notifyDataSetChanged();
        }
        praiseEnabled = true;
    }

    @Override
    public void setExtraData(Object data) {

    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_comment;
    }

    /**
     * Without arguments, the ids and type fall back to empty strings and page mode is off.
     */
    @Override
    public CommentDetailPresenter providePresenter() {
        String entityId = "";
        String rootId = "";
        String entityType = "";
        boolean isPage = false;
        if (getArguments() != null) {
            entityId = getArguments().getString("key_string");
            rootId = getArguments().getString("key_id");
            entityType = getArguments().getString("key_type");
            isPage = getArguments().getBoolean(KEY_PAGE, false);
        }
        // Created and attached here because initView and onClick dereference actionPresenter.
        actionPresenter = new CommentActionPresenter(entityId, entityType);
        actionPresenter.attachView(this);

        // isPage becomes loadSingle, which limits each page request to one item.
        return new CommentDetailPresenter(rootId, isPage);
    }

    private void showCommentMenu(Comment2 comment2) {
        // Remembered before the menu opens as the target of a reply.
        replyToId = comment2.id;
        // Own comments get a menu offering reply and delete; other users' comments open the reply
        // input directly.
        if (comment2.isSelf()) {
            View.OnClickListener listener = v -> {
                switch (v.getId()) {
                    case R.id.reply:
                        CommentInputDialogFragment.instance(this,
                                getString(R.string.comment_reply_hint, comment2.getUserName()), inputText)
                                .show((Activity) context, getFragmentManager());
                        break;
                    case R.id.delete:
                        new KrDialog.Builder()
                                .content(getString(R.string.dialog_delete))
                                .positiveText(getString(R.string.dialog_action_delete))
                                .build()
                                .setListener((dialog, which) -> {
                                    // Only the positive button deletes; any other dialog button
                                    // does nothing.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        actionPresenter.deleteComment(comment2);
                                    }
                                }).showDialog(getFragmentManager());
                }
            };
            CommentDialogFragment.instance(listener, true).show(getFragmentManager());
        } else {
            CommentInputDialogFragment.instance(this, getString(R.string.comment_reply_hint, comment2.getUserName()),
                    inputText)
                    .show((Activity) context, getFragmentManager());
        }
    }
}
