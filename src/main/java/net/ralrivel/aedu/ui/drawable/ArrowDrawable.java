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
     * A negative width means no stroke; onDraw skips the arrow until setStroke gives one. Any
     * color, opaque ones included (negative ints), is drawn.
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

        if (mWidth < 0) {
            return;
        }

        // The stroke is set on a copy, so the shape's own paint is left as it was for later frames.
        paint = new Paint(paint);
        paint.setColor(mColor);
        paint.setStrokeWidth(mWidth);
        paint.setStyle(Paint.Style.STROKE);//线条风格
        paint.setStrokeJoin(Paint.Join.ROUND);//拐角风格
        // The arrow turns about its middle before it is drawn, and the canvas is turned back after.
        canvas.save();
        canvas.rotate(mDegrees, getIntrinsicWidth() / 2f, getIntrinsicHeight() / 2f);
        // Two segments meet at the right edge's vertical middle, drawing a chevron pointing right;
        // coordinates use the intrinsic size, not the bounds.
        canvas.drawLines(new float[]{
                0, 0, getIntrinsicWidth(), getIntrinsicHeight() / 2,
                getIntrinsicWidth(), getIntrinsicHeight() / 2, 0, getIntrinsicHeight()
        }, paint);
        canvas.restore();
    }

}
