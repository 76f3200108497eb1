/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves.
 * Written from the homework tabs that call it: a row of titles with a line under the selected one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Left and right edge of one title. */
public class PositionData {
    public int mLeft;
    public int mRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
