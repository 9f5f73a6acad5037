/*
 * Supplies a vertical offset value for whatever component needs to position or scroll relative to
 * it.
 */
package com.ixratia.app.base.offset;

public interface OffsetProvider {
    /**
     * 获取纵向偏移量
     */
    int getVerticalOffset();
}
