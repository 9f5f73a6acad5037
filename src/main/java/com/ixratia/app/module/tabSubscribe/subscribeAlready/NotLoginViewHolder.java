package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

/**
 * Single-row placeholder shown instead of the list while logged out. Taps on tv_login reach the
 * fragment's onClick.
 */
public class NotLoginViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.tv_login)
    View tv_login;
    @BindView(R.id.textView)
    TextView textView;

    public NotLoginViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_not_login, parent, clickListener, false);
    }

    @Override
    public void bind(String data) {
        textView.setText(data);
        tv_login.setOnClickListener(mClickListener);
    }
}
