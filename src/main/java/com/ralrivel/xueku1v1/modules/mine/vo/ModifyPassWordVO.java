/*
 * Empty value class that declares no fields or methods.
 */
package com.ralrivel.xueku1v1.modules.mine.vo;

public class ModifyPassWordVO {
}
