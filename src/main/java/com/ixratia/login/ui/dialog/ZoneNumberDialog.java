/*
 * Lets the user pick a country calling code from a wheel of ZoneNumbers entries and hands the
 * chosen entity to a listener. newInstance stores the listener and the previously chosen number in
 * fields. onCreateView fills the wheel and scrolls it to that number, and onItemSelected records
 * the entity under the wheel. The sure button then passes the last recorded entity to the
 * listener.
 */
package com.ixratia.login.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.login.zone.ZoneNumbers;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.base.BaseDialogFragment;
import com.ixratia.login.entity.ZoneNumberEntity;
import com.ixratia.login.ui.wheel.TosAdapterView;
import com.ixratia.login.ui.wheel.TosGallery;
import com.ixratia.login.ui.wheel.WheelView;
import com.odaily.news.R;

import java.util.ArrayList;
import java.util.List;

public class ZoneNumberDialog extends BaseDialogFragment implements View.OnClickListener, TosAdapterView.OnItemSelectedListener {
    /**
     * Set only by newInstance and not kept in arguments; onClick checks it for null.
     */
    OnZoneNumberSelectedListener listener;
    String selectedNumber;
    ZoneNumberEntity selectedEntity;

    /**
     * Compares each entity's number as text with selectedNumber, so a stored "86" matches an
     * entity whose getNum() is 86. No match, or a null selectedNumber, selects the first entry.
     */
    private int findSelectedIndex() {
        int size = ZoneNumbers.zoneNumberEntities().size();
        for (int i = 0; i < size; i++) {
            if (String.valueOf(ZoneNumbers.zoneNumberEntities().get(i).getNum()).equals(selectedNumber)) {
                return i;
            }
        }
        return 0;
    }

    public static ZoneNumberDialog newInstance(OnZoneNumberSelectedListener listener, String selectedNumber) {
        ZoneNumberDialog dialog = new ZoneNumberDialog();
        dialog.listener = listener;
        dialog.selectedNumber = selectedNumber;
        return dialog;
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
    public void onClick(View v) {
        int id = v.getId();
        // Sends selectedEntity, which stays null until onItemSelected has run. Both cancel and
        // sure dismiss.
        if (id == R.id.sure) {
            if (listener != null) {
                listener.onItemClickListener(selectedEntity);
            }
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_zone_number, container, false);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        WheelView numberView = view.findViewById(R.id.number_view);
        numberView.setAdapter(new ZoneNumberAdapter());
        // The listener is registered before setSelection, so any selection event that call raises
        // is recorded.
        numberView.setOnItemSelectedListener(this);
        numberView.setSelection(findSelectedIndex());
        return view;
    }

    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
        // Reads the entity back from the adapter, so it matches the row the wheel shows.
        selectedEntity = (ZoneNumberEntity) parent.getAdapter().getItem(position);
    }

    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {
    }

    public interface OnZoneNumberSelectedListener {
        void onItemClickListener(ZoneNumberEntity entity);
    }

    public class ZoneNumberAdapter extends BaseAdapter {
        /**
         * Filled once at construction with the entries ZoneNumbers returns at that moment.
         */
        List<ZoneNumberEntity> entities = new ArrayList<>();

        public ZoneNumberAdapter() {
            entities.clear();
            entities.addAll(ZoneNumbers.zoneNumberEntities());
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public ZoneNumberEntity getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain 48dp TextViews built in code and reused through convertView. Each row
            // shows "country(+number)".
            TextView view;
            if (convertView == null) {
                view = new TextView(parent.getContext());
                view.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp(48)));
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTextColor(Color.BLACK);
            } else {
                view = (TextView) convertView;
            }
            // A position beyond the list returns the reused view unchanged.
            if (position >= entities.size()) {
                return view;
            }
            ZoneNumberEntity entity = entities.get(position);
            view.setText(entity.getCountry_ch() + "(+" + entity.getNum() + ")");
            // The black default is replaced by the color resource only while the fragment is
            // added, because getResources() needs an attached fragment.
            if (ZoneNumberDialog.this.isAdded()) {
                view.setTextColor(getResources().getColor(R.color.color_262626));
            }
            return view;
        }
    }
}
