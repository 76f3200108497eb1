/*
 * Keys for stored settings, plus request codes for picking an image from the album or the camera.
 */
package com.ralrivel.xueku1v1.common;

/**
 * @ Describe XuekuConsts.class
 */
public class XuekuConsts {

    /**
     * 是否同意隐私权
     */
    public static final String KEY_AGREEMENT_AGREE  = "KEY_AGREEMENT_AGREE";

    /**
     * 同意隐私权版本
     */
    public static final String KEY_AGREEMENT_AGREE_VERSION  = "KEY_AGREEMENT_AGREE_VERSION";

    /**
     * 护眼模式
     */
    public static final String KEY_IS_EYE_CARE_MODE_OPEN  = "KEY_IS_EYE_CARE_MODE_OPEN";

    // ################################ Request Code Start ############################################
    public static final int SELECT_IMAGE_ALBUM_REQUEST = 0x7010;// 选择相册
    /**
     * Must differ from the album code so the result handler can tell a camera capture from an
     * album pick.
     */
    public static final int SELECT_IMAGE_CAMERA_REQUEST = 0x7011;// 拍照
    // ################################ Request Code End ############################################
}
