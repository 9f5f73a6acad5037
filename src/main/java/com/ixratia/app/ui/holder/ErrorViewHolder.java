/*
 * Shows an error message in R.id.error_text and lets a caller turn the whole row into a retry
 * button.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;

public class ErrorViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.error_text)
    TextView textView;

    public ErrorViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.layout_error, parent);
    }

    public void setRetryListener(View.OnClickListener listener) {
        // A null listener is ignored, which leaves any earlier listener on itemView in place.
        if (listener == null) {
            return;
        }
        itemView.setOnClickListener(listener);
    }

    @Override
    public void bind(String text) {
        // Null or empty text falls back to a fixed prompt.
        if (TextUtils.isEmpty(text)) {
            text = "点击屏幕，重新加载";
        }
        textView.setText(text);
    }
}
