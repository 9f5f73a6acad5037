/*
 * Shows a single-wheel picker filled from a string-array resource and reports the chosen string to
 * the host activity. instance() stores the array resource id and the current value in the
 * arguments. onCreateView loads the array, preselects the current value and tags the sure button
 * with the resource id. onClick passes that id as the selection code, so one SelectCallback can
 * tell which list a result came from.
 */
package com.ixratia.login.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixratia.app.ui.callback.SelectCallback;
import com.ixratia.login.base.BaseDialogFragment;
import com.ixratia.login.ui.wheel.WheelViewDate;
import com.ixratia.login.ui.wheel.adapter.WheelTextAdapter;
import com.odaily.news.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class PickerDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String EXTRA_RES_ID = "extra_res_id";
    private static final String EXTRA_CUR_VAL = "extra_cur_val";
    /**
     * Weak so the dialog does not keep the host alive; if it is cleared, onClick dismisses without
     * a result.
     */
    private WeakReference<SelectCallback> callbackRef;

    WheelViewDate wheel;
    PickerWheelAdapter adapter;

    public static PickerDialogFragment instance(@ArrayRes int resId, String curVal) {
        PickerDialogFragment fragment = new PickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_RES_ID, resId);
        bundle.putString(EXTRA_CUR_VAL, curVal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SelectCallback, or attaching throws.
        if (context instanceof SelectCallback) {
            callbackRef = new WeakReference<>((SelectCallback) context);
        } else {
            throw new IllegalArgumentException("Context must be implements MyDataCallBack");
        }
    }

    @Override
    public void onClick(View v) {
        SelectCallback callBack = callbackRef.get();
        // The adapter and wheel are nulled in onDestroyView, so a click after that only dismisses.
        if (callBack == null || adapter == null || wheel == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.sure) {
            // The tag set in onCreateView is the array resource id, unboxed here as the code. The
            // text is the item at the wheel's current position.
            callBack.onSelected((int) v.getTag(), adapter.getItemText(wheel.getCurrentItem()).toString());
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mydata_picker, container, false);
        wheel = view.findViewById(R.id.wheel);

        Bundle arguments = this.getArguments();
        // Without an id the profession array is used. The current value is optional.
        int arrayResId = arguments.getInt(EXTRA_RES_ID, R.array.my_data_profession);
        String curVal = arguments.getString(EXTRA_CUR_VAL);
        List<String> values = Arrays.asList(getResources().getStringArray(arrayResId));
        int currentIndex = 0;
        if (!TextUtils.isEmpty(curVal)) {
            // A value missing from the array (-1) leaves index 0, so it starts at the top, as the
            // first entry does.
            int temp = values.indexOf(curVal);
            if (temp > 0) {
                currentIndex = temp;
            }
        }
        adapter = new PickerWheelAdapter(getContext(), values);
        wheel.setViewAdapter(adapter);
        // Mirrors the wheel position into the adapter while it moves.
        wheel.addChangingListener((wheel, oldVal, newVal) -> {
            if (adapter != null) {
                adapter.setCurrentIndex(newVal);
            }
        });
        wheel.setCurrentItem(currentIndex);
        adapter.setCurrentIndex(currentIndex);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        View sureView = view.findViewById(R.id.sure);
        // The resource id rides on the view, so onClick can return it without another field.
        sureView.setTag(arrayResId);
        sureView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing these lets onClick's null check catch clicks that arrive after the view is
        // gone.
        adapter = null;
        wheel = null;
        super.onDestroyView();
    }

    /**
     * Serves the loaded strings to the wheel; an index outside the list renders as empty text.
     */
    private static class PickerWheelAdapter extends WheelTextAdapter {

        List<String> items;

        PickerWheelAdapter(Context context, @NonNull List<String> items) {
            super(context, R.layout.item_myinfo, 0, 0, 16, 16);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            if (index < 0 || index >= items.size()) {
                return "";
            }
            return items.get(index);
        }
    }
}
