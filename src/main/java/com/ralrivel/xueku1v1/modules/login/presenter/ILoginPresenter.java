/*
 * Presenter calls for login: send credentials, then load the user and the parent control state.
 */
package com.ralrivel.xueku1v1.modules.login.presenter;

import com.ralrivel.xueku1v1.modules.login.model.ILoginModel;
import com.ralrivel.xueku1v1.modules.login.view.ILoginView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface ILoginPresenter extends IMvpPresenter<ILoginView, ILoginModel> {

    void login(String phone, String password);

    void getUser();

    void getParentControlState();

}
