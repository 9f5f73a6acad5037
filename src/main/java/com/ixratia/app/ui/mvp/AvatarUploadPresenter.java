/*
 * Uploads an avatar in two steps through an UploadPresenter that it owns, and acts as that
 * uploader's callback. upLoadFile shows loading and asks for upload form data. onSuccess passes
 * the returned policy and signature on to the file upload. loadFileSuccess prefixes the returned
 * url with a fixed host and sends the result to the view. Both failure callbacks hide loading and
 * show a toast.
 */
package com.ixratia.app.ui.mvp;

import com.ixratia.app.ui.callback.LoadingView;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.UpLoadFormApiData;
import com.ixratia.login.entity.UploadFile;

import java.io.File;

public class AvatarUploadPresenter implements BasePresenter, UploadCallback {
    private LoadingView view;
    private UploadPresenter uploader;

    public AvatarUploadPresenter(LoadingView view) {
        this.view = view;
        uploader = new UploadPresenter(this);
    }

    /**
     * getFile and setFile read and write the uploader's public file field directly, so they share
     * one file with upLoadFile.
     */
    public File getFile() {
        return uploader.file;
    }

    @Override
    public void init() {
        view.initView();
        view.initData();
        view.initListener();
    }

    @Override
    public void loadFileFailure(String message) {
        view.loading(false);
        ToastUtils.showMessage(message);
    }

    @Override
    public void loadFileSuccess(UploadFile picLoadFile) {
        view.loading(false);
        String avatarPath = "https://pic.media.example/" + picLoadFile.url;
        view.sendPicPath(avatarPath);
    }

    @Override
    public void onFailure(String error) {
        view.loading(false);
        ToastUtils.showMessage(error);
    }

    @Override
    public void onSuccess(UpLoadFormApiData data) {
        uploader.upLoadFile(data.policy, data.signature);
    }

    public void setFile(File file) {
        uploader.file = file;
    }

    public void upLoadFile(File file) {
        view.loading(true);
        uploader.file = file;
        uploader.upLoadPic();
    }
}
