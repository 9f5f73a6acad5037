/*
 * Declares a setter and getter for an int position and a lookup from a position to a View.
 */
package com.ixratia.app.ui.callback;

import android.view.View;

public interface PositionCallback {

    void setPosition(int pos);

    int getPosition();

    View getViewByPosition(int position);
}
