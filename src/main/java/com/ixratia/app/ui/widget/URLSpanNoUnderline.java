/*
 * A clickable text span drawn in a fixed color without underline; a click hands its stored
 * position, text and url to an optional listener, and with no listener a click does nothing.
 */
package com.ixratia.app.ui.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class URLSpanNoUnderline extends ClickableSpan {

  public static final int TYPE_FIRST = 1;
  public static final int TYPE_SECOND = 2;

  private String text;
  private String url;

  private int position;
  private LinkClickListener listener;

  public URLSpanNoUnderline(String text, String url, int position, LinkClickListener listener) {
    this.text = text;
    this.url = url;
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View widget) {
    if (null != listener) {
      // The position given at construction arrives as the listener's type argument.
      listener.onLinkClick(position, text, url);
    }
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setColor(Color.parseColor("#1D273D"));
    ds.setUnderlineText(false);
  }


  public interface LinkClickListener {
    void onLinkClick(int type, String linkName, String link);
  }
}
