/*
 * Shows a centered dialog configured by a Parcelable Builder, and turns the first occurrence of
 * each of two bracketed titles in its message into a link that opens WebActivity on a protocol
 * page or a privacy page. The Builder goes into the fragment arguments on build. onCreate restores
 * it, and onCreateView fills dialog_common from it before adding the link spans. onActivityCreated
 * sizes the window. Button clicks go to an optional DialogInterface.OnClickListener as negative,
 * positive or neutral before dismissing, and every dismissal notifies an optional DismissListener.
 */
package com.ixratia.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

/**
 * 公共dialog
 */
public class LogoDialog extends DialogFragment implements View.OnClickListener {


  /**
   * Argument key written by newInstance and read by onCreate. It only needs to match within this
   * class's own arguments.
   */
  public static final String KEY_DIALOG = "key_dialog";


  ImageView imageView;

  TextView tvTitle;
  TextView tvContent;

  TextView btCancel;

  TextView btConfirm;

  TextView btKnown;

  /**
   * Held only in this instance and not saved in the arguments, so a fragment re-created by the
   * framework starts without it.
   */
  private DismissListener dismissListener;
  /**
   * Filled only in onCreate. onCreateView reads it with no null check, so instances must come from
   * Builder.build.
   */
  private LogoDialog.Builder builder;
  /**
   * Receives button clicks. onDestroy clears it, and like dismissListener it is not restored on
   * re-creation.
   */
  DialogInterface.OnClickListener listener;

  /**
   * A separate type from KrDialog.DismissListener, so a callback written for one dialog class
   * cannot be passed to the other.
   */
  public interface DismissListener {

    void onDismiss();
  }

  /**
   * The span is never written to a Parcel, so the lint check for a missing CREATOR is suppressed.
   */
  @SuppressLint("ParcelCreator")
  private static class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
      // Overrides the underline drawing entirely. Link text gets color c_4285F4 and no underline,
      // even though the class extends UnderlineSpan.
      tp.setColor(ResourceUtils.getResources().getColor(R.color.c_4285F4));
      tp.setUnderlineText(false);
    }
  }

  //new 一个带dailog嘚fragment
  private static LogoDialog newInstance(Builder builder) {
    // Arguments are used because the framework re-creates fragments with the no-argument
    // constructor and restores only that Bundle.
    LogoDialog krDialog = new LogoDialog();
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_DIALOG, builder);
    krDialog.setArguments(bundle);
    return krDialog;
  }


  //调整大小
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so getDialog() is set. The width is screen width minus dp(80): with
    // 1080 and 240, the window is 840 wide.
    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.gravity = Gravity.CENTER;
      layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
      window.setAttributes(layoutParams);
      window.setBackgroundDrawableResource(R.drawable.bg_dialog_kr);
    }

  }
  /**
   * Adapts a plain View.OnClickListener to ClickableSpan so the link methods can pass a lambda.
   * LinkMovementMethod calls onClick when the span's text is tapped.
   */
  private static class Clickable extends ClickableSpan implements View.OnClickListener {

    private final View.OnClickListener listener;

    Clickable(View.OnClickListener listener) {
      this.listener = listener;
    }

    @Override
    public void onClick(View v) {
      listener.onClick(v);
    }
  }

  //点击事件
  @Override
  public void onClick(View view) {
    // The listener runs before dismissal, while getDialog() still returns the live dialog.
    // dismissAllowingStateLoss avoids an exception when the click comes after state has been
    // saved.
    switch (view.getId()) {
      case R.id.bt_cancel:
        if (listener != null) {
          listener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
        }
        dismissAllowingStateLoss();

        break;
      case R.id.bt_confirm:
        if (listener != null) {
          listener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        dismissAllowingStateLoss();
        break;
      case R.id.bt_known:
        if (listener != null) {
          listener.onClick(getDialog(), DialogInterface.BUTTON_NEUTRAL);
        }
        dismissAllowingStateLoss();
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Arguments exist only for instances made by newInstance. Otherwise builder stays null and
      // onCreateView fails.
      builder = getArguments().getParcelable(KEY_DIALOG);
    }
  }


  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The title bar must be dropped before the dialog's content is set, so it happens here and not
    // in onCreateView.
    Dialog dialogIn = super.onCreateDialog(savedInstanceState);
    dialogIn.requestWindowFeature(Window.FEATURE_NO_TITLE);  // 设置无标题
    dialogIn.setCanceledOnTouchOutside(false); // 点击外部不消失
    return dialogIn;
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Every id looked up here must exist in dialog_common, or the first call on the missing view
    // throws a NullPointerException.
    View view = inflater.inflate(R.layout.dialog_common, container, false);
    imageView = ButterKnife.findById(view, R.id.imageView);

    tvTitle = ButterKnife.findById(view, R.id.tv_title);
    tvContent = ButterKnife.findById(view, R.id.tv_content);
    btCancel = ButterKnife.findById(view, R.id.bt_cancel);
    btConfirm = ButterKnife.findById(view, R.id.bt_confirm);
    btKnown = ButterKnife.findById(view, R.id.bt_known);

    // Controls back-press cancellation only. Outside touches were turned off in onCreateDialog.
    setCancelable(builder.cancelableFlag);
    btConfirm.setOnClickListener(this);
    btCancel.setOnClickListener(this);
    btKnown.setOnClickListener(this);

    // The message color is color_262626 in both branches. Only the text size (18sp or 14sp) and
    // the dp(12) top margin depend on whether a title is set.
    String title = builder.titleText;
    if (TextUtils.isEmpty(title)) {
      // 判断为空  样式修改  textSize 18 color262626
      tvContent.setTextColor(ResourceUtils.getColor(R.color.color_262626));
      tvContent.setTextSize(18);
    } else {
      //有titile的情况
      tvTitle.setText(title);
      tvTitle.setVisibility(View.VISIBLE);
      tvContent.setTextColor(ResourceUtils.getColor(R.color.color_262626));
      tvContent.setTextSize(14);
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvContent.getLayoutParams();
      layoutParams.topMargin = ResourceUtils.dp(12);
      tvContent.setLayoutParams(layoutParams);
    }

    // Without content, tvContent keeps the layout's own visibility and text, and that text is what
    // the link search below scans.
    if (!TextUtils.isEmpty(builder.contentText)) {
      tvContent.setVisibility(View.VISIBLE);
      tvContent.setText(builder.contentText);
    }

    // Reads back what tvContent now shows, not builder.contentText directly. toString drops any
    // styling already on that text, so only the spans added below appear.
    SpannableString content = new SpannableString(tvContent.getText().toString());

    // Offsets are character positions with the end excluded. The first 《服务协议》 becomes the
    // protocol link and the first 《隐私政策》 the privacy link, six chars each; a title the text
    // lacks gets no link. Both calls share one SpannableString, so the second setText carries
    // both links.
    int protocolStart = content.toString().indexOf("《服务协议》");
    int privacyStart = content.toString().indexOf("《隐私政策》");
    // Worked case: if the protocol title starts after three other characters, protocolStart is 3
    // and its spans cover indices 3 to 9.
    if (protocolStart >= 0) {
      setProtocolLink(tvContent, protocolStart, protocolStart + 6, content);
    }
    if (privacyStart >= 0) {
      setPrivacyLink(tvContent, privacyStart, privacyStart + 6, content);
    }

    // Single mode hides only the paired buttons. Their texts and colors are still set below while
    // they are gone.
    if (builder.singleShowEnabled) {
      btConfirm.setVisibility(View.GONE);
      btCancel.setVisibility(View.GONE);
      btKnown.setVisibility(View.VISIBLE);
      btKnown.setTextColor(builder.singleTextColor);
      if (!TextUtils.isEmpty(builder.singleText)) {
        btKnown.setText(builder.singleText);
      }
    }

    if (!TextUtils.isEmpty(builder.positiveText)) {
      btConfirm.setText(builder.positiveText);
    }

    if (!TextUtils.isEmpty(builder.negativeText)) {
      btCancel.setText(builder.negativeText);
    }

    // Set with no check, so the Builder's default colors apply when the caller sets none.
    btConfirm.setTextColor(builder.positiveTextColor);
    btCancel.setTextColor(builder.negativeTextColor);


    return view;
  }

  @Override
  public void onDestroy() {
    // Releasing the callback keeps the destroyed fragment from holding a reference to the caller.
    listener = null;

    super.onDestroy();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Called for any dismissal, whether from a button, back press or an external dismiss, before
    // the framework's own handling.
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
    super.onDismiss(dialog);
  }

  public void setIDismiss(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public LogoDialog setListener(DialogInterface.OnClickListener listener) {
    this.listener = listener;
    return this;
  }

  public void showDialog(FragmentManager fragmentManager) {
    // Adds the fragment without a container, tagged with the class name. commitAllowingStateLoss
    // does not throw after the activity has saved its state.
    fragmentManager.beginTransaction().add(this, LogoDialog.class.getName()).commitAllowingStateLoss();
  }


  /**
   * 添加协议链接点击
   */
  private void setProtocolLink(TextView commonBodyTv, int start, int end,
      SpannableString spannableString) {
    // Puts three spans on the same range: the click target, NoUnderlineSpan for link color without
    // an underline, and the NewsFlashDetailHttpText text appearance. The lambda calls
    // getActivity() at tap time, not when the span is created.
    spannableString.setSpan(
        new LogoDialog.Clickable(
            v -> WebActivity.startWebActivity(getActivity(), "https://www.newsportal.example/help/protocol")),
        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(
        new TextAppearanceSpan(KrApplication.getBaseApplication(),
            R.style.NewsFlashDetailHttpText),
        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // setMovementMethod is what routes taps on the text to the ClickableSpan. Without it the spans
    // draw but do nothing.
    commonBodyTv.setText(spannableString);
    commonBodyTv.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * 添加隐私链接点击
   */
  private void setPrivacyLink(TextView commonBodyTv, int start, int end,
      SpannableString spannableString) {
    // Same three spans as setProtocolLink, differing only in the page WebActivity opens.
    spannableString.setSpan(new LogoDialog.Clickable(
            v -> WebActivity.startWebActivity(getActivity(), "https://www.newsportal.example/help/privacy")), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(
        new TextAppearanceSpan(KrApplication.getBaseApplication(),
            R.style.NewsFlashDetailHttpText),
        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    commonBodyTv.setText(spannableString);
    commonBodyTv.setMovementMethod(LinkMovementMethod.getInstance());
  }
  /**
   * 调用dialog Buider
   */
  public static class Builder implements Parcelable {

    /**
     * Same fields, defaults and Parcel layout as KrDialog.Builder, but build returns a LogoDialog.
     * The two Builder classes are distinct types.
     */
    String titleText;
    String contentText;
    String negativeText;
    String positiveText;
    @ColorInt
    int positiveTextColor = ResourceUtils.getColor(R.color.c_26292F);
    @ColorInt
    int negativeTextColor = ResourceUtils.getColor(R.color.promptcolor_969fa9);

    boolean singleShowEnabled;
    String singleText;
    @ColorInt
    int singleTextColor = ResourceUtils.getColor(R.color.c_26292F);
    /**
     * Passed to setCancelable, so the default true lets back press close the dialog.
     */
    boolean cancelableFlag = true;

    public Builder() {
    }

    public Builder title(String titleText) {
      this.titleText = titleText;
      return this;
    }

    public Builder content(String contentText) {
      this.contentText = contentText;
      return this;
    }

    /**
     * One-way switch: nothing on this Builder turns single-button mode off again.
     */
    public Builder singleShow() {
      singleShowEnabled = true;
      return this;
    }

    public Builder singleText(String singleText) {
      this.singleText = singleText;
      return this;
    }

    public Builder singleTextColor(@ColorInt int singleTextColor) {
      this.singleTextColor = singleTextColor;
      return this;
    }

    public Builder cancelable(boolean cancelableFlag) {
      this.cancelableFlag = cancelableFlag;
      return this;
    }

    public Builder positiveText(String positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public Builder positiveTextColor(@ColorInt int positiveTextColor) {
      this.positiveTextColor = positiveTextColor;
      return this;
    }

    public Builder negativeText(String negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public Builder negativeTextColor(@ColorInt int negativeTextColor) {
      this.negativeTextColor = negativeTextColor;
      return this;
    }

    /**
     * Each call creates a new fragment around this Builder. It appears only after showDialog.
     */
    public LogoDialog build() {
      return LogoDialog.newInstance(this);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, with booleans as one byte where
     * nonzero means true. Any new field needs the same slot on both sides.
     */
    protected Builder(Parcel in) {
      titleText = in.readString();
      contentText = in.readString();
      negativeText = in.readString();
      positiveText = in.readString();
      positiveTextColor = in.readInt();
      negativeTextColor = in.readInt();
      singleShowEnabled = in.readByte() != 0;
      singleText = in.readString();
      singleTextColor = in.readInt();
      cancelableFlag = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(titleText);
      dest.writeString(contentText);
      dest.writeString(negativeText);
      dest.writeString(positiveText);
      dest.writeInt(positiveTextColor);
      dest.writeInt(negativeTextColor);
      dest.writeByte((byte) (singleShowEnabled ? 1 : 0));
      dest.writeString(singleText);
      dest.writeInt(singleTextColor);
      dest.writeByte((byte) (cancelableFlag ? 1 : 0));
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Used by getParcelable in onCreate to rebuild the Builder from the fragment arguments.
     */
    public static final Creator<LogoDialog.Builder> CREATOR = new Creator<LogoDialog.Builder>() {
      @Override
      public LogoDialog.Builder createFromParcel(Parcel in) {
        return new LogoDialog.Builder(in);
      }

      @Override
      public LogoDialog.Builder[] newArray(int size) {
        return new LogoDialog.Builder[size];
      }
    };
  }
}
