package com.ixratia.app.module.tabHome.holder;

/**
 * A list row whose title turns to the read colour once the user has opened its item. Lists find it
 * under the row's holder_title_read tag after a click.
 */
public interface ReadableHolder {

    void setTextViewRead();
}
