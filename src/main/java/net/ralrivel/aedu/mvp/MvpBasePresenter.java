/*
 * Presenter base holding a context, a view and a lazily created model; release drops only the
 * model, so getModel after release calls createModel again.
 */
package net.ralrivel.aedu.mvp;

import android.content.Context;

/**
 * Presenter 基类。View 在 release 后仍保留，网络回调晚到时 getView() 不为空
 */
public abstract class MvpBasePresenter<V extends IMvpView, M extends IMvpModel> implements IMvpPresenter<V, M> {
    private final Context mContext;
    private V mView;
    private M mModel;

    /**
     * The view given here is usable before attachView runs; attachView later replaces it.
     */
    public MvpBasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void release() {
        mModel = null;
    }

    public V getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }

    public M getModel() {
        if (mModel == null) {
            mModel = createModel();
        }
        return mModel;
    }

    public abstract M createModel();
}
