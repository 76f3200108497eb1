/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves.
 * Written from the homework tabs that call it: a row of titles with a line under the selected one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
