package net.ralrivel.aedu.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * 箭头drawable
 */
public class ArrowDrawable extends ShapeDrawable {
    /**默认旋转角度*/
    private int mDegrees = 0;
    /**
     * A negative color or width means no stroke; onDraw skips the arrow while either stays below
     * zero, so opaque colors (high alpha bit set, hence negative ints) also suppress it.
     */
    private int mColor = -1;
    private int mWidth = -1;

    public void setDegrees(int degrees) {
        mDegrees = degrees;
        invalidateSelf();
    }

    public void setStroke(int color, int width) {
        mColor = color;
        mWidth = width;
        invalidateSelf();
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        if (mColor < 0 || mWidth < 0) {
            return;
        }

        paint.setColor(mColor);
        paint.setStrokeWidth(mWidth);
        paint.setStyle(Paint.Style.STROKE);//线条风格
        paint.setStrokeJoin(Paint.Join.ROUND);//拐角风格
        // Two segments meet at the right edge's vertical middle, drawing a chevron pointing right;
        // coordinates use the intrinsic size, not the bounds.
        canvas.drawLines(new float[]{
                0, 0, getIntrinsicWidth(), getIntrinsicHeight() / 2,
                getIntrinsicWidth(), getIntrinsicHeight() / 2, 0, getIntrinsicHeight()
        }, paint);

        // Rotation is applied after the lines are drawn, so it does not affect this frame's arrow.
        canvas.rotate(mDegrees);
    }

}
