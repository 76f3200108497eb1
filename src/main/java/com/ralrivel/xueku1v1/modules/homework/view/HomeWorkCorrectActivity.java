/*
 * Shows the details of one homework item, using the subplan id from the launching intent, in three
 * lists: the homework content, the student's submission and the teacher's correction. initView
 * gives each list an adapter whose image click opens a preview of that whole list at the clicked
 * position, then asks the presenter for the details. The success callback fills each list only
 * where its section is non-null, and errors just show a toast.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkDetailsAdapter;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkImageAdapter;
import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkDetailsEntity;
import com.ralrivel.xueku1v1.modules.homework.presenter.HomeWorkCorrectPresenter;
import com.ralrivel.xueku1v1.modules.homework.presenter.IHomeWorkCorrectPresenter;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;
import com.ralrivel.xueku1v1.util.PreViewUtils;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkCorrectActivity extends BaseActivity<IHomeWorkCorrectView, IHomeWorkCorrectPresenter> implements IHomeWorkCorrectView {
    @BindView(R.id.rc_home_work_details)
    RecyclerView mDetailsRcView;
    @BindView(R.id.rc_my_answer)
    RecyclerView mMyAnswerRcView;
    @BindView(R.id.rc_teacher_correct)
    RecyclerView mCorrectRcView;
    private HomeWorkDetailsAdapter mDetailsAdapter;
    private HomeWorkDetailsAdapter mMyAnswerAdapter;
    private HomeWorkImageAdapter mCorrectAdapter;
    /**
     * Intent extra key that initView reads as the id sent to the presenter; callers should put the
     * extra with this constant so the keys match exactly.
     */
    public static final String SUBPLAN_ID = "subplan_id ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_correct);
        ButterKnife.bind(this);
        setTitle("作业详情");
    }

    @Override
    protected void initView(View view) {
        // Content and submission lists are three-column grids; the correction list below uses one
        // column.
        mDetailsRcView.setLayoutManager(new GridLayoutManager(this, 3));
        mDetailsRcView.setNestedScrollingEnabled(false);
        mDetailsAdapter = new HomeWorkDetailsAdapter(new ArrayList<>());
        mDetailsAdapter.setOnItemImageClickListener(new HomeWorkDetailsAdapter.onItemImageClickListener() {
            @Override
            public void onClick(int position, String url) {
                // Reads the adapter's current data at click time, so the preview always matches
                // the rows shown after the latest setList.
                previewImage(mDetailsAdapter.getData(), position, url);
            }
        });
        mDetailsRcView.setAdapter(mDetailsAdapter);

        mMyAnswerRcView.setLayoutManager(new GridLayoutManager(this, 3));
        mMyAnswerRcView.setNestedScrollingEnabled(false);
        mMyAnswerAdapter = new HomeWorkDetailsAdapter(new ArrayList<>());
        mMyAnswerAdapter.setOnItemImageClickListener(new HomeWorkDetailsAdapter.onItemImageClickListener() {
            @Override
            public void onClick(int position, String url) {
                previewImage(mMyAnswerAdapter.getData(), position, url);
            }
        });
        mMyAnswerRcView.setAdapter(mMyAnswerAdapter);

        mCorrectRcView.setLayoutManager(new LinearLayoutManager(this));
        mCorrectRcView.setNestedScrollingEnabled(false);
        mCorrectAdapter = new HomeWorkImageAdapter(new ArrayList<>());
        mCorrectAdapter.setOnItemImageClickListener(new HomeWorkImageAdapter.onItemImageClickListener() {
            @Override
            public void onClick(int position, String url) {
                // getData is passed where a List of HomeWorkDetailsEntity is expected, so this
                // adapter holds the same entity type as the other two.
                previewImage(mCorrectAdapter.getData(), position, url);
            }
        });
        mCorrectRcView.setAdapter(mCorrectAdapter);

        // Sent only after all three adapters exist, so the success callback always has somewhere
        // to put the data.
        getPresenter().getHomeWorkDetails(getIntent().getStringExtra(SUBPLAN_ID));
    }

    /**
     * URLs are gathered in adapter order, so position maps to the same image; a click on the third
     * cell (position 2) opens the preview at the third URL.
     */
    private void previewImage(List<HomeWorkDetailsEntity> list, int position, String url) {
        List<String> stringList = new ArrayList<>();
        for (HomeWorkDetailsEntity entity : list) {
            stringList.add(entity.getUrl());
        }
        PreViewUtils.builder()
                .setActivity(this)
                .setImageList(stringList)
                .setPosition(position)
                .start();
    }


    @Override
    public void onGetHomeWorkDetailsSuccess(HomeWorkDetailsVO vo) {
        // Each section is set on its own, and a null section keeps whatever rows its list already
        // had.
        if (vo.getStudentHomeWork() != null && mDetailsAdapter != null) {
            mDetailsAdapter.setList(vo.getStudentHomeWork());
        }
        if (vo.getHomeworkSubmit() != null && mMyAnswerAdapter != null) {
            mMyAnswerAdapter.setList(vo.getHomeworkSubmit());
        }
        if (vo.getTeacherCorrect() != null && mCorrectAdapter != null) {
            mCorrectAdapter.setList(vo.getTeacherCorrect());
        }
    }

    @Override
    public void onGetHomeWorkDetailsError(String message) {
        // On error the lists are left unchanged.
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        XueKuLoadingDialog.show(this);
    }

    @Override
    public void disLoading() {
        XueKuLoadingDialog.dismiss();
    }

    @Override
    protected IHomeWorkCorrectPresenter createPresenter() {
        return new HomeWorkCorrectPresenter(this, this);
    }

    @Override
    protected IHomeWorkCorrectView createView() {
        return this;
    }
}
