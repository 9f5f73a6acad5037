/*
 * Builds a shareable K-line image for one coin. initOnCreateView reads the coin, time type and
 * optional point list from the fragment arguments, adds a KlineShareView configured for that time
 * type, then binds either the passed points or points fetched from the coin API. Click handlers
 * render the view to a bitmap on first use, cache it, and either send it to WeChat friends or
 * moments or save it to public storage.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.entity.KChartUSDTBean;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.util.ShareImageUtils;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Description : K线分享
 */
public class ShareKlineFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ShareKlineFragment";

    private CoinBasicEntity coinInfo;

    private String chartType;

    /**
     * Comes from the "list" argument; when that is absent or empty it is replaced by a new list
     * that loadKlineData fills.
     */
    private ArrayList<KChartUSDTBean> klineData;

    @BindView(R.id.share_layout) public FrameLayout shareLayout;
    @BindView(R.id.wechat_friends) TextView wechatFriends;
    @BindView(R.id.wechat_moments) TextView wechatMoments;
    @BindView(R.id.download_Img) TextView downloadImg;

    private KlineShareView shareView;

    /**
     * Rendered once and reused by all three actions, so later changes to shareView do not appear
     * in later shares.
     */
    private Bitmap shareBitmap;

    /**
     * Path of the saved share image, set together with shareBitmap by the two WeChat actions.
     */
    private String imagePath;

    /**
     * 请求K线数据
     */
    private void loadKlineData() {
        // Requests points from the "since" argument (default "0") up to the current time in whole
        // seconds; for example, 12345678 ms becomes "12345".
        ApiManager.getCoinAPI()
                .getMarketKlineData(coinInfo.getName(),
                        CoinDetailFragment.TimeType.getType(chartType).getValue(),
                        getArguments().getString("since", "0"),
                        "" + (int) (System.currentTimeMillis() / 1000))
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<DataList<KChartUSDTBean>>>(this) {
                    @Override
                    protected void handleOnNext(ApiResponse<DataList<KChartUSDTBean>> dataResponse) {
                        // Appends to the list created in initOnCreateView and binds the whole
                        // list; the ready callback does nothing.
                        klineData.addAll(dataResponse.data.items);
                        shareView.bind(klineData, new KlineShareView.BindReadyListener() {
                            @Override
                            public void onBindReady() {
                            }
                        });
                    }
                });
    }

    /**
     * Binds the points passed in through the arguments, with no network request.
     */
    private void bindLocalKlineData() {
        shareView.bind(klineData, new KlineShareView.BindReadyListener() {
            @Override
            public void onBindReady() {
            }
        });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_share_kline;
    }

    @Override
    protected void initOnCreateView() {
        ((SwipeBackActivity) getActivity()).setSwipeBackEnabled(false);
        // The "coin_info" argument must be present, because coinInfo is used without a null check
        // to build the share view and the request.
        klineData = getArguments().getParcelableArrayList("list");
        coinInfo = getArguments().getParcelable("coin_info");
        // With no "type" argument, the chart uses the allTime time type.
        chartType = getArguments().getString("type", CoinDetailFragment.TimeType.allTime.getValue());
        wechatFriends.setOnClickListener(this);
        wechatMoments.setOnClickListener(this);
        downloadImg.setOnClickListener(this);
        // The share view is built and added before the data check, because both the local path and
        // the network path bind into it.
        shareView = new KlineShareView(context, coinInfo);
        shareView.switchConfig(CoinDetailFragment.TimeType.getType(chartType));
        shareLayout.addView(shareView);
        // A null or empty list triggers a fetch; klineData must be a fresh list first, because
        // handleOnNext appends into it.
        if (klineData == null || klineData.isEmpty()) {
            klineData = new ArrayList<>();
            loadKlineData();
        } else {
            bindLocalKlineData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_friends:
                // Renders and saves the image only when either cached value is missing, so
                // repeated shares reuse one file.
                if (shareBitmap == null || imagePath == null) {
                    shareBitmap = ScreenUtils.createBitmapByScrollView(shareView);
                    imagePath = ShareImageUtils.saveBitmapToSDCard(getActivity(), shareBitmap);
                }
                ShareEntity entity = new ShareEntity.ShareEntityBuilder().from(2).isImg(true).imgPath(imagePath).build();
                ShareHandlerActivity.directShare(getActivity(), entity, ShareHelper.CHANNEL_WECHAT_FRIEND);
                break;
            case R.id.wechat_moments:
                if (shareBitmap == null || imagePath == null) {
                    shareBitmap = ScreenUtils.createBitmapByScrollView(shareView);
                    imagePath = ShareImageUtils.saveBitmapToSDCard(getActivity(), shareBitmap);
                }
                ShareEntity friends = new ShareEntity.ShareEntityBuilder().from(2).isImg(true).imgPath(imagePath).build();
                ShareHandlerActivity.directShare(getActivity(), friends, ShareHelper.CHANNEL_WECHAT_MOMENT);
                break;
            case R.id.download_Img:
                // Saving needs only the bitmap, so it does not reuse or set imagePath, and every
                // press writes to public storage again.
                if (shareBitmap == null) {
                    shareBitmap = ScreenUtils.createBitmapByScrollView(shareView);
                }
                if (ShareImageUtils.saveBitmapToPublic(getActivity(), shareBitmap)) {
                    ToastUtils.showMessage(ResourceUtils.getString(R.string.share_already_storage));
                } else {
                    ToastUtils.showMessage("保存图片失败");
                }
                break;
        }
    }

}
