/*
 * A single-line input row that wraps an EditText with an underline, a remaining-character counter,
 * a show/hide-password icon and a clear icon, all inflated from one layout. The public flags
 * `linkage`, `delImgHidden` and `passwordVisible` are state shared between the setters and the
 * listeners that initView installs. `setType` picks which side widgets show. The text watcher and
 * the focus listener then keep the counter and clear icon in step with the typed text. The focus
 * listener also recolours the underline.
 */
package com.ixratia.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class UnderLineTextView extends RelativeLayout {
    /**
     * The four type constants are consecutive ints starting from this base, and setType compares
     * against them by value.
     */
    public static final int TYPE_RIGHT_TEXT = 8224;
    public static final int TYPE_DEL_IMG = TYPE_RIGHT_TEXT + 1; // 右边为×号
    public static final int TYPE_CONTAINER_IMG = TYPE_DEL_IMG + 1; // 右边为图片
    public static final int TYPE_CONTAINER_TEXT = TYPE_CONTAINER_IMG + 1; // 右边为提示语

    private TextView rightTextView;
    private EditText editText;
    private ImageView containerImg1;
    private ImageView containerImg2;
    private LinearLayout containerLayout;
    private View line;
    /**
     * Stays at Integer.MAX_VALUE until setMaxLength is called, so in linkage mode without a limit
     * no text is trimmed. The counter then shows MAX_VALUE minus the length, which cannot overflow
     * because the length is never negative.
     */
    private int maxLength = Integer.MAX_VALUE;
    public boolean passwordVisible = false;// 密码是否可见
    /**
     * Only gates showing the clear icon; losing focus hides it regardless of this flag.
     */
    public boolean delImgHidden = true;// 清空图标是否隐藏
    public boolean linkage = false;// EditText和右侧剩余字数是否联动

    public UnderLineTextView(Context context) {
        super(context);
        initView(context);
    }

    public ImageView getContainerImg1() {
        return containerImg1;
    }

    public ImageView getContainerImg2() {
        return containerImg2;
    }

    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    public EditText getEditText() {
        return editText;
    }

    public View getLine() {
        return line;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Clearing goes through the text watcher, so the counter is reset to maxLength in linkage mode
     * and the clear icon is hidden.
     */
    public void reset() {
        editText.setText("");
    }

    /**
     * Only records the flag; the icon itself appears or disappears on the next text change or
     * focus gain.
     */
    public void setDelImgVisible(int visibility) {
        delImgHidden = visibility != VISIBLE;
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Shows the full limit immediately; the watcher later replaces it with the remaining count
        // when linkage is on.
        rightTextView.setText(maxLength + "");
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    public void setTextHint(String desc) {
        editText.setHint(desc);
    }

    /**
     * Any value other than the four constants changes nothing. Every type except TYPE_RIGHT_TEXT
     * enables the clear icon. TYPE_CONTAINER_IMG shows the eye icon and hides the counter, while
     * TYPE_CONTAINER_TEXT does the reverse.
     */
    public void setType(int type) {
        if (type == TYPE_RIGHT_TEXT) {
            rightTextView.setVisibility(View.VISIBLE);
        } else if (type == TYPE_DEL_IMG) {
            setDelImgVisible(VISIBLE);
        } else if (type == TYPE_CONTAINER_IMG) {
            containerImg1.setVisibility(VISIBLE);
            rightTextView.setVisibility(View.GONE);
            setDelImgVisible(VISIBLE);
        } else if (type == TYPE_CONTAINER_TEXT) {
            containerImg1.setVisibility(View.GONE);
            setDelImgVisible(VISIBLE);
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.under_line_edit_layout, this);
        editText = root.findViewById(R.id.edit_text);
        rightTextView = root.findViewById(R.id.container_text);
        containerLayout = root.findViewById(R.id.container);
        containerImg1 = root.findViewById(R.id.container_img1);// 明文密文切换图标
        containerImg2 = root.findViewById(R.id.container_img2);// ×号图标
        line = root.findViewById(R.id.under_line);
        // 监听EditText的变化
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting from the Editable here re-enters afterTextChanged. The second pass
                // finds length equal to maxLength and only updates the counter. Example: maxLength
                // 10 and 13 pasted characters leaves characters 0–9, and the counter reads 0.
                if (linkage) {
                    if (editable.length() > maxLength) {
                        editable.delete(maxLength, editable.length());
                    }
                    int num = maxLength - editable.length();
                    rightTextView.setText(String.valueOf(num));
                }
                if (!delImgHidden) {
                    if (editable.length() >= 1) {
                        containerImg2.setVisibility(VISIBLE);
                    } else {
                        containerImg2.setVisibility(GONE);
                    }
                }
            }
        });
        // 监听EditText获得焦点
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The underline switches to the focused colour here and back to the grey
                    // colour on focus loss.
                    line.setBackgroundColor(Color.parseColor("#1C499F"));
                    if (!delImgHidden) {
                        // On focus gain the clear icon follows the same rule as in the watcher:
                        // shown only when there is at least one character.
                        if (editText.getText().toString().length() >= 1) {
                            containerImg2.setVisibility(VISIBLE);
                        } else {
                            containerImg2.setVisibility(GONE);
                        }
                    }

                } else {
                    line.setBackgroundColor(Color.parseColor("#e9e9e9"));
                    containerImg2.setVisibility(GONE);

                }
            }
        });
        // 密文和明文的切换监听
        RxView.clicks(containerImg1).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (passwordVisible) {
                containerImg1.setImageResource(R.drawable.eyes_close);// 文字隐藏
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());// 文字隐藏
            } else {
                containerImg1.setImageResource(R.drawable.eyes_open);// 可见
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 文字可见
            }
            // 使光标始终在EditText末端
            editText.setSelection(editText.getText().length());
            passwordVisible = !passwordVisible;
        });
        // 清空图标监听
        RxView.clicks(containerImg2).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> editText.setText(""));
        // 把当前控件的触摸事件交给EditText进行处理
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return editText.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Every constructor ends in initView, so the child views and listeners exist before any setter
     * can be called.
     */
    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }
}
