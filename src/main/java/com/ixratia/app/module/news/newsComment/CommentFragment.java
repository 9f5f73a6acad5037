/*
 * Shows the comments of one entity and handles every interaction on them. It opens inside a
 * toolbar container activity, with the entity id, type and menu flag passed as arguments. The
 * adapter's rows, the action sheet and the input dialog all report clicks to the same onClick.
 * That method keeps the selected comment, the unsent draft and a replying flag across those calls,
 * and hands sends, likes and deletions to the presenter. A COMMENT_ADD event from the event bus
 * resets that state and asks for a refresh. Registration on the bus in onPreCreatePresenter is
 * matched by unregistering in onDestroy.
 */
package com.ixratia.app.module.news.newsComment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.widget.LikeView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.Status;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class CommentFragment extends BaseListFragment<CommentItem, CommentPresenter>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Argument keys: the entity id, the entity type given to the presenter, and the type used to
     * open the entity from the menu.
     */
    public static final  String KEY_ID        = "key_id";
    public static final  String KEY_TYPE      = "key_type";
    public static final  String KEY_REAL_TYPE = "key_real_type";
    /**
     * The comment most recently tapped or long-pressed. Replies and deletions act on it.
     */
    protected CommentItem currentComment;
    /**
     * Draft text. It is handed back to each new input dialog so it survives closing and reopening.
     */
    protected String      currentContent;
    /**
     * When true, the next send passes currentComment's id as the parent.
     */
    protected boolean     isReplying;
    private LikeView likeView;

    /**
     * Uses the type "post".
     */
    @Deprecated
    public static void start(Context context, String newsId) {
        start(context, newsId, "post");
    }

    /**
     * Without the menu, and with the real type equal to the type.
     */
    public static void start(Context context, String newsId, String newsType) {
        start(context, newsId, newsType, false, newsType);
    }

    /**
     * The fragment is named by class name for the container activity, which builds it with this
     * bundle and shows the default title.
     */
    public static void start(Context context, String newsId, String newsType, boolean withMenu, String realType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, newsId);
        bundle.putString(KEY_TYPE, newsType);
        bundle.putBoolean("key_original", withMenu);
        bundle.putString(KEY_REAL_TYPE, realType);
        String title = context.getString(R.string.cmm_title_default);
        String name = CommentFragment.class.getName();
        Intent intent = ContainerToolbarActivity.newInstance(context, title, name, bundle);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void onPreCreatePresenter() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The options menu exists only when the "key_original" argument is true.
            setHasOptionsMenu(arguments.getBoolean("key_original"));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected CommentAdapter createAdapter() {
        return new CommentAdapter(getContext(), this, this);
    }

    @Override
    public CommentPresenter providePresenter() {
        // Without arguments the presenter gets an empty id and type "post". The same "post"
        // default applies when the type key is absent.
        String entityId = "";
        String entityType = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            entityId = arguments.getString(KEY_ID, "");
            entityType = arguments.getString(KEY_TYPE, "post");
        }
        return new CommentPresenter(entityId, entityType);
    }

    public void updateStatusView(boolean success, int type, @Nullable Status status) {

    }

    public void setExtraData(Object data) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(0, R.id.menu_original, 0, getString(R.string.message_original))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_original) {
            String entityId = presenter.getEntityId();
            String entityType = presenter.getEntityType();
            Bundle arguments = getArguments();
            if (arguments != null) {
                // A non-empty real type replaces the presenter's type when the entity is opened
                // from the menu.
                String realType = arguments.getString(KEY_REAL_TYPE);
                if (!TextUtils.isEmpty(realType)) {
                    entityType = realType;
                }
            }
            ForSensor forSensor = ForSensor.create("article", "comment", null);
            ContentUtils.startEntityDetail(getContext(), entityType, entityId, forSensor);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.COMMENT_ADD:
                ToastUtils.showMessage(R.string.comment_send_success);
                // Once a comment is added, the reply target, draft and replying flag are all reset
                // so the next input starts as a new top-level comment.
                currentComment = null;
                currentContent = "";
                isReplying = false;
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.COMMENT_NEED_REFRESH));
                break;
        }
    }

    @Override
    @OnClick(R.id.input_container)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sofa:
            case R.id.input_container:
                // A new top-level comment has an empty hint and no reply target. The input dialog
                // gets this fragment as its listener along with the saved draft.
                String hint = "";
                currentComment = null;
                isReplying = false;
                CommentInputDialogFragment.instance(this, hint, currentContent).show(getActivity(), getFragmentManager());
                break;
            case R.id.input:
                if (v instanceof EditText) {
                    // Saves the draft as the user types, so it can be restored next time.
                    currentContent = ((EditText) v).getText().toString();
                }
                break;
            case R.id.avatar_container:
                Object tagData = v.getTag();
                if (tagData instanceof CommentItem) {
                    CommentItem item = (CommentItem) tagData;
                    UserHomeActivity.start(getContext(), item.getUserId());
                    break;
                }
                // a tag that is no comment falls through to the send handling
            case R.id.send:
                // The send button's tag holds the text to send. Anything other than a String sends
                // nothing.
                tagData = v.getTag();
                if (tagData instanceof String) {
                    currentContent = tagData.toString();
                    String parentId = "";
                    // The parent id stays empty unless a reply was started and its target is still
                    // set.
                    if (isReplying && currentComment != null) {
                        parentId = currentComment.getId();
                    }
                    presenter.sendComment(parentId, currentContent);
                }
                break;
            case R.id.comment:
                Object tag = v.getTag();
                // Tapping the user's own comment opens the action sheet in self mode and returns.
                // Tapping someone else's comment marks a reply and falls into the reply case.
                if (tag instanceof CommentItem) {
                    currentComment = (CommentItem) tag;
                    if (currentComment.isSelf()) {
                        CommentDialogFragment.instance(this, true).show(getFragmentManager());
                        return;
                    } else {
                        isReplying = true;
                    }
                }
                // replying to someone else's comment continues as a reply
            case R.id.reply:
                if (currentComment != null) {
                    // The hint names the comment's author.
                    hint = getString(R.string.comment_reply_hint, currentComment.getName());
                    tagData = v.getTag();
                    // A Boolean tag, set by the action sheet's reply button, sets the replying
                    // flag. For example, the sheet tags its button true, so isReplying becomes
                    // true before the dialog opens.
                    if (tagData instanceof Boolean) {
                        isReplying = (boolean) tagData;
                    }
                    CommentInputDialogFragment.instance(this, hint, currentContent)
                            .show(getActivity(), getFragmentManager());
                }
                break;
            case R.id.report:
                // Report only shows a confirmation toast; the presenter is not called.
                ToastUtils.showMessage(R.string.comment_report_success);
                break;
            case R.id.praise_container:
                tagData = v.getTag();
                if (tagData instanceof CommentItem) {
                    CommentItem item = (CommentItem) tagData;
                    // The new state is the opposite of the current one. The request goes to the
                    // presenter first, and the item is then updated locally without waiting for a
                    // reply.
                    boolean isLiked = !item.isLike();
                    presenter.praiseComment(item.getId(), isLiked);
                    item.setLike(isLiked);
                    // The count is rebuilt from its text; a count that does not parse as an int
                    // counts as 0. For example, "3" liked becomes "4", while "1" unliked becomes 0
                    // and is stored as "" so the row hides the count.
                    int likeNum = 0;
                    String like = item.getLike();
                    if (!TextUtils.isEmpty(like)) {
                        try {
                            likeNum = Integer.parseInt(like);
                        } catch (NumberFormatException e) {
                        }
                    }
                    if (isLiked) {
                        likeNum++;
                    } else {
                        likeNum--;
                    }
                    item.setLike(likeNum > 0 ? String.valueOf(likeNum) : "");
                    if (isLiked) {
                        View likeCountView = v.findViewById(R.id.praise_count);
                        // One floating "+1" view is made lazily and reused for every like.
                        if (likeView == null) {
                            likeView = new LikeView(getActivity());
                        }
                        likeView.setTextInfo("+1", Color.parseColor("#F95355"), 10);
                        likeView.show(likeCountView);
                    }
                    // Redraws the list so the changed count and like state show.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.delete:
                // When goLogin returns true, nothing is deleted.
                if (UserManager.getInstance().goLogin(getContext())) {
                    return;
                }
                if (currentComment != null) {
                    // The id is copied into a final local before the dialog opens, so the confirm
                    // callback deletes this comment even if currentComment changes meanwhile.
                    final String commentId = currentComment.getId();
                    KrDialog krDialog = new KrDialog.Builder().content(getString(R.string.dialog_delete))
                            .positiveText(getString(R.string.dialog_action_delete))
                            .build();
                    krDialog.setListener(((dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            presenter.deleteSelfComment(commentId);
                        }
                    }));
                    krDialog.showDialog(getFragmentManager());
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on any view other than the comment row is not consumed.
        if (v.getId() != R.id.comment) {
            return false;
        }
        Object tag = v.getTag();
        if (tag instanceof CommentItem) {
            CommentItem item = (CommentItem) tag;
            // Only other users' comments get the action sheet, in non-self mode. A long press on
            // one's own comment is still consumed but does nothing.
            if (!item.isSelf()) {
                currentComment = item;
                CommentDialogFragment.instance(this, false).show(getFragmentManager());
            }
        }
        return true;
    }

    public void updateCommentCount(String count) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // An empty count leaves the current title unchanged. A missing activity skips the update.
        if (!TextUtils.isEmpty(count)) {
            activity.setTitle(getString(R.string.cmm_title, count));
        }
    }
}
