/*
 * Wraps every screen in a shared frame from activity_common that holds a title bar and a content
 * container, and routes every setContentView overload into that container. A view set before the
 * container exists is remembered and attached at the end of onCreate. Each attach replaces the
 * container's children, rebinds ButterKnife against the activity and then calls initView. The
 * activity registers with AppManager in onCreate and unregisters in onDestroy.
 */
package com.ralrivel.common.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrivel.common.R;
import com.ralrivel.common.annotations.Visibility;
import com.ralrivel.common.utils.AppManager;

import net.ralrivel.aedu.mvp.IMvpPresenter;
import net.ralrivel.aedu.mvp.IMvpView;
import net.ralrivel.aedu.mvp.MvpBaseActivity;

/**
 * Activity 基类
 */
public abstract class CommonActivity<V extends IMvpView, P extends IMvpPresenter> extends MvpBaseActivity<V, P> {
    protected Context mContext;
    /**
     * Null until onCreate finds it; setContentView checks it to decide whether to attach now or
     * only remember the view.
     */
    private FrameLayout mFlContentContainer = null;
    /**
     * The last view and params passed to setContentView, kept so onCreate can attach them if they
     * arrived first.
     */
    private View mContentView = null;
    private ViewGroup.LayoutParams mContentViewLayoutParams = null;

    private ViewGroup mCommonHeaderLayout;
    private ImageView mCommonTitleRightSpace;
    private TextView mCommonTitleTextView;
    private View mCommonHeaderLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the platform version directly, because the override below would place the frame
        // inside its own container.
        super.setContentView(R.layout.activity_common);
        mContext = this;
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);

        mFlContentContainer = findViewById(R.id.fl_common_content_container);

        mCommonHeaderLayout = findViewById(R.id.ll_common_header);
        mCommonTitleTextView = findViewById(R.id.tv_common_title);
        mCommonTitleRightSpace = findViewById(R.id.iv_common_right_space);
        mCommonHeaderLine = findViewById(R.id.view_common_header_line);
        //返回按钮点击
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回按钮处理 主动回退处理
                onBackPressed();
            }
        });

        // Replays a content view set before the container existed, so initView runs a second time
        // for it.
        if (mContentView != null) {
            setContentView(mContentView, mContentViewLayoutParams);
        }
    }


    /**
     * 设置标题的居中模式
     *
     * @param gravity 有效值
     *                <UL>
     *                <LI>{@link Gravity#LEFT}
     *                <LI>{@link Gravity#START}
     *                <LI>{@link Gravity#RIGHT}
     *                <LI>{@link Gravity#END}
     *                <LI>{@link Gravity#CENTER_HORIZONTAL}
     *                <LI>{@link Gravity#CENTER}
     *                </UL>
     */
    public void setTitleGravity(int gravity) {
        mCommonTitleTextView.setGravity(gravity);
        // Only an exact RIGHT or END hides the right slot; INVISIBLE keeps its width reserved. For
        // example, RIGHT | CENTER_VERTICAL does not equal RIGHT, so the slot stays INVISIBLE.
        if (Gravity.RIGHT == gravity || Gravity.END == gravity) {
            mCommonTitleRightSpace.setVisibility(View.GONE);
        } else {
            mCommonTitleRightSpace.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);

        mCommonTitleTextView.setText(titleId);
        setHeaderVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        mCommonTitleTextView.setText(title);
        setHeaderVisibility(View.VISIBLE);
    }

    /**
     * 设置是否显示标题下方的横线。
     *
     * @param showLine 是否显示。
     */
    public void setTitle(CharSequence title, boolean showLine) {
        // Unlike the other setTitle overloads, this one skips super.setTitle, so only the header
        // text changes.
        mCommonTitleTextView.setText(title);
        if (showLine) {
            mCommonHeaderLine.setVisibility(View.VISIBLE);
        } else {
            mCommonHeaderLine.setVisibility(View.GONE);
        }
        setHeaderVisibility(View.VISIBLE);
    }

    /**
     * 设置 标题栏{导航栏}可见性
     */
    public void setHeaderVisibility(@Visibility int visibility) {
        mCommonHeaderLayout.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        unbindView();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化View
     * @param contentView
     */
    protected abstract void initView(View contentView);

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Inflating with a null parent drops the root's XML layout params, so the view gets the
        // default MATCH_PARENT params instead.
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        mContentView = view;
        mContentViewLayoutParams = params;
        if (mFlContentContainer != null) {
            mFlContentContainer.removeAllViews();
            mFlContentContainer.addView(view, params);
            bindView();
        }

        // Runs even while the container is null, so initView may get a view that is neither
        // attached nor bound yet.
        initView(mContentView);
    }

    private Unbinder unbinder = null;

    /**
     * Clears any earlier binding first, so a new content view is bound to the new layout.
     */
    private void bindView() {
        unbindView();
        unbinder = ButterKnife.bind(this);
    }

    private void unbindView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
