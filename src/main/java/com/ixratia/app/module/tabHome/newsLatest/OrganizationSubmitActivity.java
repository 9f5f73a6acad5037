/*
 * Collects an application to register an organization: three text fields and a cover picture, then
 * submits them to the news API. Tapping the picture row opens a picker, and its result starts a
 * two-stage upload through PicUploader, which reports back through the UploadCallback methods.
 * Only a completed upload sets coverUrl and shows the circular-cropped image. The submit button
 * validates the form and, on a zero response code, moves to the review screen and closes this one.
 * The progress dialog is shown when an upload starts and dismissed on each success or failure
 * callback.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.core.network.api.ApiFactory;
import com.ixratia.core.rx.ActivityApiSubscriber;
import com.ixratia.core.rx.ApiResponseFilter;
import com.ixratia.core.rx.RxTransformers;
import com.ixratia.core.tracker.AnalyticsTracker;
import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.tabHome.newsLatest.detail.CheckReviewActivity;
import com.ixratia.app.ui.PictureActivity;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.presenter.PicUploader;
import com.ixratia.app.ui.presenter.UploadCallback;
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

    @BindView(R.id.org_text_view_1) UnderLineTextView orgTextView1;
    @BindView(R.id.org_text_view_2) UnderLineTextView orgTextView2;
    @BindView(R.id.org_text_view_3) UnderLineTextView orgTextView3;
    @BindView(R.id.photo) ImageView cover;
    @BindView(R.id.org_text_view_4) RelativeLayout orgTextView4;
    @BindView(R.id.submit) TextView submit;

    /**
     * Created once in initViews and reused for every upload, so it is non-null before any upload
     * callback can dismiss it.
     */
    private KRProgressDialog progressDialog;            // 加载进度框
    private PicUploader uploadPresenter;
    /**
     * Stays empty until loadFileSuccess runs, which is why validation treats an empty value as "no
     * cover uploaded".
     */
    private String coverUrl;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_organization_submit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initEditTexts();
        setTitle("");
        AnalyticsTracker.trackPage("PAGE_APPLY_NEWS");
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(this);
        }
        /**
         * 提交申请
         */
        RxView.clicks(submit).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            onSubmitClick(aVoid);
        });
        /**
         * 选择头像
         */
        orgTextView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult, or the picked picture
                // is ignored.
                PictureActivity.startPictureNoThing(OrganizationSubmitActivity.this, 1);
            }
        });
    }

    private void onSubmitClick(Void aVoid) {
        validateForm();
    }

    private void validateForm() {
        // Each failed check below overwrites this message, so only the last failing check in code
        // order is shown: text field 1 first, then 2, then 3, then the cover. For example, with no
        // cover and an empty field 1, the toast names field 1.
        String errorMsg = "";
        if (TextUtils.isEmpty(coverUrl)) {
            errorMsg = "请上传机构头像";
        }
        if (TextUtils.isEmpty(orgTextView3.getEditText().getText().toString())) {
            errorMsg = "机构简介不能为空";
        }
        if (TextUtils.isEmpty(orgTextView2.getEditText().getText().toString())) {
            errorMsg = "机构名称不能为空";
        }
        if (TextUtils.isEmpty(orgTextView1.getEditText().getText().toString())) {
            errorMsg = "快讯号名称不能为空";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showMessage(errorMsg);
        } else {
            submitApplication();
        }
    }

    /**
     * 提交认证
     */

    private void submitApplication() {
        // Sends the trimmed-free raw text of the three fields plus the uploaded cover URL, filters
        // the response and switches threads before the result reaches the subscriber.
        ApiFactory.newsApi()
                .ApplyOrganization(orgTextView1.getEditText().getText().toString(), orgTextView2.getEditText().getText().toString(),
                        orgTextView3.getEditText().getText().toString(), coverUrl)
                .map(ApiResponseFilter.filterResponse())
                .compose(RxTransformers.switchSchedulers())
                .subscribe(new ActivityApiSubscriber(OrganizationSubmitActivity.this) {
                    @Override
                    protected void handleOnNext(Object data) {
                        handleApiResponse((ApiResponse) data);
                    }

                    protected void handleApiResponse(ApiResponse response) {
                        // Only code 0 counts as accepted; any other code reaching this point does
                        // nothing, leaving the form open for another try.
                        if (response.code == 0) {
                            Intent intent = new Intent(OrganizationSubmitActivity.this, CheckReviewActivity.class);
                            // This extra tells the review screen that it is showing an
                            // organization check.
                            intent.putExtra("KEY_TYPE_CHECK", "VALUE_CHECK_ORG");
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override protected boolean handleOnError(Throwable t, boolean isNetworkError) {
                        ToastUtils.showMessage(t.getMessage());
                        return true;
                    }
                });
    }

    /**
     * 初始化EditText
     */

    private void initEditTexts() {
        // Fields 1 and 3 get length limits (20 and 50), right-text styling and linkage; field 2
        // only gets a hint.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns early, so no dialog is shown and no upload starts.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            String path = data.getStringExtra("PICTURE_PATH");
            if (path != null) {
                progressDialog.show();
                final File file = new File(path);
                // A new uploader is built for each picked picture, replacing the previous one, and
                // the callbacks below act on whichever uploader is current.
                uploadPresenter = new PicUploader(OrganizationSubmitActivity.this);
                uploadPresenter.picFile = file;
                uploadPresenter.upLoadPic();
            }
        }
    }

    @Override
    public void onSuccess(UpLoadFormApiData data) {
        // First stage done: the returned policy and signature authorize the actual file upload,
        // whose outcome arrives in loadFileSuccess or loadFileFailure.
        uploadPresenter.upLoadFile(data.policy, data.signature);
    }

    @Override
    public void onFailure(String msg) {
        dismissProgressDialog();
        ToastUtils.showMessage(msg);
    }

    @Override
    public void loadFileSuccess(UploadFile url) {
        dismissProgressDialog();
        // The stored value is the fixed prefix plus the path returned by the upload, and it is
        // what submitApplication sends.
        coverUrl = "https://pic.images.example/" + url.url;
        ImageLoader.instance().disCropCircle(this,coverUrl, cover);
    }

    @Override
    public void loadFileFailure(String msg) {
        dismissProgressDialog();
        ToastUtils.showMessage(msg);
    }

    /** 取消正在加载对话框 */
    @Override
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
