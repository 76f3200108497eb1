/*
 * LinearLayout subclass that passes itself and its XML attributes to DrawableUtil.apply on every
 * constructor path; DrawableTextView extends it and so gets this step too.
 */
package net.ralrivel.aedu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import net.ralrivel.aedu.ui.utils.DrawableUtil;

public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs after the parent constructor, with null attributes for the one-argument constructor.
     */
    private void init(Context context, AttributeSet attrs) {
        DrawableUtil.apply(this, attrs);
    }
}
