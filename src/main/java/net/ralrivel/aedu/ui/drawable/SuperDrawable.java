/*
 * Wraps a GradientDrawable behind the ShapeDrawable type: the setters shown forward shape, fill,
 * stroke, size, tint and state to the inner drawable, and draw paints only that inner drawable.
 * Bounds are the one piece of state kept on both objects, and setSize also records the intrinsic
 * size here. Redraw and scheduling requests from the inner drawable are passed up through this
 * drawable's own callback, so a view holding this drawable sees changes made through any setter.
 */
package net.ralrivel.aedu.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Drawable统一实现类<br/>
 * Usage：new SuperDrawable()<br/>
 */

public class SuperDrawable extends ShapeDrawable {

    /**
     * Source-only marker for the shape constants below; it is dropped at compile time and carries
     * no values of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawableShape {
    }

    /**
     * Each constant equals the matching GradientDrawable shape code, so any of them can be passed
     * straight to setShape.
     */
    public static final int RECT = GradientDrawable.RECTANGLE;//矩形
    public static final int OVAL = GradientDrawable.OVAL;//椭圆，圆形
    public static final int LINE = GradientDrawable.LINE;//线
    public static final int RING = GradientDrawable.RING;//圆环

    /**
     * Holds all shape, fill and stroke state and does the actual painting; created once per
     * instance and never replaced.
     */
    private final GradientDrawable mGradientDrawable = new GradientDrawable();

    /**
     * The inner drawable's redraw requests go out as this drawable's, so a setter called after the
     * drawable is attached redraws its view. Held here, as a drawable keeps its callback weakly.
     */
    private final Callback mInnerCallback = new Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            unscheduleSelf(what);
        }
    };

    {
        // Runs before any constructor body, so the inner drawable is wired to the relay callback
        // from the start.
        mGradientDrawable.setCallback(mInnerCallback);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the inner drawable is painted; the ShapeDrawable's own shape and paint are never
        // drawn, which is why the paint-related overrides below target the inner drawable.
        mGradientDrawable.draw(canvas);
    }

    public void setCornerRadii(@Nullable float[] radii) {
        // Radii are per-corner x/y pairs, eight values in the order top-left, top-right,
        // bottom-right, bottom-left, as GradientDrawable expects.
        mGradientDrawable.setCornerRadii(radii);
    }

    public void setCornerRadius(float radius) {
        mGradientDrawable.setCornerRadius(radius);
    }

    public void setStroke(int width, int color) {
        // Width is in pixels; the dashed overloads below take the dash length and gap in pixels as
        // well.
        mGradientDrawable.setStroke(width, color);
    }

    public void setStroke(int width, ColorStateList colorStateList) {
        mGradientDrawable.setStroke(width, colorStateList);
    }

    public void setStroke(int width, int color, float dashWidth, float dashGap) {
        mGradientDrawable.setStroke(width, color, dashWidth, dashGap);
    }

    public void setStroke(int width, ColorStateList colorStateList, float dashWidth, float dashGap) {
        mGradientDrawable.setStroke(width, colorStateList, dashWidth, dashGap);
    }

    public void setSize(int width, int height) {
        mGradientDrawable.setSize(width, height);
        // Reported as this drawable's own size too, so a wrap_content view measures it.
        setIntrinsicWidth(width);
        setIntrinsicHeight(height);
    }

    public void setShape(int shape) {
        // Takes RECT, OVAL, LINE or RING from this class.
        mGradientDrawable.setShape(shape);
    }

    public void setGradientType(int gradientType) {
        mGradientDrawable.setGradientType(gradientType);
    }

    public void setGradientCenter(float x, float y) {
        // Center coordinates are fractions of the bounds, where 0.5, 0.5 is the middle.
        mGradientDrawable.setGradientCenter(x, y);
    }

    public void setGradientRadius(float gradientRadius) {
        mGradientDrawable.setGradientRadius(gradientRadius);
    }

    public void setUseLevel(boolean useLevel) {
        mGradientDrawable.setUseLevel(useLevel);
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        mGradientDrawable.setOrientation(orientation);
    }

    public void setColors(int[] colors) {
        // On GradientDrawable this clears a solid color set by setColor, and setColor in turn
        // clears these colors, so the later call wins.
        mGradientDrawable.setColors(colors);
    }

    public void setColor(int color) {
        mGradientDrawable.setColor(color);
    }

    public void setColor(@Nullable ColorStateList colorStateList) {
        mGradientDrawable.setColor(colorStateList);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha, dither, filters and tint reach only the inner drawable, since it is the only
        // thing this class draws.
        mGradientDrawable.setAlpha(alpha);
    }

    @Override
    public void setDither(boolean dither) {
        mGradientDrawable.setDither(dither);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mGradientDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        mGradientDrawable.setTintList(tint);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        mGradientDrawable.setTintMode(tintMode);
    }

    /**
     * Bounds go to the inner drawable and are kept as this object's own too, for outline, dirty
     * bounds and hotspot.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        mGradientDrawable.setBounds(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        mGradientDrawable.setBounds(bounds);
        super.setBounds(bounds);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        mGradientDrawable.setChangingConfigurations(configs);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mGradientDrawable.setFilterBitmap(filter);
    }

    @Override
    public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
        mGradientDrawable.setColorFilter(color, mode);
    }

    @Override
    public void setTint(int tintColor) {
        mGradientDrawable.setTint(tintColor);
    }

    @Override
    public void setHotspot(float x, float y) {
        mGradientDrawable.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        mGradientDrawable.setHotspotBounds(left, top, right, bottom);
    }

    @Override
    public boolean setState(@NonNull int[] stateSet) {
        // Returns the inner drawable's answer, true when its look changed for the new state, so
        // the caller knows to redraw.
        return mGradientDrawable.setState(stateSet);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return mGradientDrawable.setVisible(visible, restart);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        mGradientDrawable.setAutoMirrored(mirrored);
    }
}
