/*
 * Callbacks for changing the parental-control password: checking the old password, then modifying,
 * each with a success and an error result, plus loading control.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 修改家长监控密码 View
 */
public interface IModifyControlPwdView extends IMvpView {

    void onCheckControlPassWordSuccess(String oldPwd);

    void onCheckControlPassWordError();

    void onModifyControlPwdSuccess();

    void onModifyControlPwdError();

    void showLoading();

    void disLoading();
}
