/*
 * Shows a screen where the user can copy a contact text and switch push notifications on or off
 * for each domain. init binds the views, attaches a PushAdapter to the grid and calls loadDomains.
 * loadDomains fetches the domain list off the main thread, maps each entry to a PushDomain and
 * hands the list to onDomainsLoaded on the main thread. With no network or on error, an empty list
 * is handed over instead and a toast is shown. Tapping a grid cell first checks that system
 * notifications are allowed, then toggles that cell's PushDomain at once, before the request is
 * sent; showSubscribeResult flips it back if the server call fails.
 */
package com.ixratia.app.module.tabReference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.reference.DomainList;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.ui.widget.WrapContentGridView;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so one onClick serves both the back button and the contact text;
 * the generated binding routes both clicks here.
 */
public class ReferenceVIPServiceActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.cover) ImageView mCoverView;
    @BindView(R.id.greeting) TextView mGreetingView;
    @BindView(R.id.summary) TextView mSummaryView;
    @BindView(R.id.wx) TextView mWXView;
    @BindView(R.id.content) ScrollView mContentView;
    @BindView(R.id.push_title) TextView mPushTitleView;
    @BindView(R.id.push_summary) TextView mPushSummaryView;
    @BindView(R.id.push_container) WrapContentGridView mPushContainerView;
    @BindView(R.id.layout_loading) LinearLayout mLoadingView;
    /**
     * Created in init before any cell can be tapped; toggleSubscribe and showSubscribeResult both
     * call notifyDataSetChanged on it to redraw a changed cell.
     */
    PushAdapter pushAdapter;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_reference_vip_service;
    }

    /**
     * Records the page view right after asking the system to start the screen, not when the screen
     * actually appears.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReferenceVIPServiceActivity.class);
        context.startActivity(intent);
        // 埋点
        MediaTracker.trackPage("page_VIP");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarHelper.enableAdjustment(findViewById(R.id.c_toolbar), this, 1);
        // Must run before the adapter is attached, because mPushContainerView is only filled in by
        // this bind call.
        ButterKnife.bind(this);
        pushAdapter = new PushAdapter(this);
        mPushContainerView.setAdapter(pushAdapter);
        mPushContainerView.setOnItemClickListener((parent, view, position, id) -> {
            // When system notifications are off, a dialog offers to open the app's settings and
            // the tap does nothing else, so no subscription changes until notifications are
            // allowed.
            if (!FormatUtils.isNotificationEnabled(ReferenceVIPServiceActivity.this)) {
                KrDialog krDialog = new KrDialog.Builder().content("请在系统设置中允许推送通知").positiveText("去设置").build();
                krDialog.setListener((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        FormatUtils.gotoAppDetailSettingIntent(ReferenceVIPServiceActivity.this);
                    }
                });
                krDialog.showDialog(getSupportFragmentManager());
                return;
            }
            // Each cell carries its PushDomain as its tag, set in PushAdapter.getView; a cell
            // without a tag is ignored.
            PushDomain domain = (PushDomain) view.getTag();
            if (domain != null) {
                toggleSubscribe(domain);
            }
        });
        loadDomains();
    }

    /**
     * Single exit point shared by the back button and the back key.
     */
    private void close() {
        finish();
    }

    @Override
    @OnClick({R.id.c_back, R.id.wx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_back:
                close();
                break;
            case R.id.wx:
                // Copies the text shown in the wx view to the clipboard; when that text is empty
                // nothing is copied and no toast appears.
                String s = mWXView.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    AppUtils.toCopy(KrApplication.getBaseApplication(), s);
                    ToastUtils.showMessage(R.string.reference_vip_service_wx_copy);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity through close, and the event is then still passed on
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadDomains() {
        // Without network the screen gets an empty list right away and no request is made; the
        // loading view is not shown on this path.
        if (!NetworkUtils.isAvailable()) {
            onDomainsLoaded(new ArrayList<>());
            ToastUtils.showMessage(R.string.error_view_net);
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        Observable<ApiResponse<DomainList>> domains = ApiManager.referenceAPI().getDomains(20);
        domains.subscribeOn(Schedulers.io())
                .map(ResponseUtils.simpleExtractResponse())
                .map(domainList -> {
                    // Copies id, name and subscribe flag from each server bean into a PushDomain;
                    // a null item list yields an empty list rather than an error.
                    List<PushDomain> list = new ArrayList<>();
                    List<DomainList.DomainBean> listbean = domainList.getItems();
                    if (listbean != null) {
                        for (DomainList.DomainBean bean : listbean) {
                            PushDomain domain = new PushDomain();
                            domain.domainId = bean.getId();
                            domain.domainName = bean.getName();
                            domain.subscribed = bean.isSubscribe();
                            list.add(domain);
                        }
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDomainsLoaded, throwable -> {
                    // On any failure in the request, the response extraction or the mapping, the
                    // loading view is hidden, an empty list is handed over and a network error
                    // toast is shown.
                    Logger.e(throwable, "");
                    mLoadingView.setVisibility(View.GONE);
                    onDomainsLoaded(new ArrayList<>());
                    ToastUtils.showMessage(R.string.error_view_net);
                });

    }

    private void onDomainsLoaded(List<PushDomain> domains) {
    }

    private void toggleSubscribe(PushDomain domain) {
        // Without network nothing is toggled and only a toast is shown.
        if (!NetworkUtils.isAvailable()) {
            ToastUtils.showMessage(R.string.error_view_net);
            return;
        }
        // 埋点
        MediaTracker.trackClick(domain.subscribed ? "click_projectpush_on" : "click_projectpush_off");
        // The tracking call above reads the flag before it flips. Flipping and redrawing before
        // the request makes the cell change at once, without waiting for the server.
        domain.subscribed = !domain.subscribed;
        pushAdapter.notifyDataSetChanged();
        // The request follows the new value: true sends subscribe, false sends unsubscribe. Both
        // treat response code 0 as success and any thrown error as failure.
        if (domain.subscribed) {
            ApiManager.newsApi().subscribeDomain(domain.domainId)
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(response -> showSubscribeResult(response.code == 0, domain),
                            throwable -> {
                                Logger.e(throwable, "");
                                showSubscribeResult(false, domain);
                            });
        } else {
            ApiManager.newsApi().unsubscribeDomain(domain.domainId)
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(response -> showSubscribeResult(response.code == 0, domain),
                            throwable -> {
                                Logger.e(throwable, "");
                                showSubscribeResult(false, domain);
                            });
        }
    }

    /**
     * On success the toast reports the state now held. On failure the toast names the change that
     * failed, then the flag flips back and the grid redraws. Example: an unsubscribed domain is
     * tapped, subscribed becomes true, the request fails, the push-on failure toast shows and
     * subscribed returns to false.
     */
    private void showSubscribeResult(boolean success, PushDomain domain) {
        if (success) {
            ToastUtils.showMessage(domain.subscribed ? R.string.reference_vip_service_push_on : R.string.reference_vip_service_push_off);
        } else {
            ToastUtils.showMessage(domain.subscribed ? R.string.reference_vip_service_push_on_failure : R.string.reference_vip_service_push_off_failure);
            domain.subscribed = !domain.subscribed;
            pushAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row model shared by the adapter's list and the subscribe callbacks; subscribed is the only
     * field this screen changes after creation.
     */
    private static class PushDomain {
        int domainId;
        String domainName;
        boolean subscribed;
    }

    /**
     * Grid adapter that draws each PushDomain as a named cell whose text color, background and
     * icon show whether pushes are on.
     */
    private static class PushAdapter extends BaseAdapter {

        private List<PushDomain> items = new ArrayList<>();
        private Context context;

        PushAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not follow a domain when setData reorders
            // the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused; every styled property is set again on each call, so
            // nothing from the domain previously shown in that view is left behind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_reference_vip_service_push, parent, false);
            }
            TextView nameView = (TextView) convertView.findViewById(R.id.name);
            PushDomain domain = items.get(position);
            nameView.setText(domain.domainName);
            View itemView = convertView.findViewById(R.id.item);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
            // A cell is drawn as on only when the domain is subscribed and the system allows
            // notifications; with notifications blocked, every cell is drawn as off whatever its
            // flag says.
            if (domain.subscribed && FormatUtils.isNotificationEnabled(context)) {
                nameView.setTextColor(context.getResources().getColor(R.color.color_262626));
                itemView.setBackgroundResource(R.drawable.bg_reference_vip_service_push_on);
                iconView.setImageResource(R.drawable.ic_reference_vip_service_push_on);
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.color_999CA0));
                itemView.setBackgroundResource(R.drawable.bg_reference_vip_service_push_off);
                iconView.setImageResource(R.drawable.ic_reference_vip_service_push_off);
            }
            // The tag lets the grid's item click listener find the PushDomain for the tapped cell.
            convertView.setTag(domain);
            return convertView;
        }

        /**
         * Copies the given elements into the adapter's own list, so later changes to the passed
         * list do not change what the grid shows.
         */
        public void setData(List<PushDomain> list) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }
}
