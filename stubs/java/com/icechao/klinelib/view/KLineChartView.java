// Stand-in for KLineLib's KLineChartView: draws the adapter's newest items as candles or a time line, with volume bars, an optional index chart, grid, labels, price line, press selection and a loading view.
package com.icechao.klinelib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.formatter.IDateTimeFormatter;
import com.icechao.klinelib.formatter.IValueFormatter;
import com.icechao.klinelib.utils.Status;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KLineChartView extends FrameLayout {

    private static final int[] LINE_COLORS = {0xFFF6DC93, 0xFF61D1C0, 0xFFCB92FE};
    private static final int TIME_LINE_COLOR = 0xFF4A90E2;

    private KLineChartAdapter<?> adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    private boolean animLoadData;
    private float animPhase = 1f;
    private IDateTimeFormatter dateTimeFormatter;
    private IValueFormatter valueFormatter;
    private IValueFormatter volFormatter;
    private int gridColumns = 4;
    private int gridRows = 4;
    private int gridLineColor = 0xFF2A2D3B;
    private float gridLineWidth = 1f;
    private Status.KlineStatus klineStatus = Status.KlineStatus.K_LINE;
    private float lineWidth;
    private Status.CrossTouchModel crossTouchModel = Status.CrossTouchModel.SHOW_CLOSE;
    private Status.TouchModel touchModel = Status.TouchModel.SELECT_PRESS;
    private float yLabelMarginRight;
    private boolean showPriceLine = true;
    private int priceLineColor = Color.GRAY;
    private float priceLineWidth = 1f;
    private int priceLineRightColor = Color.GRAY;
    private int priceLineRightTextColor = Color.WHITE;
    private int priceLineBoxBgColor = Color.DKGRAY;
    private int priceBoxColor;
    private float priceLineBoxMarginRight;
    private float scaleXMax = 1f;
    private float scaleXMin = 1f;
    private float chartItemWidth;
    private float candleWidth;
    private Status.VolChartStatus volChartStatus = Status.VolChartStatus.BAR_CHART;
    private int increaseColor = 0xFF03C087;
    private int decreaseColor = 0xFFFF605A;
    private boolean volLineMa = true;
    private int timeLineFillTopColor = 0x404A90E2;
    private int timeLineFillBottomColor = 0x004A90E2;
    private float textSize;
    private int textColor = Color.GRAY;
    private int selectedInfoTextColor = Color.WHITE;
    private int selectedInfoBorderColor = Color.GRAY;
    private int selectedInfoBgColor = Color.BLACK;
    private float selectorTextSize;
    private int selectorBackgroundColor = Color.BLACK;
    private float selectedXLineWidth = 1f;
    private int selectedXLineColor = Color.WHITE;
    private float selectedYLineWidth = 1f;
    private float overScrollRange;
    private boolean showSelectData = true;
    private Status.MainStatus mainStatus = Status.MainStatus.MA;
    private Status.IndexStatus indexStatus = Status.IndexStatus.NONE;
    private View loadingView;
    private boolean loading;
    private int selectedIndex = -1;

    /** Indicator series, one value per item (NaN where there is not enough history). */
    private float[] ma5;
    private float[] ma10;
    private float[] ma30;
    private float[] bollMid;
    private float[] bollUp;
    private float[] bollDn;
    private float[] volMa5;
    private float[] volMa10;
    private float[] dif;
    private float[] dea;
    private float[] macd;
    private float[] kdjK;
    private float[] kdjD;
    private float[] kdjJ;
    private float[] rsi;
    private float[] wr;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mainRect = new RectF();
    private final RectF volRect = new RectF();
    private final RectF indexRect = new RectF();
    private int start;
    private int end;
    private float mainMin;
    private float mainMax;

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = density;
        chartItemWidth = 6 * density;
        candleWidth = 4 * density;
        textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        selectorTextSize = textSize;
    }

    public void setAdapter(KLineChartAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        onDataChanged();
    }

    public void setAnimLoadData(boolean animLoadData) {
        this.animLoadData = animLoadData;
    }

    public void setDateTimeFormatter(IDateTimeFormatter formatter) {
        this.dateTimeFormatter = formatter;
        invalidate();
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
        invalidate();
    }

    public void setVolFormatter(IValueFormatter formatter) {
        this.volFormatter = formatter;
        invalidate();
    }

    public void setGridColumns(int columns) {
        this.gridColumns = Math.max(1, columns);
        invalidate();
    }

    public void setGridRows(int rows) {
        this.gridRows = Math.max(1, rows);
        invalidate();
    }

    public void setGridLineColor(int color) {
        this.gridLineColor = color;
        invalidate();
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
        invalidate();
    }

    public void setKlineState(Status.KlineStatus status) {
        this.klineStatus = status;
        invalidate();
    }

    /** Width of the time line and of the indicator lines, in px. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
        invalidate();
    }

    public void setCrossFollowTouch(Status.CrossTouchModel model) {
        this.crossTouchModel = model;
    }

    public void setSelectedTouchModle(Status.TouchModel model) {
        this.touchModel = model;
    }

    /** Gap between the price labels and the right edge, in px. */
    public void setyLabelMarginRight(float margin) {
        this.yLabelMarginRight = margin;
        invalidate();
    }

    public void setShowPriceLine(boolean show) {
        this.showPriceLine = show;
        invalidate();
    }

    /** Colour of the last-price line left of the newest item. */
    public void setPriceLineColor(int color) {
        this.priceLineColor = color;
        invalidate();
    }

    public void setPriceLineWidth(float width) {
        this.priceLineWidth = width;
        invalidate();
    }

    /** Colour of the last-price line right of the newest item. */
    public void setPriceLineRightColor(int color) {
        this.priceLineRightColor = color;
        invalidate();
    }

    /** Colour of the last price in its box. */
    public void setPriceLineRightTextColor(int color) {
        this.priceLineRightTextColor = color;
        invalidate();
    }

    /** Fill of the last-price box. */
    public void setPriceLineBoxBgColor(int color) {
        this.priceLineBoxBgColor = color;
        invalidate();
    }

    /** Border of the last-price box; 0 draws none. */
    public void setPriceBoxColor(int color) {
        this.priceBoxColor = color;
        invalidate();
    }

    public void setPriceLineBoxMarginRight(float margin) {
        this.priceLineBoxMarginRight = margin;
        invalidate();
    }

    /** Upper zoom limit; this chart keeps its item width, so it does not zoom past 1 either way. */
    public void setScaleXMax(float max) {
        this.scaleXMax = max;
    }

    public void setScaleXMin(float min) {
        // Stored only, as scaleXMax is, whereas the library's chart bounds its pinch zoom with
        // these two values.
        this.scaleXMin = min;
    }

    /** Horizontal space of one item in px; the chart shows as many of the newest items as fit. */
    public void setChartItemWidth(float width) {
        this.chartItemWidth = Math.max(1f, width);
        invalidate();
    }

    public float getChartItemWidth() {
        return chartItemWidth;
    }

    public void setCandleWidth(float width) {
        this.candleWidth = width;
        invalidate();
    }

    public void setVolChartStatues(Status.VolChartStatus status) {
        this.volChartStatus = status;
        invalidate();
    }

    public void setIncreaseColor(int color) {
        this.increaseColor = color;
        invalidate();
    }

    public void setDecreaseColor(int color) {
        this.decreaseColor = color;
        invalidate();
    }

    /** Draws the 5 and 10 item volume averages over the bars. */
    public void setVolLineMa(boolean show) {
        this.volLineMa = show;
        invalidate();
    }

    public void setTimeLineFillTopColor(int color) {
        this.timeLineFillTopColor = color;
        invalidate();
    }

    public void setTimeLineFillBottomColor(int color) {
        this.timeLineFillBottomColor = color;
        invalidate();
    }

    /** Label text size in px. */
    public void setTextSize(float size) {
        this.textSize = size;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    /** Colours of the selected item's info box: text, border, background. */
    public void setSelectedInfoBoxColors(int textColor, int borderColor, int backgroundColor) {
        this.selectedInfoTextColor = textColor;
        this.selectedInfoBorderColor = borderColor;
        this.selectedInfoBgColor = backgroundColor;
    }

    public void setSelectorTextSize(float size) {
        this.selectorTextSize = size;
    }

    /** Fill behind the selected price and date on the axes. */
    public void setSelectorBackgroundColor(int color) {
        this.selectorBackgroundColor = color;
    }

    /** Width of the selection's horizontal line. */
    public void setSelectedXLineWidth(float width) {
        this.selectedXLineWidth = width;
    }

    public void setSelectedXLineColor(int color) {
        this.selectedXLineColor = color;
    }

    /** Width of the selection's vertical band. */
    public void setSelectedYLineWidth(float width) {
        this.selectedYLineWidth = width;
    }

    /** Room kept past the newest item when scrolling; this chart does not scroll. */
    public void setOverScrollRange(float range) {
        this.overScrollRange = range;
    }

    /** A selection then shows only its lines, not the info box. */
    public void hideSelectData() {
        this.showSelectData = false;
        invalidate();
    }

    public void setBackGroundAlpha(int alpha) {
        if (getBackground() != null) {
            getBackground().mutate().setAlpha(alpha);
        }
    }

    public void changeMainDrawType(Status.MainStatus status) {
        this.mainStatus = status;
        invalidate();
    }

    public void setIndexDraw(Status.IndexStatus status) {
        this.indexStatus = status;
        invalidate();
    }

    /** Shown centred over the chart while loading. */
    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        loading = true;
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void hideLoading() {
        loading = false;
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private KLineEntity item(int i) {
        return adapter.getItem(i);
    }

    private void onDataChanged() {
        int n = count();
        float[] close = new float[n];
        float[] high = new float[n];
        float[] low = new float[n];
        float[] vol = new float[n];
        for (int i = 0; i < n; i++) {
            KLineEntity e = item(i);
            close[i] = e.getClosePrice();
            high[i] = e.getHighPrice();
            low[i] = e.getLowPrice();
            vol[i] = e.getVolume();
        }
        ma5 = average(close, 5);
        ma10 = average(close, 10);
        ma30 = average(close, 30);
        volMa5 = average(vol, 5);
        volMa10 = average(vol, 10);
        bollMid = average(close, 20);
        bollUp = new float[n];
        bollDn = new float[n];
        for (int i = 0; i < n; i++) {
            float sd = Float.NaN;
            if (i >= 19) {
                double sum = 0;
                for (int j = i - 19; j <= i; j++) {
                    sum += (close[j] - bollMid[i]) * (close[j] - bollMid[i]);
                }
                sd = (float) Math.sqrt(sum / 20);
            }
            bollUp[i] = bollMid[i] + 2 * sd;
            bollDn[i] = bollMid[i] - 2 * sd;
        }
        float[] ema12 = ema(close, 12);
        float[] ema26 = ema(close, 26);
        dif = new float[n];
        for (int i = 0; i < n; i++) {
            dif[i] = ema12[i] - ema26[i];
        }
        dea = ema(dif, 9);
        macd = new float[n];
        kdjK = new float[n];
        kdjD = new float[n];
        kdjJ = new float[n];
        rsi = new float[n];
        wr = new float[n];
        float k = 50;
        float d = 50;
        float gain = 0;
        float loss = 0;
        for (int i = 0; i < n; i++) {
            macd[i] = 2 * (dif[i] - dea[i]);
            float high9 = max(high, i - 8, i);
            float low9 = min(low, i - 8, i);
            float rsv = high9 == low9 ? 50 : (close[i] - low9) / (high9 - low9) * 100;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            kdjK[i] = k;
            kdjD[i] = d;
            kdjJ[i] = 3 * k - 2 * d;
            if (i == 0) {
                rsi[i] = Float.NaN;
            } else {
                float change = close[i] - close[i - 1];
                gain = (gain * 13 + Math.max(change, 0)) / 14;
                loss = (loss * 13 + Math.max(-change, 0)) / 14;
                rsi[i] = loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
            }
            float high14 = max(high, i - 13, i);
            float low14 = min(low, i - 13, i);
            wr[i] = high14 == low14 ? 0 : -100 * (high14 - close[i]) / (high14 - low14);
        }
        selectedIndex = -1;
        if (animLoadData && n > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(500);
            animator.addUpdateListener(a -> {
                animPhase = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            animPhase = 1f;
        }
        invalidate();
    }

    private static float[] average(float[] values, int period) {
        float[] out = new float[values.length];
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            if (i >= period) {
                sum -= values[i - period];
            }
            out[i] = i >= period - 1 ? (float) (sum / period) : Float.NaN;
        }
        return out;
    }

    private static float[] ema(float[] values, int period) {
        float[] out = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = i == 0 ? values[0] : out[i - 1] + 2f / (period + 1) * (values[i] - out[i - 1]);
        }
        return out;
    }

    private static float max(float[] values, int from, int to) {
        float max = -Float.MAX_VALUE;
        for (int i = Math.max(0, from); i <= to; i++) {
            max = Math.max(max, values[i]);
        }
        return max;
    }

    private static float min(float[] values, int from, int to) {
        float min = Float.MAX_VALUE;
        for (int i = Math.max(0, from); i <= to; i++) {
            min = Math.min(min, values[i]);
        }
        return min;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only press selection is handled: drags and pinches neither scroll nor zoom here, whereas
        // the library's chart scrolls on a drag or fling and zooms on a pinch.
        if (count() == 0 || touchModel != Status.TouchModel.SELECT_PRESS) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int index = start + (int) (event.getX() / chartItemWidth);
                selectedIndex = Math.max(start, Math.min(end - 1, index));
                break;
            default:
                selectedIndex = -1;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        textPaint.setTextSize(textSize);
        float textHeight = textPaint.getFontSpacing();
        float top = textHeight;
        float bottom = getHeight() - textHeight;
        float available = bottom - top;
        boolean hasIndex = indexStatus != Status.IndexStatus.NONE;
        float mainHeight = available * (hasIndex ? 0.6f : 0.75f);
        float partHeight = available * (hasIndex ? 0.2f : 0.25f);
        mainRect.set(0, top, width, top + mainHeight);
        volRect.set(0, mainRect.bottom + textHeight, width, mainRect.bottom + partHeight);
        indexRect.set(0, volRect.bottom + textHeight, width, hasIndex ? bottom : volRect.bottom);

        stroke(gridLineColor, gridLineWidth);
        if (gridLineWidth > 0 && Color.alpha(gridLineColor) > 0) {
            for (int r = 0; r <= gridRows; r++) {
                float y = top + available * r / gridRows;
                canvas.drawLine(0, y, width, y, paint);
            }
            for (int c = 0; c <= gridColumns; c++) {
                float x = width * c / gridColumns;
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        int n = count();
        if (n == 0) {
            return;
        }
        int perScreen = Math.max(1, (int) (width / chartItemWidth));
        // The window stays pinned to the end of the data, whereas a drag in the library's chart
        // moves it back to older items.
        start = Math.max(0, n - perScreen);
        end = n;
        int drawEnd = start + (int) Math.ceil((end - start) * animPhase);
        boolean kLine = klineStatus == Status.KlineStatus.K_LINE;

        computeMainRange(kLine);
        if (kLine) {
            drawCandles(canvas, drawEnd);
            if (mainStatus == Status.MainStatus.MA) {
                drawSeries(canvas, drawEnd, mainRect, mainMin, mainMax, ma5, ma10, ma30);
            } else if (mainStatus == Status.MainStatus.BOLL) {
                drawSeries(canvas, drawEnd, mainRect, mainMin, mainMax, bollMid, bollUp, bollDn);
            }
        } else {
            drawTimeLine(canvas, drawEnd);
        }
        drawVolume(canvas, drawEnd);
        if (hasIndex) {
            drawIndex(canvas, drawEnd);
        }
        drawLabels(canvas, bottom, textHeight);
        if (showPriceLine) {
            drawPriceLine(canvas);
        }
        if (selectedIndex >= start && selectedIndex < end) {
            drawSelection(canvas, bottom);
        }
    }

    private void computeMainRange(boolean kLine) {
        mainMin = Float.MAX_VALUE;
        mainMax = -Float.MAX_VALUE;
        for (int i = start; i < end; i++) {
            KLineEntity e = item(i);
            mainMin = Math.min(mainMin, kLine ? e.getLowPrice() : e.getClosePrice());
            mainMax = Math.max(mainMax, kLine ? e.getHighPrice() : e.getClosePrice());
            if (kLine && mainStatus == Status.MainStatus.BOLL && !Float.isNaN(bollUp[i])) {
                mainMin = Math.min(mainMin, bollDn[i]);
                mainMax = Math.max(mainMax, bollUp[i]);
            }
        }
        float pad = mainMax > mainMin ? (mainMax - mainMin) * 0.05f : Math.max(1f, Math.abs(mainMax) * 0.05f);
        mainMin -= pad;
        mainMax += pad;
    }

    private float itemX(int i) {
        return (i - start + 0.5f) * chartItemWidth;
    }

    private static float toY(RectF rect, float min, float max, float value) {
        return rect.bottom - (value - min) / (max - min) * rect.height();
    }

    private boolean isUp(int i) {
        KLineEntity e = item(i);
        if (klineStatus == Status.KlineStatus.TIME_LINE) {
            return i == 0 || e.getClosePrice() >= item(i - 1).getClosePrice();
        }
        return e.getClosePrice() >= e.getOpenPrice();
    }

    private void drawCandles(Canvas canvas, int drawEnd) {
        for (int i = start; i < drawEnd; i++) {
            KLineEntity e = item(i);
            float x = itemX(i);
            int color = isUp(i) ? increaseColor : decreaseColor;
            stroke(color, Math.max(1f, candleWidth / 6));
            canvas.drawLine(x, toY(mainRect, mainMin, mainMax, e.getHighPrice()), x,
                    toY(mainRect, mainMin, mainMax, e.getLowPrice()), paint);
            float bodyTop = toY(mainRect, mainMin, mainMax, Math.max(e.getOpenPrice(), e.getClosePrice()));
            float bodyBottom = toY(mainRect, mainMin, mainMax, Math.min(e.getOpenPrice(), e.getClosePrice()));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x - candleWidth / 2, bodyTop, x + candleWidth / 2, Math.max(bodyBottom, bodyTop + 1), paint);
        }
    }

    private void drawTimeLine(Canvas canvas, int drawEnd) {
        Path line = new Path();
        for (int i = start; i < drawEnd; i++) {
            float x = itemX(i);
            float y = toY(mainRect, mainMin, mainMax, item(i).getClosePrice());
            if (i == start) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        Path fill = new Path(line);
        fill.lineTo(itemX(drawEnd - 1), mainRect.bottom);
        fill.lineTo(itemX(start), mainRect.bottom);
        fill.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, mainRect.top, 0, mainRect.bottom, timeLineFillTopColor,
                timeLineFillBottomColor, Shader.TileMode.CLAMP));
        canvas.drawPath(fill, paint);
        paint.setShader(null);
        stroke(TIME_LINE_COLOR, lineWidth);
        canvas.drawPath(line, paint);
    }

    private void drawVolume(Canvas canvas, int drawEnd) {
        float max = 0;
        for (int i = start; i < end; i++) {
            max = Math.max(max, item(i).getVolume());
        }
        if (max <= 0) {
            max = 1;
        }
        if (volChartStatus == Status.VolChartStatus.BAR_CHART) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = start; i < drawEnd; i++) {
                float x = itemX(i);
                paint.setColor(isUp(i) ? increaseColor : decreaseColor);
                canvas.drawRect(x - candleWidth / 2, toY(volRect, 0, max, item(i).getVolume()), x + candleWidth / 2,
                        volRect.bottom, paint);
            }
        }
        if (volLineMa) {
            drawSeries(canvas, drawEnd, volRect, 0, max, volMa5, volMa10);
        }
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(volFormatter, max), getWidth() - yLabelMarginRight, volRect.top, textPaint);
    }

    private void drawIndex(Canvas canvas, int drawEnd) {
        float[][] series;
        switch (indexStatus) {
            case MACD:
                series = new float[][]{dif, dea};
                break;
            case KDJ:
                series = new float[][]{kdjK, kdjD, kdjJ};
                break;
            case RSI:
                series = new float[][]{rsi};
                break;
            default:
                series = new float[][]{wr};
                break;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = start; i < end; i++) {
            for (float[] s : series) {
                if (!Float.isNaN(s[i])) {
                    min = Math.min(min, s[i]);
                    max = Math.max(max, s[i]);
                }
            }
            if (indexStatus == Status.IndexStatus.MACD) {
                min = Math.min(min, macd[i]);
                max = Math.max(max, macd[i]);
            }
        }
        if (max <= min) {
            max = min + 1;
        }
        if (indexStatus == Status.IndexStatus.MACD) {
            float zero = toY(indexRect, min, max, 0);
            paint.setStyle(Paint.Style.FILL);
            for (int i = start; i < drawEnd; i++) {
                float x = itemX(i);
                paint.setColor(macd[i] >= 0 ? increaseColor : decreaseColor);
                float y = toY(indexRect, min, max, macd[i]);
                canvas.drawRect(x - candleWidth / 2, Math.min(y, zero), x + candleWidth / 2, Math.max(y, zero), paint);
            }
        }
        drawSeries(canvas, drawEnd, indexRect, min, max, series);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(valueFormatter, max), getWidth() - yLabelMarginRight, indexRect.top, textPaint);
    }

    private void drawSeries(Canvas canvas, int drawEnd, RectF rect, float min, float max, float[]... series) {
        for (int s = 0; s < series.length; s++) {
            Path path = new Path();
            boolean started = false;
            for (int i = start; i < drawEnd; i++) {
                float value = series[s][i];
                if (Float.isNaN(value)) {
                    continue;
                }
                float y = Math.max(rect.top, Math.min(rect.bottom, toY(rect, min, max, value)));
                if (started) {
                    path.lineTo(itemX(i), y);
                } else {
                    path.moveTo(itemX(i), y);
                    started = true;
                }
            }
            stroke(LINE_COLORS[s % LINE_COLORS.length], lineWidth);
            canvas.drawPath(path, paint);
        }
    }

    private void drawLabels(Canvas canvas, float bottom, float textHeight) {
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float available = bottom - mainRect.top;
        for (int r = 0; r <= gridRows; r++) {
            float y = mainRect.top + available * r / gridRows;
            if (y > mainRect.bottom + 1) {
                break;
            }
            float value = mainMax - (y - mainRect.top) / mainRect.height() * (mainMax - mainMin);
            canvas.drawText(format(valueFormatter, value), getWidth() - yLabelMarginRight, Math.max(y - 2, textHeight), textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int c = 0; c <= gridColumns; c++) {
            float x = getWidth() * (float) c / gridColumns;
            int index = Math.max(start, Math.min(end - 1, start + (int) (x / chartItemWidth)));
            String text = formatDate(item(index).getDate());
            float textWidth = textPaint.measureText(text);
            float textX = Math.max(0, Math.min(getWidth() - textWidth, x - textWidth / 2));
            canvas.drawText(text, textX, bottom + textPaint.getTextSize(), textPaint);
        }
    }

    private void drawPriceLine(Canvas canvas) {
        float price = item(end - 1).getClosePrice();
        float y = Math.max(mainRect.top, Math.min(mainRect.bottom, toY(mainRect, mainMin, mainMax, price)));
        float lastX = itemX(end - 1);
        if (priceLineWidth > 0) {
            stroke(priceLineColor, priceLineWidth);
            paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
            canvas.drawLine(0, y, lastX, y, paint);
            paint.setColor(priceLineRightColor);
            canvas.drawLine(lastX, y, getWidth(), y, paint);
            paint.setPathEffect(null);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        String text = format(valueFormatter, price);
        float padding = textPaint.getTextSize() / 4;
        float right = getWidth() - priceLineBoxMarginRight;
        RectF box = new RectF(right - textPaint.measureText(text) - 2 * padding, y - textPaint.getTextSize() / 2 - padding,
                right, y + textPaint.getTextSize() / 2 + padding);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(priceLineBoxBgColor);
        canvas.drawRect(box, paint);
        if (priceBoxColor != 0) {
            stroke(priceBoxColor, 1);
            canvas.drawRect(box, paint);
        }
        textPaint.setColor(priceLineRightTextColor);
        canvas.drawText(text, box.left + padding, y + textPaint.getTextSize() / 3, textPaint);
    }

    private void drawSelection(Canvas canvas, float bottom) {
        KLineEntity e = item(selectedIndex);
        float x = itemX(selectedIndex);
        // SHOW_CLOSE: the horizontal line marks the selected item's close
        float price = e.getClosePrice();
        float y = Math.max(mainRect.top, Math.min(mainRect.bottom, toY(mainRect, mainMin, mainMax, price)));
        stroke(selectedXLineColor, selectedYLineWidth);
        paint.setAlpha(0x33);
        canvas.drawLine(x, mainRect.top, x, bottom, paint);
        stroke(selectedXLineColor, selectedXLineWidth);
        canvas.drawLine(0, y, getWidth(), y, paint);

        textPaint.setTextSize(selectorTextSize);
        float lineHeight = textPaint.getFontSpacing();
        String priceText = format(valueFormatter, price);
        String dateText = formatDate(e.getDate());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectorBackgroundColor);
        float priceWidth = textPaint.measureText(priceText);
        canvas.drawRect(getWidth() - priceWidth - 8, y - lineHeight / 2, getWidth(), y + lineHeight / 2, paint);
        float dateWidth = textPaint.measureText(dateText);
        float dateX = Math.max(0, Math.min(getWidth() - dateWidth - 8, x - dateWidth / 2 - 4));
        canvas.drawRect(dateX, bottom, dateX + dateWidth + 8, bottom + lineHeight, paint);
        textPaint.setColor(selectedInfoTextColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(priceText, getWidth() - priceWidth - 4, y + textPaint.getTextSize() / 3, textPaint);
        canvas.drawText(dateText, dateX + 4, bottom + textPaint.getTextSize(), textPaint);

        if (showSelectData) {
            String[] lines = {dateText, "O " + format(valueFormatter, e.getOpenPrice()),
                    "H " + format(valueFormatter, e.getHighPrice()), "L " + format(valueFormatter, e.getLowPrice()),
                    "C " + priceText, "V " + format(volFormatter, e.getVolume())};
            float boxWidth = 0;
            for (String line : lines) {
                boxWidth = Math.max(boxWidth, textPaint.measureText(line));
            }
            boxWidth += lineHeight;
            // the box keeps to the side away from the finger
            float left = x > getWidth() / 2f ? lineHeight / 2 : getWidth() - boxWidth - lineHeight / 2;
            RectF box = new RectF(left, mainRect.top, left + boxWidth, mainRect.top + lineHeight * (lines.length + 1));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selectedInfoBgColor);
            canvas.drawRect(box, paint);
            stroke(selectedInfoBorderColor, 1);
            canvas.drawRect(box, paint);
            textPaint.setColor(selectedInfoTextColor);
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], box.left + lineHeight / 2, box.top + lineHeight * (i + 1), textPaint);
            }
        }
        textPaint.setTextSize(textSize);
    }

    private String format(IValueFormatter formatter, float value) {
        return formatter != null ? formatter.format(value) : String.format(Locale.getDefault(), "%.2f", value);
    }

    private String formatDate(Long millis) {
        Date date = new Date(millis == null ? 0 : millis);
        if (dateTimeFormatter != null) {
            return dateTimeFormatter.format(date);
        }
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(date);
    }

    private void stroke(int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }
}
