/*
 * Shows a dialog with a three-column grid of specialty names, lets the user pick one, and reports
 * the pick through a callback. The constructor keeps the caller's name list, initView sets up the
 * grid, and initAdapter turns each name into a flagged entity through getSpecialtyList.
 * mSelectSpecialtyName is the shared state. setSelectSpecialty, initAdapter's first-entry default
 * and item clicks all write it, and each rebuild flags the entries equal to it.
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
import com.ralrivel.xueku1v1.modules.study.adapter.StudySpecialtyAdapter;
import com.ralrivel.xueku1v1.modules.study.entity.StudySpecialtyEntity;

import java.util.ArrayList;
import java.util.List;

public class StudySelectSpecialtyDialog extends BaseDialog {

    @BindView(R.id.rc_specialty)
    RecyclerView mSpecialtyRcView;

    /**
     * Null until initAdapter runs; setSelectSpecialty checks it to decide whether the grid can be
     * refreshed yet.
     */
    private StudySpecialtyAdapter adapter;
    /**
     * Stored by reference; click positions index straight into it, so it must keep the order and
     * size the adapter was built from.
     */
    private List<String> mSpecialtyList;
    private String mSelectSpecialtyName;

    public StudySelectSpecialtyDialog(@NonNull Context context, List<String> specialtyList) {
        super(context);
        this.mSpecialtyList = specialtyList;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_study_select_specialty);
    }

    /**
     * Empty or null input is ignored, so the current selection stays. Before initView has built
     * the adapter only the name is stored, and initAdapter then marks it.
     */
    public void setSelectSpecialty(String specialty) {
        if (!TextUtils.isEmpty(specialty)) {
            mSelectSpecialtyName = specialty;
            if (adapter != null && mSpecialtyList != null) {
                // Rebuilds every entity, so the old mark is cleared and only entries equal to the
                // new name are flagged.
                adapter.setList(getSpecialtyList(mSpecialtyList, mSelectSpecialtyName));
            }
        }
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private onSelectListener onSelectListener;

    @Override
    protected void initView(View rootView) {
        // Three columns: seven names lay out as rows of 3, 3 and 1.
        mSpecialtyRcView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSpecialtyRcView.setNestedScrollingEnabled(false);
        initAdapter();
    }

    /**
     * The first entry is preselected when none is set; an empty or null list leaves the previous
     * name and yields an empty grid.
     */
    private void initAdapter() {
        if (TextUtils.isEmpty(mSelectSpecialtyName) && mSpecialtyList != null && !mSpecialtyList.isEmpty()) {
            mSelectSpecialtyName = mSpecialtyList.get(0);
        }
        adapter = new StudySpecialtyAdapter(getSpecialtyList(mSpecialtyList, mSelectSpecialtyName));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions line up because the rows were built from mSpecialtyList in order. Only
                // the stored name and the listener are touched here; re-marking the grid goes
                // through setSelectSpecialty.
                mSelectSpecialtyName = mSpecialtyList.get(position);
                if (onSelectListener != null) {
                    // The dialog itself is passed so the listener can dismiss it.
                    onSelectListener.onSelect(StudySelectSpecialtyDialog.this, mSelectSpecialtyName);
                }
            }
        });
        mSpecialtyRcView.setAdapter(adapter);
    }

    /**
     * Builds a fresh list on each call, and a null name list gives an empty one. A null selection
     * matches nothing, so every flag is false. Example: Math, Physics and Chem with Physics
     * selected yield false, true, false; duplicate names are all flagged.
     */
    private List<StudySpecialtyEntity> getSpecialtyList(List<String> specialtyNameList, String selectSpecialty) {
        List<StudySpecialtyEntity> mList = new ArrayList<>();
        if (specialtyNameList != null) {
            for (String s : specialtyNameList) {
                StudySpecialtyEntity entity = new StudySpecialtyEntity();
                if (s.equals(selectSpecialty)) {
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
        void onSelect(Dialog dialog, String selectSpecialty);
    }


}
