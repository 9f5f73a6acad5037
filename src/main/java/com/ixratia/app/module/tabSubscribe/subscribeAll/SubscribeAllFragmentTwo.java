/*
 * Shows the subscribe-all list and routes taps from its items: banners, classification entries and
 * goods cards. The base list fragment drives loading through SubscribePresenter; onRefresh reruns
 * its start, and each delivery of content first sets the adapter's refresh flag before the base
 * class shows it. The progress dialog is dismissed on resume and on every WeChat login outcome.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.detail.kkcolumn.KaikeColumnActivity;
import com.ixratia.app.module.tabSubscribe.classKrList.KaikeListFragment;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.ixratia.login.ui.dialog.KRProgressDialog;

import app.login.callback.WeChatLoginCallback;
import app.tracking.MediaTracker;

import java.util.List;

public class SubscribeAllFragmentTwo
        extends BaseListFragment<CommonItem, SubscribePresenter>
        implements View.OnClickListener, WeChatLoginCallback {

    protected KRProgressDialog progressDialog;

    @Override
    protected void onPreCreatePresenter() {
        super.onPreCreatePresenter();
        // Records the page view before the presenter is created.
        MediaTracker.trackPage("page_subscibe_all");
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        // The fragment itself is passed as click listener, so item taps reach onClick below.
        return new SubscribeAdapter(context, this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
    }

    @Override
    public void onClick(View v) {
        // Each case reads its item from the view's tag: banners under the key holder_loop_image,
        // the other two under the default tag.
        switch (v.getId()) {
            case R.id.holder_loop_image: {
                LoopVpData data = (LoopVpData) v.getTag(R.id.holder_loop_image);
                if (data == null) {
                    break;
                }
                String entityType = data.entity_type;
                String id = data.entity_id;
                String url = data.url;
                ForSensor forSensor = ForSensor.create("article", "kaike", null);
                UrlRouter.jumpTo(context, entityType, id, url, forSensor);
                // Tracking picks the first match: a nonzero numeric entity_id counts as an
                // article, else a nonzero columnID as a special column, else a non-empty url. For
                // example, entity_id "abc" fails to parse, is logged, leaves 0 and falls through
                // to the columnID check.
                if (data != null) {
                    int entityId = 0;
                    try {
                        entityId = Integer.parseInt(data.entity_id);
                    } catch (NumberFormatException e) {
                        Logger.e(e.toString());
                    }
                    if (entityId != 0) {
                        MediaTracker.clickSubscribeAllBanner(data.entity_id, "article");
                    } else if (data.columnID != 0) {
                        MediaTracker.clickSubscribeAllBanner(String.valueOf(data.columnID), "specialcolumn");
                    } else if (!TextUtils.isEmpty(data.url)) {
                        MediaTracker.clickSubscribeAllBanner(String.valueOf(entityId), "url");
                    }
                }
                break;
            }
            case R.id.ly_root:
                // The tag must be a Pair: first goes to the container activity and the tracker,
                // and second is passed to KaikeListFragment under "key_string".
                if (v.getTag() instanceof Pair) {
                    Pair<String, String> column = (Pair<String, String>) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_string", column.second);
                    startActivity(ContainerToolbarActivity.newInstance(context, column.first, KaikeListFragment.class.getName(), bundle));
                    MediaTracker.clickSpecialClassification(column.first);
                }
                break;
            case R.id.layout_goods:
                Goods goods = (Goods) v.getTag();
                // Opens the goods item's column page by its id and records the click.
                if (goods != null) {
                    String id = String.valueOf(goods.getId());
                    KaikeColumnActivity.start(context, id);
                    MediaTracker.clickSpecialColumn(id);
                }
                break;
        }
    }

    public void onRefresh() {
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissProgressDialog();
    }

    @Override
    public void onWeChatCancel() {
        dismissProgressDialog();
    }

    @Override
    public void onWeChatFailure(String errorMessage) {
        dismissProgressDialog();
    }

    @Override
    public void onWeChatSuccess(String access_token, String open_id) {
        dismissProgressDialog();
    }

    @Override
    public void showContent(List<CommonItem> data, boolean isMore) {
        ((SubscribeAdapter) adapter).setRefresh(true);
        // Runs after setRefresh(true) on every delivery, load-more pages included, because isMore
        // is not checked.
        super.showContent(data, isMore);
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Creates the dialog on its first show and reuses it afterwards.
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(context);
        }
        progressDialog.show();
    }

    @Override
    public SubscribePresenter providePresenter() {
        return new SubscribePresenter();
    }
}
