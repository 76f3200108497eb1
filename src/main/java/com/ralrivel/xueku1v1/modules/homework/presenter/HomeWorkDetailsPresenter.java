/*
 * Drives the homework details screen through three separate calls. The first fetches details by
 * subplan id. The second compresses a picked file and then uploads it. The third posts a
 * submission that links a subplan to a file id. In this file, only the upload response supplies
 * the file id that submitHomeWork sends. Upload callbacks return the original path the caller
 * passed in, not the path of the compressed copy, so the view can match the result to the file the
 * user picked.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.http.upload.UploadManager;
import com.ralrivel.xueku1v1.modules.homework.model.HomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkDetailsView;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;
import com.ralrivel.xueku1v1.modules.homework.vo.UploadFileVO;
import com.ralrivel.xueku1v1.modules.login.vo.LoginVo;
import com.ralrivel.xueku1v1.util.LuBanUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class HomeWorkDetailsPresenter extends MvpBasePresenter<IHomeWorkDetailsView, IHomeWorkModel> implements IHomeWorkDetailsPresenter {
    public HomeWorkDetailsPresenter(Context context, IHomeWorkDetailsView view) {
        super(context, view);
    }

    @Override
    public IHomeWorkModel createModel() {
        return new HomeWorkModel();
    }

    @Override
    public void getHomeWorkDetails(String subplanId) {
        getView().showLoading();
        // Path segments are user id, then subplan id, the same request the correct and submit
        // presenters send.
        HttpUtil.get(HttpUrls.GET_HOME_WORK_DETAILS_DATA.addPaths(XuekuContext.getLoginVo().getUserId(), subplanId), new CommonCallback<HomeWorkDetailsVO>() {
            @Override
            public void onSuccess(Response<HomeWorkDetailsVO> response) {
                getView().onGetHomeWorkDetailsSuccess(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onGetHomeWorkDetailsError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }

    @Override
    public void uploadFile(final String filePath) {
        // Compression runs before any network call. A compression error goes to the same
        // onUploadFileError as an upload failure, so the view handles a single error path.
        LuBanUtils.compress(getContext(), new File(filePath), new LuBanUtils.onCompressListener() {
            @Override
            public void onSuccess(File file) {
                // Sends the compressed file from the listener, not the file at filePath.
                UploadManager.getInstance().uploadFile(HttpUrls.HOME_WORK_UPLOAD_FILE, file, new CommonCallback<UploadFileVO>() {
                    @Override
                    public void onSuccess(Response<UploadFileVO> response) {
                        // filePath is the final parameter captured from uploadFile, so the view
                        // gets back exactly the path it passed in.
                        getView().onUploadFileSuccess(response.getData(), filePath);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onUploadFileError(e.getMessage());
                    }

                    // Left empty, with no super call: uploadFile never shows a loading indicator,
                    // so there is nothing to hide.
                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                getView().onUploadFileError(e.getMessage());
            }
        });
    }

    @Override
    public void submitHomeWork(String subplanId, String fileId) {
        // Form fields for the POST body. attachments carries the single file id exactly as given.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", XuekuContext.getLoginVo().getUserId());
        map.put("subplan_id", subplanId);
        map.put("attachments", fileId);
        // The response body is typed as LoginVo but never read; only success or failure reaches
        // the view.
        HttpUtil.post(HttpUrls.HOME_WORK_SUBMIT, map, new CommonCallback<LoginVo>() {
            @Override
            public void onSuccess(Response<LoginVo> response) {
                getView().onSubmitHomeWorkSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onSubmitHomeWorkError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // This method does not call showLoading, so any indicator hidden here must have
                // been shown by the caller.
                getView().disLoading();
            }
        });
    }
}
