/*
 * Framework FrameLayout subclass whose every constructor passes the view and its XML attributes to
 * DrawableUtil.apply once the parent constructor returns.
 */
package net.ralrivel.aedu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.ralrivel.aedu.ui.utils.DrawableUtil;

public class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The one-argument constructor passes null attributes here, so DrawableUtil.apply must accept
     * a null AttributeSet.
     */
    private void init(Context context, AttributeSet attrs) {
        DrawableUtil.apply(this, attrs);
    }
}
