/*
 * Empty model that each homework presenter here returns from createModel.
 */
package com.ralrivel.xueku1v1.modules.homework.model;

public class HomeWorkModel implements IHomeWorkModel {

}
