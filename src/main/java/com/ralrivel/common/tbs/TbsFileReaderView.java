/*
 * Shows a local document inside this layout through a TbsReaderView once the shared TBS engine has
 * finished initializing. Each instance registers with TbsHelper when it is built. open() records
 * the file and then either opens it at once or leaves it pending until onInitComplete arrives.
 * Opening checks the file and its extension, asks a new reader whether that extension is
 * supported, then makes the reader the only child and hands it a Bundle.
 */
package com.ralrivel.common.tbs;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import net.ralrivel.aedu.utils.ToastUtil;

public class TbsFileReaderView extends FrameLayout implements TbsHelper.StateWatcher, TbsReaderView.ReaderCallback {
    /**
     * Keys under which doOpenFile puts the file path, the cache directory and the extension into
     * the Bundle given to openFile.
     */
    public static final String FILE_PATH = "filePath";
    public static final String TEMP_PATH = "tempPath";
    public static final String FILE_EXT = "fileExt";
    /**
     * isTbsInitComplete records that a result has arrived, and isTbsInitSuccess records whether it
     * was a success; open() uses both to choose between opening now, waiting or retrying.
     */
    private boolean isTbsInitComplete = false;
    private boolean isTbsInitSuccess = false;
    private File mFile;
    private TbsReaderView readerView;

    public TbsFileReaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public TbsFileReaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TbsFileReaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        TbsHelper.addStateWatcher(this);
    }

    @Override
    public void onInitComplete(boolean isTbsInitSuccess) {
        this.isTbsInitComplete = true;
        this.isTbsInitSuccess = isTbsInitSuccess;
        if (!isTbsInitSuccess) {
            ToastUtil.show("初始化失败");
            return;
        }
        if (mFile != null) {
            doOpenFile();
        }
    }

    public void open(File file) {
        this.mFile = file;
        if (isTbsInitSuccess) {
            doOpenFile();
        } else if (isTbsInitComplete) {
            // After a failed init, re-registering is needed because TbsHelper drops each watcher
            // after notifying it once; before completion the constructor's registration opens it.
            TbsHelper.addStateWatcher(this);
            TbsHelper.init(getContext());
        }
    }

    private void doOpenFile() {
        if (mFile == null || !mFile.exists()) {
            ToastUtil.show("文件不存在");
            return;
        }
        String fileName = mFile.getName();
        // Rejects names with no dot or with a trailing dot, such as "notes" or "notes.", because
        // neither leaves an extension to pass on.
        if (!fileName.contains(".") || fileName.endsWith(".")) {
            ToastUtil.show("未知文件类型");
            return;
        }
        // Stops the earlier reader before its view is replaced.
        if (readerView != null) {
            readerView.onStop();
        }
        // Takes everything after the last dot, so "第1讲.讲义.pdf" yields "pdf".
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
        readerView = new TbsReaderView(getContext(), this);
        // Support is checked before anything is attached, so an unsupported type leaves the
        // current children in place.
        boolean isSupportOpen = readerView.preOpen(ext, false);
        if (!isSupportOpen) {
            ToastUtil.show("不支持的文件类型");
            return;
        }
        removeAllViews();
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString(FILE_PATH, mFile.getAbsolutePath());
        bundle.putString(TEMP_PATH, getContext().getExternalCacheDir().getAbsolutePath());
        bundle.putString(FILE_EXT, ext);
        readerView.openFile(bundle);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    public void onStop() {
        if (readerView != null) {
            readerView.onStop();
        }
    }
}
