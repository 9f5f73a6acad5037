/*
 * Screen for composing a short news post from a title, a body, an optional typed link and an
 * optional watermarked cover image. initData2 sets up the inputs and listeners. A throttled submit
 * click runs checkBeforeSubmit, which calls submitNews only when every field passes and the tips
 * view is empty. The server reply either opens the review screen, shows a message, or returns
 * sensitive words that the body's text watcher then matches on every edit. The cover goes through
 * onActivityResult, UploadPresenter and the UploadCallback methods, which set coverUrl;
 * progressDialog is shown before each network step and dismissed through releaseResources.
 */
package com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.FlashStatus;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.tabHome.newsLatest.detail.CheckReviewActivity;
import com.ixratia.app.ui.PictureActivity;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.mvp.UploadCallback;
import com.ixratia.app.ui.mvp.UploadPresenter;
import com.ixratia.app.utils.BitmapUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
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
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

public class CreateNewsFlashActivity extends SwipeBackActivity implements View.OnClickListener, UploadCallback {
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.select_link_type)
    AppCompatTextView selectLinkType;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.title)
    UnderLineTextView title;
    @BindView(R.id.content)
    UnderLineTextView content;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.link)
    UnderLineTextView link;
    @BindView(R.id.delete_cover)
    ImageView deleteCover;
    @BindView(R.id.container_cover_layout)
    RelativeLayout containerCoverLayout;
    @BindView(R.id.add_view)
    TextView addLayout;

    /**
     * Public address of the uploaded cover. "" means no cover, and submitNews turns "" into null
     * before sending.
     */
    private String coverUrl = "";
    /**
     * Shown before the upload and submit requests and dismissed by releaseResources on their
     * success and failure callbacks; created in initData2.
     */
    private KRProgressDialog progressDialog;
    private boolean needRefresh = false;
    /**
     * Created anew for each picked picture and kept so onSuccess can run the second upload step on
     * the same file.
     */
    private UploadPresenter uploader;
    /**
     * Words the server reported as forbidden (status 2). The body's watcher checks the text
     * against this list after each change; the list starts empty, so no local check happens until
     * the first rejected submit.
     */
    private List<String> sensitiveWords = new ArrayList<>();

    /**
     * Validates the form and submits only when no message remains. Each later check overwrites the
     * message, so the title error wins over the body error, which wins over the link error: with
     * an empty title and an empty body the toast names the title. The local tips string shadows
     * the tips view field, which is reached as this.tips.
     */
    private void checkBeforeSubmit() {
        String tips = "";
        // The link is checked only when a link type other than "无" has been picked; an empty
        // selection skips the check.
        if (!TextUtils.isEmpty(selectLinkType.getText().toString())) {
            if (!selectLinkType.getText().toString().equals("无")) {
                String linkStr = link.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(linkStr)) {
                    tips = "链接不能为空";
                } else if (Pattern.compile("[\\u4e00-\\u9fa5]+").matcher(link.getEditText().getText().toString()).matches()) {
                    tips = "链接不合法";
                }
            }
        }
        String content = this.content.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tips = "快讯正文不能为空";
        }
        String title = this.title.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            tips = "快讯标题不能为空";
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.showMessage(tips);
        } else {
            // A non-empty tips view means the body still holds a sensitive word, or the server's
            // last rejection message is showing, so the click does nothing further.
            String sensitiveWord = this.tips.getText().toString();
            if (TextUtils.isEmpty(sensitiveWord)) {
                submitNews();
            }
        }
    }

    private void initInputs() {
        title.setTextHint("快讯标题");
        // The title is capped at 30 characters and the body at 300 by the underline views.
        title.setMaxLength(30);
        title.setType(UnderLineTextView.TYPE_RIGHT_TEXT);
        title.setLinkage(true);

        content.setTextHint("快讯正文");
        content.setMaxLength(300);
        content.setType(UnderLineTextView.TYPE_RIGHT_TEXT);
        content.setLinkage(true);

        // Hidden until a link type other than "无" is picked in the popup.
        link.setVisibility(View.GONE);
        link.setTextHint("相关网址");
        // throttleFirst drops further taps within 500 ms of an accepted tap, so a double tap
        // cannot start two submissions.
        RxView.clicks(submit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(unused -> {
            MediaTracker.trackClick("SHOT_NEWS_ADD");
            checkBeforeSubmit();
        });

        content.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Collects every stored sensitive word contained in the new text and lists them
                // comma-separated in tips. For example, words "a" and "b" both present give
                // "正文中不可出现【a,b】". With none found, tips is cleared, which lets submission go ahead
                // again.
                StringBuilder sb = new StringBuilder();
                List<String> strList = new ArrayList<>();
                if (!sensitiveWords.isEmpty()) {
                    for (int position = 0; position < sensitiveWords.size(); position++) {
                        if (s.toString().contains(sensitiveWords.get(position))) {
                            strList.add(sensitiveWords.get(position));
                        }
                    }
                }

                if (!strList.isEmpty()) {
                    for (int position = 0; position < strList.size(); position++) {
                        sb.append(strList.get(position));
                        if (position != strList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    tips.setText("正文中不可出现【" + sb.toString() + "】");
                } else {
                    tips.setText("");
                }
            }
        });
    }

    /**
     * Sends the form while the dialog shows. The link-type text maps to the API type: "原文链接" to
     * news_url and "相关文章" to product_url. No selection sends null for both type and url, while "无"
     * sends a null type with the link text as url.
     */
    private void submitNews() {
        progressDialog.show();
        String linkType = selectLinkType.getText().toString();
        String linkHref = link.getEditText().getText().toString();

        String type = null;
        String url = linkHref;
        if (TextUtils.isEmpty(linkType)) {
            url = null;
        } else if (TextUtils.equals("原文链接", linkType)) {
            type = "news_url";
        } else if (TextUtils.equals("相关文章", linkType)) {
            type = "product_url";
        }

        // An empty cover is sent as null. The field itself is changed here, and deleting a cover
        // later resets it to "".
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = null;
        }
        ApiManager.newsApi()
                .uploadNewsFlash(title.getEditText().getText().toString(),
                        this.content.getEditText().getText().toString(), coverUrl, type, url)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<FlashStatus>>(this) {
                    @Override
                    protected void handleOnNext(ApiResponse<FlashStatus> response) {
                        // Dismisses the dialog before acting on the status, so it does not stay up
                        // after a reply.
                        CreateNewsFlashActivity.this.releaseResources();
                        switch (response.data.getStatus()) {
                            // 成功
                            case 0:
                                tips.setText("");
                                Intent intent = new Intent(CreateNewsFlashActivity.this, CheckReviewActivity.class);
                                intent.putExtra("KEY_TYPE_CHECK", "VALUE_CHECK_NEWS");
                                intent.putExtra("refresh", false);
                                startActivity(intent);
                                finish();
                                break;
                            // Status 1 shows the server's message as a toast and leaves the form
                            // open.
                            case 1:
                                tips.setText("");
                                ToastUtils.showMessage(response.data.getMsg());
                                break;
                            //  内容含有敏感词
                            case 2:
                                tips.setText(response.data.getMsg());
                                // Replaces rather than merges the word list, so only the latest
                                // rejection drives the live check.
                                sensitiveWords.clear();
                                sensitiveWords.addAll(response.data.getList());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // Lets LoadingSubscriber handle the error first, then dismisses the
                        // dialog.
                        super.handleError(e, netWorkAvailable);
                        CreateNewsFlashActivity.this.releaseResources();
                    }
                });
    }

    /**
     * Failure of the second upload step, the file itself.
     */
    @Override
    public void loadFileFailure(String message) {
        releaseResources();
        ToastUtils.showMessage(message);
    }

    @Override
    public void loadFileSuccess(UploadFile file) {
        releaseResources();
        // The returned path is prefixed with the fixed image host. The result is shown in the
        // rounded preview and later sent as the cover.
        coverUrl = "https://images.example/" + file.url;
        ImageLoader.instance().disCropRound(this, coverUrl, cover, false);
        containerCoverLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to PictureActivity.startPictureNoCrop in onClick;
        // cancelled picks and other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String path = data.getStringExtra("PICTURE_PATH");
                    if (path != null) {
                        // The watermark bitmap is drawn onto the picked picture and then recycled,
                        // since it is not needed once the composite exists.
                        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.water_mask);
                        Bitmap waterPic = ImageLoader.instance().createWaterMaskImage(
                                this, BitmapUtils.getBitmap(path), mask);
                        mask.recycle();
                        progressDialog.show();
                        // The composite is written to a photo file and uploaded in two steps.
                        // upLoadPic fetches upload form data that arrives in onSuccess, which
                        // calls upLoadFile, ending in loadFileSuccess or loadFileFailure.
                        File file = BitmapUtils.getPhotoFile(this);
                        BitmapUtils.writeBitmapToFile(waterPic, file);
                        uploader = new UploadPresenter(this);
                        uploader.file = file;
                        uploader.upLoadPic();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Resetting to "" keeps the no-cover marker that submitNews expects; the preview is
            // hidden and cleared.
            case R.id.delete_cover:
                coverUrl = "";
                containerCoverLayout.setVisibility(View.GONE);
                cover.setImageBitmap(null);
                break;
            case R.id.select_link_type:
                // The popup takes the link-type view's width and can be closed by tapping outside.
                EasyPopup easyPopup = EasyPopup.create()
                        .setContentView(this, R.layout.org_select_list_layout, selectLinkType.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
                        .setFocusAndOutsideEnable(true)
                        .apply();
                RecyclerView recyclerView = (RecyclerView) easyPopup.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                String[] options = new String[]{"原文链接", "相关文章", "无"};
                recyclerView.setAdapter(new BaseRefreshLoadMoreAdapter(this, Arrays.asList(options), false) {
                    @Override
                    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                        return new BaseViewHolder<String>(context, R.layout.text_select_item, parent) {
                            @Override
                            public void bind(String text) {
                                TextView textView = itemView.findViewById(R.id.text);
                                textView.setText(text);
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The picked option's text becomes the link type that
                                        // checkBeforeSubmit and submitNews read back; "无" hides
                                        // the link input.
                                        selectLinkType.setText(text);
                                        showLinkInput(!TextUtils.equals("无", text));
                                        easyPopup.dismiss();
                                    }
                                });
                            }
                        };
                    }
                });
                ResourceUtils.hideKeyboard(selectLinkType);
                // A negative y offset of the anchor's height moves the popup up by that amount, so
                // it covers the anchor.
                easyPopup.showAtAnchorView(selectLinkType, 2, 3, 0, -selectLinkType.getHeight());
                break;
            case R.id.add_view:
                PictureActivity.startPictureNoCrop(this, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Failure of the first upload step, fetching the form data; dismisses the dialog and shows the
     * message.
     */
    @Override
    public void onFailure(String message) {
        releaseResources();
        ToastUtils.showMessage(message);
    }

    @Override
    public void onSuccess(UpLoadFormApiData data) {
        uploader.upLoadFile(data.policy, data.signature);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setTitle("");
        initInputs();
        MediaTracker.trackPage("PAGE_ADD_NEWS");
        // Created only if missing, so a repeat call keeps the same dialog.
        if (progressDialog == null) {
            progressDialog = new KRProgressDialog(this);
        }
        needRefresh = getIntent().getBooleanExtra("refresh", false);
        cover.setOnClickListener(this::onClick);
        selectLinkType.setOnClickListener(this::onClick);
        deleteCover.setOnClickListener(this::onClick);
        addLayout.setOnClickListener(this::onClick);
        submit.setOnClickListener(this::onClick);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_create_news_flash;
    }

    /**
     * Showing the link field also focuses it, so typing can start right away.
     */
    private void showLinkInput(boolean isVisibility) {
        if (isVisibility) {
            link.setVisibility(View.VISIBLE);
            link.getEditText().requestFocus();
            link.getEditText().setFocusable(true);
            link.getEditText().setFocusableInTouchMode(true);
        } else {
            link.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the progress dialog if one exists; every request callback ends here.
     */
    @Override
    protected void releaseResources() {
        if (progressDialog != null) progressDialog.dismiss();
    }
}
