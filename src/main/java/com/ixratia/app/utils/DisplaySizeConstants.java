/*
 * Holds fixed integer limits for image, preview and dialog sizes plus two thumbnail settings; as
 * interface fields they are implicitly public, static and final.
 */
package com.ixratia.app.utils;

public interface DisplaySizeConstants {
    int minScaleX = 1;
    int minScaleY = 1;
    //正常图片影响宽度
    int imageWidthSmall = 320;
    //中图宽度
    int imageWidthMedium = 320;
    //缩略图
    int thumbnailQuality = 8;
    int thumbnailStep = 5;
    //图片大小
    int maxImageWidth = 1024;
    int maxImageHeight = 1024;

    int maxPreviewWidth = 512;
    int maxPreviewHeight = 512;
    //对话框
    int maxDialogWidth = 800;
    int maxDialogHeight = 600;
}
