/*
 * Holds an optional CloudClassIml supplied through setIml. The enter method has no body here.
 */
package com.ralrivel.common.cloud;

/**
 * 云班
 */
public class CloudClass {
    private static class Holder {
        private static final CloudClass sInstance = new CloudClass();
    }

    private CloudClassIml iml = null;

    public void setIml(CloudClassIml iml) {
        this.iml = iml;
    }

    public void enter() {
    }

    public interface CloudClassIml {
    }
}
