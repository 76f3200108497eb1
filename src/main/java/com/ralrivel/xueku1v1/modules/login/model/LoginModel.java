/*
 * An empty model that the login presenters return from createModel.
 */
package com.ralrivel.xueku1v1.modules.login.model;

public class LoginModel implements ILoginModel {

}
