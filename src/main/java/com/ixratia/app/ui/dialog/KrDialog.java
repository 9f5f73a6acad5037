/*
 * Shows a centered dialog as a DialogFragment whose title, message, button labels, button colors
 * and cancelability come from a Parcelable Builder. Builder.build stores the Builder in the
 * fragment arguments under KEY_DIALOG. onCreate reads it back, and onCreateView applies it to the
 * inflated dialog_common layout, so the settings survive when the framework re-creates the
 * fragment. onActivityCreated then sizes the window. A button click passes BUTTON_NEGATIVE,
 * BUTTON_POSITIVE or BUTTON_NEUTRAL to the optional click listener and then dismisses, and every
 * dismissal calls the optional DismissListener.
 */
package com.ixratia.app.ui.dialog;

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
import android.text.TextUtils;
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
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

/**
 * 公共dialog
 */
public class KrDialog extends DialogFragment implements View.OnClickListener{


    /**
     * Key shared by newInstance, which writes the Builder, and onCreate, which reads it back. Both
     * sides must use the same key.
     */
    public static  final String KEY_DIALOG="key_dialog";


    ImageView imageView;

    TextView tvTitle;
    TextView tvContent;

    TextView btCancel;

    TextView btConfirm;

    TextView btKnown;

    /**
     * Set through setIDismiss. It is held only in a field and is not put in the arguments, so a
     * fragment re-created by the framework starts without it.
     */
    private DismissListener dismissListener;
    /**
     * Filled only in onCreate from the arguments. onCreateView reads it with no null check, so
     * instances must come from Builder.build.
     */
    private Builder builder;
    /**
     * Receives button clicks. Like dismissListener it lives only in this instance, and onDestroy
     * clears it.
     */
    DialogInterface.OnClickListener listener;


    /**
     * 调用dialog 内部类
     */
    public static  class Builder implements Parcelable {

        /**
         * Texts default to null, which keeps the layout's own text for that view. The color fields
         * are resolved from resources each time a Builder is constructed, including by the Parcel
         * constructor before its reads overwrite them.
         */
        String titleText;
        String contentText;
        String negativeText;
        String positiveText;
        @ColorInt
        int positiveTextColor =ResourceUtils.getColor(R.color.c_26292F);
        @ColorInt
        int negativeTextColor =ResourceUtils.getColor(R.color.promptcolor_969fa9);


        /**
         * When true, onCreateView hides confirm and cancel and shows only the known button.
         */
        boolean singleShowEnabled;
        String singleText;
        @ColorInt
        int singleTextColor =ResourceUtils.getColor(R.color.c_26292F);
        /**
         * Goes to setCancelable. The default true lets back press cancel, while outside touches
         * never do (see onCreateDialog).
         */
        boolean cancelableFlag=true;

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
         * One-way switch: no method on this Builder turns single-button mode off again.
         */
        public Builder singleShow() {
            singleShowEnabled=true;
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
         * Each call wraps this Builder in a new fragment. Nothing appears until showDialog is
         * called on it.
         */
        public KrDialog build() {
            return KrDialog.newInstance(this);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Booleans travel as one
         * byte, and any nonzero value means true. A new field must take the same position on both
         * sides, or every later value is read wrongly.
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
            // Order must mirror the Parcel constructor field by field.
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
         * Used by Bundle.getParcelable in onCreate to rebuild the Builder from the saved
         * arguments.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }


  //new 一个带dailog嘚fragment
    private static KrDialog newInstance(Builder builder) {
        // The Builder goes into the arguments rather than a constructor parameter. The framework
        // re-creates fragments with the no-argument constructor and restores only the arguments
        // Bundle.
        KrDialog krDialog=new KrDialog();
        Bundle bundle=new Bundle();
        bundle.putParcelable(KEY_DIALOG,builder);
        krDialog.setArguments(bundle);
        return krDialog;
    }


    /**
     * Returns null until onCreateView has run, and a different view after the view is re-created.
     */
    public TextView getTv_content() {
        return tvContent;
    }
//调整大小
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getDialog() is set. Width is screen width minus dp(80): if
        // getScreenWidth gives 1080 and dp(80) gives 240, the window is 840 wide.
        Window window = getDialog().getWindow();
        if(window!=null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
            window.setAttributes(layoutParams);
            // Replaces the default window background, so the dialog's visible shape comes from
            // bg_dialog_kr.
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_kr);
        }

    }
    //点击事件

    @Override
    public void onClick(View view) {
        // The listener runs before dismissal, so getDialog() still returns the live dialog.
        // dismissAllowingStateLoss lets a click after the activity has saved its state close the
        // dialog without throwing.
        switch (view.getId()){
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
                break;case R.id.bt_known:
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
        // Arguments are present only when the fragment came from newInstance. Otherwise builder
        // stays null.
        if (getArguments() != null) {
            builder = getArguments().getParcelable(KEY_DIALOG);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dropping the title bar must happen before the dialog's content is set, which is why it
        // is done here and not in onCreateView.
        Dialog dialogIn = super.onCreateDialog(savedInstanceState);
        dialogIn.requestWindowFeature(Window.FEATURE_NO_TITLE);  // 设置无标题
        dialogIn.setCanceledOnTouchOutside(false); // 点击外部不消失
        return dialogIn;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found by id, not bound. Each id must exist in dialog_common, or the first call
        // on the missing view throws a NullPointerException.
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        imageView=ButterKnife.findById(view,R.id.imageView);

        tvTitle=ButterKnife.findById(view,R.id.tv_title);
        tvContent=ButterKnife.findById(view,R.id.tv_content);
        btCancel=ButterKnife.findById(view,R.id.bt_cancel);
        btConfirm=ButterKnife.findById(view,R.id.bt_confirm);
        btKnown=ButterKnife.findById(view,R.id.bt_known);

        // setCancelable covers back-press cancellation only. Outside touches were already turned
        // off in onCreateDialog.
        setCancelable(builder.cancelableFlag);
        btConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        btKnown.setOnClickListener(this);

        // With no title, the message gets 18sp dark text and the title view keeps its layout
        // visibility. With a title, the message turns 14sp color_999CA0 with a top margin of
        // dp(12) below the title.
        String title=builder.titleText;
        if (TextUtils.isEmpty(title)){
            // 判断为空  样式修改  textSize 18 color262626
            tvContent.setTextColor(ResourceUtils.getColor(R.color.color_262626));
            tvContent.setTextSize(18);
        }else {
            //有titile的情况
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
            tvContent.setTextSize(14);
            ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) tvContent.getLayoutParams();
            layoutParams.topMargin= ResourceUtils.dp(12);
            tvContent.setLayoutParams(layoutParams);
        }

        // Visibility and text change only for non-empty content. Otherwise tvContent keeps
        // whatever the layout declares.
        if (!TextUtils.isEmpty(builder.contentText)){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(builder.contentText);
        }

        // Single mode only hides the paired buttons. The positive and negative texts and colors
        // below are still applied to them, which has no visible effect while they are gone.
        if (builder.singleShowEnabled){
            btConfirm.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btKnown.setVisibility(View.VISIBLE);
            btKnown.setTextColor(builder.singleTextColor);
            if (!TextUtils.isEmpty(builder.singleText))
                btKnown.setText(builder.singleText);
        }

        if (!TextUtils.isEmpty(builder.positiveText)){
            btConfirm.setText(builder.positiveText);
        }

        if (!TextUtils.isEmpty(builder.negativeText)){
            btCancel.setText(builder.negativeText);
        }

        // Applied with no check, so the Builder's default colors show when the caller sets none.
        btConfirm.setTextColor(builder.positiveTextColor);
        btCancel.setTextColor(builder.negativeTextColor);




        return view;
    }

    @Override
    public void onDestroy() {
        // Dropping the reference here stops the destroyed fragment from holding the caller's
        // callback.
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether from a button, back press or an external dismiss call,
        // before the framework's own handling.
        if (dismissListener != null)
            dismissListener.onDismiss();
        super.onDismiss(dialog);
    }

    public void setIDismiss(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public KrDialog setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Adds the fragment with no container, tagged with the class name. commitAllowingStateLoss
     * does not throw when called after the activity has saved its state.
     */
    public void showDialog(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, KrDialog.class.getName()).commitAllowingStateLoss();
    }
}
