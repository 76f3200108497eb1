/*
 * Shows a loading animation in a view fixed at 400×400 pixels, drawn frame by frame on a canvas: a
 * plane, a rabbit and the mChildBitmap figure move up and down with a shared bob, the figure and
 * rabbit also sway, and a text strip grows in width below them. onDraw draws one frame from
 * mCurrentFrame and, while isAnimation is true, advances the counter and posts the next redraw
 * after 5 ms. startAnimation and stopAnimation are called on attach and on visibility changes. On
 * detach the bitmaps are recycled and nulled, and the next onDraw reloads them with init.
 */
package com.ralrivel.common.widget.Loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralrivel.common.R;

public class TeaLoadingView extends View {

    /**
     * View的默认宽高
     */
    private int mDefaultViewWidth = 400;
    private int mDefaultViewHeight = 400;

    // View的宽高
    private int mViewWidth;
    private int mViewHeight;

    /**
     * 是否加载（Loading）动画
     */
    private boolean isAnimation = false;

    /**
     * 动画总帧数
     */
    private int mFrameCount = 72;

    /**
     * 动画每次递增的帧数
     */
    private final int STEP = 1;

    /**
     * 当前动画已经绘制到的帧数
     */
    private int mCurrentFrame;

    /**
     * 默认重绘的时间间隔
     */
    private long mDefaultInvalidateRate = 5;

    /**
     * 图像绘制中的设置类
     */
    private Paint mPaint;

    /**
     * Applied to the canvas before every bitmap draw so the rotated bitmaps get antialiased,
     * filtered edges.
     */
    private PaintFlagsDrawFilter mPaintFlagsDrawFilter;

    /**
     * Reused for every bitmap draw; setTranslate resets it each time before the optional rotation
     * is added.
     */
    private Matrix matrix;
    /**
     * 待绘制的图片
     */
    private Bitmap mPlaneBitmap;
    private Bitmap mRabbitBitmap;
    private Bitmap mChildBitmap;
    private Bitmap mTextBitmap;

    public TeaLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loads the bitmaps and creates the paint, filter and matrix; onDraw calls init again only
        // if the bitmaps were released.
        init();
    }

    public TeaLoadingView(Context context) {
        this(context, null, 0);
    }

    public TeaLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are not used: width and height are always forced to exactly
        // 400 pixels.
        mViewWidth = mDefaultViewWidth;
        mViewHeight = mDefaultViewHeight;

        super.onMeasure(MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmaps are null or recycled after a detach, so they are decoded again, along with
        // new paint, filter and matrix objects, before anything is drawn.
        if (mRabbitBitmap == null || mRabbitBitmap.isRecycled() || mPlaneBitmap.isRecycled() || mChildBitmap.isRecycled() || mTextBitmap.isRecycled()) {
            init();
        }
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = mViewWidth;
        rect.bottom = mViewHeight;
        mPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(rect, mPaint);
        mPaint.setColor(Color.WHITE);

        // Counter 0–35 maps to 0–8 and 36–71 to 9–17, which is mirrored to 8–0, so the bob rises
        // and falls; counter 72 maps to 18 and becomes -1. For example, counter 40 gives 10, then
        // 7, a 14 px offset.
        int frame = mCurrentFrame / 4;
        if (frame >= 9) {
            frame = 17 - frame;
        }
        matrix.setTranslate((mViewWidth - mChildBitmap.getWidth()) / 2, frame*2);
        // The tilt runs from -5° at frame 0 to 4.6° at frame 8, about a pivot at the view's center
        // x and the figure's current bottom.
        matrix.postRotate(-5 + frame * 1.2f, mViewWidth / 2, mChildBitmap.getHeight()+frame*2);

        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawBitmap(mChildBitmap, matrix, mPaint);

        matrix.setTranslate(178, 122+frame*2);
        // Rotates 15° at frame 0 down to -1° at frame 8, about the rabbit's bottom center at x
        // 178.
        matrix.postRotate(15-frame*2, mRabbitBitmap.getWidth() / 2+178, mRabbitBitmap.getHeight() +122+frame * 2);

        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawBitmap(mRabbitBitmap, matrix, mPaint);

        matrix.setTranslate((mViewWidth - mPlaneBitmap.getWidth()) / 2, 161+frame*2);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawBitmap(mPlaneBitmap, matrix, mPaint);

        matrix.setTranslate((mViewWidth - mTextBitmap.getWidth()) / 2, mViewHeight - mTextBitmap.getHeight());
        canvas.setDrawFilter(mPaintFlagsDrawFilter);

        // 文字图片按当前帧逐渐显示，最少显示3/4宽度
        int rawDef = (mCurrentFrame == 0 ? mFrameCount : mCurrentFrame) * 3;
        // Reveals three extra pixels per counter step on top of three quarters of the image: a 120
        // px image at counter 20 shows 90 + 60 = 150, clamped to 120. Counter 0 is treated as 72,
        // so the strip starts fully shown.
        int textWidth = mTextBitmap.getWidth() * 3 / 4 + rawDef;
        Bitmap bitmap = null;
        if(textWidth>mTextBitmap.getWidth()){
            textWidth= mTextBitmap.getWidth();
        }
        // A new cropped bitmap is created for each frame.
        bitmap = Bitmap.createBitmap(mTextBitmap, 0, 0, textWidth, mTextBitmap.getHeight());
        canvas.drawBitmap(bitmap,matrix,mPaint);

        if (isAnimation) {
            // Advances from 1 up to 72, then wraps to 1; with isAnimation false no redraw is
            // posted, so the loop stops after the current frame.
            mCurrentFrame = mCurrentFrame + STEP <= mFrameCount ? mCurrentFrame + STEP : 1;
            postInvalidateDelayed(mDefaultInvalidateRate);
        }
    }

    private void init() {
        mPlaneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loading_airplane_tea);
        mRabbitBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loading_rabbit);
        mChildBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loading_teacher);
        mTextBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loading_text);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);//防止边缘锯齿
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(1f);
        mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        matrix = new Matrix();

    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        isAnimation = true;
        invalidate();
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        isAnimation = false;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            startAnimation();
        } else if (GONE == visibility || INVISIBLE == visibility) {
            stopAnimation();
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        startAnimation();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();

        // A second detach before any draw finds the fields already null, so recycling is skipped.
        if (mPlaneBitmap != null) {
            mPlaneBitmap.recycle();
            mRabbitBitmap.recycle();
            mChildBitmap.recycle();
            mTextBitmap.recycle();
        }

        // Null fields make the next onDraw reload everything through init.
        mPlaneBitmap = null;
        mRabbitBitmap = null;
        mChildBitmap = null;
        mTextBitmap = null;

        System.gc();

        super.onDetachedFromWindow();
    }

}
