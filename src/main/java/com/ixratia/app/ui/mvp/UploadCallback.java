/*
 * Receives UploadPresenter's results: the form data from the first request, the uploaded file from
 * the second, and failure messages.
 */
package com.ixratia.app.ui.mvp;

import com.ixratia.login.entity.UpLoadFormApiData;
import com.ixratia.login.entity.UploadFile;

public interface UploadCallback {
    void onSuccess(UpLoadFormApiData data);

    void onFailure(String error);

    void loadFileSuccess(UploadFile picLoadFile);

    void loadFileFailure(String message);
}
