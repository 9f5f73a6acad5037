/*
 * List marker object with a single flag and no behavior.
 */
package com.ixratia.app.entity;

public class CommentDivider {
    /**
     * 与上个元素之间是否有上边距
     */
    public boolean isMarginTop;
}
