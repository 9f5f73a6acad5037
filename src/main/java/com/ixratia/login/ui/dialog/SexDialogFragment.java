/*
 * Offers two gender buttons and a cancel button, and reports the choice to the host activity
 * through SelectCallback. The code is -3 and the value is "male" or "female". Any button dismisses
 * the dialog, and cancel reports nothing.
 */
package com.ixratia.login.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.ui.callback.SelectCallback;
import com.ixratia.login.base.BaseDialogFragment;
import com.odaily.news.R;

import java.lang.ref.WeakReference;

public class SexDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String[] GENDERS = {"male", "female"};
    private WeakReference<SelectCallback> callbackRef;

    public static SexDialogFragment instance() {
        return new SexDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SelectCallback. The weak reference lets onClick dismiss without
        // a result if the host has gone.
        if (context instanceof SelectCallback) {
            callbackRef = new WeakReference<>((SelectCallback) context);
        } else {
            throw new IllegalArgumentException("Context must be implements MyDataCallBack");
        }
    }

    @Override
    public void onClick(View v) {
        SelectCallback callBack = callbackRef.get();
        if (callBack == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        // Index 0 of GENDERS belongs to the boy button and index 1 to the girl button. Any other
        // id, such as cancel, goes straight to dismiss.
        if (id == R.id.boy) {
            callBack.onSelected(-3, GENDERS[0]);
        } else if (id == R.id.girl) {
            callBack.onSelected(-3, GENDERS[1]);
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mydata_sex, container, false);
        view.findViewById(R.id.boy).setOnClickListener(this);
        view.findViewById(R.id.girl).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        return view;
    }
}
