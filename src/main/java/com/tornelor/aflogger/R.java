package com.tornelor.aflogger;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int checkbox = 2131296409;

        private id() {
        }
    }

    public static final class dimen {
        public static final int dp1 = 2131165329;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int log_file_item = 2131492993;

        private layout() {
        }
    }
}
