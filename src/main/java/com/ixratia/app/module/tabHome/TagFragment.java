/*
 * Shows a dialog holding a four-column grid of the tag strings passed to newInstance, closed by
 * its close button.
 */
package com.ixratia.app.module.tabHome;

import android.os.Bundle;
import android.view.View;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.odaily.news.R;

import java.util.ArrayList;
import java.util.List;

public class TagFragment extends BaseDialogFragment implements View.OnClickListener {

    private List<String> tags = new ArrayList<>();
    private RecyclerView recyclerView;
    private TagAdapter adapter;

    /**
     * The tags travel in the arguments Bundle under "tagList", so they survive the fragment being
     * recreated; initView reads the same key.
     */
    public static TagFragment newInstance(ArrayList<String> tags) {
        Bundle args = new Bundle();
        args.putStringArrayList("tagList", tags);
        TagFragment fragment = new TagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_home_tag_more;
    }

    @Override
    public void initView() {
        // getArguments() is used without a check, so the fragment must be created through
        // newInstance. A null list only leaves the grid empty.
        ArrayList<String> arguments = getArguments().getStringArrayList("tagList");
        if (arguments != null) {
            tags.addAll(arguments);
        }
        mRootView.findViewById(R.id.iv_close).setOnClickListener(this);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_tag_more);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new TagAdapter(getContext(), tags);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            close(false);
        }
    }
}
