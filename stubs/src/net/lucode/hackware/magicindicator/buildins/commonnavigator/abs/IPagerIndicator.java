/*
 * Stand-in for MagicIndicator's IPagerIndicator: a view drawn under the titles that follows the
 * pager between the titles' edges.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The titles' edges, in the navigator's coordinates, each time it is laid out. */
    void onPositionDataProvide(List<Rect> dataList);
}
