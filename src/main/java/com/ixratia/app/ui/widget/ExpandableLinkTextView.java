/*
 * Shows text with a tappable link title appended, and when that text would take more than
 * `maxLines` lines it either cuts it down with an ellipsis and an expand hint (shrunk state) or
 * appends a shrink hint (expanded state). `setText` stores the raw text and buffer type,
 * `getNewTextByConfig` builds the display text from the current state and width, and
 * `setTextInternal` passes the result to the base `TextView`. A click on the view flips the state
 * through `toggleExpandState` and rebuilds the text the same way. A one-time global layout
 * listener rebuilds the text once the view has a measured width. `updateForRecyclerView` supplies
 * a fallback width for rows that have not been measured yet.
 */
package com.ixratia.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.ResourceUtils;

import java.lang.reflect.Field;

public class ExpandableLinkTextView extends AppCompatTextView {

    public static final int STATE_SHRUNK = 0;//收缩
    public static final int STATE_EXPANDED = 1;//展开

    private final static String VIEW_CLASS_NAME = "android.view.View";
    private final static String LISTENER_INFO_CLASS_NAME = "android.view.View$ListenerInfo";
    private static final String ELLIPSIS = "...";
    private static final String DEFAULT_EXPAND_PREFIX = " ";
    private static final String DEFAULT_SHRINK_PREFIX = " ";
    private static final int DEFAULT_MAX_LINES = 2;
    private static final int DEFAULT_COLLAPSED_COLOR = 0xff3498db;
    private static final int DEFAULT_EXPANDED_COLOR = 0xffe74c3c;
    private static final int DEFAULT_COLLAPSED_BG_COLOR = 0x55999999;
    private static final int DEFAULT_EXPANDED_BG_COLOR = 0x55999999;
    private static final boolean DEFAULT_CLICKABLE = true;
    private static final boolean DEFAULT_SHOW_HINT = true;
    private static final boolean DEFAULT_DYNAMIC_LAYOUT = true;
    /**
     * Kept so the link span can start the web page from a click handler.
     */
    private Context context;

    private String expandHint;
    private String shrinkHint;
    private String expandPrefix = DEFAULT_EXPAND_PREFIX;
    private String shrinkPrefix = DEFAULT_SHRINK_PREFIX;
    private String ellipsisText;
    private boolean clickable = DEFAULT_CLICKABLE;
    private boolean showHint = DEFAULT_SHOW_HINT;
    private boolean dynamicLayout = DEFAULT_DYNAMIC_LAYOUT;
    private int maxLines = DEFAULT_MAX_LINES;
    private int collapsedColor = DEFAULT_COLLAPSED_COLOR;
    private int expandedColor = DEFAULT_EXPANDED_COLOR;
    private int collapsedBgColor = DEFAULT_COLLAPSED_BG_COLOR;
    private int expandedBgColor = DEFAULT_EXPANDED_BG_COLOR;
    /**
     * Only `STATE_SHRUNK` and `STATE_EXPANDED` change the output; any other value, which an XML
     * attribute can supply, shows the linked text with no hint.
     */
    private int expandState = STATE_SHRUNK;

    private ExpandableClickListener clickListener;
    private BufferType bufferType = BufferType.NORMAL;
    /**
     * Raw text from the last `setText` call, before the link title and hints are added; every
     * rebuild starts from this value.
     */
    private CharSequence text;
    private int lineCount = -1;
    /**
     * Kept between calls, so a width found once is reused until a real layout reports a new one.
     */
    private int layoutWidth = 0;

    private TextPaint paint;
    private Layout layout;

    private ExpandListener expandListener;
    private TouchableSpan touchedSpan;
    /**
     * Fallback width given by a list adapter for rows that have not been measured yet.
     */
    private int recyclerWidth = 0;
    private String urlTitle = "";
    /**
     * When true, `urlTitle` is neither appended nor styled as a link.
     */
    private boolean skipLinkSpans = false;


    public ExpandableLinkTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * 根据相关配置拿到新消息
     */
    private CharSequence getNewTextByConfig() {
        // Empty or null text skips all measuring and is shown as it is.
        if (TextUtils.isEmpty(text)) return text;

        layout = getLayout();//拿到内容布局
        // 1. 更新内容布局宽度
        if (layout != null) {
            // A laid-out view gives the exact text width; otherwise the width is derived below,
            // e.g. a `recyclerWidth` of 1080 with 16 px padding on each side gives 1048.
            layoutWidth = layout.getWidth();
        }
        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                if (recyclerWidth == 0) {
                    // With no width from any source the raw text is shown; the global layout
                    // listener rebuilds it later.
                    return text;
                } else {
                    layoutWidth = recyclerWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }
        // 2.拿到 TextPaint
        paint = getPaint();
        // 3.更新行数
        lineCount = -1;
        //添加链接标识
        final CharSequence text = buildLinkText(this.text.toString() + (skipLinkSpans ? "" : urlTitle), skipLinkSpans, urlTitle);

        final int sign = text.toString().lastIndexOf(urlTitle);
        final int end = text.toString().length();

        switch(expandState){
            case STATE_SHRUNK: {
                // 重新拿到更新后的布局 DynamicLayout，用于计算文字内容、控件宽度
                layout = new DynamicLayout(text, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1,0, false);
                lineCount = layout.getLineCount();
                // Text that already fits keeps its link but gets no hint.
                if(lineCount <= maxLines) {//不高于配置的行数 无需处理
                    return text;
                }
                // 更新行数，绘制提示语
				int endPos = getValidLayout().getLineEnd(maxLines - 1);//截止到下标
                int startPos = getValidLayout().getLineStart(maxLines - 1);//起始下标
                // First guess at the cut: with "..." (3), a prefix " " (1) and a two-character
                // hint, a last line spanning 40..70 gives 70-6 = 64; the guess is used only if it
                // stays past the line start.
                int newEndPos = endPos - safeLength(ellipsisText)
                        - (showHint ? safeLength(expandHint) + safeLength(expandPrefix) : 0);//扣除尾部提示语长度后的下标
                if (newEndPos > startPos)
                    endPos = newEndPos;//存在空间则尾部拼接提示语

                int totalLength = getValidLayout().getWidth();//提示语取剩余控件宽度
                final String operateText = text.subSequence(startPos, endPos).toString();
                int operateLength = (int) (paint.measureText(operateText) + 0.5);
                // Pixels left on the last line after the kept text; the loops below move `endPos`
                // so this gap fits the ellipsis and hint.
                int endTextLength = totalLength - operateLength;

                final String endText = nullToEmpty(ellipsisText) + (showHint ? nullToEmpty(expandHint) + nullToEmpty(expandPrefix) : "");
                float endEndTextLength = paint.measureText(endText);
                // Room to spare: add characters one at a time. With a 50 px gap, a 40 px tail and
                // 6 px per character, i=1 measures 6 (50 > 46, go on), i=2 measures 12 (50 > 52
                // fails), so `endPos` grows by i-1 = 1.
                if (endTextLength > endEndTextLength) {
                    int i = 0;
                    int len = 0;
                    while (endTextLength > endEndTextLength + len) {
                        i++;
                        int newPos = endPos + i;
                        // Stops at the end of the text so `subSequence` stays in range.
                        if (newPos > text.length()) break;

                        String temp = text.subSequence(endPos, newPos).toString();
                        len = (int) (paint.measureText(temp) + 0.5);
                    }
                    endPos += (i - 1);
                } else {
                    // Too little room: drop characters. With a 30 px gap and a 40 px tail, i=-1
                    // frees 6 (36 < 40, go on), i=-2 frees 12 (42 ≥ 40), so `endPos` moves back 2.
                    int i = 0;
                    int len = 0;
                    while (len + endTextLength < endEndTextLength) {
                        i--;
                        int newPos = endPos + i;
                        // Never cuts back past the start of the last kept line.
                        if (newPos <= startPos) break;

                        String temp = text.subSequence(newPos, endPos).toString();
                        len = (int) (paint.measureText(temp) + 0.5);
                    }
                    endPos += i;
                }
                // Trailing newlines are removed so the ellipsis stays on the last kept line
                // instead of starting a new one.
                final String endStr = trimTrailingNewlines(text.subSequence(0, endPos));
                final SpannableStringBuilder builder = new SpannableStringBuilder(endStr).append(ellipsisText);

                if (showHint) {
                    final String hint = nullToEmpty(expandPrefix) + nullToEmpty(expandHint);
                    builder.append(hint);
                    int len = builder.length();
                    // Only the hint itself is coloured; the prefix before it keeps the normal text
                    // style.
                    builder.setSpan(new ColorSpan(), len - safeLength(expandHint), len,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return builder;
            }
            case STATE_EXPANDED: {
                // With `dynamicLayout` off, expanded text gets no shrink hint.
                if (!dynamicLayout) {
                    return text;
                }
                layout = new DynamicLayout(text, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                lineCount = layout.getLineCount();
                if(lineCount <= maxLines) {//不高于配置的行数 无需处理
                    return text;
                }
                //更新行数，绘制提示语
                final SpannableStringBuilder builder = new SpannableStringBuilder(text).append(shrinkPrefix).append(shrinkHint);
                builder.setSpan(
                        new ColorSpan(),
                        builder.length() - safeLength(shrinkHint),
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }
            default:
                return text;
        }
    }

    private Layout getValidLayout() {
        // Prefers the layout built in `getNewTextByConfig` over the view's current layout, which
        // may still hold the previous text.
        return layout != null ? layout : getLayout();
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * Reads the click listener stored on a view by reflection; API 14 and later keep it inside a
     * `ListenerInfo` object, while older versions keep it directly on `View`.
     */
    public OnClickListener getOnClickListener(View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return getListenerInfoClickListener(view);
        } else {
            return getLegacyClickListener(view);
        }
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Every public text change goes through here, so the stored raw text and buffer type always
     * match the latest call.
     */
    @Override
    public void setText(CharSequence newText, BufferType type) {
        this.text = newText;
        this.bufferType = type;
        //更新配置后的消息
        CharSequence charSequence = getNewTextByConfig();
        setTextInternal(charSequence, type);
    }

    /**
     * Sets the width and state first, then posts `setText` to the message queue, so the rebuild
     * runs after the current work on the UI thread with these values already in place.
     */
    public void updateForRecyclerView(final CharSequence newText, int width, int state) {
        this.recyclerWidth = width;
        this.expandState = state;
        this.post(new Runnable() {
            @Override
            public void run() {
                setText(newText);
            }
        });
    }

    /**
     * Only stores the values; they apply at the next `setText`, toggle or first layout pass.
     */
    public void updateUrlTitle(String title, boolean skip) {
        this.urlTitle = title;
        this.skipLinkSpans = skip;
    }

    /**
     * The listener is told about the new state before the text is rebuilt; a state outside the two
     * constants is left unchanged, with no callback.
     */
    private void toggleExpandState() {
        switch (expandState) {
            case STATE_SHRUNK:
                expandState = STATE_EXPANDED;
                if (expandListener != null) {
                    expandListener.onExpand(this);
                }
                break;
            case STATE_EXPANDED:
                expandState = STATE_SHRUNK;
                if (expandListener != null) {
                    expandListener.onShrink(this);
                }
                break;
        }
        // Rebuilt with the buffer type saved by the last `setText`.
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, bufferType);
    }

    /**
     * Reads attribute values before `init` runs, so `init` fills in only the ellipsis and hints
     * that are still empty.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs == null) return;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLinkTextView);
        if(a == null) return;
        int n = a.getIndexCount();
        // 按 R.styleable.ExpandableLinkTextView 中的属性下标读取
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Each branch maps one index of the styleable array to one field; indices that are not
            // listed are ignored.
            if(attr == 5) {
                maxLines = a.getInteger(attr, DEFAULT_MAX_LINES);
            } else if(attr == 0) {
                ellipsisText = a.getString(attr);
            } else if(attr == 6) {
                expandHint = a.getString(attr);
            } else if(attr == 10) {
                shrinkHint = a.getString(attr);
            } else if(attr == 1) {
                clickable = a.getBoolean(attr, DEFAULT_CLICKABLE);
            } else if(attr == 9) {
                showHint = a.getBoolean(attr, DEFAULT_SHOW_HINT);
            } else if(attr == 13) {
                dynamicLayout = a.getBoolean(attr, DEFAULT_DYNAMIC_LAYOUT);
            } else if(attr == 7) {
                collapsedColor = a.getInteger(attr, DEFAULT_COLLAPSED_COLOR);
            } else if(attr == 11) {
                expandedColor = a.getInteger(attr, DEFAULT_EXPANDED_COLOR);
            } else if(attr == 8) {
                collapsedBgColor = a.getInteger(attr, DEFAULT_COLLAPSED_BG_COLOR);
            } else if(attr == 12) {
                expandedBgColor = a.getInteger(attr, DEFAULT_EXPANDED_BG_COLOR);
            } else if(attr == 4) {
                expandState = a.getInteger(attr, STATE_SHRUNK);
            } else if(attr == 2) {
                expandPrefix = a.getString(attr);
            } else if(attr == 3) {
                shrinkPrefix = a.getString(attr);
            }
        }
        // Recycling returns the `TypedArray` to the framework, so it must not be read after this
        // line.
        a.recycle();
    }

    /**
     * Unlike the three-argument overload, this one updates the text at once and keeps the current
     * expand state.
     */
    public void updateForRecyclerView(final CharSequence newText, final BufferType type, int recyclerW) {
        this.recyclerWidth = recyclerW;
        setText(newText, type);
    }

    public void updateForRecyclerView(final CharSequence newText, int recyclerW) {
        this.recyclerWidth = recyclerW;
        setText(newText);
    }

    /**
     * Tracks a press on a link span so it is shown as pressed and fires only if the finger lifts
     * over that same span.
     */
    public class LinkTouchMovementMethod extends LinkMovementMethod {
        private TouchableSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findTouchedSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    // Selecting the span's range marks it while it is held; the highlight colour
                    // set in `buildLinkText` is transparent.
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TouchableSpan touchedSpan = findTouchedSpan(widget, buffer, event);
                // Moving off the pressed span cancels the press, so a later lift does not trigger
                // a click.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Up or cancel: the framework movement method is called only while a span is still
                // pressed, and it handles the click on lift.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            // Touches inside the text are always reported as handled.
            return true;
        }

        /**
         * Turns touch coordinates into a character offset and returns the first link span at that
         * offset, or null.
         */
        private TouchableSpan findTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            //去除内边距
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            // Adding the scroll offset maps screen coordinates to layout coordinates when the text
            // is scrolled.
            x += widget.getScrollX();//加上滚动偏移
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            TouchableSpan[] spans = buffer.getSpans(off, off, TouchableSpan.class);
            TouchableSpan touchedSpan = null;
            if (spans.length > 0) {
                touchedSpan = spans[0];
            }
            return touchedSpan;
        }
    }

    /**
     * 点击链接
     */
    private class TouchableSpan extends ClickableSpan {
        private boolean pressed;

        @Override
        public void onClick(View view) {
            // The page id comes from a tag on the clicked view; without one the click does
            // nothing.
            String urlId = (String) view.getTag(R.id.item_news_up_content);
            if(TextUtils.isEmpty(urlId)) {
                return;
            }
            WebActivity.startWebActivity(context, urlId);
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }


    }

    /**
     * Registered in `init` only when `clickable` is set; a click anywhere on the view flips the
     * state.
     */
    private class ExpandableClickListener implements OnClickListener {
        @Override public void onClick(View v) {
            toggleExpandState();
        }
    }

    /** 点击展开/收起链接 */
    private class ColorSpan extends ClickableSpan {
        private boolean pressed;

        @Override public void onClick(View widget) {

        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        /**
         * The colour follows the current state; the background colour applies only while pressed,
         * and 0 clears it otherwise.
         */
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            switch (expandState) {
                case STATE_SHRUNK:
                    ds.setColor(collapsedColor);
                    ds.bgColor = pressed ? collapsedBgColor : 0;
                    break;
                case STATE_EXPANDED:
                    ds.setColor(expandedColor);
                    ds.bgColor = pressed ? expandedBgColor : 0;
                    break;
            }
            ds.setUnderlineText(false);//去除下划线
        }
    }

    @SuppressLint("ParcelCreator")
    private static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getResources().getColor(R.color.c_4285F4));
            ds.setUnderlineText(false);
        }
    }

    private int safeLength(String hint) {
        return hint == null ? 0 : hint.length();
    }

    /**
     * 给文字 添加链接标识
     */
    private CharSequence buildLinkText(String text, boolean skipLinkSpans, String urlTitle) {
        // With skipping on, the text is returned as plain text with no link spans.
        if(skipLinkSpans)  return text;

        // The title was appended at the end, so its last occurrence marks the start of the link
        // range.
        final int sign = text.lastIndexOf(urlTitle);
        final int end = text.length();
        setHighlightColor(ResourceUtils.getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(
                new TouchableSpan(),
                sign,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // `EXCLUSIVE_INCLUSIVE` lets this span grow over text appended directly after the title.
        spannable.setSpan(
                new NoUnderlineSpan(),
                sign,
                end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(
                new TextAppearanceSpan(KrApplication.getBaseApplication(), R.style.NewsUpDateHttpText),
                sign,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    /**
     * Called from `toggleExpandState` after the state has flipped and before the text is rebuilt.
     */
    public interface ExpandListener {
        void onExpand(ExpandableLinkTextView view);
        void onShrink(ExpandableLinkTextView view);
    }

    private String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    //去除末尾换行
    private String trimTrailingNewlines(CharSequence charSequence) {
        String string = charSequence.toString();
        while (string.endsWith("\n")) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }

    /**
     * `readAttributes` runs before `init` so that the defaults are applied only to values the XML
     * left empty.
     */
    public ExpandableLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Sets up link touch handling, default ellipsis and hint strings, the toggle click listener
     * and a one-time rebuild after the first layout.
     */
    private void init() {
        setMovementMethod(new LinkTouchMovementMethod());
        if (TextUtils.isEmpty(ellipsisText)) {
            ellipsisText = ELLIPSIS;
        }

        if (TextUtils.isEmpty(expandHint)) {
            expandHint = getResources().getString(R.string.to_expand_hint);
        }

        if (TextUtils.isEmpty(shrinkHint)) {
            shrinkHint = getResources().getString(R.string.to_shrink_hint);
        }

        // With `clickable` false, taps do not change the state.
        if (clickable) {
            clickListener = new ExpandableClickListener();
            setOnClickListener(clickListener);
        }
        // 首次布局完成后按配置刷新文字
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //让监听器只执行一次
                ViewTreeObserver obs = getViewTreeObserver();
                // `removeOnGlobalLayoutListener` exists only from API 16; older versions use the
                // older method name.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
                // Runs once, when the view has a real width, so text set before measuring is
                // truncated correctly.
                setTextInternal(getNewTextByConfig(), bufferType);
            }
        });
    }

    /**
     * Calls the base `setText` directly, so the displayed text does not overwrite the raw text
     * stored by the override.
     */
    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Same order as the two-argument constructor: attributes first, then `init`.
     */
    public ExpandableLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        this.context = context;
        init();
    }

    private View.OnClickListener getLegacyClickListener(View view) {
        try {
            //通过反射获取view的mOnClickListener成员变量
            Class<?> viewClass = Class.forName(VIEW_CLASS_NAME);
            Field field = viewClass.getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            // Any reflection failure is logged and null is returned.
            return (View.OnClickListener) field.get(view);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private View.OnClickListener getListenerInfoClickListener(View view) {
        try {
            Field mListenerInfoField = Class.forName(VIEW_CLASS_NAME).getDeclaredField("mListenerInfo");
            Object mListenerInfo = null;

            // A null `ListenerInfo` on the view means null is returned.
            if (mListenerInfoField != null) {
                mListenerInfoField.setAccessible(true);
                mListenerInfo = mListenerInfoField.get(view);
            }

            Field mOnClickListenerField = Class.forName(LISTENER_INFO_CLASS_NAME).getDeclaredField("mOnClickListener");

            OnClickListener onClickListener = null;
            if (mOnClickListenerField != null && mListenerInfo != null) {
                mOnClickListenerField.setAccessible(true);
                onClickListener = (OnClickListener) mOnClickListenerField.get(mListenerInfo);
            }

            return onClickListener;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
