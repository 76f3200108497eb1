package com.ralrivel.common.cloud;

/**
 * 云班
 */
public class CoudClass {
    /**
     * Holder instance is never exposed by any accessor here.
     */
    private static class Holder {
        private static final CoudClass sInstance = new CoudClass();
    }

    private CoudClassIml iml = null;

    public void setIml(CoudClassIml iml) {
        this.iml = iml;
    }

    public void enter() {
    }

    public interface CoudClassIml {
    }
}
