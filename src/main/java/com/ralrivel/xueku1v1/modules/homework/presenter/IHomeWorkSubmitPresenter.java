/*
 * Contract for loading one homework's details by subplan id for the submit view; results come back
 * through IHomeWorkSubmitView callbacks.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkSubmitView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface IHomeWorkSubmitPresenter extends IMvpPresenter<IHomeWorkSubmitView, IHomeWorkModel> {

    void getHomeWorkDetails(String subplanId);

}
