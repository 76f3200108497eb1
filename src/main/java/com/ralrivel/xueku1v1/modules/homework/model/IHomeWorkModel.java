/*
 * Model contract for homework screens that adds nothing to IMvpModel.
 */
package com.ralrivel.xueku1v1.modules.homework.model;

import net.ralrivel.aedu.mvp.IMvpModel;

public interface IHomeWorkModel extends IMvpModel {
}
