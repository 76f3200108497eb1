/*
 * A frame holding one ListView of the files found in the directories of the given loggers.
 * initList turns every entry of each existing directory into a LogItem, sorts the items by name
 * and hands them to a LogFileListAdapter, and the public selection methods forward to that
 * adapter. The list is built once, at construction, so files written later appear only in a newly
 * made view.
 */
package com.tornelor.aflogger;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogFileListView extends FrameLayout {
    private LogFileListAdapter mAdapter;

    /**
     * Package-private constructors; in this code instances come from Logger's create methods.
     */
    LogFileListView(Context context, Logger... loggers) {
        super(context);
        initList(context, Arrays.asList(loggers));
    }

    LogFileListView(Context context, Collection<Logger> loggers) {
        super(context);
        initList(context, loggers);
    }

    public List<File> getSelectedLogFiles() {
        return mAdapter.getSelectedLogFiles();
    }

    public void selectAll() {
        mAdapter.selectAll();
    }

    public void deselectAll() {
        mAdapter.deselectAll();
    }

    private void initList(Context context, Collection<Logger> loggers) {
        ListView listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setDivider(new ColorDrawable(0xFF888888));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp1));
        List<LogItem> items = new ArrayList<>();
        for (Logger logger : loggers) {
            File logDir = logger.logDir;
            // A directory that does not exist (yet) adds no entries.
            if (null != logDir && logDir.exists()) {
                // listFiles returns null on an I/O error. Every entry, subdirectories included,
                // becomes an item, and loggers that share one directory list its files once per
                // logger.
                File[] listFiles = logDir.listFiles();
                if (null != listFiles) {
                    for (File listFile : listFiles) {
                        items.add(new LogItem(listFile));
                    }
                }
            }
        }

        // Files written by LoggerIml are named tag_yyyyMMdd.log, so a plain name sort orders them
        // by tag first and then by day.
        Collections.sort(items, new Comparator<LogItem>() {
            @Override
            public int compare(LogItem o1, LogItem o2) {
                return o1.file.getName().compareTo(o2.file.getName());
            }
        });

        // getContext() returns the context passed to super, so the adapter inflates rows with the
        // same context as the ListView.
        mAdapter = new LogFileListAdapter(getContext(), items);
        listView.setAdapter(mAdapter);
    }
}
