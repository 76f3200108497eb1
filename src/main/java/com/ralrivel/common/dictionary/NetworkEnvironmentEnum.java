/*
 * Network environment dictionary with codes -1, 1 and 2, each with a label. parse converts a
 * stored code back to its constant.
 */
package com.ralrivel.common.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:网络环境
 * */
public enum NetworkEnvironmentEnum implements IDictionary {
    NO_NETWORK(-1, "没有通讯服务"),
    SPIRIT_NETWORK(1, "精灵版"),
    CLOUD_NETWORK(2, "云端版");

    private int value;
    private String label;

    NetworkEnvironmentEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * 根据取值获得NetworkEnvironmentEnum
     * @return NetworkEnvironmentEnum
     */
    public static NetworkEnvironmentEnum parse(int value) {
        NetworkEnvironmentEnum result = null;
        // There is an explicit case for -1 because NO_NETWORK has a negative code. Any unlisted
        // value, such as 0, returns null rather than NO_NETWORK, unlike ServiceModeEnum.parse,
        // which falls back to NONE.
        switch (value) {
            case -1:
                result = NetworkEnvironmentEnum.NO_NETWORK;
                break;
            case 1:
                result = NetworkEnvironmentEnum.SPIRIT_NETWORK;
                break;
            case 2:
                result = NetworkEnvironmentEnum.CLOUD_NETWORK;
                break;
        }
        return result;
    }

    public static List<NetworkEnvironmentEnum> getEnumValues() {
        // A fixed-size list backed by the values array.
        return Arrays.asList(NetworkEnvironmentEnum.values());
    }
}
