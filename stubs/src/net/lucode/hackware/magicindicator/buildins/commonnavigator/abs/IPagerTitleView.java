/*
 * Stand-in for MagicIndicator's IPagerTitleView: a tab title view told how much of it lies under
 * the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The indicator moves on to the next title: its left leavePercent has left this one. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The indicator comes from the previous title: it covers the left enterPercent of this one. */
    void onEnter(int index, int totalCount, float enterPercent);
}
