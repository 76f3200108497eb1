package com.ralrivel.xueku1v1.live.dict;

/**
 * 课堂状态：未开始 / 上课中 / 已结束
 */
public enum RTLiveStateEnum {
    NO_START, START, STOP;

    /**
     * SDK 状态值：0 未开始，1 上课中，2 结束，3 暂停（仍在课堂中）
     */
    public static RTLiveStateEnum parse(int value) {
        // Pause (3) still counts as in class; 0 and unknown values give NO_START.
        if (value == 1 || value == 3) {
            return START;
        } else if (value == 2) {
            return STOP;
        }
        return NO_START;
    }
}
