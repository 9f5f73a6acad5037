// Stand-in for Y_DividerItemDecoration: Y_Divider holds the left and right lines of one item.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {

    final Y_SideLine leftLine;
    final Y_SideLine rightLine;

    Y_Divider(Y_SideLine leftLine, Y_SideLine rightLine) {
        this.leftLine = leftLine;
        this.rightLine = rightLine;
    }
}
