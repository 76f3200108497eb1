/*
 * Activity base that pairs itself with one view and one presenter; getPresenter builds both on
 * demand and links them through attachView.
 */
package net.ralrivel.aedu.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import net.ralrivel.aedu.activity.BaseActivity;

/**
 * The presenter is made lazily on first getPresenter() and released in onDestroy, as in
 * {@link MvpBaseFragment}.
 */
public abstract class MvpBaseActivity<V extends IMvpView, P extends IMvpPresenter> extends BaseActivity {
    private P mPresenter;
    private V mView;

    @CallSuper
    @Override
    protected void onDestroy() {
        if (mPresenter != null)
            mPresenter.release();

        // Cleared after release, so a getPresenter call after destruction builds a new presenter
        // instead of returning the released one; the view is kept.
        mPresenter = null;
        super.onDestroy();
    }

    public P getPresenter() {
        if (mPresenter == null) {
            // The view is created only once and is reused if the presenter is rebuilt.
            if (mView == null)
                mView = createView();
            mPresenter = createPresenter();
            if (mPresenter != null)
                mPresenter.attachView(mView);
        }
        return mPresenter;
    }

    @NonNull
    protected abstract V createView();

    @NonNull
    protected abstract P createPresenter();
}
