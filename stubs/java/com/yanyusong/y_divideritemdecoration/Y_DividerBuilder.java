// Stand-in for Y_DividerItemDecoration: Y_DividerBuilder sets the left and right lines of a Y_Divider.
package com.yanyusong.y_divideritemdecoration;

public class Y_DividerBuilder {

    private Y_SideLine leftLine;
    private Y_SideLine rightLine;

    /** A line of widthDp on the item's left, shortened by the paddings at its top and bottom. */
    public Y_DividerBuilder setLeftSideLine(boolean isHave, int color, float widthDp, float startPaddingDp,
                                            float endPaddingDp) {
        leftLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp, float startPaddingDp,
                                             float endPaddingDp) {
        rightLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(leftLine, rightLine);
    }
}
