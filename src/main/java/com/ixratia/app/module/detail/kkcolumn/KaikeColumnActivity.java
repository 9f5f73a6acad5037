/*
 * Shows a column's detail page as a web view with a bottom bar that offers reading, trial reading
 * or subscribing, depending on whether the user holds rights. KkColumnPresenter loads the product
 * and calls back into updateKKColumn, which stores it as the tag of the bar's buttons. click reads
 * those tags to open reading, the trial list or a payment dialog built from the product's price,
 * coupon and balance fields. Event bus messages and pay callbacks then update that same tagged
 * product, toggle the bar, and show or hide one progress dialog shared by the payment and refresh
 * flows.
 */
package com.ixratia.app.module.detail.kkcolumn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.ServerSetting;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.tabSubscribe.freelist.FreeReadListFragment;
import com.ixratia.app.module.tabSubscribe.home.SubscribeHomeActivity;
import com.ixratia.app.module.tabSubscribe.subscribeAll.SubscribeColumnViewHolder;
import com.ixratia.app.pay.PayListener;
import com.ixratia.app.pay.SubscribePayDialog3;
import com.ixratia.app.pay.bean.IdHolder;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.app.service.WebAppService;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KaikeColumnActivity extends WebDetailActivity implements KkColumnView, PayListener {

    /**
     * Scroll offset at which the fraction passed to onScrollFraction starts rising from 0; the
     * fraction grows by 1 for each SCROLL_FADE_DISTANCE scrolled beyond it.
     */
    private static final int SCROLL_START_OFFSET = ResourceUtils.dp(400 + 25);
    private static final int SCROLL_FADE_DISTANCE = ResourceUtils.dp(30);

    @BindView(R.id.action_read) TextView mActionReadView;
    @BindView(R.id.action_un_subscribe) LinearLayout mActionUnSubscribeView;
    @BindView(R.id.action_try_read) TextView mActionTryReadView;
    @BindView(R.id.action_subscribe) View mActionSubscribeView;
    @BindView(R.id.tv_action_subscribe) TextView tv_action_subscribe;
    @BindView(R.id.tv_column_price_origin) TextView tv_column_price_origin;
    @BindView(R.id.bottom_shadow) View mBottomShadowView;

    private KkColumnProduct column;
    private KkColumnPresenter presenter;
    /**
     * Created lazily on first use and reused both for the payment loading text and for the refresh
     * after subscribing.
     */
    private KRProgressDialog progressDialog;

    private void dismissProgressDialog() {
        if (progressDialog != null) { progressDialog.dismiss(); }
    }


    /**
     * Opens the page with start_main set to false.
     */
    public static void start(Context context, String columnId) { start(context, columnId, false); }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_detail_kaike_column;
    }

    @Override
    protected void onPageCreate(Bundle savedInstanceState) {
        // The presenter is created before the superclass setup runs, so it already exists if that
        // setup reaches loadContent, which calls into it.
        presenter = new KkColumnPresenter();
        presenter.attachView(this);

        super.onPageCreate(savedInstanceState);

        webView.addOnScrollChangedCallback((l, t, oldl, oldt) -> {
            // Example: at t equal to SCROLL_START_OFFSET plus 15dp the fraction is 0.5. It is not
            // capped, so scrolling more than 30dp past the start gives values above 1.
            float fadeDistance = (t < SCROLL_START_OFFSET) ? 0 : (float) (t - SCROLL_START_OFFSET) / SCROLL_FADE_DISTANCE;
            onScrollFraction(fadeDistance);
        });
    }

    @Override
    @OnClick({R.id.action_read, R.id.action_subscribe, R.id.action_try_read})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.action_read:
                // The tag is set only once updateKKColumn has received a product, so clicks before
                // that do nothing.
                KkColumnProduct tag = (KkColumnProduct) view.getTag();
                if (tag != null) {
                    SubscribeHomeActivity.start(this, String.valueOf(tag.getId()));
                }
                break;
            case R.id.action_subscribe:
                // The click is tracked before the login check, so it is counted even when the user
                // is sent to log in.
                MediaTracker.clickSubscribeInSpecialColumn(detailId);
                // When goLogin returns true the click stops here and no dialog opens.
                if (UserManager.getInstance().goLogin(this)) { return; }
                Object product = view.getTag();
                if (product instanceof KkColumnProduct) {
                    KkColumnProduct kkColumnProduct = (KkColumnProduct) product;
                    // The raw price is the one the presenter picked by comparing current and
                    // original price with isLessThan. The coupon, real price, balance and enough
                    // flag travel with it so the dialog can show them.
                    String amount = kkColumnProduct.getRawPrice();
                    String unit = getString(R.string.subscribe_money_unit_alone);
                    String description = getString(R.string.subscribe_pay_description_part1, kkColumnProduct.getTitle())
                            + getString(R.string.subscribe_pay_description_part2, kkColumnProduct.getStartTime())
                            + getString(R.string.subscribe_pay_description_part3, kkColumnProduct.getEndTime());
                    PayEntity payEntity = new PayEntity.PayBuilder().id(String.valueOf(kkColumnProduct.getId()))
                            .priceId(String.valueOf(kkColumnProduct.getPriceId()))
                            .amount(amount).unit(unit).description(description)
                            .coupon(kkColumnProduct.getCoupon())
                            .realPrice(kkColumnProduct.getRealPrice())
                            .enough(kkColumnProduct.isEnough())
                            .balance(kkColumnProduct.getBalance()).build();
                    SubscribePayDialog3.newInstance(payEntity).show(getSupportFragmentManager());
                }
                break;
            case R.id.action_try_read:
                KkColumnProduct tag1 = (KkColumnProduct) view.getTag();
                if (tag1 != null) {
                    MediaTracker.clickFreeReadInSpecialColumn(detailId);
                    FreeReadListFragment.start(this, String.valueOf(tag1.getId()), tag1.getTitle());
                }
                break;
            default:
        }
    }

    @Override
    protected void loadContent() {
        presenter.loadColumnDetail(detailId);
        // If no latest URI for the class page is cached, the web app service is started, and the
        // page is still built with that empty value.
        String latestUri = WebAppService.getLatestUri("class");
        if (TextUtils.isEmpty(latestUri)) {
            WebAppService.start();
        }
        String s = buildUrl("class", latestUri);
        // Only URLs starting with http go through ServerSetting.rewrite; anything else loads as
        // built.
        webView.loadUrl(s.startsWith("http") ? ServerSetting.rewrite(s) : s);
        Logger.d("latestUrl: " + s);
    }

    @Override
    public void updateSubscribeState(boolean rights) {
        // Only switches the bar to the subscribed state; a false result leaves the buttons as they
        // are.
        if (rights && isAlive()) {
            mActionReadView.setVisibility(View.VISIBLE);
            mActionUnSubscribeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSubscribeDetail() {
        if (isAlive()) { dismissProgressDialog(); }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rights are rechecked on every resume while logged in, unless the loaded column already
        // has them, so coming back from login or payment can reveal the read button.
        if (UserManager.getInstance().isLogin() && (column == null || !column.hasRights())) {
            presenter.checkRights2(detailId);
        }
    }

    @Override
    public void updateKKColumn(@Nullable KkColumnProduct product) {
        if (!isAlive()) {
            return;
        }
        // A null product, which the presenter sends on any load error, shows the error frame.
        if (product == null) {
            loadFrameLayout.bindWebView(LoadFrameLayout.ERROR);
            return;
        }
        if (toolbar_title != null) { toolbar_title.setText(product.getTitle()); }
        mBottomShadowView.setVisibility(View.VISIBLE);
        mActionReadView.setTag(product);
        // With rights, the subscribe button gets no tag, so the event handlers below find nothing
        // to update.
        if (product.hasRights()) {
            mActionReadView.setVisibility(View.VISIBLE);
            mActionUnSubscribeView.setVisibility(View.GONE);
        } else {
            mActionReadView.setVisibility(View.GONE);
            mActionUnSubscribeView.setVisibility(View.VISIBLE);
            mActionTryReadView.setTag(product);
            mActionSubscribeView.setTag(product);
            // When the current price is below the original, the button shows the current price and
            // the original appears struck through. Otherwise the button shows the original price
            // and the separate label is hidden.
            if (SubscribeColumnViewHolder.isLessThan(product.price, product.originPrice)) {
                tv_action_subscribe.setText(getString(R.string.article_action_subscribe, product.getDisplayPrice()));
                SpannableString spannableString = new SpannableString(product.getDisplayPriceOrigin());
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_column_price_origin.setText(spannableString);
            } else {
                tv_action_subscribe.setText(product.getDisplayPriceOrigin());
                tv_column_price_origin.setVisibility(View.GONE);
            }
        }

        // Stored last, so onResume and onShare see the column only after the views reflect it.
        this.column = product;
    }

    /**
     * Delivered on the main thread, so the views and the progress dialog can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent e) {
        switch (e.MessageEventCode) {
            // Marks the tagged product's balance as enough without changing the balance value.
            case 1068:
                if (mActionSubscribeView != null) {
                    Object tag = mActionSubscribeView.getTag();
                    if (tag instanceof KkColumnProduct) { ((KkColumnProduct) tag).setEnough(true); }
                }
                break;
            // Shows the progress dialog and asks the presenter to refresh the coupon and balance
            // on the tagged product. updateSubscribeDetail closes the dialog when that refresh
            // finishes or fails.
            case 1010:
                if (mActionSubscribeView == null) { return; }
                Object tag = mActionSubscribeView.getTag();
                if (tag instanceof KkColumnProduct) {
                    if (progressDialog == null) { progressDialog = new KRProgressDialog(this); }
                    progressDialog.show(getString(R.string.progress_dialog_text_default));
                    presenter.refreshAfterSubscribe((KkColumnProduct) tag);
                }
                break;
            // Replaces the tagged product's balance, but only when the event carries a String.
            case 1069:
                if (mActionSubscribeView != null) {
                    Object tag1 = mActionSubscribeView.getTag();
                    Object values = e.values;
                    if (tag1 instanceof KkColumnProduct && values instanceof String) {
                        ((KkColumnProduct) tag1).setBalance(String.valueOf(values));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void prePay(int payType) {
        // Only pay type 1 shows the loading dialog, and preFinish dismisses it only for that same
        // type.
        if (payType == 1) {
            if (progressDialog == null) { progressDialog = new KRProgressDialog(this); }
            progressDialog.show(getString(R.string.subscribe_pay_loading));
        }
    }

    @Override
    public void preFinish(int payType) {
        if (payType == 1) { dismissProgressDialog(); }
    }

    @Override
    public void payFinish(boolean success, String msg, @Nullable IdHolder idHolder) {
        // The message is shown for both success and failure.
        ToastUtils.showMessage(msg);
        if (success) {
            if (mActionReadView != null && mActionUnSubscribeView != null) {
                mActionReadView.setVisibility(View.VISIBLE);
                mActionUnSubscribeView.setVisibility(View.GONE);
            }
            // After a successful payment, the subscription home page opens for the returned id, if
            // one was given.
            if (idHolder != null) { SubscribeHomeActivity.start(this, String.valueOf(idHolder.getId())); }
        }
    }

    @Override
    protected void onShare(int button) {
        // Sharing does nothing until a column has loaded.
        if (column == null) { return; }
        ShareInfo share = column.getShare();
        // The shared content is the description followed directly by the URL, with no separator.
        ShareHandlerActivity.start(this, new ShareEntity.ShareEntityBuilder().from(ShareHelper.FROM_SPECIAL_COLUMN)
                .imgUrl(share.getCover())
                .title(share.getTitle())
                .description(share.getDescription())
                .url(share.getUrl())
                .rawTitle(share.getSTitle())
                .content(share.getDescription() + share.getUrl()).build());
    }

    public static void start(Context context, String id, boolean toMain) {
        Intent intent = new Intent(context, KaikeColumnActivity.class);
        // The page key "class" matches the key loadContent uses to look up and build the page URL.
        intent.putExtra("key_detail_page", "class");
        intent.putExtra("key_id", id);
        intent.putExtra("start_main", toMain);
        context.startActivity(intent);
    }
}
