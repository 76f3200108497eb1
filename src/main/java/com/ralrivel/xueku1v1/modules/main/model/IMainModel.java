package com.ralrivel.xueku1v1.modules.main.model;

import net.ralrivel.aedu.mvp.IMvpModel;

/**
 * 主界面Model
 *
 */
public interface IMainModel extends IMvpModel {

}
