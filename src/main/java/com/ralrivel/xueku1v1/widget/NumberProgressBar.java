package com.ralrivel.xueku1v1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralrivel.xueku1v1.R;

/**
 * 带百分比数字的进度条
 */
public class NumberProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReachedPaint.setColor(ContextCompat.getColor(context, R.color.base_color));
        mUnreachedPaint.setColor(ContextCompat.getColor(context, R.color.color_ccc));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.base_color));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.sp15));
    }

    public void setMax(int max) {
        mMax = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float barWidth = getWidth() - textWidth - 20;
        float reached = barWidth * mProgress / mMax;
        float cy = getHeight() / 2f;
        float half = getResources().getDimension(R.dimen.dp2);
        canvas.drawRect(0, cy - half, reached, cy + half, mReachedPaint);
        canvas.drawText(text, reached + 10, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        canvas.drawRect(reached + textWidth + 20, cy - half, getWidth(), cy + half, mUnreachedPaint);
    }
}
