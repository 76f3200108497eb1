/*
 * Keeps, in a single lazily created instance, which service mode the app uses; it starts as CLOUD
 * until setServiceMode changes it. The volatile field with a second null check inside the lock
 * makes sure concurrent first callers share one instance. Each is-check tests for exactly one
 * mode.
 */
package com.ralrivel.xueku1v1.http;

import com.ralrivel.common.dictionary.ServiceModeEnum;

public class NetworkManager {
    private static volatile NetworkManager mInstance;
    private ServiceModeEnum serviceMode = ServiceModeEnum.CLOUD;

    public static NetworkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetworkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetworkManager();
                }
            }
        }

        return mInstance;
    }

    public boolean isNoNetwork() {
        return ServiceModeEnum.NONE.equals(serviceMode);
    }
    
    public boolean isSpiritNetwork() {
        return ServiceModeEnum.SPRITE.equals(serviceMode);
    }

    public boolean isCloudNetwork() {
        return ServiceModeEnum.CLOUD.equals(serviceMode);
    }

    public void setServiceMode(ServiceModeEnum serviceMode) {
        this.serviceMode = serviceMode;
    }

    public ServiceModeEnum getServiceMode() {
        return serviceMode;
    }
}
