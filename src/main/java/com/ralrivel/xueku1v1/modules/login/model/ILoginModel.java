/*
 * A model type for the login presenters that declares no methods.
 */
package com.ralrivel.xueku1v1.modules.login.model;

import net.ralrivel.aedu.mvp.IMvpModel;

public interface ILoginModel extends IMvpModel {

}
