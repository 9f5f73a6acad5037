/*
 * Collects the details of an organization (three text fields plus an uploaded avatar image) and
 * submits them as an application. Picking the avatar opens PictureActivity with request code 1,
 * and onActivityResult starts a two-step upload: upLoadPic fetches form data, then onSuccess
 * passes its policy and signature to upLoadFile. When loadFileSuccess fires, it stores the
 * resulting URL in imageUrl, which validation later requires. A throttled submit click validates
 * the fields and posts them. On a zero response code, it opens CheckReviewActivity in organization
 * mode and finishes.
 */
package com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.tabHome.newsLatest.detail.CheckReviewActivity;
import com.ixratia.app.ui.PictureActivity;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.mvp.UploadCallback;
import com.ixratia.app.ui.mvp.UploadPresenter;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.UpLoadFormApiData;
import com.ixratia.login.entity.UploadFile;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class OrganizationSubmitActivity extends SwipeBackActivity implements UploadCallback {
    @BindView(R.id.org_text_view_1)
    UnderLineTextView orgTextView1;
    @BindView(R.id.org_text_view_2)
    UnderLineTextView orgTextView2;
    @BindView(R.id.org_text_view_3)
    UnderLineTextView orgTextView3;
    @BindView(R.id.photo)
    ImageView cover;
    @BindView(R.id.org_text_view_4)
    RelativeLayout orgTextView4;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Created once in initData and shown when an upload starts; every upload failure callback and
     * loadFileSuccess dismiss it.
     */
    private KRProgressDialog progressDialog;
    /**
     * Replaced with a new presenter for each picked picture; onSuccess relies on it having been
     * set by onActivityResult first.
     */
    private UploadPresenter uploadPresenter;
    /**
     * Null until an upload succeeds; validateAndSubmit treats a null or empty value as a missing
     * avatar.
     */
    private String imageUrl;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_organization_submit;
    }

    /**
     * Each later check overwrites toastMsg, so the message shown is for the first empty item in
     * screen order. For example, with orgTextView2 empty and no image, the orgTextView2 message
     * wins; nothing is sent unless all four are present.
     */
    private void validateAndSubmit() {
        String toastMsg = "";
        if (TextUtils.isEmpty(imageUrl)) {
            toastMsg = "请上传机构头像";
        }
        if (TextUtils.isEmpty(orgTextView3.getEditText().getText().toString())) {
            toastMsg = "机构简介不能为空";
        }
        if (TextUtils.isEmpty(orgTextView2.getEditText().getText().toString())) {
            toastMsg = "机构名称不能为空";
        }
        if (TextUtils.isEmpty(orgTextView1.getEditText().getText().toString())) {
            toastMsg = "快讯号名称不能为空";
        }
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtils.showMessage(toastMsg);
        } else {
            submitOrganization();
        }

    }

    /**
     * Only orgTextView1 (20 chars, 2 lines) and orgTextView3 (50 chars, 4 lines) get length and
     * line limits; orgTextView2 gets only a hint.
     */
    private void initViews() {
        orgTextView1.setMaxLength(20);
        orgTextView1.setType(UnderLineTextView.TYPE_RIGHT_TEXT);
        orgTextView1.setLinkage(true);

        orgTextView3.setMaxLength(50);
        orgTextView3.setLinkage(true);
        orgTextView3.setType(UnderLineTextView.TYPE_RIGHT_TEXT);

        orgTextView1.setTextHint("快讯号名称");
        orgTextView2.setTextHint("机构名称");
        orgTextView3.setTextHint("机构简介");

        orgTextView1.setMaxLines(2);
        orgTextView3.setMaxLines(4);

    }

    /**
     * Sends the three trimmed-to-string field texts and imageUrl in the order the API call takes
     * them.
     */
    private void submitOrganization() {
        ApiManager.newsApi().ApplyOrganization(orgTextView1.getEditText().getText().toString(),
                orgTextView2.getEditText().getText().toString(),
                orgTextView3.getEditText().getText().toString(), imageUrl)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse>(this) {
                    @Override
                    protected void handleOnNext(ApiResponse response) {
                        // Only code 0 leads on to the review screen; any other code that passes
                        // the response filter leaves the user on this form.
                        if (response.code == 0) {
                            Intent intent = new Intent(OrganizationSubmitActivity.this, CheckReviewActivity.class);
                            // Organization mode makes CheckReviewActivity just close itself after
                            // its countdown instead of opening the news list.
                            intent.putExtra(CheckReviewActivity.KEY_TYPE_CHECK, CheckReviewActivity.VALUE_CHECK_ORG);
                            startActivity(intent);
                            // Finishing here removes the form from the back stack, so back from
                            // the review screen does not return to a submitted form.
                            finish();
                        }
                    }

                    @Override
                    protected boolean shouldInterceptError(Throwable e, boolean netWorkAvailable) {
                        ToastUtils.showMessage(e.getMessage());
                        return true;
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstance) {
        initViews();
        setTitle("");
        MediaTracker.trackPage("PAGE_APPLY_NEWS");
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(this);
        }
        RxView.clicks(submit)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> validateAndSubmit());
        orgTextView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 1 passed here is the one onActivityResult checks before
                // starting an upload.
                PictureActivity.startPictureNoThing(OrganizationSubmitActivity.this, 1);
            }
        });

    }

    @Override
    public void loadFileFailure(String message) {
        hideProgressDialog();
        ToastUtils.showMessage(message);
    }

    @Override
    public void loadFileSuccess(UploadFile uploadFile) {
        hideProgressDialog();
        // The server returns a relative path, which is turned into an absolute URL by prefixing
        // the image host.
        imageUrl = "https://pic.images.example/" + uploadFile.url;
        ImageLoader.instance().disCropCircle(OrganizationSubmitActivity.this, imageUrl, cover);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a cancelled picker or another request code starts no upload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String picPath = data.getStringExtra("PICTURE_PATH");
            if (picPath != null) {
                progressDialog.show();
                File file = new File(picPath);
                // A fresh presenter with the picked file is needed because the upload's later
                // steps read its file field.
                uploadPresenter = new UploadPresenter(this);
                uploadPresenter.file = file;
                uploadPresenter.upLoadPic();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        hideProgressDialog();
        ToastUtils.showMessage(message);
    }

    @Override
    public void onSuccess(UpLoadFormApiData upLoadFormApiData) {
        uploadPresenter.upLoadFile(upLoadFormApiData.policy, upLoadFormApiData.signature);
    }

    @Override
    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
