/*
 * ListView subclass that, on every constructor path, hands itself and its XML attributes to
 * DrawableUtil.apply after the framework constructor runs.
 */
package net.ralrivel.aedu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.ralrivel.aedu.ui.utils.DrawableUtil;

public class ListView extends android.widget.ListView {
    public ListView(Context context) {
        super(context);
        init(context, null);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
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
