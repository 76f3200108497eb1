/*
 * Contract for loading one homework's details by subplan id for the correction view; results come
 * back through IHomeWorkCorrectView callbacks.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkCorrectView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface IHomeWorkCorrectPresenter extends IMvpPresenter<IHomeWorkCorrectView, IHomeWorkModel> {

    void getHomeWorkDetails(String subplanId);
}
