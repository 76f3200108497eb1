/*
 * Compound row widget that inflates a fixed layout into itself and shows an optional left icon and
 * text, two stacked middle texts, and an optional right text and icon. Construction runs init,
 * which first inflates and binds the child views in initView and only then applies XML attributes
 * through the private setters, since each setter works on those children. Clicks on the left and
 * right regions come back to onClick, which forwards them to the listeners set from outside.
 * Optional top and bottom divider lines are painted in dispatchDraw from fields that the XML
 * attributes or the public line setters fill. Because it extends this package's LinearLayout, that
 * parent's constructor also passes the attributes to DrawableUtil.apply before init runs.
 */
package net.ralrivel.aedu.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import net.ralrivel.aedu.ui.R;

/**
 * @description 自定义控件   左图标 + 文字 + 右文字 + 右图标
 */
public class DrawableTextView extends LinearLayout implements View.OnClickListener {

    protected ImageView ivLeftImage;/**左图标*/
    protected TextView tvLeftText;/**左文字*/
    protected View rlLeftLayout;/**左区域(左图标+左文字)*/
    protected TextView tvPrimaryText;/**中区域第一行文字*/
    protected TextView tvSecondaryText;/**中区域第二行文字*/
    protected android.widget.LinearLayout rlMiddleLayout;/**中区域(中区域第一行文字+中区域第二行文字)*/
    protected ImageView ivRightImage;/**右图标*/
    protected TextView tvRightText;/**右文字*/
    protected View rlRightLayout;/**右区域(右图标+右文字)*/
    /**
     * Set only through setOnLeftLayoutClickListener; stays null until then, and onClick then
     * ignores left clicks.
     */
    private OnClickListener mOnLeftLayoutClickListener;/**左区域点击监听*/
    private OnClickListener mOnRightLayoutClickListener;/**右区域点击监听*/

    /**
     * With XML attributes the line width defaults to 1, so a 1 px line is drawn in this default
     * color unless a color attribute is given; without attributes the width stays -1 and no line
     * is drawn.
     */
    private int topLineColor = -1;/**顶部横线颜色*/
    private int topLineWidth = -1;/**顶部横线宽度*/
    private int topLineMarginLeft = 0;/**顶部横线距控件最左边的距离*/
    private int topLineMarginRight = 0;/**顶部横线距控件最右边的距离*/
    private int bottomLineColor = -1;/**底部横线颜色*/
    private int bottomLineWidth = -1;/**底部横线宽度*/
    private int bottomLineMarginLeft = 0;/**底部横线距控件最左边的距离*/
    private int bottomLineMarginRight = 0;/**底部横线距控件最右边的距离*/
    /**
     * Shared by both divider lines; dispatchDraw sets its color and stroke width again before each
     * line.
     */
    private Paint mLinePaint;/**画笔*/

    public DrawableTextView(Context context) {
        super(context);
        // The paint is created after super returns, so it exists before init and before any draw.
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout as children of this view; initView must
        // come next because every setter below uses the views it finds.
        inflate(context, R.layout.aedu_drawable_text_view_layout, this);
        initView(this);
        if (attrs != null) {
            // Attributes are read only when XML supplied them; a view built in code keeps the
            // inflated layout defaults and has no divider lines.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
            setLeftImageDrawable(typedArray.getDrawable(R.styleable.DrawableTextView_aedu_dtv_left_image_src));
            // A default of -1 tells the size setters to keep the layout's own value.
            setLeftImageWidth(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_left_image_width, -1));
            setLeftImageHeight(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_left_image_height, -1));
            setLeftImagePadding(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_left_image_padding, -1));
            setLeftText(typedArray.getString(R.styleable.DrawableTextView_aedu_dtv_left_text));
            setLeftTextColor(typedArray.getColor(R.styleable.DrawableTextView_aedu_dtv_left_text_color, Color.parseColor("#333333")));
            setLeftTextSize(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_left_text_size, -1));
            // The default 0x80000000 is Integer.MIN_VALUE, which setLeftLayoutMargin treats as not
            // set, so any real margin, negative ones included, is applied.
            setLeftLayoutMargin(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_left_layout_margin, 0x80000000));

            setPrimaryText(typedArray.getString(R.styleable.DrawableTextView_aedu_dtv_primary_text));
            setPrimaryTextColor(typedArray.getColor(R.styleable.DrawableTextView_aedu_dtv_primary_text_color, Color.parseColor("#333333")));
            setPrimaryTextSize(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_primary_text_size, -1));
            setSecondaryText(typedArray.getString(R.styleable.DrawableTextView_aedu_dtv_secondary_text));
            setSecondaryTextColor(typedArray.getColor(R.styleable.DrawableTextView_aedu_dtv_secondary_text_color, Color.parseColor("#333333")));
            setSecondaryTextSize(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_secondary_text_size, -1));
            setMiddleTextPadding(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_middle_text_padding, -1));

            setRightImageDrawable(typedArray.getDrawable(R.styleable.DrawableTextView_aedu_dtv_right_image_src));
            setRightImageWidth(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_right_image_width, -1));
            setRightImageHeight(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_right_image_height, -1));
            setRightImagePadding(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_right_image_padding, -1));
            setRightText(typedArray.getString(R.styleable.DrawableTextView_aedu_dtv_right_text));
            setRightTextColor(typedArray.getColor(R.styleable.DrawableTextView_aedu_dtv_right_text_color, Color.parseColor("#333333")));
            setRightTextSize(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_right_text_size, -1));
            setRightLayoutMargin(typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_right_layout_margin, 0x80000000));

            // Line attributes go straight into fields, not setters; they are only read later in
            // dispatchDraw.
            topLineColor = typedArray.getColor(R.styleable.DrawableTextView_aedu_dtv_top_line_color, -1);
            topLineWidth = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_top_line_width, 1);
            topLineMarginLeft = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_top_line_margin_left, 0);
            topLineMarginRight = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_top_line_margin_right, 0);
            bottomLineColor = typedArray.getColor(R.styleable.DrawableTextView_aedu_dtv_bottom_line_color, -1);
            bottomLineWidth = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_bottom_line_width, 1);
            bottomLineMarginLeft = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_bottom_line_margin_left, 0);
            bottomLineMarginRight = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_aedu_dtv_bottom_line_margin_right, 0);
            // Recycles the TypedArray once all attributes are read; no attribute may be read from
            // it after this.
            typedArray.recycle();
        }
    }

    /**
     * Each line setter only stores a value; it is read in dispatchDraw, so a change shows on the
     * next redraw of the view.
     */
    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /**
     * A width of 0 or less turns the top line off.
     */
    public void setTopLineWidth(int topLineWidth) {
        this.topLineWidth = topLineWidth;
    }

    public void setTopLineMarginLeft(int topLineMarginLeft) {
        this.topLineMarginLeft = topLineMarginLeft;
    }

    public void setTopLineMarginRight(int topLineMarginRight) {
        this.topLineMarginRight = topLineMarginRight;
    }

    public void setBottomLineColor(int bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
    }

    public void setBottomLineWidth(int bottomLineWidth) {
        this.bottomLineWidth = bottomLineWidth;
    }

    public void setBottomLineMarginLeft(int bottomLineMarginLeft) {
        this.bottomLineMarginLeft = bottomLineMarginLeft;
    }

    public void setBottomLineMarginRight(int bottomLineMarginRight) {
        this.bottomLineMarginRight = bottomLineMarginRight;
    }

    /**
     * Sets the right margin of the left region, the gap between it and the middle region;
     * Integer.MIN_VALUE means the attribute was absent and leaves the layout alone.
     */
    private void setLeftLayoutMargin(int rightMargin) {
        if (rightMargin == 0x80000000)
            return;
        // The cast assumes the left region sits directly in a LinearLayout; when it has no params
        // yet, fresh wrap_content params are made.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) rlLeftLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.rightMargin = rightMargin;
        rlLeftLayout.setLayoutParams(layoutParams);
    }

    /**
     * Mirror of setLeftLayoutMargin: sets the left margin of the right region, with
     * Integer.MIN_VALUE meaning not set.
     */
    private void setRightLayoutMargin(int leftMargin) {
        if (leftMargin == 0x80000000)
            return;
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) rlRightLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.leftMargin = leftMargin;
        rlRightLayout.setLayoutParams(layoutParams);
    }

    private void setLeftImageDrawable(Drawable drawable) {
        // A null drawable, the result when the attribute is absent, hides the icon with GONE so it
        // takes no space.
        if (drawable == null) {
            ivLeftImage.setVisibility(GONE);
            return;
        }
        ivLeftImage.setVisibility(VISIBLE);
        ivLeftImage.setImageDrawable(drawable);
    }

    private void setLeftImageWidth(int width) {
        // Negative values, such as the -1 default, keep the layout's width; 0 is applied and makes
        // the icon zero wide.
        if (width < 0) return;
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) ivLeftImage.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = width;
        ivLeftImage.setLayoutParams(layoutParams);
    }

    private void setLeftImageHeight(int height) {
        if (height < 0) return;
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) ivLeftImage.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        ivLeftImage.setLayoutParams(layoutParams);
    }

    /**
     * One value is used for all four sides of the icon; negative means keep the existing padding.
     */
    private void setLeftImagePadding(int padding) {
        if (padding < 0) return;
        ivLeftImage.setPadding(padding, padding, padding, padding);
    }

    private void setLeftText(String text) {
        // A missing text attribute gives null and hides the view; an empty string still shows it.
        if (text == null) {
            tvLeftText.setVisibility(GONE);
            return;
        }
        tvLeftText.setVisibility(VISIBLE);
        tvLeftText.setText(text);
    }

    /**
     * Always applied, so without the attribute the text takes the fixed default color from init,
     * overriding the layout's color.
     */
    private void setLeftTextColor(@ColorInt int color) {
        tvLeftText.setTextColor(color);
    }

    private void setLeftTextSize(int size) {
        // Only sizes above 0 are applied, read as raw pixels because getDimensionPixelSize already
        // converted the attribute.
        if (size <= 0) return;
        tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void setPrimaryText(String text) {
        if (text == null) {
            tvPrimaryText.setVisibility(GONE);
            return;
        }
        tvPrimaryText.setVisibility(VISIBLE);
        tvPrimaryText.setText(text);
    }

    private void setPrimaryTextColor(@ColorInt int color) {
        tvPrimaryText.setTextColor(color);
    }

    private void setPrimaryTextSize(int size) {
        // Sizes of 0 and above are applied in pixels; only negative values, like the -1 default,
        // keep the layout size.
        if (size < 0) return;
        tvPrimaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void setSecondaryText(String text) {
        if (text == null) {
            tvSecondaryText.setVisibility(GONE);
            return;
        }
        tvSecondaryText.setVisibility(VISIBLE);
        tvSecondaryText.setText(text);
    }

    private void setSecondaryTextColor(@ColorInt int color) {
        tvSecondaryText.setTextColor(color);
    }

    private void setSecondaryTextSize(int size) {
        if (size < 0) return;
        tvSecondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The padding is applied as the secondary text's top margin, i.e. the gap below the primary
     * text; negative means not set.
     */
    private void setMiddleTextPadding(int padding) {
        if (padding < 0) return;
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) tvSecondaryText.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.topMargin = padding;
        tvSecondaryText.setLayoutParams(layoutParams);
    }

    private void setRightImageDrawable(Drawable drawable) {
        // Same rule as the left icon: null hides the right icon with GONE.
        if (drawable == null) {
            ivRightImage.setVisibility(GONE);
            return;
        }
        ivRightImage.setVisibility(VISIBLE);
        ivRightImage.setImageDrawable(drawable);
    }

    private void setRightImageWidth(int width) {
        if (width < 0) return;
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) ivRightImage.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = width;
        ivRightImage.setLayoutParams(layoutParams);
    }

    private void setRightImageHeight(int height) {
        if (height < 0) return;
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) ivRightImage.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        ivRightImage.setLayoutParams(layoutParams);
    }

    private void setRightImagePadding(int padding) {
        if (padding < 0) return;
        ivRightImage.setPadding(padding, padding, padding, padding);
    }

    private void setRightText(String text) {
        if (text == null) {
            tvRightText.setVisibility(GONE);
            return;
        }
        tvRightText.setVisibility(VISIBLE);
        tvRightText.setText(text);
    }

    private void setRightTextColor(@ColorInt int color) {
        tvRightText.setTextColor(color);
    }

    private void setRightTextSize(int size) {
        // Like the left text size, only values above 0 are applied, in pixels.
        if (size <= 0) return;
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines are painted over them.
        super.dispatchDraw(canvas);
        if (topLineWidth > 0) {
            mLinePaint.setColor(topLineColor);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(topLineWidth);
            // The line sits at half its stroke width from the top so the whole stroke stays inside
            // the view: width 2 gives y = 1 and a stroke covering 0 to 2; margins shorten it from
            // each end.
            canvas.drawLine(topLineMarginLeft, topLineWidth * 1.0f / 2, getWidth() -
                    topLineMarginRight, topLineWidth * 1.0f / 2, mLinePaint);
        }
        if (bottomLineWidth > 0) {
            mLinePaint.setColor(bottomLineColor);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(bottomLineWidth);
            // Placed half a stroke above the bottom edge: height 100 and width 2 give y = 99, a
            // stroke covering 98 to 100.
            canvas.drawLine(bottomLineMarginLeft, getHeight() - bottomLineWidth * 1.0f / 2,
                    getWidth() - bottomLineMarginRight, getHeight() - bottomLineWidth * 1.0f /
                            2, mLinePaint);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the left and right regions register this view as their listener in initView; each
        // click is passed on only if a listener was set for that side.
        if (view.getId() == R.id.rl_drawable_text_view_left_layout) {
            if (mOnLeftLayoutClickListener != null) {
                mOnLeftLayoutClickListener.onClick(view);
            }
        } else if (view.getId() == R.id.rl_drawable_text_view_right_layout) {
            if (mOnRightLayoutClickListener != null) {
                mOnRightLayoutClickListener.onClick(view);
            }
        }
    }

    /**
     * Binds the inflated children by id and makes this view the click listener for the left and
     * right regions; the middle region gets no click handling here.
     */
    private void initView(View view) {
        ivLeftImage =  view.findViewById(R.id.iv_drawable_text_view_left_image);
        tvLeftText =  view.findViewById(R.id.tv_drawable_text_view_left_text);
        rlLeftLayout = view.findViewById(R.id.rl_drawable_text_view_left_layout);
        rlLeftLayout.setOnClickListener(this);

        tvPrimaryText =  view.findViewById(R.id.tv_drawable_text_view_primary_text);
        tvSecondaryText =  view.findViewById(R.id.tv_drawable_text_view_secondary_text);
        rlMiddleLayout = (android.widget.LinearLayout) view.findViewById(R.id.rl_drawable_text_view_middle_layout);

        ivRightImage =  view.findViewById(R.id.iv_drawable_text_view_right_image);
        tvRightText =  view.findViewById(R.id.tv_drawable_text_view_right_text);
        rlRightLayout = view.findViewById(R.id.rl_drawable_text_view_right_layout);
        rlRightLayout.setOnClickListener(this);
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnLeftLayoutClickListener(OnClickListener onClickListener) {
        mOnLeftLayoutClickListener = onClickListener;
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnRightLayoutClickListener(OnClickListener onClickListener) {
        mOnRightLayoutClickListener = onClickListener;
    }

    /**
     * The getters expose the inner views so callers can change text, images or visibility after
     * construction, since the attribute setters are private.
     */
    public ImageView getLeftImageView() {
        return ivLeftImage;
    }

    public TextView getLeftTextView() {
        return tvLeftText;
    }

    public View getLeftLayout() {
        return rlLeftLayout;
    }

    public TextView getPrimaryTextView() {
        return tvPrimaryText;
    }

    public TextView getSecondaryTextView() {
        return tvSecondaryText;
    }

    public android.widget.LinearLayout getMiddleLayout() {
        return rlMiddleLayout;
    }

    public ImageView getRightImageView() {
        return ivRightImage;
    }

    public TextView getRightTextView() {
        return tvRightText;
    }

    public View getRightLayout() {
        return rlRightLayout;
    }
}
