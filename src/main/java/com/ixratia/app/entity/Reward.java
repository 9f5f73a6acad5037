/*
 * Holds payment data: platform type, QR page and image urls, request url and status.
 */
package com.ixratia.app.entity;

public class Reward {
    public String platformType;  // 支付平台类型
    public String QRPageUrl;   // 二维码页面地址
    public String QRImgUrl;     // 二维码图片地址
    public String requestUrl;
    public boolean status;     // 支付状态
}
