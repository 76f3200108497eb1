/*
 * Gives a fragment a presenter that is built on first use and bound to a view from createView, and
 * releases that presenter when the fragment is detached.
 */
package net.ralrivel.aedu.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import net.ralrivel.aedu.fragment.BaseFragment;

public abstract class MvpBaseFragment<V extends IMvpView, P extends IMvpPresenter> extends BaseFragment {
    private P mPresenter;
    private V mView;

    @CallSuper
    @Override
    protected void onDetached() {
        if (mPresenter != null)
            mPresenter.release();

        // The cached view is kept, so the next getPresenter builds a new presenter and attaches
        // that same view.
        mPresenter = null;
        super.onDetached();
    }

    public P getPresenter() {
        if(mPresenter == null) {
            if(mView == null)
                mView = createView();
            mPresenter = createPresenter();
            if(mPresenter != null)
                mPresenter.attachView(mView);
        }
        return mPresenter;
    }

    @NonNull
    protected abstract V createView();

    @NonNull
    protected abstract P createPresenter();
}
