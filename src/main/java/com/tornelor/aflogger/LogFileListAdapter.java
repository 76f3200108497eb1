/*
 * Backs a list of checkable log file rows with a shared list of LogItem objects, where each item's
 * isSelected flag is the only record of selection. Rows are recycled through a view holder kept as
 * the row view's tag. Ticking a box writes back into the list, while selectAll and deselectAll set
 * every flag and then ask the list to redraw. getSelectedLogFiles reads the flags back in list
 * order.
 */
package com.tornelor.aflogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LogFileListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Package-visible and held by reference rather than copied, so the caller's list and this
     * adapter see the same items.
     */
    final List<LogItem> logItems;

    public LogFileListAdapter(Context context, List<LogItem> logItems) {
        this.context = context;
        this.logItems = logItems;
    }

    @Override
    public int getCount() {
        return logItems.size();
    }

    @Override
    public Object getItem(int position) {
        return logItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, since LogItem keeps no id of its own.
        return position;
    }

    /**
     * Order follows the list: for files a, b and c with only a and c ticked, the result is [a, c].
     */
    public List<File> getSelectedLogFiles() {
        List<File> files = new ArrayList<>();
        for (LogItem logItem : logItems) {
            if (logItem.isSelected) {
                files.add(logItem.file);
            }
        }
        return files;
    }

    public void selectAll() {
        for (LogItem logItem : logItems) {
            logItem.isSelected = true;
        }
        // Without this the visible rows keep their old ticks, because changing the flags alone
        // does not rebind the boxes.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (LogItem logItem : logItems) {
            logItem.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //LayoutInflater是用来找res/layout/下的xml布局文件,并且实例化
            View itemView = LayoutInflater.from(context).inflate(R.layout.log_file_item, null);
            // The holder constructor stores itself as the view's tag, and the recycled branch
            // below relies on that.
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.update(position, logItems);
        return holder.itemView;
    }

    private static class ViewHolder {
        public View itemView;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
            checkBox = itemView.findViewById(R.id.checkbox);
        }

        /**
         * The checked state follows isSelected, so a recycled row does not keep the previous
         * row's tick.
         */
        public void update(int position, List<LogItem> logItems) {
            // The old listener is dropped before the box is set, so it cannot fire for the wrong
            // item during this call.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(logItems.get(position).file.getName());
            checkBox.setChecked(logItems.get(position).isSelected);
            // The listener captures this position, so each rebind replaces it with one for the row
            // now shown.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    logItems.get(position).isSelected = isChecked;
                }
            });
        }
    }
}
