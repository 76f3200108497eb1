/*
 * Model for the image preview screen; it holds no state or behavior.
 */
package com.ralrivel.xueku1v1.modules.preview.model;

public class PreViewImageModel implements IPreViewImageModel {
}
