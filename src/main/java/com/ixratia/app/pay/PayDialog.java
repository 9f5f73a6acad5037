/*
 * Lets the user choose a payment way for a PayEntity stored in the fragment arguments.
 * onCreateView wires the close and pay buttons, binds the price and balance texts, and tags the
 * pay button with the entity. onAttach keeps a weak reference to the host, which must implement
 * PayListener. On pay, the checked radio button selects AliPay, WxPay or PayHelper; the chosen one
 * gets the listener and the entity, and the dialog is dismissed. When the balance is short, the
 * balance option is hidden and the Alipay option is checked in its place.
 */
package com.ixratia.app.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.module.detail.patchClock.PayHelper;
import com.ixratia.app.pay.bean.PayEntity;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.login.base.BaseDialogFragment;

import java.lang.ref.WeakReference;

public class PayDialog extends BaseDialogFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private TextView moneyView;
    private RadioButton balanceRadio;
    private RadioGroup wayGroup;
    /**
     * Holds the host set in onAttach without keeping it alive; get() can return null once the host
     * is gone.
     */
    private WeakReference<PayListener> callbackRef;

    /**
     * Stores the entity under "extra_pay_entity", the same key that onCreateView reads back.
     */
    public static PayDialog newInstance(PayEntity entity) {
        PayDialog dialog = new PayDialog();
        Bundle args = new Bundle();
        args.putParcelable("extra_pay_entity", entity);
        dialog.setArguments(args);
        return dialog;
    }

    private void setBalanceText(String price) {
        // Skipped until onCreateView has found the radio button.
        if (balanceRadio != null) {
            String text = getString(R.string.pay_balance_pay, price);
            balanceRadio.setText(text);
            // Re-reads the text from the radio so that the span covers exactly what it shows.
            text = balanceRadio.getText().toString();
            int light = ContextCompat.getColor(getContext(), R.color.color_999CA0);
            SpannableString str = new SpannableString(text);
            // Greys every character from index 4 to the end, leaving the first four in the default
            // colour; for a 12-character label, characters 4 to 11 turn grey.
            str.setSpan(new ForegroundColorSpan(light), 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            balanceRadio.setText(str);
        }
    }

    private void setMoneyText(String price) {
        if (moneyView != null) {
            moneyView.setText(getString(R.string.pay_money_text, price));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Replaces the window background with bg_dialog_bottom; with no window the default
            // background stays.
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must implement PayListener, otherwise attaching throws
        // IllegalArgumentException.
        if (context instanceof PayListener) {
            callbackRef = new WeakReference<PayListener>((PayListener) context);
        } else {
            throw new IllegalArgumentException("Context must be implements PayCallback");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isFastDoubleClick reports as repeats are dropped before any action
        // runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.close:
                dismissAllowingStateLoss();
                break;
            case R.id.action_pay:
                // The entity comes from the tag set in onCreateView; without one there is nothing
                // to pay, so the dialog just closes.
                PayEntity entity = (PayEntity) v.getTag();
                if (entity == null) {
                    dismiss();
                    return;
                }
                if (wayGroup == null) {
                    return;
                }
                // The checked radio decides the channel; with none checked, nothing happens and
                // the dialog stays open.
                switch (wayGroup.getCheckedRadioButtonId()) {
                    case R.id.ali_pay:
                        AliPay.getInstance().pay(callbackRef.get(), entity);
                        dismiss();
                        break;
                    case R.id.wx_pay:
                        WxPay.getInstance().pay(callbackRef.get(), entity);
                        dismiss();
                        break;
                    case R.id.balance_pay:
                        PayHelper.getInstance().pay(callbackRef.get(), entity);
                        dismiss();
                        break;
                    default:
                        break;
                }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog mDialog = super.onCreateDialog(bundle);
        // Touches outside do not cancel, so the dialog closes only through its own buttons or a
        // payment choice.
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        view.findViewById(R.id.close).setOnClickListener(this);
        balanceRadio = (RadioButton) view.findViewById(R.id.balance_pay);
        moneyView = (TextView) view.findViewById(R.id.pay_money);
        TextView actionView = (TextView) view.findViewById(R.id.action_pay);
        wayGroup = (RadioGroup) view.findViewById(R.id.way_pay);
        wayGroup.setOnCheckedChangeListener(this);
        actionView.setOnClickListener(this);
        actionView.setActivated(true);
        Bundle args = getArguments();
        // Without arguments or an entity, the texts stay as the layout has them and the pay button
        // gets no tag, so pressing it only dismisses the dialog.
        if (args != null) {
            PayEntity entity = args.getParcelable("extra_pay_entity");
            if (entity != null) {
                bindEntity(entity);
                actionView.setTag(entity);
            }
        }
        return view;
    }

    private void bindEntity(PayEntity entity) {
        // When the entity is not enough, the balance option is hidden and the Alipay radio is
        // checked, so the hidden option is not left as the group's choice.
        if (!entity.isEnough()) {
            balanceRadio.setVisibility(View.GONE);
            ((RadioButton) wayGroup.findViewById(R.id.ali_pay)).setChecked(true);
        }
        // Both texts are set even when the balance option is hidden.
        setBalanceText(entity.getBalance());
        setMoneyText(entity.getPrice());
    }
}
