/*
 * Renders a code field: the typed text stays in the underlying EditText but is drawn as one star
 * per box, with a colored underline under each box and a bar cursor at the next empty box. The XML
 * attributes are read once in init, which also caps the input length, and onMeasure then keeps
 * room for every box. Each redraw paints the underlines first, then the stars and the cursor, and
 * both passes share one scratch Rect. When the text reaches the cap, onTextChanged hides the soft
 * keyboard and passes the full string to the InputListener.
 */
package com.ralrivel.xueku1v1.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ralrivel.xueku1v1.R;

public class NumberEditView extends AppCompatEditText {

    /**
     * Scratch rectangle shared by both draw passes: drawLine sets it to one box, and drawText
     * overwrites it with glyph bounds.
     */
    private final Rect mRect = new Rect();
    /**
     * Number of boxes drawn and also the input cap; it defaults to 4 when the attribute is absent,
     * and a negative value removes the length filter.
     */
    private int mMaxLength;
    private int mNumberHeight;
    private int mNumberWidth;
    private int mNumberPadding;
    private int mTextSize;
    private int mTextColor;
    /**
     * Stroke width of each box underline, in pixels.
     */
    private float mLineHeight;
    private int mLineNormalColor;
    private int mLineSelectColor;
    private InputListener mInputListener;

    public NumberEditView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public NumberEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads each attribute with a dimension or color resource fallback and recycles the
     * TypedArray. It then applies the length cap and hides the stock background and cursor,
     * because onDraw paints its own.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberEditView);
        mMaxLength = ta.getInt(R.styleable.NumberEditView_nev_length, 4);
        mNumberHeight = ta.getDimensionPixelOffset(R.styleable.NumberEditView_nev_height,
                getResources().getDimensionPixelOffset(R.dimen.dp40));
        mNumberWidth = ta.getDimensionPixelOffset(R.styleable.NumberEditView_nev_width,
                getResources().getDimensionPixelOffset(R.dimen.dp40));
        mNumberPadding = ta.getDimensionPixelOffset(R.styleable.NumberEditView_nev_padding,
                getResources().getDimensionPixelOffset(R.dimen.dp10));
        mTextSize = ta.getDimensionPixelSize(R.styleable.NumberEditView_nev_textSize,
                getResources().getDimensionPixelSize(R.dimen.sp15));
        mTextColor = ta.getColor(R.styleable.NumberEditView_nev_textColor, Color.BLACK);
        mLineHeight = ta.getDimensionPixelOffset(R.styleable.NumberEditView_nev_lineHeight,
                getResources().getDimensionPixelOffset(R.dimen.dp2));
        mLineNormalColor = ta.getColor(R.styleable.NumberEditView_nev_lineNormalColor,
                                       getResources().getColor(R.color.color_ccc));
        mLineSelectColor = ta.getColor(R.styleable.NumberEditView_nev_lineSelectColor,
                                       getResources().getColor(R.color.base_color));
        ta.recycle();

        setMaxLength(mMaxLength);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
    }

    /**
     * Replaces every existing input filter: a non-negative length installs a single LengthFilter,
     * and a negative one clears them so input is unbounded.
     */
    private void setMaxLength(int length) {
        if (length >= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});// 设置最大长度
        } else {
            setFilters(new InputFilter[]{});// 不限制长度
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Height never drops below one box height, and width never below the full row of boxes;
        // with 4 boxes, 40dp wide and 10dp gaps, minWidth is 4*40 + 3*10 = 190dp.
        int specifySize = mNumberHeight;

        // 宽度至少能放下 mMaxLength 个数字框及其间距
        int minWidth = mNumberWidth * mMaxLength + mNumberPadding * (mMaxLength - 1);
        setMeasuredDimension(width < minWidth ? minWidth : width,
                             height < specifySize ? specifySize : height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Underlines are painted before the stars so the glyphs sit on top; super.onDraw is not
        // called, so the stock text is never drawn.
        drawLine(canvas);
        drawText(canvas);
    }

    private void drawLine(Canvas canvas) {
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = mNumberWidth;
        mRect.bottom = mNumberHeight;

        // A separate Paint is used for the lines, so the view's own text paint keeps its settings.
        Paint paint = new Paint();
        paint.setStrokeWidth(mLineHeight);


        // The starting save count is recorded so that restoreToCount can undo, in one call, every
        // save and translation made inside the loop.
        int count = canvas.getSaveCount();
        canvas.save();

        int textLength = getEditableText().length();

        // Boxes whose index is below the text length are filled and get the selected color; with 2
        // digits typed, boxes 0 and 1 are highlighted and boxes 2 and 3 stay normal.
        for (int i = 0; i < mMaxLength; i++) {
            if (textLength > i) {
                paint.setColor(mLineSelectColor);
            } else {
                paint.setColor(mLineNormalColor);
            }
            canvas.drawLine(0, mNumberHeight, mNumberWidth, mNumberHeight, paint);

            // Each pass saves and then shifts the canvas right by one box plus its gap, so the
            // same local line coordinates land under the next box.
            float dx = mRect.right + mNumberPadding;// 移动位置
            canvas.save();
            canvas.translate(dx, 0);
        }

        canvas.restoreToCount(count);
        canvas.translate(0, 0);
    }

    private void drawText(Canvas canvas) {
        int count = canvas.getSaveCount();
        canvas.translate(0, 0);

        TextPaint paint;
        String text;

        int textLength = getEditableText().length();
        for (int i = 0; i < textLength; i++) {
            text = String.valueOf(getEditableText().charAt(i));

            // The view's own TextPaint is set up again on every pass, because the cursor drawn
            // below changes its color.
            paint = getPaint();
            paint.setColor(mTextColor);
            paint.setTextSize(mTextSize);

            // Every character is masked as a star, centered in box i at x = width/2 + (width +
            // padding) * i - centerX. For box 2 with 40px boxes and 10px gaps, the center is 20 +
            // 100 = 120, and the baseline sits half a glyph height below the canvas middle.
            paint.getTextBounds("*", 0, 1, mRect);
            canvas.drawText("*", (mNumberWidth / 2) + (mNumberWidth + mNumberPadding) * i - mRect.centerX(),
                            canvas.getHeight() / 2 + mRect.height() / 2, paint);

        }

        // 显示光标
        text = "|";
        paint = getPaint();
        paint.setColor(mLineSelectColor);
        paint.setTextSize(mTextSize);

        paint.getTextBounds(text, 0, text.length(), mRect);
        // The bar cursor goes in the box at index textLength, which is the next one to fill; it is
        // lowered by a third of its height rather than half.
        canvas.drawText(text, (mNumberWidth / 2) + (mNumberWidth + mNumberPadding) * textLength - mRect.centerX(),
                        canvas.getHeight() / 2 + mRect.height() / 3, paint);

        // Keeps the selection at the end of the text, so typed characters always append and a
        // delete removes the last one.
        setSelection(textLength);

        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false performs no cut, copy or paste action; with setLongClickable(false),
        // this blocks clipboard edits.
        return false; // 禁掉copy/paste的context menu
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Fires only when the length equals the cap exactly; the LengthFilter stops it from going
        // past the cap, so shorter states such as after a deletion never notify.
        if (getEditableText().length() == mMaxLength) {
            hideSoftInput();
            if (mInputListener != null) {
                mInputListener.onInputCompleted(String.valueOf(getEditableText()));
            }
        }
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSoftInput() {
        // HIDE_NOT_ALWAYS leaves the keyboard visible if it was explicitly forced open, and the
        // window token ties the request to this view's window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setInputListener(InputListener inputListener) {
        mInputListener = inputListener;
    }

    public interface InputListener {
        void onInputCompleted(String value);
    }
}
