/*
 * Callbacks for switching parental control; success carries the resulting state as an int,
 * alongside error and loading callbacks.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 开启/关闭家长监控 View
 */
public interface IParentControlEditView extends IMvpView {

    void onChangeParentControlStateSuccess(int state);

    void onChangeParentControlStateError();

    void showLoading();

    void disLoading();
}
