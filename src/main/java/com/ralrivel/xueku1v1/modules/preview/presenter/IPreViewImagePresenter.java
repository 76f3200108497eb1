/*
 * Presenter contract for the image preview screen, typed to its view and model interfaces; it
 * declares no methods of its own.
 */
package com.ralrivel.xueku1v1.modules.preview.presenter;

import com.ralrivel.xueku1v1.modules.preview.model.IPreViewImageModel;
import com.ralrivel.xueku1v1.modules.preview.view.IPreViewImageView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface IPreViewImagePresenter extends IMvpPresenter<IPreViewImageView, IPreViewImageModel> {
    // view层调用的P层
}
