/*
 * Performs a two-request image upload with Retrofit. upLoadPic posts an upload policy and gets
 * form data back; upLoadFile then sends the image as multipart, together with the policy and
 * signature from that data. The file field must be set before upLoadFile runs. Each method keeps
 * its in-flight Call and cancels it when called again, and a cancelled call reports nothing.
 * Failures in both steps are reported through onFailure.
 */
package com.ixratia.app.ui.mvp;

import android.text.TextUtils;

import app.api.ApiManager;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.entity.UpLoadFormApi;
import com.ixratia.login.entity.UploadFile;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPresenter {
    private UploadCallback callback;
    public File file;
    /**
     * Kept so that a repeated request can cancel the previous one. The onFailure handlers check
     * isCanceled, so a request cancelled this way reports no error.
     */
    private Call fileCall, picCall;

    public UploadPresenter(UploadCallback callback) {
        this.callback = callback;
    }

    //上传文件
    public void upLoadFile(String policy, String signature) {
        if (file == null) {
            callback.onFailure("所要上传的图片文件未找到");
            return;
        }
        if (TextUtils.isEmpty(policy) || TextUtils.isEmpty(signature)) {
            callback.onFailure("数据异常，请重新尝试");
            return;
        }
        if (fileCall != null) {
            fileCall.cancel();
        }
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        // Policy and signature are sent as plain parts with no media type.
        RequestBody pol = RequestBody.create(null, policy);
        RequestBody sig = RequestBody.create(null, signature);
        fileCall = ApiManager.getUserAPI().uploadFile(body, pol, sig);
        fileCall.enqueue(new Callback<UploadFile>() {
            @Override
            public void onResponse(Call<UploadFile> call, Response<UploadFile> response) {
                if (response == null || response.body() == null) {
                    callback.onFailure("上传失败");
                    return;
                }
                callback.loadFileSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UploadFile> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure("上传失败");
                }
            }
        });
    }

    public void upLoadPic() {
        if (picCall != null) {
            picCall.cancel();
        }
        // The expiration is a Unix time in seconds, 300000 ms ahead of now. For example, at
        // currentTimeMillis 1000000 it becomes 1300000 / 1000 = 1300.
        String uploadPolicy = "{\"bucket\":\"krplus-pic\",\"expiration\":" + (System.currentTimeMillis() + 300000) / 1000 +
                ",\"save-key\":\"/{filemd5}\"}";
        picCall = ApiManager.getUserAPI().upload(uploadPolicy, "pic");
        picCall.enqueue(new Callback<UpLoadFormApi>() {
            @Override
            public void onResponse(Call<UpLoadFormApi> call, Response<UpLoadFormApi> response) {
                // A missing body fails with a generic message; only when a body is present is its
                // data passed on.
                if (response == null || response.body() == null || !(response.body() instanceof UpLoadFormApi)) {
                    callback.onFailure("上传失败");
                    return;
                }
                UpLoadFormApi value = response.body();
                callback.onSuccess(value.data);
            }

            @Override
            public void onFailure(Call<UpLoadFormApi> call, Throwable t) {
                if (!call.isCanceled()) {
                    // A transport failure picks its message based on whether the network is
                    // currently available.
                    callback.onFailure(NetworkUtils.isAvailable() ? "网络请求失败" : "似乎与互联网断开链接");
                }
            }
        });

    }
}
