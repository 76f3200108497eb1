/*
 * Model contract for the image preview screen; it adds no methods.
 */
package com.ralrivel.xueku1v1.modules.preview.model;

import net.ralrivel.aedu.mvp.IMvpModel;

public interface IPreViewImageModel extends IMvpModel {
    // presenter调用的Model层
}
