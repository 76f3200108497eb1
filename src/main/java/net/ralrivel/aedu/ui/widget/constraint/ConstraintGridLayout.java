/*
 * Arranges children in a grid of equal cells sized from the largest child's natural size, then
 * adjusted by optional minimum and maximum bounds, column limits and an aspect ratio. onMeasure
 * works out the cell size and the column and row counts and stores them in fields. onLayout then
 * reads those fields and places the children row by row through one of four alignment routines,
 * all of which call layoutChild. setSingleLine switches the height between one row and all rows,
 * optionally animating it by feeding intermediate heights back into onMeasure through
 * requestLayout. A listener is told when each layout pass ends.
 */
package net.ralrivel.aedu.ui.widget.constraint;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.ralrivel.aedu.ui.R;

/**
 * Children fill cells in index order, left to right and then top to bottom, so the child at index
 * i sits in row i / columns and column i % columns.
 */
public class ConstraintGridLayout extends FrameLayout {

    /**
     * onLayout switches on these alignment values; any other gravity value makes it place nothing.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int JUSTIFY = 3;
    /**
     * When true together with JUSTIFY, onMeasure widens each cell so the columns and their spacing
     * fill the whole width exactly.
     */
    private boolean fillGridViewPort = false;

    /**
     * A value of -1 marks a bound as unset: onMeasure applies minimum bounds only when >= 0 and
     * maximum bounds only when > 0.
     */
    private int mMinGridWidth = -1;
    private int mMaxGridWidth = -1;

    private int mMinGridHeight = -1;
    private int mMaxGridHeight = -1;

    private int mMinColCount = -1;
    private int mMaxColCount = -1;

    /**
     * onMeasure recomputes these on every pass, and the layout routines and getters read them;
     * they stay -1 until the first measure that has children.
     */
    private int mGridWidth = -1;
    private int mGridHeight = -1;

    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    /**
     * Height-to-width factor of a cell; when positive it replaces the measured and clamped cell
     * height.
     */
    private float mGridRatio = -1;

    private int mGravity = JUSTIFY;

    private int mRowCount = -1;
    private int mColCount = -1;

    /**
     * Height that onMeasure reports while an animation runs; outside animations it is overwritten
     * with the last measured height.
     */
    private int mCurrentAnimatedHeight = 0;
    private boolean isSingleLine = false;
    /**
     * Animations start only while the window has focus; otherwise setSingleLine just requests a
     * layout.
     */
    private boolean hasWindowFocus = false;

    // 动画过程中
    private boolean isAnimating;

    public ConstraintGridLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ConstraintGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConstraintGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With no attributes every field keeps its default, so bounds stay unset, spacing is zero and
     * gravity is JUSTIFY.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintGridLayout);
            fillGridViewPort = typedArray.getBoolean(R.styleable.ConstraintGridLayout_fillGridViewPort, fillGridViewPort);
            mMinGridWidth = typedArray.getDimensionPixelSize(R.styleable.ConstraintGridLayout_minGridWidth, mMinGridWidth);
            mMaxGridWidth = typedArray.getDimensionPixelSize(R.styleable.ConstraintGridLayout_maxGridWidth, mMaxGridWidth);

            // A set max below the min is raised to the min, so the min wins. A max left at its
            // default of -1 stays off.
            if (mMaxGridWidth > 0 && mMinGridWidth > mMaxGridWidth)
                mMaxGridWidth = mMinGridWidth;

            mMinGridHeight = typedArray.getDimensionPixelSize(R.styleable.ConstraintGridLayout_minGridHeight, mMinGridHeight);
            mMaxGridHeight = typedArray.getDimensionPixelSize(R.styleable.ConstraintGridLayout_maxGridHeight, mMaxGridHeight);

            if (mMaxGridHeight > 0 && mMinGridHeight > mMaxGridHeight)
                mMaxGridHeight = mMinGridHeight;

            mMinColCount = typedArray.getInt(R.styleable.ConstraintGridLayout_minColCount, mMinColCount);
            mMaxColCount = typedArray.getInt(R.styleable.ConstraintGridLayout_maxColCount, mMaxColCount);

            if (mMaxColCount > 0 && mMinColCount > mMaxColCount)
                mMaxColCount = mMinColCount;

            mHorizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.ConstraintGridLayout_horizontalSpacing, mHorizontalSpacing);
            mVerticalSpacing = typedArray.getDimensionPixelSize(R.styleable.ConstraintGridLayout_verticalSpacing, mVerticalSpacing);

            mGridRatio = typedArray.getFloat(R.styleable.ConstraintGridLayout_gridRatio, mGridRatio);
            mGravity = typedArray.getInt(R.styleable.ConstraintGridLayout_gravity, mGravity);

            typedArray.recycle();
        }
    }

    /**
     * Columns actually occupied: with 3 children and 5 computed columns this gives 3, while
     * mColCount stays 5.
     */
    private int getRealColCount() {
        int colCount = getChildCount() < mColCount ? getChildCount() : mColCount;
        return colCount;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.hasWindowFocus = hasWindowFocus;
    }

    /**
     * 设置单行
     */
    public void setSingleLine(boolean singleLine, boolean isAnimated) {
        // The flag is stored first so that the next onMeasure, animated or not, ends at the
        // matching height.
        isSingleLine = singleLine;
        if (hasWindowFocus && isAnimated) {
            // Animates between the full height of all rows and one cell height, both as recorded
            // by the last onMeasure; the new mode sets the direction.
            final ValueAnimator animator = ValueAnimator.ofInt(singleLine ? new int[]{mOriginHeight, mGridHeight} : new int[]{mGridHeight, mOriginHeight});
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Until this flag is set, onMeasure ignores mCurrentAnimatedHeight.
                    isAnimating = true;
                    mCurrentAnimatedHeight = getMeasuredHeight();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAnimating = false;
                    mCurrentAnimatedHeight = getMeasuredHeight();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the interpolated height and requests a layout, and
                    // onMeasure then reports that value as this view's height.
                    int value = (Integer) animation.getAnimatedValue();
                    mCurrentAnimatedHeight = value;
                    requestLayout();
                }
            });
            animator.start();
        } else {
            requestLayout();
        }
    }

    /**
     * Height of all rows plus their vertical spacing. It is recomputed on every measure whatever
     * the single-line mode, so expanding always animates to the current full height.
     */
    private int mOriginHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        if (childCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        int totalMaxWidth = 0;
        int totalMaxHeight = 0;
        //计算出子view的最大宽高
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size
                // without constraint.
                child.measure(0, 0);
            }
            totalMaxWidth = Math.max(totalMaxWidth, child.getMeasuredWidth());
            totalMaxHeight = Math.max(totalMaxHeight, child.getMeasuredHeight());
        }

        // Setting the counts to zero makes onLayout skip placement until the children have a
        // positive size.
        if (totalMaxWidth <= 0 || totalMaxHeight <= 0) {
            mGridWidth = 0;
            mGridHeight = 0;
            mRowCount = 0;
            mColCount = 0;
            setMeasuredDimension(0, 0);
            return;
        }

        mGridWidth = totalMaxWidth;

        // Example: a widest child of 150 with min 180 and max 240 gives a cell width of 180.
        if (mMinGridWidth >= 0 && mGridWidth < mMinGridWidth)
            mGridWidth = mMinGridWidth;
        if (mMaxGridWidth > 0 && mGridWidth > mMaxGridWidth)
            mGridWidth = mMaxGridWidth;

        // begin to measure view
        int widthSize = 0;
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width the grid claims exactly one cell's width, which gives one
        // column below unless a minimum column count is set.
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
            widthSize = mGridWidth;
        }

        // 计算每列的宽
        if (mGridWidth > widthSize) {
            // A cell never exceeds the available width, so at least one column fits.
            mGridWidth = widthSize;
        }

        //计算列数
        if (mGridWidth + mHorizontalSpacing != 0) {
            mColCount = (widthSize + mHorizontalSpacing) / (mGridWidth + mHorizontalSpacing);
        }

        if (mMaxColCount > 0 && mColCount > mMaxColCount)
            mColCount = mMaxColCount;
        // Forcing more columns than fit shrinks the cells so they share the width: min 6 at width
        // 1000 and spacing 20 gives (1000 - 100) / 6 = 150.
        if (mMinColCount > 0 && mColCount < mMinColCount) {
            mColCount = mMinColCount;
            mGridWidth = (widthSize - mHorizontalSpacing * (mColCount - 1)) / mColCount;
        }

        if (JUSTIFY == mGravity && fillGridViewPort) {
            // Continuing with 4 columns at width 1000 and spacing 20: (1000 - 60) / 4 = 235, so
            // columns and gaps span the full width.
            mGridWidth = (int) ((widthSize - ((mColCount - 1) * mHorizontalSpacing)) * 1f / mColCount);
        }

        // Ceiling division: 10 children over 4 columns gives 2, then 3 because 8 != 10. Every
        // child counts here, GONE ones included.
        mRowCount = getChildCount() / mColCount;
        if (mRowCount * mColCount != getChildCount()) {
            mRowCount += 1;
        }

        // 计算Grid的高
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Remeasuring at no more than one cell's width lets content that wraps grow
                // taller. totalMaxHeight carries over from the first pass, so the cell height
                // never drops below the tallest natural height.
                int childWidthSpec = MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.AT_MOST);
                child.measure(childWidthSpec, 0);
            }
            totalMaxHeight = Math.max(totalMaxHeight, child.getMeasuredHeight());
        }

        mGridHeight = totalMaxHeight;

        if (mMinGridHeight >= 0 && mGridHeight < mMinGridHeight)
            mGridHeight = mMinGridHeight;
        if (mMaxGridHeight > 0 && mGridHeight > mMaxGridHeight)
            mGridHeight = mMaxGridHeight;

        //按宽高比计算高
        if (mGridRatio > 0) {
            // The ratio replaces any clamped height and rounds to nearest: width 235 and ratio
            // 0.75 give (int)(176.25 + 0.5) = 176.
            mGridHeight = (int) (mGridWidth * mGridRatio + 0.5f);
        }

        // 最初的高度
        mOriginHeight = mRowCount * mGridHeight + (mRowCount - 1) * mVerticalSpacing;

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mGridHeight, MeasureSpec.EXACTLY);
        // Each child is then forced to the exact cell size that the layout routines place it in.
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);

        // While animating, the height comes from the animator; otherwise it is one row in
        // single-line mode or all rows. The width is always the full available width.
        if (!isAnimating) {
            if (isSingleLine) {
                setMeasuredDimension(widthSize, mGridHeight);
            } else {
                int totalHeight = mRowCount * mGridHeight + (mRowCount - 1) * mVerticalSpacing;
                setMeasuredDimension(widthSize, totalHeight);
            }
        } else {
            setMeasuredDimension(widthSize, mCurrentAnimatedHeight);
        }
        // Keeps the value in step, so an animation's start listener and later frames begin from
        // what was last reported.
        mCurrentAnimatedHeight = getMeasuredHeight();
    }

    /**
     * Depth-first search that returns the view itself if it is a TextView, else the first TextView
     * found in child order, or null if there is none.
     */
    private TextView findTextView(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                TextView result = findTextView(child);
                if (result != null) {
                    return (TextView) result;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Covers the zeroed state that onMeasure leaves and an empty group.
        if (getRealColCount() == 0 || mRowCount == 0 || getChildCount() == 0) {
            return;
        }
        switch (mGravity) {
            case LEFT:
                layoutLeft(l, t, r, b);
                break;
            case CENTER:
                layoutCenter(l, t, r, b);
                break;
            case RIGHT:
                layoutRight(l, t, r, b);
                break;
            case JUSTIFY:
                layoutJustify(l, t, r, b);
                break;
        }

        invalidate();

        // Runs only after a pass that placed children; passes that return early above skip it.
        if (mOnLayoutCompleteListener != null)
            mOnLayoutCompleteListener.onLayoutComplete();
    }

    /**
     * 左对齐
     */
    private void layoutLeft(int l, int t, int r, int b) {
        int childWidth = mGridWidth;
        int childHeight = mGridHeight;
        int count = mColCount;
        int rowCount = mRowCount;

        // Coordinates are relative to this view, so l, t, r and b are not needed. getChildAt
        // returns null past the last child, which ends both loops on a partly filled last row.
        loop:
        for (int row = 0; row < rowCount; row++) {
            View cd = null;
            for (int c = 0; c < count; c++) {
                cd = getChildAt(row * count + c);

                if (cd == null) {
                    break loop;
                }
                int cl = c * (mHorizontalSpacing + childWidth), ct = row * (mVerticalSpacing + childHeight);
                layoutChild(cd, cl, ct, cl + childWidth, ct + childHeight);
            }

            if (cd == null) {
                break;
            }
        }
    }

    /**
     * 中对齐
     */
    private void layoutCenter(int l, int t, int r, int b) {
        int childWidth = mGridWidth;
        int childHeight = mGridHeight;
        int count = mColCount;
        int rowCount = mRowCount;

        // Half the leftover width goes on each side: at width 1000 with 4 cells of 200 and spacing
        // 20, (1000 - 800 - 60) / 2 = 70.
        int pl = (getMeasuredWidth() - count * childWidth - (count - 1) * mHorizontalSpacing) / 2;
        loop:
        for (int row = 0; row < rowCount; row++) {
            View cd = null;
            for (int c = 0; c < count; c++) {
                cd = getChildAt(row * count + c);

                if (cd == null) {
                    break loop;
                }

                int cl = pl + c * (mHorizontalSpacing + childWidth), ct = row * (mVerticalSpacing + childHeight);

                layoutChild(cd, cl, ct, cl + childWidth, ct + childHeight);
            }

            if (cd == null) {
                break;
            }
        }
    }

    /**
     * 右对齐
     */
    private void layoutRight(int l, int t, int r, int b) {
        int childWidth = mGridWidth;
        int childHeight = mGridHeight;
        int count = mColCount;
        int rowCount = mRowCount;

        // All leftover width goes to the left, 140 in the same example.
        int pl = getMeasuredWidth() - count * childWidth - (count - 1) * mHorizontalSpacing;
        loop:
        for (int row = 0; row < rowCount; row++) {
            View cd = null;
            for (int c = 0; c < count; c++) {
                cd = getChildAt(row * count + c);

                if (cd == null) {
                    break loop;
                }

                int cl = pl + c * (mHorizontalSpacing + childWidth), ct = row * (mVerticalSpacing + childHeight);

                layoutChild(cd, cl, ct, cl + childWidth, ct + childHeight);
            }

            if (cd == null) {
                break;
            }
        }
    }

    /**
     * 均分对齐
     */
    private void layoutJustify(int l, int t, int r, int b) {
        int childWidth = mGridWidth;
        int childHeight = mGridHeight;
        int count = mColCount;
        int rowCount = mRowCount;

        // Leftover width is split across the gaps: width 1000 and 4 cells of 200 give (1000 - 800)
        // / 3 = 66, and the spacing never goes below the configured value. With a single occupied
        // column it uses zero rather than dividing by count - 1.
        int hs = 1 == getRealColCount() ? 0 : (getMeasuredWidth() - count * childWidth) / (count - 1);
        // The measured height usually already includes the configured spacing, so vs equals it.
        // When the view is shorter, in single-line mode or mid-animation, the result comes out
        // smaller and the configured spacing is used.
        int vs = 1 == rowCount ? 0 : (getMeasuredHeight() - rowCount * childHeight) / (rowCount - 1);
        hs = Math.max(hs, mHorizontalSpacing);
        vs = Math.max(vs, mVerticalSpacing);

        int sl = 0;

        if (count == 1) {
            // A single column is centred horizontally.
            sl = (getMeasuredWidth() - childWidth) / 2;
        }

        loop:
        for (int row = 0; row < rowCount; row++) {
            View cd = null;
            for (int c = 0; c < count; c++) {
                cd = getChildAt(row * count + c);
                if (cd == null) {
                    break loop;
                }
                int cl = sl + c * (childWidth + hs), ct = row * (childHeight + vs);
                layoutChild(cd, cl, ct, cl + childWidth, ct + childHeight);
            }
            if (cd == null) {
                break;
            }
        }
    }

    /**
     * Every placement passes through here, and since it is protected a subclass can override it to
     * change where children go.
     */
    protected void layoutChild(View cd, int cl, int ct, int cl1, int ot2) {
        cd.layout(cl, ct, cl1, ot2);
    }

    /**
     * Unlike init, the setters do not raise a maximum that sits below the minimum; onMeasure
     * applies the minimum first and then the maximum, so the maximum wins.
     */
    public void setMinGridWidth(int mMinGridWidth) {
        this.mMinGridWidth = mMinGridWidth;
        requestLayout();
        invalidate();
    }

    public void setMaxGridWidth(int mMaxGridWidth) {
        this.mMaxGridWidth = mMaxGridWidth;
        requestLayout();
        invalidate();
    }

    public void setMinGridHeight(int mMinGridHeight) {
        this.mMinGridHeight = mMinGridHeight;
        requestLayout();
        invalidate();
    }

    public void setMaxGridHeight(int mMaxGridHeight) {
        this.mMaxGridHeight = mMaxGridHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Values from the last measure pass, or -1 before the first measure that had children.
     */
    public int getGridWidth() {
        return mGridWidth;
    }

    public int getGridHeight() {
        return mGridHeight;
    }

    public int getRowCount() {
        return this.mRowCount;
    }

    public int getColCount() {
        return this.mColCount;
    }

    /**
     * Converts dp to pixels using the display density.
     */
    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * True between the animator's start and end callbacks.
     */
    public boolean isAnimating() {
        return isAnimating;
    }

    private OnLayoutCompleteListener mOnLayoutCompleteListener;

    public void setOnLayoutCompleteListener(OnLayoutCompleteListener mOnLayoutCompleteListener) {
        this.mOnLayoutCompleteListener = mOnLayoutCompleteListener;
    }

    /**
     * Notified at the end of onLayout, after the children are placed.
     */
    public interface OnLayoutCompleteListener {
        void onLayoutComplete();
    }
}
