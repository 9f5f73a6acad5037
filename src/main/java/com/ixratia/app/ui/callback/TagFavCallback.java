/*
 * Extends BaseCallback with success and failure hooks that each get a View and Tags, and a hook
 * for a list of Tags.
 */
package com.ixratia.app.ui.callback;

import android.view.View;

import com.ixratia.app.entity.Tags;

import java.util.List;

public interface TagFavCallback extends BaseCallback {
    void onFavSuccess(View view, Tags tags);

    void onFavFailure(View view, Tags tags);

    void recommTag(List<Tags> tags);
}
