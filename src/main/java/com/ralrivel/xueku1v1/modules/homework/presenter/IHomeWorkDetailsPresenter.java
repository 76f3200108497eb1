/*
 * Contract for the details view: load details, upload a local file, and submit a subplan with the
 * file id an upload returned; each result comes back through view callbacks.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkDetailsView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface IHomeWorkDetailsPresenter extends IMvpPresenter<IHomeWorkDetailsView, IHomeWorkModel> {

    void getHomeWorkDetails(String subplanId);

    void uploadFile(String filePath);

    void submitHomeWork(String subplanId, String fileId);
}
