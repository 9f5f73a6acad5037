package com.ixratia.app.ui.widget;

import android.graphics.Color;

/**
 * 一般常量
 *
 */
public interface DefaultValues {
    /** 默认图像宽度 */
    int defaultWidth = 60;
    /** 图像中心默认x坐标 **/
    int defaultOffset = 0;
    /** 默认图像高度 */
    int defaultHeight = 60;
    /** 默认过渡动画的缩放 */
    float defaultScale = 1f;
    /** 默认透明度 */
    float defaultAlpha = 0f;
    /** 动画时长 */
    int animationDuration = 800;
    /** textView填充文字 */
    String emptyText = "";
    /** 默认的文字大小*/
    int defaultTextSize = 16;
    /** 默认的文字颜色 */
    int defaultColor = Color.BLACK;

}
