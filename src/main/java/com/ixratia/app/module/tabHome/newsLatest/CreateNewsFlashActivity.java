/*
 * Form screen for writing a news flash with a title, body, optional link and optional cover image,
 * then sending it for review. A picked image goes through a two-step upload: onSuccess passes the
 * returned policy and signature back to the uploader, and loadFileSuccess stores the final
 * coverUrl. The throttled submit button leads to checkInput, and then to submitNews, which sends
 * the fields and reacts to a status code. The forbidden word list starts empty and is filled only
 * by a status-2 reply. After that, the body's text watcher flags those words in tips, and a
 * non-empty tips blocks the next submission.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.data.net.api.ApiFactory;
import com.ixratia.data.rx.ApiResponseFilter;
import com.ixratia.data.rx.ActivityApiSubscriber;
import com.ixratia.data.rx.RxTransformers;
import com.ixratia.data.track.AnalyticsTracker;
import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.FlashStatus;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.tabHome.newsLatest.detail.CheckReviewActivity;
import com.ixratia.app.ui.PictureActivity;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.upload.UploadCallback;
import com.ixratia.app.ui.upload.PicUploader;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.login.entity.UpLoadFormApiData;
import com.ixratia.login.entity.UploadFile;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

public class CreateNewsFlashActivity extends SwipeBackActivity implements View.OnClickListener, UploadCallback {

    /**
     * Request code for the image picker; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.title)
    UnderLineTextView title;
    @BindView(R.id.content)
    UnderLineTextView content;
    @BindView(R.id.link)
    UnderLineTextView link;
    @BindView(R.id.select_link_type)
    AppCompatTextView selectLinkType;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.delete_cover)
    ImageView deleteCover;
    @BindView(R.id.container_cover_layout)
    RelativeLayout containerCoverLayout;
    @BindView(R.id.add_view)
    TextView addLayout;
    @BindView(R.id.tips)
    TextView tips;
    private PicUploader picUploader;
    private KRProgressDialog progressDialog;
    /**
     * Empty means no cover; submitNews sends null in place of an empty string.
     */
    private String coverUrl = "";
    private boolean needRefresh = false;
    /**
     * 审核过程中不能出现的可疑关键字集合
     */
    private List<String> forbiddenWords;

    public CreateNewsFlashActivity() {
        // Starts empty, so the body watcher flags nothing until the server returns a status-2
        // reply.
        forbiddenWords = new ArrayList<>();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("");
        initViews();
        AnalyticsTracker.trackPage("PAGE_ADD_NEWS");
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(this);
        }
        needRefresh = getIntent().getBooleanExtra("refresh", false);
        cover.setOnClickListener(this);
        selectLinkType.setOnClickListener(this);
        deleteCover.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /**
     * Showing the field also focuses its text box so typing can start at once; hiding it does not
     * clear the text already typed.
     */
    private void setLinkVisible(boolean isVisible) {
        if (isVisible) {
            link.setVisibility(View.VISIBLE);
            link.getEditText().requestFocus();
            link.getEditText().setFocusable(true);
            link.getEditText().setFocusableInTouchMode(true);
        } else {
            link.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        title.setTextHint("快讯标题");
        title.setMaxLength(30);
        title.setType(UnderLineTextView.TYPE_RIGHT_TEXT);
        title.setLinkage(true);

        content.setTextHint("快讯正文");
        content.setMaxLength(300);
        content.setType(UnderLineTextView.TYPE_RIGHT_TEXT);
        content.setLinkage(true);

        link.setVisibility(View.GONE);
        link.setTextHint("相关网址");

        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // submits once.
        RxView.clicks(submit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmit);
        content.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Rebuilds the warning on every edit. Each forbidden word found anywhere in the body
            // is collected and the hits are joined with commas, so words [a, b] in the body "xa
            // yb" give 【a,b】. With no hit, tips is cleared, which lets checkInput submit again.
            @Override
            public void afterTextChanged(Editable editable) {
                // 检查是否包含错误词语
                StringBuilder errMsg = new StringBuilder();
                List<String> errList = new ArrayList<>();
                if (!forbiddenWords.isEmpty()) {
                    for (int i = 0; i < forbiddenWords.size(); i++) {
                        if (editable.toString().contains(forbiddenWords.get(i))) {
                            errList.add(forbiddenWords.get(i));
                        }
                    }
                }
                if (!errList.isEmpty()) {
                    for (int i = 0; i < errList.size(); i++) {
                        errMsg.append(errList.get(i));
                        if (i != errList.size() - 1) errMsg.append(",");
                    }
                    tips.setText("正文中不可出现【" + errMsg.toString() + "】");
                } else {
                    tips.setText("");
                }
            }
        });
    }

    /**
     * 提交
     */
    private void onSubmit(Void aVoid) {
        AnalyticsTracker.trackClick("SHOT_NEWS_ADD");
        checkInput();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_cover:
                // Clearing coverUrl is what drops the cover from the submission; hiding the layout
                // and nulling the bitmap only update the screen.
                coverUrl = "";
                containerCoverLayout.setVisibility(View.GONE);
                cover.setImageBitmap(null);
                break;
            case R.id.add_view:
                PictureActivity.startPictureNoCrop(this, REQUEST_CODE);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.select_link_type:
                // A new popup is built on each click, as wide as the selector, and it closes on
                // touches outside it.
                EasyPopup orgPopup = EasyPopup.create()
                        .setContentView(this, R.layout.org_select_list_layout, selectLinkType.getWidth(),
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFocusAndOutsideEnable(true)
                        .apply();
                RecyclerView recyclerView = (RecyclerView) orgPopup.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                String[] strs = {"原文链接", "相关文章", "无"};
                // Offers three fixed choices. Picking one writes it into the selector, shows the
                // link field for any choice other than "无", and closes the popup.
                recyclerView.setAdapter(new BaseRefreshLoadMoreAdapter<String>(this, Arrays.asList(strs), false) {
                    @Override
                    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                        return new BaseViewHolder<String>(context, R.layout.text_select_item, parent) {
                            @Override
                            public void bind(final String text) {
                                TextView t1 = ((TextView) itemView.findViewById(R.id.text));
                                t1.setText(text);
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectLinkType.setText(text);
                                        setLinkVisible(!TextUtils.equals("无", text));
                                        orgPopup.dismiss();
                                    }
                                });
                            }
                        };
                    }
                });
                DensityUtils.hideKeyboard(selectLinkType);
                // The negative y offset moves the popup up by the selector's own height.
                orgPopup.showAtAnchorView(selectLinkType, 2, 3, 0,
                        -selectLinkType.getHeight());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String imgUrl = data.getStringExtra("PICTURE_PATH");
            // A missing path is ignored, so no dialog opens and the cover stays as it was.
            if (imgUrl != null) {
                progressDialog.show();
                File file = new File(imgUrl);
                // A new uploader is made for each pick and kept in the field, because onSuccess
                // later calls back into this same instance.
                picUploader = new PicUploader(this);
                picUploader.file = file;
                picUploader.upLoadPic();
            }
        }
    }

    @Override
    public void onSuccess(UpLoadFormApiData uploadFormApiData) {
        picUploader.upLoadFile(uploadFormApiData.policy, uploadFormApiData.signature);
    }

    @Override
    public void onFailure(String message) {
        // Each failure closes the dialog opened in onActivityResult and shows the message.
        dismissProgress();
        ToastUtils.showMessage(message);
    }

    @Override
    public void loadFileSuccess(UploadFile uploadFile) {
        dismissProgress();
        // The returned path gets the image host prefix to form the full cover URL. That URL is
        // shown here and later sent by submitNews.
        coverUrl = "https://pic.cdn.example/" + uploadFile.url;
        ImageLoader.instance().disCropRound(this, coverUrl, cover, false);
        containerCoverLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFileFailure(String message) {
        dismissProgress();
        ToastUtils.showMessage(message);
    }

    @Override
    protected void dismissProgress() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 提交前，检查输入是否合法
     */
    private void checkInput() {
        // Checks run in the order link, body, title, and each later failure overwrites msg. So
        // only the last failing check is shown: with both title and body empty, the toast asks for
        // the title.
        String msg = "";
        if (!TextUtils.isEmpty(selectLinkType.getText().toString())
                && !selectLinkType.getText().toString().equals("无")) {
            if (TextUtils.isEmpty(link.getEditText().getText().toString())) {
                msg = "链接不能为空";
            } else {
                // matches() needs the whole string to fit, so a link made only of CJK characters
                // such as "网址" is rejected, while "a网址" passes.
                Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]+");
                Matcher m = p.matcher(link.getEditText().getText().toString());
                if (m.matches()) msg = "链接不合法";
            }
        }

        if (TextUtils.isEmpty(content.getEditText().getText().toString())) {
            msg = "快讯正文不能为空";
        }

        if (TextUtils.isEmpty(title.getEditText().getText().toString())) {
            msg = "快讯标题不能为空";
        }

        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(msg);
        } else {
            // A non-empty tips means the body still holds a forbidden word, so submission is
            // skipped without a toast.
            if (TextUtils.isEmpty(tips.getText().toString())) {
                submitNews();
            }
        }
    }

    /**
     * 校验通过后，提交审核
     */
    private void submitNews() {
        progressDialog.show();
        String linkType = selectLinkType.getText().toString();
        String links = link.getEditText().getText().toString();
        // Maps the shown choice to the API value. "无" gives a null type just as an empty choice
        // does, but only an empty choice also sends the link text as null.
        String linkTypeResult = null;
        if (TextUtils.isEmpty(linkType)) {
            links = null;
        } else if (TextUtils.equals("原文链接", linkType)) {
            linkTypeResult = "news_url";
        } else if (TextUtils.equals("相关文章", linkType)) {
            linkTypeResult = "product_url";
        }
        // This rewrites the field itself, so a later resubmission also sends null.
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = null;
        }
        ApiFactory.newsApi()
                .uploadNewsFlash(title.getEditText().getText().toString(), content.getEditText().getText().toString(),
                        coverUrl, linkTypeResult, links)
                .map(ApiResponseFilter.filterResponse())
                .compose(RxTransformers.switchSchedulers())
                .subscribe(new ActivityApiSubscriber(CreateNewsFlashActivity.this) {
                    @Override
                    protected void handleOnNext(Object o) {
                        // The cast expects each item coming out of the filter and scheduler steps
                        // to still be an ApiResponse.
                        handleResponse((ApiResponse) o);
                    }

                    protected void handleResponse(ApiResponse<FlashStatus> response) {
                        dismissProgress();
                        // Status 2 shows the server message in tips and replaces the forbidden
                        // word list, which blocks submission until an edit recomputes tips. Status
                        // 1 shows a toast and stays on the form. Status 0 opens the review screen
                        // and closes this one. Any other value only closes the dialog.
                        switch (response.data.getStatus()) {
                            case 2:
                                // 有敏感词
                                tips.setText(response.data.getMsg());
                                forbiddenWords.clear();
                                forbiddenWords.addAll(response.data.getList());
                                break;
                            case 1:
                                tips.setText("");
                                ToastUtils.showMessage(response.data.getMsg());
                                break;
                            case 0:
                                // 提交成功
                                tips.setText("");
                                Intent intent = new Intent(CreateNewsFlashActivity.this, CheckReviewActivity.class);
                                // Tells the review screen to show the news check and not to
                                // refresh.
                                intent.putExtra("KEY_TYPE_CHECK",
                                        "VALUE_CHECK_NEWS");
                                intent.putExtra("refresh", false);
                                startActivity(intent);
                                finish();
                                break;
                        }
                    }

                    @Override
                    protected void onError(Throwable e, boolean showToast) {
                        // The base subscriber reports the error first, then the dialog opened at
                        // the start of submitNews is closed.
                        super.onError(e, showToast);
                        dismissProgress();
                    }
                });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_create_news_flash;
    }
}
