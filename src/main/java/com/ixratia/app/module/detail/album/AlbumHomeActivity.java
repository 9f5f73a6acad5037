/*
 * Album detail screen: a list with a header, driven by an AlbumDetailPresenter built from the
 * album id passed in the intent. The presenter calls back through AlbumDetailView to fill the
 * header, trigger a list refresh, insert or update a follower row at the top of the list, and
 * report follow results. A single onClick handles the clickable views from the header, adapter and
 * rows, choosing by view id and falling back to RecommendData tags for article items. Following is
 * applied to the header at once and reverted if the presenter reports failure.
 */
package com.ixratia.app.module.detail.album;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.ui.dialog.FollowGuideDialog;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.login.entity.Status;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumHomeActivity extends BaseListWithHeaderActivity<CommonItem, AlbumDetailPresenter>
    implements AlbumDetailView {
	
	public static final String KEY_FROM = "key_from";
	
	/**
	 * The album id travels under "key_string", which providePresenter reads back; from is passed
	 * to page tracking in initViews.
	 */
	public static void start(Context context, String albumId, String from) {
		Intent intent = new Intent(context, AlbumHomeActivity.class);
		intent.putExtra("key_string", albumId);
		intent.putExtra(KEY_FROM, from);
		context.startActivity(intent);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// Reads presenter.albumTitle at this moment, so tracking receives whatever title the
		// presenter holds during view setup.
		MediaTracker.pageAlbum(presenter.albumTitle, getIntent().getStringExtra(KEY_FROM));
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(2)
																				   .color(ResourceUtils.getColor(
																						   R.color.divider_app_light))
																				   .margin(ResourceUtils.dp(15),
																						   ResourceUtils.dp(15))
																				   .showLastDivider(false)
																				   .build());
	}
	
	@Override
	protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
		return new AlbumListAdapter(this, this);
	}
	
	@Override
	public void onClick(View v) {
		// Fast repeated taps are dropped before any branch runs.
		if (AppUtils.isFastDoubleClick())
			return;
		String entityId = null;
		String entityType = null;
		String title = "";
		
		switch (v.getId()) {
			case R.id.toolbar_action:
			case R.id.action:
				// When goLogin returns true, the click ends here without any follow change.
				if (UserManager.getInstance().goLogin(this))
					return;
				// Passing true sends the request and flips the header straight away.
				toggleFollow(true);
				break;
			case R.id.back:
				finish();
				break;
			case R.id.container_user:
				// The user id comes from the view's plain tag, while follower avatars use the
				// keyed tag in the next case.
				UserHomeActivity.start(this, String.valueOf(v.getTag()));
				MediaTracker.trackClick("click_album_compere");
				break;
			case R.id.holder_album_follower:
				User user = (User) v.getTag(R.id.holder_album_follower);
				UserHomeActivity.start(this, String.valueOf(user.id));
				break;
			case R.id.layout_error:
				presenter.start();
				break;
			default:
				// Article rows carry a RecommendData tag. A view without one, or with an empty
				// entity_type, leaves entityType empty, and the click is ignored.
				if (v.getTag() instanceof RecommendData) {
					RecommendData recommendData = (RecommendData) v.getTag();
					if (recommendData != null) {
						entityType = recommendData.entity_type;
						entityId = recommendData.entity_id;
						title = recommendData.title;
						
					}
				}
				if (TextUtils.isEmpty(entityType))
					return;
				
				// When the row also carries its holder, it is marked read on screen and the id is
				// stored before navigating.
				if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
					ReadableHolder readableHolder = (ReadableHolder) v.getTag(R.id.holder_title_read);
					readableHolder.setTextViewRead();
					ReadStatusStore.saveReadArticle(entityId);
				}
				UrlRouter.jumpTo(this, entityType, entityId, "",
								 ForSensor.create("article", "album", presenter.albumTitle,
												  title));
				break;
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent message) {
		switch (message.MessageEventCode) {
		default:
			break;
		}
	}
	
	@Override
	public void setExtraView(String message) {
		if (header != null)
			header.updateContentView(message);
	}
	
	@Override
	public void setHeaderView(HeaderData headerData) {
		super.setHeaderView(headerData);
		// Each new header also triggers a list refresh in the presenter.
		presenter.onRefresh();
	}
	
	@Override
	public void showFollowers(DataList<User> data) {
		// Followers are shown only once the list has items; with an empty list, the data is
		// dropped.
		List<CommonItem> list = adapter.getList();
		if (CollectionUtils.isEmpty(list))
			return;
		// A null presenter.followers leads to a new follower row inserted at position 0; otherwise
		// the first list item receives the new data.
		if (presenter.followers == null) {
			CommonItem item = new CommonItem();
			item.type = AlbumListAdapter.VIEW_TYPE_FOLLOWER;
			item.object = data;
			list.add(0, item);
			adapter.notifyItemInserted(0);
		} else {
			CommonItem item = list.get(0);
			item.object = data;
			((AlbumListAdapter) adapter).setRefresh(true);
			adapter.notifyItemChanged(0);
		}
	}
	
	@Override
	public void updateHeaderView(HeaderData headerData) {
		if (header != null)
			header.updateHeaderData(headerData);
	}
	
	@Override
	public void updateStatusView(boolean isSuccess, int type, @Nullable Status status) {
		if (type == PostInteraction.ACTION_FOLLOW) {
			if (isSuccess) {
				if (status != null && header != null) {
					// A success without a status or a header changes nothing. Otherwise the header
					// takes the returned status, followers are reloaded so the count and avatars
					// change, and the event is tracked.
					header.updateActionView(false, status.status);
					presenter.loadFollowers();
					MediaTracker.trackMediaFollow("album", "album",
												  presenter.albumId, status.status);
				}
			} else {
				// Request failed: revert the optimistic follow state
				toggleFollow(false);
			}
		}
	}
	
	/**
	 * The new state is always the opposite of what the header currently reports. With needRequest
	 * true, the request is sent, a guide dialog or a toast is shown, and then the header flips.
	 * With false, only the header flips, which undoes a failed request.
	 */
	private void toggleFollow(boolean needRequest) {
		if (header == null)
			return;
		boolean isFollow = !header.isFollow();
		if (needRequest) {
			presenter.follow(isFollow);
			if (isFollow) {
				FollowGuideDialog.showDialog(this);
			} else {
				ToastUtils.showMessage(R.string.follow_cancel);
			}
		}
		header.updateFollowStatus(isFollow);
	}
	
	@Override
	public AlbumDetailPresenter providePresenter() {
		// Without the extra, getStringExtra returns null, and the presenter receives that null id.
		String albumId = getIntent().getStringExtra("key_string");
		return new AlbumDetailPresenter(albumId);
	}
}
