/*
 * Callbacks for three operations: uploading a file, submitting homework and loading details. Each
 * has a success and an error with a message. An upload success also returns the path that was
 * uploaded along with the result.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;
import com.ralrivel.xueku1v1.modules.homework.vo.UploadFileVO;

import net.ralrivel.aedu.mvp.IMvpView;

public interface IHomeWorkDetailsView extends IMvpView {

    void onUploadFileSuccess(UploadFileVO data,String path);

    void onUploadFileError(String message);

    void onSubmitHomeWorkSuccess();

    void onSubmitHomeWorkError(String message);

    void onGetHomeWorkDetailsSuccess(HomeWorkDetailsVO data);

    void onGetHomeWorkDetailsError(String message);

    void showLoading();

    void disLoading();
}
