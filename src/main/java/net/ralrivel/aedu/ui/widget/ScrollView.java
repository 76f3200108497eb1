/*
 * ScrollView subclass that, on every constructor path, hands itself and its XML attributes to
 * DrawableUtil.apply after the framework constructor runs.
 */
package net.ralrivel.aedu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.ralrivel.aedu.ui.utils.DrawableUtil;

public class ScrollView extends android.widget.ScrollView {
    public ScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Gets null attributes when the view is built in code with only a Context.
     */
    private void init(Context context, AttributeSet attrs) {
        DrawableUtil.apply(this, attrs);
    }
}
