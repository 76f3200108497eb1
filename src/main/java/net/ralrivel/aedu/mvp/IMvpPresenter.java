/*
 * Presenter contract: attachView binds the view, and release is called when the hosting screen is
 * destroyed.
 */
package net.ralrivel.aedu.mvp;

/**
 * MVP 中的 Presenter
 */
public interface IMvpPresenter<V extends IMvpView, M extends IMvpModel> {

    void attachView(V view);

    void release();
}
