package net.ralrivel.aedu.mvp;

/**
 * MVP 中的 View
 */
public interface IMvpView {
}
