/*
 * Builds each fragment's view by inflating a shared common layout, adding the subclass's content
 * view into its container, binding ButterKnife fields against that content, and then calling
 * initView. Subclasses supply only createView and initView. onCreateView is final, so the order
 * inflate, attach, bind, init cannot be changed. The binding made here is released in
 * onDestroyView.
 */
package com.ralrivel.common.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrivel.common.R;

import net.ralrivel.aedu.mvp.IMvpPresenter;
import net.ralrivel.aedu.mvp.IMvpView;
import net.ralrivel.aedu.mvp.MvpBaseFragment;

/**
 * 描述:CommonFragment
 */
public abstract class CommonFragment<V extends IMvpView, P extends IMvpPresenter> extends MvpBaseFragment<V,P> {
    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * Holder inside the common layout; setContentView adds the subclass view here.
     */
    private RelativeLayout mContainer;

    private Unbinder mUnBinder;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        mContext = getContext();

        // Inflated without a parent, so layout attributes on the root element of the common layout
        // are not applied.
        View rootView = inflater.inflate(R.layout.fragment_common, null);
        mContainer = rootView.findViewById(R.id.rl_common_content_container);

        View contentView = createView(inflater, savedInstanceState);
        setContentView(contentView);

        // The binding targets contentView, not rootView, so bound views must be in the subclass
        // layout.
        mUnBinder = ButterKnife.bind(this, contentView);

        initView(contentView);

        return rootView;
    }

    /**
     * {@link Fragment#onCreateView}
     */
    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState);

    /**
     * 设置视图的容器
     */
    private void setContentView(View view) {
        if (view != null) {
            // The content fills the container in both directions. A null view leaves the container
            // empty.
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mContainer.addView(view);
        }
    }

    /**
     * 初始化视图
     */
    protected abstract void initView(View mainView);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null when onCreateView never reached the bind step.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }
}
