/*
 * Extends BaseCallback with a hook for a list of MyTags, success and failure hooks that each get a
 * View and Tags, and netError.
 */
package com.ixratia.app.ui.callback;

import android.view.View;

import com.ixratia.app.entity.Tags;
import com.ixratia.login.entity.MyTags;

import java.util.List;

public interface MyTagsCallback extends BaseCallback {
    void onSuccess(List<MyTags> myTags);

    void onFavSuccess(View view, Tags tags);

    void onFavFailure(View view, Tags tags);

    void netError(boolean isSuccess);
}
