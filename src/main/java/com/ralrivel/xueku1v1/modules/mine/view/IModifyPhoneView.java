/*
 * Callbacks for changing the phone number: a code-sent signal, a change-success signal, and
 * loading show and hide.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 修改手机号 View
 */
public interface IModifyPhoneView extends IMvpView {

    void onGetCodeSuccess();

    void onModifyPhoneNumberSuccess();

    void showLoading();

    void disLoading();
}
