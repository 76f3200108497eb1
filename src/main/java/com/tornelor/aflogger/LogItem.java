/*
 * Pairs a file with its ticked state in the file list.
 */
package com.tornelor.aflogger;

import java.io.File;

class LogItem {
    boolean isSelected;
    File file;

    public LogItem(File file) {
        this.file = file;
    }
}
