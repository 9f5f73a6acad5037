/*
 * Renders a shareable card for one note from the NoteParcelable in its intent: the quoted content,
 * an optional note with its author, the column name and a cover image. The user can save the card
 * or send it to a share channel. Both paths draw the card's container view into a bitmap, write it
 * to storage with the loading dialog shown, then report back on the main thread. The activity
 * implements the loading dialog itself, and onResume hides it whenever the activity returns to the
 * front.
 */
package com.ixratia.app.module.userBusiness.note;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.rx.view.LoadingDialogView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.entity.NoteParcelable;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.channel.ShareChannel;
import com.ixratia.app.module.common.share.channel.WeChatShare;
import com.ixratia.app.module.common.share.util.ShareImageUtils;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;

import app.rx.RxSchedulers;
import com.orhanobut.logger.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoteShareActivity extends BaseActivity implements LoadingDialogView {

    public static final String EXTRA_PARCELABLE = "key_parcelable";

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.container_note)
    View container_note;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.container_write_note)
    View container_write_note;
    @BindView(R.id.tv_from)
    TextView tv_from;

    private KRProgressDialog progressDialog;

    public static void toHere(Context context, NoteParcelable info) {
        context.startActivity(new Intent(context, NoteShareActivity.class).putExtra(EXTRA_PARCELABLE, info));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_note_share;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Without the parcelable there is nothing to show, so the activity closes at once.
        NoteParcelable parcelable = getIntent().getParcelableExtra(EXTRA_PARCELABLE);
        if (parcelable == null) {
            finish();
            return;
        }
        // With no note text the author strip is hidden; otherwise a missing user name is replaced
        // by a fixed caption.
        if (TextUtils.isEmpty(parcelable.noteContent)) {
            container_write_note.setVisibility(View.GONE);
        } else {
            container_write_note.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(parcelable.userName)) parcelable.userName = "分享我的笔记";
            tv_name.setText(parcelable.userName);
            ImageLoader.instance().disCropCircle(this, parcelable.avatarUrl, iv_avatar);
        }

        tv_note.setText(parcelable.noteContent);
        // The quoted text uses the typeface held by EnTypefaceProvider, which NoteListFragment
        // releases when it is destroyed.
        tv_description.setTypeface(EnTypefaceProvider.INSTANCE.getTypeface());
        tv_description.setText(parcelable.crossedContent);
        tv_from.setText(ResourceUtils.getString(R.string.note_column, parcelable.columnName));
        tv_title.setText(parcelable.columnName);
        ImageLoader.instance().disCenterCrop(this, parcelable.goodsUrl, imageView);
    }

    @OnClick({R.id.wechat_friends, R.id.wechat_moments, R.id.share_storage})
    public void click(View view) {
        ShareChannel shareChannel;
        switch (view.getId()) {
            case R.id.share_storage:
                // The bitmap is drawn right here on the calling thread, because just() takes a
                // ready value; only the save in map runs on the thread chosen by switchSchedulers.
                Observable.just(ScreenUtils.createBitmapWhenMeasured(findViewById(R.id.container)))
                        .map(bitmap -> ShareImageUtils.saveBitmapToPublic(this, bitmap))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxSchedulers.switchSchedulers())
                        .compose(RxSchedulers.showAndDismissLoadingDialog(this))
                        .subscribe(s -> {
                            // The save reports success as a boolean, and each outcome gets its own
                            // toast.
                            if (s) {
                                ToastUtils.showMessage(ResourceUtils.getString(R.string.share_already_storage));
                            } else {
                                ToastUtils.showMessage("保存图片失败");
                            }
                        }, e -> Logger.e(e.toString()));
                // Returns early since saving needs no share channel.
                return;
            case R.id.wechat_friends:
                shareChannel = new WeChatShare(NoteShareActivity.this, ShareHelper.CHANNEL_WECHAT_FRIEND);
                break;
            case R.id.wechat_moments:
                shareChannel = new WeChatShare(NoteShareActivity.this, ShareHelper.CHANNEL_WECHAT_MOMENT);
                break;
            default:
                shareChannel = null;
                break;
        }
        // Unknown ids fall through to here and do nothing.
        if (shareChannel == null) {
            return;
        }
        // The card is drawn on the main thread before the background work starts, since Android
        // views are read on that thread.
        Bitmap bitmap = ScreenUtils.createBitmapWhenMeasured(findViewById(R.id.container));
        // effectively final copy for use inside the lambda
        ShareChannel channel = shareChannel;
        // Starting from just(null) moves the file write into map, so it runs on the new thread set
        // by subscribeOn rather than on the caller.
        Observable.just(null)
                .map(bkg -> {
                    String imgPathFromBitmap = ShareImageUtils.saveBitmapToSDCard(this, bitmap);
                    // The bitmap is recycled once written, so it cannot be used after this point.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return imgPathFromBitmap;
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.showAndDismissLoadingDialog(this))
                .subscribe(s -> {
                    // An empty path or a file that does not exist ends the share silently.
                    if (TextUtils.isEmpty(s) || !new File(s).exists()) {
                        return;
                    }
                    ShareEntity shareEntity = new ShareEntity
                            .ShareEntityBuilder().isImg(true)
                            .imgPath(s)
                            .build();
                    // The image file path goes to the chosen channel with a callback bound to this
                    // activity.
                    channel.share(shareEntity, new NoteShareCallback(this));
                }, e -> {
                    // On failure the loading dialog is closed explicitly as well.
                    Logger.e(e.toString());
                    showLoadingDialog(false);
                });
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog(false);
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        if (progressDialog == null) progressDialog = new KRProgressDialog(this);
        if (isShow) progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    public void transparent() {
        // Colours the status bar with the app's primary colour.
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimary));
    }

}
