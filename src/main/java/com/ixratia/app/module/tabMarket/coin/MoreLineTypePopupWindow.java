/*
 * Shows a drop-down popup for picking the K-line chart's main overlay (MA, BOLL, or none through
 * the z_img eye) and its sub indicator (MACD, KDJ, RSI, WR, or none through the ff_img eye).
 * initPopup inflates the layout at full width and wrap-content height, routes every option to
 * onClick, and starts with MA and MACD highlighted, the main eye open and the sub eye closed and
 * disabled. onClick updates chartView, recolors the group the view's tag names, toggles that
 * group's eye, notifies the optional listener and then dismisses the popup.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.module.kline.OKLineChartView;
import com.icechao.klinelib.utils.Status;
import com.zyyoona7.popup.EasyPopup;

public class MoreLineTypePopupWindow implements View.OnClickListener {

    public EasyPopup popup;
    private Context context;
    public OnSelectLineListener listener;

    /**
     * 主线，副线 颜色的变化
     */
    public static int unselectedColor = Color.parseColor("#5C606D");
    public static int selectedColor = Color.parseColor("#0088F0");

    /**
     * Called after each selection with the clicked view, once the chart and popup state have been
     * updated.
     */
    interface OnSelectLineListener {
        void onSelectLine(View view);
    }

    /**
     * chartView is assigned before initPopup, since the click handlers that initPopup registers
     * call into it.
     */
    public MoreLineTypePopupWindow(Context context, OKLineChartView chartView) {
        this.context = context;
        this.chartView = chartView;
        initPopup();
    }

    private OKLineChartView chartView;

    private void initPopup() {
        popup = EasyPopup.create().setContentView(context, R.layout.k_popup_more_line_layout, -1, -2)
                .setFocusAndOutsideEnable(true).apply();

        popup.getContentView().findViewById(R.id.z_ma).setOnClickListener(this::onClick);
        popup.getContentView().findViewById(R.id.z_boll).setOnClickListener(this::onClick);

        popup.getContentView().findViewById(R.id.z_img).setOnClickListener(this::onClick);
        popup.getContentView().findViewById(R.id.f_macd).setOnClickListener(this::onClick);
        popup.getContentView().findViewById(R.id.f_kdj).setOnClickListener(this::onClick);
        popup.getContentView().findViewById(R.id.f_rsi).setOnClickListener(this::onClick);
        popup.getContentView().findViewById(R.id.f_wr).setOnClickListener(this::onClick);

        popup.getContentView().findViewById(R.id.ff_img).setOnClickListener(this::onClick);

        // These fields are filled here by findViewById on the popup's content view; they must be
        // set before the color and icon setup below.
        zMa = popup.getContentView().findViewById(R.id.z_ma);
        zBoll = popup.getContentView().findViewById(R.id.z_boll);
        zImg = popup.getContentView().findViewById(R.id.z_img);
        fMacd = popup.getContentView().findViewById(R.id.f_macd);
        fKdj = popup.getContentView().findViewById(R.id.f_kdj);
        fRsi = popup.getContentView().findViewById(R.id.f_rsi);
        fWr = popup.getContentView().findViewById(R.id.f_wr);
        fImg = popup.getContentView().findViewById(R.id.ff_img);

        zMa.setTextColor(Color.parseColor("#589FED"));
        fMacd.setTextColor(Color.parseColor("#589FED"));

        zImg.setImageDrawable(context.getResources().getDrawable(R.drawable.k_eye_open));
        fImg.setImageDrawable(context.getResources().getDrawable(R.drawable.k_eye_close));
        // The sub eye starts disabled, so "none" cannot be picked for the sub indicator until a
        // sub option re-enables it.
        fImg.setEnabled(false);
    }

    private void resetSubIndicatorColors() {
        fWr.setTextColor(unselectedColor);
        fKdj.setTextColor(unselectedColor);
        fMacd.setTextColor(unselectedColor);
        fRsi.setTextColor(unselectedColor);
    }

    private void resetMainIndicatorColors() {
        zMa.setTextColor(unselectedColor);
        zBoll.setTextColor(unselectedColor);
    }

    @BindView(R.id.z_ma) TextView zMa;
    @BindView(R.id.z_boll) TextView zBoll;
    @BindView(R.id.z_img) ImageView zImg;
    @BindView(R.id.f_macd) TextView fMacd;
    @BindView(R.id.f_kdj) TextView fKdj;
    @BindView(R.id.f_rsi) TextView fRsi;
    @BindView(R.id.f_wr) TextView fWr;
    @BindView(R.id.ff_img) ImageView fImg;

    @Override
    public void onClick(View view) {
        // Any highlighted data selection on the chart is hidden before the drawing type changes.
        chartView.hideSelectData();
        switch (view.getId()) {
            case R.id.z_ma:
                chartView.changeMainDrawType(Status.MainStatus.MA);
                break;
            case R.id.z_boll:
                chartView.changeMainDrawType(Status.MainStatus.BOLL);
                break;
            case R.id.z_img:
                chartView.changeMainDrawType(Status.MainStatus.NONE);
                break;
            case R.id.f_macd:
                chartView.setIndexDraw(Status.IndexStatus.MACD);
                break;
            case R.id.f_kdj:
                chartView.setIndexDraw(Status.IndexStatus.KDJ);
                break;
            case R.id.f_rsi:
                chartView.setIndexDraw(Status.IndexStatus.RSI);
                break;
            case R.id.f_wr:
                chartView.setIndexDraw(Status.IndexStatus.WR);
                break;
            case R.id.ff_img:
                chartView.setIndexDraw(Status.IndexStatus.NONE);
                break;

            default:
                break;
        }

        // Picking a text option resets its group's colors, then opens and enables that group's eye
        // so the group can be turned off later, and finally highlights the chosen option.
        if (view instanceof TextView) {
            // Each clickable view must carry a tag: "main" marks the main group and any other tag
            // the sub group; a null tag would throw NullPointerException here.
            if (view.getTag().equals("main")) {
                resetMainIndicatorColors();
                zImg.setImageDrawable(context.getResources().getDrawable(R.drawable.k_eye_open));
                zImg.setEnabled(true);
            } else {
                resetSubIndicatorColors();
                fImg.setImageDrawable(context.getResources().getDrawable(R.drawable.k_eye_open));
                fImg.setEnabled(true);
            }
            ((TextView) view).setTextColor(selectedColor);
        }

        // Pressing an eye resets its group's colors so no option looks selected, closes the eye
        // and disables it until a text option in that group is chosen again.
        if (view instanceof ImageView) {
            if (view.getTag().equals("main")) {
                resetMainIndicatorColors();
            } else {
                resetSubIndicatorColors();
            }
            ((ImageView) view).setImageDrawable(context.getResources().getDrawable(R.drawable.k_eye_close));
            view.setEnabled(false);
        }

        if (listener != null) {
            listener.onSelectLine(view);
        }
        // The popup closes after every click, including clicks that match no case in the switch.
        popup.dismiss();
    }

    public void setOnSeledtLineListener(OnSelectLineListener listener) {
        this.listener = listener;
    }

    /**
     * Anchors the popup directly below the given view with no offset.
     */
    public void show(View view) {
        popup.showAsDropDown(view, 0, 0);
    }
}
