/*
 * Builds a horizontal row of left icon, left text, right text and right icon by inflating a layout
 * into itself, then configures those children from XML attributes. Construction runs in a fixed
 * order: defaults go into the fields, the children are looked up, present attributes overwrite the
 * defaults, and every value is then pushed through the matching public setter. The fields only
 * carry these initial values; later setter calls change the child views directly and leave the
 * fields untouched.
 */
package net.ralrivel.aedu.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.aedu.ui.R;

/**
 * Describe: 左右都可以放置drawable，且灵活的控制padding
 */

public class SupperTextView extends android.widget.LinearLayout {

    /**
     * Initial configuration, filled first by initData and then by XML attributes; it is read only
     * while init runs.
     */
    private String mLeftText;
    private String mRightText;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private int mLeftDrawablePadding;
    private int mRightDrawablePadding;
    private int mTextPadding;
    private int mLeftDrawableWidth;
    private int mRightDrawableWidth;
    /**
     * -1 means no text appearance, because the style setters skip any id that is not above zero.
     */
    private int mLeftTextStyle = -1;
    private int mRightTextStyle = -1;
    /**
     * Child views found in the inflated layout and visible to subclasses; each is null only if the
     * layout lacks the matching id.
     */
    protected ImageView mIvLeftIcon;
    protected  TextView mTvLeftText;
    protected  TextView mTvRightText;
    protected ImageView mIvRightIcon;

    public SupperTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SupperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SupperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The orientation is set before any child exists, so the icons and texts lay out side by
        // side.
        super.setOrientation(HORIZONTAL);
        initData();
        // The views must be looked up before the setters below run, since each setter does nothing
        // while its child is null.
        initViews();

        if (attrs != null) {
            // Only attributes present in the XML replace the defaults; the dimension and resource
            // reads fall back to the current field, while getString and getDrawable give null when
            // an attribute is absent.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SupperTextView);
            mLeftText = ta.getString(R.styleable.SupperTextView_aedu_left_text);
            mRightText = ta.getString(R.styleable.SupperTextView_aedu_right_text);
            mLeftDrawable = ta.getDrawable(R.styleable.SupperTextView_aedu_left_drawable);
            mRightDrawable = ta.getDrawable(R.styleable.SupperTextView_aedu_right_drawable);
            mLeftTextStyle = ta.getResourceId(R.styleable.SupperTextView_aedu_left_text_style, mLeftTextStyle);
            mRightTextStyle = ta.getResourceId(R.styleable.SupperTextView_aedu_right_text_style, mRightTextStyle);
            mLeftDrawablePadding = ta.getDimensionPixelSize(R.styleable.SupperTextView_aedu_left_drawable_padding, mLeftDrawablePadding);
            mRightDrawablePadding = ta.getDimensionPixelSize(R.styleable.SupperTextView_aedu_right_drawable_padding, mRightDrawablePadding);
            mTextPadding = ta.getDimensionPixelSize(R.styleable.SupperTextView_aedu_text_padding, mTextPadding);
            mLeftDrawableWidth = ta.getDimensionPixelSize(R.styleable.SupperTextView_aedu_left_drawable_width, mLeftDrawableWidth);
            mRightDrawableWidth = ta.getDimensionPixelSize(R.styleable.SupperTextView_aedu_right_drawable_width, mRightDrawableWidth);
            // The typed array is recycled once it has been read and must not be used afterwards.
            ta.recycle();
        }
        // Applies every value, default or from XML, to the children in one pass; setTextPadding
        // only takes effect if both texts are still visible at this point.
        this.setLeftText(mLeftText);
        this.setRightText(mRightText);
        this.setLeftDrawable(mLeftDrawable);
        this.setRightDrawable(mRightDrawable);
        this.setLeftTextStyle(mLeftTextStyle);
        this.setRightTextStyle(mRightTextStyle);
        this.setLeftDrawablePadding(mLeftDrawablePadding);
        this.setRightDrawablePadding(mRightDrawablePadding);
        this.setTextPadding(mTextPadding);
        this.setLeftDrawableWidth(mLeftDrawableWidth);
        this.setRightDrawableWidth(mRightDrawableWidth);
    }

    private int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 1.5 gives
        // 15.0 + 0.5, cut to 15, and at density 2.625 gives 26.25 + 0.5 = 26.75, cut to 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics()) + 0.5f);
    }

    private void initData(){
        this.mLeftText = "";
        this.mRightText = "";
        this.mLeftDrawable = null;
        this.mRightDrawable = null;
        this.mLeftTextStyle = -1;
        this.mRightTextStyle = -1;
        this.mLeftDrawablePadding = 0;
        this.mRightDrawablePadding = 0;
        // The only non-zero default: a 10dp gap between the two texts.
        this.mTextPadding = dp2px(10);
        // WRAP_CONTENT lets each icon take its drawable's own width unless a width attribute is
        // given.
        this.mLeftDrawableWidth =ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mRightDrawableWidth =ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void initViews() {

        // Inflating with this as the root attaches the layout's views to this row, so the lookups
        // below search inside it.
        View view = inflate(getContext(), R.layout.aedu_ui_widget_super_text_view, this);
        mIvLeftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
        mTvLeftText = (TextView) view.findViewById(R.id.tv_left_text);
        mTvRightText = (TextView) view.findViewById(R.id.tv_right_text);
        mIvRightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
    }

    /*
     * set mLeftText
     */
    public void setLeftText(String string) {
        if (mTvLeftText != null) {
            mTvLeftText.setText(string);
        }
    }

    /*
     * set mRightText
     */
    public void setRightText(String string) {
        if (mTvRightText != null) {
            mTvRightText.setText(string);
        }
    }

    /*
     * set mLeftDrawable
     */
    public void setLeftDrawable(Drawable drawable) {
        if (mIvLeftIcon != null) {
            mIvLeftIcon.setImageDrawable(drawable);
        }
    }

    /*
     * set mRightDrawable
     */
    public void setRightDrawable(Drawable drawable) {
        if (mIvRightIcon != null) {
            mIvRightIcon.setImageDrawable(drawable);
        }
    }

    /*
    * mLeftTextStyle
    */
    public void setLeftTextStyle(int resid) {
        // Ids of zero or below, including the -1 default, are ignored, so an unset style leaves
        // the layout's own text appearance.
        if (mTvLeftText != null && resid>0) {
            mTvLeftText.setTextAppearance(getContext(),resid);
        }
    }

    /*
    * mRightTextStyle
    */
    public void setRightTextStyle(int resid) {
        if (mTvRightText != null && resid>0) {
            mTvRightText.setTextAppearance(getContext(),resid);
        }
    }

    /*
     * set mLeftDrawable margin
     */
    public void setLeftDrawablePadding(int drawablePadding) {
        if (mIvLeftIcon != null) {
            // The cast requires the icon's layout params to be LinearLayout params; the gap is
            // made as a right margin on the icon, not as view padding.
            LayoutParams layoutParams = (LayoutParams)mIvLeftIcon.getLayoutParams();
            layoutParams.rightMargin = drawablePadding;
            mIvLeftIcon.setLayoutParams(layoutParams);
        }
    }

    /*
     * set mRightDrawable margin
     */
    public void setRightDrawablePadding(int drawablePadding) {
        if (mIvRightIcon != null) {
            LayoutParams layoutParams = (LayoutParams)mIvRightIcon.getLayoutParams();
            // The right icon's gap is set as its left margin, the mirror of the left icon.
            layoutParams.leftMargin = drawablePadding;
            mIvRightIcon.setLayoutParams(layoutParams);
        }
    }

     /*
     * set  space between LeftText and RightText
     */
    public void setTextPadding(int textPadding) {
        // Nothing changes if either text is not VISIBLE at call time; the gap is the left text's
        // right margin, so hiding a text later does not remove it.
        if(mTvLeftText != null && mTvRightText != null
                && mTvLeftText.getVisibility()==VISIBLE
                && mTvRightText.getVisibility()==VISIBLE){
            LayoutParams layoutParams = (LayoutParams)mTvLeftText.getLayoutParams();
            layoutParams.rightMargin = textPadding;
            mTvLeftText.setLayoutParams(layoutParams);
        }
    }


    /*
     * set mLeftDrawable width
     */
    public void setLeftDrawableWidth(int width) {
        if (mIvLeftIcon != null) {
            LayoutParams layoutParams = (LayoutParams)mIvLeftIcon.getLayoutParams();
            // Takes a pixel size or a LayoutParams constant such as WRAP_CONTENT.
            layoutParams.width = width;
            mIvLeftIcon.setLayoutParams(layoutParams);
        }
    }

    /*
     * set mRightDrawable width
     */
    public void setRightDrawableWidth(int width) {
        if (mIvRightIcon != null) {
            LayoutParams layoutParams = (LayoutParams)mIvRightIcon.getLayoutParams();
            layoutParams.width = width;
            mIvRightIcon.setLayoutParams(layoutParams);
        }
    }

    /*
     * set mLeftDrawable Visibility
     */
    public void setLeftDrawableVisibility(int visibility) {
        // Only the visibility changes; margins and width set earlier stay in the layout params.
        if (mIvLeftIcon != null) {
            mIvLeftIcon.setVisibility(visibility);
        }
    }

    /*
     * set mRightDrawable Visibility
     */
    public void setRightDrawableVisibility(int visibility) {
        if (mIvRightIcon != null) {
            mIvRightIcon.setVisibility(visibility);
        }
    }
}
