/*
 * Shows a preview card for sharing a flash-news item and offers share, copy-link and save-image
 * actions. initOnCreateView reads a ShareViewEntity from the arguments under SHARE_DATA_KEY and
 * adds a card view chosen by its news type into shareLayout. Once the card reports it is bound,
 * the card is rendered to a bitmap and saved to storage, and both the bitmap and the path are
 * kept. Button clicks either build a ShareEntity from the same entity and pass it to
 * ShareHandlerActivity for one channel, copy the share URL, or save the kept bitmap publicly.
 * showLoadingDialog creates one progress dialog lazily and reuses it.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.network.rx.view.LoadingDialogView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ShareViewEntity;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.util.ShareImageUtils;
import com.ixratia.app.module.tabHome.newsLatest.ShareNewsUpdateTruthView;
import com.ixratia.app.module.tabHome.newsLatest.ShareNewsUpdateView1;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;

public class ShareNewsFlashPreviewFragment extends BaseFragment implements View.OnClickListener,LoadingDialogView{

    /**
     * Callers must put a Parcelable ShareViewEntity under this key in the fragment's arguments.
     */
    public static final String SHARE_DATA_KEY = "SHARE_DATA";
    private static final String TAG = "ShareNewsFlashPreviewFr";
    /**
     * Set only inside the onBindReady callbacks, so it stays null until a card has finished
     * binding. The download action reads it.
     */
    private Bitmap shareBitmap;
    private String shareImagePath;
    private ShareViewEntity shareViewEntity;
    @BindView(R.id.share_layout)
    FrameLayout shareLayout;
    @BindView(R.id.wechat_friends)
    TextView wechatFriends;
    @BindView(R.id.wechat_moments)
    TextView wechatMoments;
    @BindView(R.id.weibo)
    TextView weibo;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.link)
    TextView link;
    @BindView(R.id.download_Img)
    TextView downloadImg;
    private KRProgressDialog progressDialog;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_share_view_preview;
    }

    @Override
    protected void initOnCreateView() {
        // When no entity is found, no card is added and no click listeners are attached, so none
        // of the buttons react.
        shareViewEntity = getArguments().getParcelable(SHARE_DATA_KEY);
        if(shareViewEntity!=null) {

            // Type 1 uses the truth card, type 2 adds no card and so produces no bitmap, and any
            // other value uses ShareNewsUpdateView1.
            switch (shareViewEntity.getNewsType()) {
                case 1:   //真相的分享样式
                    final ShareNewsUpdateTruthView shareView = new ShareNewsUpdateTruthView(getActivity());
                    shareLayout.addView(shareView);
                    shareView.bind(shareViewEntity, new ShareNewsUpdateTruthView.BindReadyCallback() {
                        @Override
                        public void onBindReady() {
                            // Rendering waits for onBindReady so the bitmap shows the bound
                            // content rather than the freshly added, still empty view.
                            Bitmap bitmap = ScreenUtils.createBitmap(shareView);
                            shareImagePath = ShareImageUtils.saveBitmapToSDCard(getActivity(), bitmap);
                            shareBitmap = bitmap;
                        }
                    });
                    break;
                case 2:
                    break;
                default: //其他类型
                    final ShareNewsUpdateView1 shareView1 = new ShareNewsUpdateView1(getActivity());
                    shareLayout.addView(shareView1);
                    shareView1.bind(shareViewEntity, new ShareNewsUpdateView1.BindReadyCallback() {
                        @Override
                        public void onBindReady() {
                            Bitmap bitmap = ScreenUtils.createBitmap(shareView1);
                            shareImagePath = ShareImageUtils.saveBitmapToSDCard(getActivity(), bitmap);
                            shareBitmap = bitmap;
                        }
                    });
            }

            // All six buttons route to the same onClick, which dispatches on the view id.
            wechatFriends.setOnClickListener(this::onClick);
            wechatMoments.setOnClickListener(this::onClick);
            weibo.setOnClickListener(this::onClick);
            qq.setOnClickListener(this::onClick);
            link.setOnClickListener(this::onClick);
            downloadImg.setOnClickListener(this::onClick);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Friends and moments build the same link share (not an image share): the item id as
            // args, the title, the content used as both description and content, and the share
            // URL.
            case R.id.wechat_friends: {
                //快讯的分享
                ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder()
                        .from(ShareHelper.FROM_FLASH_NEWS)
                        .args(shareViewEntity.getId())
                        .isImg(false)
                        .title(shareViewEntity.getTitle())
                        .description(shareViewEntity.getContent())
                        .content(shareViewEntity.getContent())
                        .from(ShareHelper.FROM_FLASH_NEWS)
                        .url(shareViewEntity.getShare_url())
                        .build();
                // The channel constant is the only thing that differs between this call and the
                // moments call.
                ShareHandlerActivity.directShare(getActivity(), shareEntity, ShareHelper.CHANNEL_WECHAT_FRIEND);
                break;
            }
            case R.id.wechat_moments:{
                ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder()
                        .from(ShareHelper.FROM_FLASH_NEWS)
                        .args(shareViewEntity.getId())
                        .isImg(false)
                        .title(shareViewEntity.getTitle())
                        .content(shareViewEntity.getContent())
                        .description(shareViewEntity.getContent())
                        .from(ShareHelper.FROM_FLASH_NEWS)
                        .url(shareViewEntity.getShare_url())
                        .build();
                ShareHandlerActivity.directShare(getActivity(), shareEntity, ShareHelper.CHANNEL_WECHAT_MOMENT);
                break;
            }
            case R.id.weibo: {
                // The Weibo share matches the WeChat ones but also sets rawTitle to the title.
                ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder()
                        .from(ShareHelper.FROM_FLASH_NEWS)
                        .args(shareViewEntity.getId())
                        .isImg(false)
                        .title(shareViewEntity.getTitle())
                        .rawTitle(shareViewEntity.getTitle())
                        .description(shareViewEntity.getContent())
                        .content(shareViewEntity.getContent())
                        .from(ShareHelper.FROM_FLASH_NEWS)
                        .url(shareViewEntity.getShare_url())
                        .build();
                ShareHandlerActivity.directShare(getActivity(), shareEntity, ShareHelper.CHANNEL_WEIBO_CODE);
                break;
            }
            case R.id.link: {
                // Copies the share URL rather than the saved image path, and then confirms with a
                // toast.
                ClipboardUtils.copyToClipBoard(getContext(), shareViewEntity.getShare_url());
                ToastUtils.showMessage("已复制链接");
                break;
            }
            case R.id.download_Img: {
                // The boolean returned by saveBitmapToPublic selects the success or failure toast.
                // shareBitmap is the card image kept by onBindReady.
                if (ShareImageUtils.saveBitmapToPublic(getActivity(), shareBitmap)) {
                    ToastUtils.showMessage(ResourceUtils.getString(R.string.share_already_storage));
                } else {
                    ToastUtils.showMessage("保存图片失败");
                }
                break;
            }
        }
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // The dialog is created on the first call, even a hide call, and the same instance is
        // reused for every later show or dismiss.
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(getActivity());
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
}
