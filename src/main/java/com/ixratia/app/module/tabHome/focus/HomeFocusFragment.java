/*
 * Lists the followed-content feed for one channel, built on BaseLazyListFragment with
 * HomeFocusPresenter and HomeFocusAdapter. The fragment acts as the adapter's click listener;
 * onClick routes taps by view id to the user's follows page, the subscription center, the article
 * router or login, and records them through MediaTracker. It registers with EventBus before the
 * presenter is created and unregisters in onDestroy, and it refreshes on login or logout events
 * and after any activity it started returns. The channel name and id come from the "key_feed_name"
 * and "key_api" arguments.
 */
package com.ixratia.app.module.tabHome.focus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.HomeFocus;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.userBusiness.focus.FocusActivity;
import com.ixratia.app.module.userBusiness.subscribe.SubscribeCenterActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.login.ui.LoginActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFocusFragment extends BaseLazyListFragment<HomeFocus, HomeFocusPresenter> implements View.OnClickListener, HomeFocusView {

	private HorizontalDividerItemDecoration dividerDecoration;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(MessageEvent event) {
		// Login and logout both reload the whole list through the presenter; every other event
		// code is ignored.
		switch (event.MessageEventCode) {
			case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
			case MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL:
				presenter.onRefresh();
				return;
			default:
				break;
		}
	}

	@Override
	protected void onPreCreatePresenter() {
		// Registers with EventBus; this is paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected BaseRefreshLoadMoreAdapter<HomeFocus> createAdapter() {
		return new HomeFocusAdapter(context, this);
	}

	@Override
	protected void initView() {
		mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
		// The null check keeps the divider from being added a second time if initView runs again
		// on the same fragment instance.
		if (dividerDecoration == null) {
			dividerDecoration = new HorizontalDividerItemDecoration.Builder(context)
					.size(1)
					.color(ResourceUtils.getColor(R.color.divider_app_light))
					.margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
					.showLastDivider(false)
					.build();
			mRecyclerView.addItemDecoration(dividerDecoration);
		}
		mRecyclerView.setItemAnimator(null);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes for every result, whatever the request or result code, so both 1001 and 1002
		// end in a reload.
		presenter.onRefresh();
	}

	@Override public void onClick(View view) {
		// A quick repeat tap is dropped before any tracking or navigation.
		if (AppUtils.isFastDoubleClick()) return;
		switch (view.getId()) {
			case R.id.container_focus_me:
			{
				MediaTracker.trackClick("click_subscription_mine");
				String currentID = UserManager.getInstance().getCurrentID();
				// With no current user id, the tap is tracked but opens nothing.
				if (!TextUtils.isEmpty(currentID)) {
					Intent intent = FocusActivity.instance(context, currentID);
					startActivityForResult(intent, 1002);
				}
			} break;
			case R.id.container_focus_more:// 去订阅
				if (view.getId() == R.id.container_focus_more) {
					MediaTracker.trackClick("click_subscription_more");
				}
				startActivityForResult(SubscribeCenterActivity.instance(context), 1002);
				break;
			case R.id.holder_article: {// 订阅动态
				// HomeFocusHolder.bind stores its RecommendData as the plain tag and itself under
				// R.id.holder_title_read; a row with no data tag is ignored.
				RecommendData data = (RecommendData) view.getTag();
				if (data == null) return;
				// 埋点
				ForSensor forSensor = ForSensor.create("article", "channel", presenter.channelId);
				UrlRouter.jumpTo(context, data.entity_type, data.entity_id, null, forSensor);

				// Only post, video and audio entities get a follow-list click event, and it
				// carries the item's order as a string.
				if ("post".equals(data.entity_type)) {
					MediaTracker.clickFollowListArticle(String.valueOf(data.order), data.entity_id);
				} else if ("video".equals(data.entity_type)) {
					MediaTracker.clickFollowListVideo(String.valueOf(data.order), data.entity_id);
				} else if ("audio".equals(data.entity_type)) {
					MediaTracker.clickFollowListAudio(String.valueOf(data.order), data.entity_id);
				}
				// 设置可读
				Object tag = view.getTag(R.id.holder_title_read);
				// Marks the title as read on screen and saves the entity id, so the row is
				// read-styled again when it is next bound.
				if (tag instanceof ReadableHolder) {
					((ReadableHolder) view.getTag(R.id.holder_title_read)).setTextViewRead();
					ReadStatusStore.saveReadArticle(data.entity_id);
				}
			} break;
			case R.id.tv_go_to_look:
				if (view.getId() == R.id.container_focus_more) {
					MediaTracker.trackClick("click_subscription_more");
				}
				// Uses request code 1001 where the "more" container uses 1002; onActivityResult
				// treats both the same.
				startActivityForResult(SubscribeCenterActivity.instance(context), 1001);
				break;
			case R.id.tv_login:// 去登录
             LoginActivity.startDirectly(context);
				break;
			default:
				break;
		}
	}

	@Override public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Resets the pull-to-refresh frame before the base class tears down the view.
		mPtr.notifyReset();
		super.onDestroyView();
	}

	@Override public void onRefreshBegin(PtrFrameLayout frame) {
		super.onRefreshBegin(frame);
		// Manual pulls are tracked here as "manualrefresh", while showLoadingIndicator tracks
		// "autorefresh" whenever loading starts.
		MediaTracker.pageHomeList(presenter.channelId, "manualrefresh");
	}

	@Override public void showContent(List<HomeFocus> data, boolean pullToRefresh) {
		super.showContent(data, pullToRefresh);
		// After a pull-to-refresh the list jumps back to the top, where the new items are.
		if (pullToRefresh && mRecyclerView != null) {
			mRecyclerView.scrollToPosition(0);
		}
	}

	@Override
	public void showEmptyPage(String errorMessage) {
		// Whatever message arrives is replaced by one fixed string resource.
		super.showEmptyPage(ResourceUtils.getString(R.string.empty_always_can_ban_focused));
	}

	@Override
	public void showLoadingIndicator(boolean active) {
		super.showLoadingIndicator(active);
		if (active) {// 正在刷新
			MediaTracker.pageHomeList(presenter.channelId, "autorefresh");
		}
	}

	@Override
	public void showLoginPage(boolean notLogin) {
		((HomeFocusAdapter) adapter).setNotLogin(notLogin);
	}

	@Override
	public HomeFocusPresenter providePresenter() {
		// Both values default to empty strings when there are no arguments; a missing key in the
		// bundle still yields null.
		String channelName = "";
		String channelId = "";
		Bundle bundle = getArguments();
		if (bundle != null) {
			channelName = bundle.getString("key_feed_name");
			channelId = bundle.getString("key_api");
		}
		return new HomeFocusPresenter(channelName, channelId);
	}
}
