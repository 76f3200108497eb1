/*
 * Callbacks for loading homework details: a success that carries the details, an error with a
 * message, and showing or hiding the loading indicator.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;

import net.ralrivel.aedu.mvp.IMvpView;

public interface IHomeWorkCorrectView extends IMvpView {
    void onGetHomeWorkDetailsSuccess(HomeWorkDetailsVO data);

    void onGetHomeWorkDetailsError(String message);

    void showLoading();

    void disLoading();
}
