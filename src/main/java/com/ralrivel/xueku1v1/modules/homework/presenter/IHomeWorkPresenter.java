/*
 * Contract that adds no methods to IMvpPresenter and only ties IHomeWorkView to the homework
 * model.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface IHomeWorkPresenter extends IMvpPresenter<IHomeWorkView, IHomeWorkModel> {


}
