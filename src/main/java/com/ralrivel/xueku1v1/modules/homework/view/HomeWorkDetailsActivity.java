/*
 * Shows a homework's task pictures in a three-column grid and collects up to three answer pictures
 * from the album or camera, then uploads them and submits the homework. Picked pictures wait as
 * local paths in mAnswerList, and each finished upload moves its result into mUploadFileList.
 * Uploads run one after another: each success callback starts the next upload, and the last one
 * calls submitHomeWork with mUploadFileList as JSON. changeUI must run after either list changes,
 * because the three-picture cap counts both lists and decides the add-picture footer and the
 * commit button. initView starts loading the task details through the presenter.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornelor.android.permissions.RequestPermissions;
import com.ralrivel.common.eventbus.EventBus;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.EventBusTags;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkDetailsAdapter;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkMyAnswerAdapter;
import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkDetailsEntity;
import com.ralrivel.xueku1v1.modules.homework.presenter.HomeWorkDetailsPresenter;
import com.ralrivel.xueku1v1.modules.homework.presenter.IHomeWorkDetailsPresenter;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;
import com.ralrivel.xueku1v1.modules.homework.vo.UploadFileVO;
import com.ralrivel.xueku1v1.modules.mine.dialog.SelectPictureDialog;
import com.ralrivel.xueku1v1.util.CameraUtils;
import com.ralrivel.xueku1v1.util.PreViewUtils;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.gson.GsonUtil;

public class HomeWorkDetailsActivity extends BaseActivity<IHomeWorkDetailsView, IHomeWorkDetailsPresenter> implements IHomeWorkDetailsView {
    /**
     * Intent extra key that initView reads for the sub-plan id; callers should use this constant
     * instead of retyping the key.
     */
    public static final String SUBPLAN_ID = "subplan_id ";

    /**
     * Request codes that tell the album result apart from the camera result in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 28688;
    private static final int REQUEST_CODE_CAMERA = 28689;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.rc_home_work_details)
    RecyclerView mDetailsRcView;
    @BindView(R.id.rc_my_answer)
    RecyclerView mMyAnswerRcView;
    private HomeWorkDetailsAdapter mDetailsAdapter;
    private HomeWorkMyAnswerAdapter mAnswerAdapter;
    /**
     * Local paths of picked pictures that are not yet uploaded; only these are shown in the answer
     * list and offered for preview.
     */
    private List<String> mAnswerList;
    /**
     * Server results of uploads that have finished; they still count toward the three-picture cap
     * and form the submit payload.
     */
    private List<UploadFileVO> mUploadFileList;
    private String mSubplanId;
    private SelectPictureDialog mPictureDialog;
    private CameraUtils mCameraUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_details);
        setTitle("作业详情");
    }

    @Override
    protected void initView(View contentView) {
        // The id may be null if the extra is missing; it is passed on to the presenter unchecked.
        mSubplanId = getIntent().getStringExtra(SUBPLAN_ID);
        mAnswerList = new ArrayList<>();
        mUploadFileList = new ArrayList<>();
        // Nested scrolling is turned off so the grid scrolls with the outer NestedScrollView
        // rather than on its own.
        mDetailsRcView.setLayoutManager(new GridLayoutManager(this, 3));
        mDetailsRcView.setNestedScrollingEnabled(false);
        mDetailsAdapter = new HomeWorkDetailsAdapter(new ArrayList<>());
        mDetailsAdapter.setOnItemImageClickListener(new HomeWorkDetailsAdapter.onItemImageClickListener() {
            @Override
            public void onClick(int position, String url) {
                // Preview gets the URLs of all task items, so the tapped position indexes into the
                // same order the grid shows.
                List<HomeWorkDetailsEntity> data = mDetailsAdapter.getData();
                List<String> urlList = new ArrayList<>();
                for (HomeWorkDetailsEntity entity : data) {
                    urlList.add(entity.getUrl());
                }
                PreViewUtils.builder().setActivity(HomeWorkDetailsActivity.this).setImageList(urlList).setPosition(position)
                        .start();
            }
        });
        mDetailsRcView.setAdapter(mDetailsAdapter);

        mMyAnswerRcView.setLayoutManager(new LinearLayoutManager(this));
        mMyAnswerRcView.setNestedScrollingEnabled(false);
        mAnswerAdapter = new HomeWorkMyAnswerAdapter(mAnswerList);
        mAnswerAdapter.setOnItemImageClickListener(new HomeWorkMyAnswerAdapter.onItemImageClickListener() {
            @Override
            public void onClick(int position, String url) {
                // Preview is built from mAnswerList, so it only pages through pictures that are
                // still pending upload.
                PreViewUtils.builder().setActivity(HomeWorkDetailsActivity.this).setImageList(mAnswerList).setPosition(position)
                        .start();
            }

            @Override
            public void onDelete(int position) {
                // An out-of-range position removes nothing, but the adapter is still refreshed and
                // changeUI still runs.
                if (position <= mAnswerList.size() - 1 && position >= 0) {
                    mAnswerList.remove(position);
                }
                mAnswerAdapter.setList(mAnswerList);
                changeUI();
            }
        });
        mMyAnswerRcView.setAdapter(mAnswerAdapter);
        // Both lists are empty here, so this adds the add-picture footer and hides the commit
        // button.
        changeUI();

        getPresenter().getHomeWorkDetails(mSubplanId);
    }

    @RequestPermissions(execWhenRejected = true, value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void openAlbum() {
        mPictureDialog.dismiss();
        // The selection cap is whatever is left of three, e.g. one pending and one uploaded leave
        // 1; the footer only appears below three, so this is at least 1 when reached from it.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                // 显示方式
                .theme(R.style.Matisse_Dracula)
                // 图片显示表格的大小
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp150))
                // 缩放比例
                .thumbnailScale(0.85f)
                // 最大选择数量
                .maxSelectable(3 - mAnswerList.size() - mUploadFileList.size())
                // 选择方式(Glide加载)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_ALBUM);
    }

    @RequestPermissions(execWhenRejected = true, value = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void openCamera() {
        mPictureDialog.dismiss();
        // A new helper is made for each capture, and onActivityResult reads the photo path from
        // this same instance.
        mCameraUtils = new CameraUtils(this);
        mCameraUtils.openCamera(mContext, REQUEST_CODE_CAMERA);
    }

    @OnClick(R.id.btn_commit)
    void onCommitClicked(View view) {
        // 如果答案列表还有值，先上传再添加进提交列表，最后提交作业
        if (!mAnswerList.isEmpty()) {
            // The loading dialog is only shown on the upload path and is hidden again in
            // onUploadFileError.
            showLoading();
            // Only the first pending path is uploaded here; onUploadFileSuccess chains the rest.
            getPresenter().uploadFile(mAnswerList.get(0));
        } else {
            // With nothing pending, the earlier uploads are submitted directly, e.g. a retry after
            // a failed submit where every picture was already uploaded.
            getPresenter().submitHomeWork(mSubplanId, GsonUtil.toJson(mUploadFileList));
        }
    }

    /**
     * Rebuilds the add-picture footer and the commit button's visibility from the sizes of both
     * lists.
     */
    private void changeUI() {
        if (mAnswerAdapter == null) {
            mAnswerAdapter = new HomeWorkMyAnswerAdapter(mAnswerList);
            mMyAnswerRcView.setAdapter(mAnswerAdapter);
        }
        // Footers are cleared first so repeated calls never stack more than one add button.
        mAnswerAdapter.removeAllFooterView();
        // The cap is three across pending and uploaded pictures, e.g. 2 pending + 1 uploaded = 3
        // hides the footer and shows the button.
        if (mAnswerList.size() + mUploadFileList.size() < 3) {
            @SuppressLint("InflateParams")
            View addPictureLayout = LayoutInflater.from(this).inflate(R.layout.layout_home_work_add_picture, null);
            addPictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made on each tap and stored, because openAlbum and
                    // openCamera dismiss it through mPictureDialog.
                    mPictureDialog = new SelectPictureDialog(mContext, new SelectPictureDialog.onSelectListener() {
                        @Override
                        public void onAlbum(Dialog dialog) {
                            openAlbum();
                        }

                        @Override
                        public void onCamera(Dialog dialog) {
                            openCamera();
                        }
                    });
                    mPictureDialog.show();
                }
            });
            mAnswerAdapter.addFooterView(addPictureLayout);
            // Below the cap, the commit button is shown only once at least one picture exists.
            if (mAnswerList.size() + mUploadFileList.size() > 0) {
                findViewById(R.id.btn_commit).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btn_commit).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.btn_commit).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetHomeWorkDetailsSuccess(HomeWorkDetailsVO homeWorkDetailsVO) {
        // A null task list leaves the grid as it is.
        if (homeWorkDetailsVO.getStudentHomeWork() != null && mDetailsAdapter != null) {
            mDetailsAdapter.setList(homeWorkDetailsVO.getStudentHomeWork());
        }
    }

    @Override
    public void onGetHomeWorkDetailsError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onUploadFileSuccess(UploadFileVO uploadFileVO, String url) {
        // Trace for pending [a, b]: upload a succeeds, giving uploaded [A] and pending [b]; upload
        // b succeeds, giving uploaded [A, B] and pending [], so the submit runs.
        mUploadFileList.add(uploadFileVO);
        // Removes by value, so the first entry equal to the uploaded path is dropped, and index 0
        // is then the next one to upload.
        mAnswerList.remove(url);
        if (!mAnswerList.isEmpty()) {
            getPresenter().uploadFile(mAnswerList.get(0));
        } else {
            getPresenter().submitHomeWork(mSubplanId, GsonUtil.toJson(mUploadFileList));
        }
    }

    @Override
    public void onUploadFileError(String message) {
        // On error the chain stops; the remaining paths stay in mAnswerList, so the next commit
        // resumes from the first unfinished one. The list shows only those, and the uploaded ones
        // still count toward the three pictures.
        disLoading();
        mAnswerAdapter.notifyDataSetChanged();
        changeUI();
        ToastUtils.show(message);
    }

    @Override
    public void onSubmitHomeWorkSuccess() {
        // Tells listeners to reload the homework list before this screen closes.
        EventBus.post(EventBusTags.REFRESH_HOME_WORK_LIST_DATA, true);
        ToastUtils.show("提交成功");
        finish();
    }

    @Override
    public void onSubmitHomeWorkError(String message) {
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
    protected IHomeWorkDetailsView createView() {
        return this;
    }

    @Override
    protected IHomeWorkDetailsPresenter createPresenter() {
        // The activity serves as both the context and the view for the presenter.
        return new HomeWorkDetailsPresenter(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (data != null) {
                ArrayList<String> pathList = (ArrayList<String>) Matisse.obtainPathResult(data);
                if (pathList != null && !pathList.isEmpty()) {
                    // Picked paths join the pending list, and changeUI then rechecks the cap with
                    // the new size.
                    mAnswerList.addAll(pathList);
                    mAnswerAdapter.notifyDataSetChanged();
                    changeUI();
                    // The scroll is posted 200 ms later so it runs after the list has laid out the
                    // added rows and footer.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 200);
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // Path of the photo taken by the helper made in openCamera; an empty path means
            // nothing is added.
            String path = mCameraUtils.getCurrentPhotoPath();
            if (!TextUtils.isEmpty(path)) {
                mAnswerList.add(path);
                mAnswerAdapter.notifyDataSetChanged();
                changeUI();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 200);
            }
        }
    }
}
