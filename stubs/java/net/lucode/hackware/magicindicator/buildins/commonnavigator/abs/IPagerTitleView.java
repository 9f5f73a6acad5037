// Stand-in for MagicIndicator: IPagerTitleView is one tab title; CommonNavigator tells it how selected it is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * While the pager moves away from this title: leavePercent goes from 0 (still fully current)
     * to 1 (the neighbour is current). leftToRight is true when moving to a higher index.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** While the pager moves onto this title: enterPercent goes from 0 to 1 (fully current). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
