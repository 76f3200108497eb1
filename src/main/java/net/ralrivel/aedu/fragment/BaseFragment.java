/*
 * Base fragment whose host activity must be a BaseActivity. The final onCreateView records the
 * container and the root view returned by the subclass hook. Both onAttach overloads go through
 * performAttach, which the isAttached flag limits to one run per attachment. Subclasses that
 * override onAttached or onDetached must call super, and the isCalled flag checks this after each
 * callback, throwing a RuntimeException if it was skipped.
 */
package net.ralrivel.aedu.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import net.ralrivel.aedu.activity.BaseActivity;

/**
 * 项目中所有Fragment的基类，Activity要求为{@link BaseActivity}
 * <p>目前定义了Fragment的attach和detach事件接口
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 所关联的Activity
     */
    protected BaseActivity mActivity;
    /**
     * Both onAttach overloads can run for the same attachment, and this flag lets only the first
     * run performAttach.
     */
    private boolean isAttached = false;

    private View mRootView;
    private ViewGroup mContainer;

    /**
     * 获取Inflate之后的原始View
     *
     * @return View
     */
    public final View getRootView() {
        return mRootView;
    }

    public final ViewGroup getContainer() {
        return mContainer;
    }

    /**
     * 在内容根布局（非Container的子View）中查找View。
     *
     * @param id View_id
     * @return 如果根布局(mRootView)为空，也就是onCreateView未走完，返回为空。
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        // Returns null before onCreateView finishes and after onDestroyView.
        return mRootView == null ? null : mRootView.<T>findViewById(id);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = container;
        // The subclass hook does not receive the container; it is stored in mContainer for
        // getContainer.
        mRootView = onCreateView(inflater, savedInstanceState);
        return mRootView;
    }

    @Nullable
    public abstract View onCreateView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Contexts that are not an Activity skip performAttach entirely.
        if (context instanceof Activity) {
            performAttach((Activity) context);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        performAttach(activity);
    }

    @Override
    public void onDestroyView() {
        // Clearing the views makes getRootView, getContainer and findViewById return null until
        // the next onCreateView.
        mRootView = null;
        mContainer = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        performDetach();
        super.onDetach();
    }

    /**
     * Set by the super implementations of onAttached and onDetached; it is reset before each
     * callback and checked after it.
     */
    private boolean isCalled = false;

    private void performAttach(Activity activity) {
        if (isAttached) {
            return;
        }
        // Throws before any state changes, so a wrong host leaves the fragment unattached.
        checkActivity(activity);
        isAttached = true;
        mActivity = (BaseActivity) activity;
        isCalled = false;
        onAttached(activity);
        checkCalled("onAttached");
    }

    private void checkActivity(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            throw new RuntimeException("Activity for AeduBaseFragment should be instance of AeduBaseActivity");
        }
    }

    private void performDetach() {
        // Resetting the flag lets the next attach run performAttach again.
        isAttached = false;
        mActivity = null;
        isCalled = false;
        onDetached();
        checkCalled("onDetached");
    }

    /**
     * Called on after {@link #onAttach(Activity)}
     *
     * @param activity the attached activity
     */
    @CallSuper
    protected void onAttached(Activity activity) {
        isCalled = true;
    }

    /**
     * Called on before {@link #onDetach()}
     */
    @CallSuper
    protected void onDetached() {
        isCalled = true;
    }

    private void checkCalled(String method) {
        if (!isCalled) {
            // For example, an override that skips super gives "super.onAttached is not called".
            throw new RuntimeException(String.format(Locale.getDefault(), "super.%s is not called", method));
        }
    }
}
