/*
 * Shows a dialog with a three-column grid of status values, lets the user pick one, and hands the
 * pick to a callback. The constructor stores the list, initView configures the grid, and
 * initAdapter wraps each value in a flagged entity through getStatusList. mSelectStatus is written
 * by setSelectStatus, by initAdapter's first-entry default and by item clicks, and each rebuild
 * flags the entries equal to it.
 */
package com.ralrivel.xueku1v1.modules.study.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;
import com.ralrivel.xueku1v1.modules.study.adapter.StudyStatusAdapter;
import com.ralrivel.xueku1v1.modules.study.entity.StudyStatusEntity;

import java.util.ArrayList;
import java.util.List;

public class StudySelectStatusDialog extends BaseDialog {

    @BindView(R.id.rc_status)
    RecyclerView mStatusRcView;

    /**
     * Stays null until initAdapter; setSelectStatus uses that to skip refreshing a grid that does
     * not exist yet.
     */
    private StudyStatusAdapter adapter;
    /**
     * Held by reference; clicked positions are looked up in it directly.
     */
    private List<String> mStatusList;
    private String mSelectStatus;

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private onSelectListener onSelectListener;

    public StudySelectStatusDialog(@NonNull Context context, List<String> statusList) {
        super(context);
        this.mStatusList = statusList;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_study_select_status);
    }

    /**
     * Empty or null input is ignored. Before initView runs only the value is stored, and
     * initAdapter later marks it.
     */
    public void setSelectStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            mSelectStatus = status;
            if (adapter != null && mStatusList != null) {
                // A full rebuild clears the previous flag and marks the new value.
                adapter.setList(getStatusList(mStatusList, mSelectStatus));
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        // Three columns, so five statuses fill one row of 3 and one of 2.
        mStatusRcView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mStatusRcView.setNestedScrollingEnabled(false);
        initAdapter();
    }

    /**
     * The first status is preselected when none is set; an empty or null list leaves the previous
     * value and an empty grid.
     */
    private void initAdapter() {
        if (TextUtils.isEmpty(mSelectStatus) && mStatusList != null && !mStatusList.isEmpty()) {
            mSelectStatus = mStatusList.get(0);
        }
        adapter = new StudyStatusAdapter(getStatusList(mStatusList, mSelectStatus));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The index matches because the rows were built from mStatusList in the same
                // order. Only the stored value and the listener change here; the grid's flags
                // change through setSelectStatus.
                mSelectStatus = mStatusList.get(position);
                if (onSelectListener != null) {
                    // The dialog is passed along so the caller can close it.
                    onSelectListener.onSelect(StudySelectStatusDialog.this, mSelectStatus);
                }
            }
        });
        mStatusRcView.setAdapter(adapter);
    }

    /**
     * Returns a new list each time, empty for a null input. A null selection flags nothing.
     * Example: Pending, Done with Done selected give false, true. The status text goes into the
     * entity through setSpecialtyName.
     */
    private List<StudyStatusEntity> getStatusList(List<String> specialtyNameList, String selectStatus) {
        List<StudyStatusEntity> mList = new ArrayList<>();
        if (specialtyNameList != null) {
            for (String s : specialtyNameList) {
                StudyStatusEntity entity = new StudyStatusEntity();
                if (s.equals(selectStatus)) {
                    entity.setSelect(true);
                } else {
                    entity.setSelect(false);
                }
                entity.setSpecialtyName(s);
                mList.add(entity);
            }
        }
        return mList;
    }

    public interface onSelectListener {
        void onSelect(Dialog dialog, String selectStatus);
    }


}
