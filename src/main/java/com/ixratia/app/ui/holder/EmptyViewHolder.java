/*
 * Shows an empty-state message in R.id.empty_text, optionally with an icon drawn above it when the
 * bound string carries a "#" suffix.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

import com.orhanobut.logger.Logger;

public class EmptyViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.empty_text)
    TextView textView;

    public EmptyViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.layout_empty, parent);
    }

    private void setTextWithIcon(String text) {
        // The -1 limit keeps trailing empty parts, so any text containing "#" yields at least two
        // elements and values[1] exists: "Nothing#123" gives ["Nothing", "123"], while "Nothing#"
        // gives ["Nothing", ""].
        String[] values = text.split("#", -1);
        String textStr = values[0];
        // -1 means no icon; an unparsable or empty suffix is logged and leaves it at -1, so only
        // the text is shown.
        int icon = -1;
        try {
            icon = Integer.parseInt(values[1]);
        } catch (NumberFormatException e) {
            Logger.e(EmptyViewHolder.class.getName(), e);
        }
        textView.setText(textStr);
        if (icon != -1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            textView.setCompoundDrawablePadding(ResourceUtils.dp(8));
        }
    }

    @Override
    public void bind(String text) {
        if (!TextUtils.isEmpty(text) && text.contains("#")) {
            // 处理 content#R.drawable.icon 这种样式资源icon可改变
            setTextWithIcon(text);
        } else {
            textView.setText(text);
        }
    }
}
