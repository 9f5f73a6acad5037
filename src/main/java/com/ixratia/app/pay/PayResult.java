/*
 * Holds the outcome of a payment in one of two forms: a server code with its message, or the
 * Alipay result string split into status, result and memo. The string form leaves code at 0, and
 * the callers read that as "go on and check the status".
 */
package com.ixratia.app.pay;

import android.text.TextUtils;

/**
 * 支付宝支付成功回调返回数据格式转换
 */
public class PayResult {

  private String status;
  private String result;
  private String memo;

  public PayResult(int code, String msg) {
    this.code = code;
    this.memo = msg;
  }

  /**
   * Public and left at 0 by the string constructor, which is what routes a parsed Alipay result
   * past the error toast.
   */
  public int code;


  private String extractValue(String source, String key) {
    final int len = source.length();
    // The value must sit inside braces after "key="; for "memo={abc}", start = 0 + 6 = 6, end = 9,
    // giving "abc".
    key = key + "={";
    int keyLen = key.length();
    int start = source.indexOf(key) + keyLen;
    int end = source.lastIndexOf("}");
    if (start < 0) {
      return "";
    }
    // With no closing brace, end is -1, so end - start is negative and the value is "".
    if (end > len || end - start < 0) {
      return "";
    }
    return source.substring(start, end);
  }

  public int getCode() {
    return this.code;
  }

  public String getMemo() {
    return this.memo;
  }

  public String getResult() {
    return this.result;
  }

  public String getStatus() {
    return this.status;
  }

  @Override
  public String toString() {
    return "PayResult{" +
        "status='" + status + '\'' +
        ", result='" + result + '\'' +
        ", memo='" + memo + '\'' +
        '}';
  }

  public PayResult(String rawResult) {
    if (TextUtils.isEmpty(rawResult))
      return;

    // Each segment is matched by its prefix. "resultStatus" is tested before "result" because it
    // also starts with "result". memo is tested separately, so each segment sets at most one of
    // the three fields.
    String[] resultParams = rawResult.split(";");
    for (String resultParam : resultParams) {
      if (resultParam.startsWith("resultStatus")) {
        status = extractValue(resultParam, "resultStatus");
      } else if (resultParam.startsWith("result")) {
        result = extractValue(resultParam, "result");
      }
      if (resultParam.startsWith("memo")) {
        memo = extractValue(resultParam, "memo");
      }
    }
  }

}
