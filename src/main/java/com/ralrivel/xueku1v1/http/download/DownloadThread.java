/*
 * Streams a Retrofit response body into one fixed APK file in the app's external downloads folder
 * and reports to an optional listener. run hands the body to writeResponseBody. That method calls
 * onStart, then onProgress after each 4 KB chunk when the length is known, then onSuccess with the
 * file path. Any IOException goes to onError instead.
 */
package com.ralrivel.xueku1v1.http.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownloadThread implements Runnable {

    Response<ResponseBody> mResponseBody;
    Context mContext;

    DownloadListener mListener;

    public DownloadThread(Context context, Response<ResponseBody> responseBody, DownloadListener listener) {
        mContext = context;
        mResponseBody = responseBody;
        mListener = listener;
    }

    @Override
    public void run() {
        writeResponseBody(mResponseBody.body(), mListener);
    }

    private void writeResponseBody(ResponseBody body, DownloadListener listener) {
        if (listener != null){
            listener.onStart();
        }
        File apkFile = null;
        try {
            apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "XueKu1v1.apk");
            // An existing file is deleted rather than reused, and the FileOutputStream below
            // creates the file again either way.
            if (!apkFile.exists()) {
                if (apkFile.getParentFile() != null && !apkFile.getParentFile().exists())
                    apkFile.getParentFile().mkdirs();
                apkFile.createNewFile();
            } else {
                apkFile.delete();
            }
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                is = body.byteStream();
                os = new FileOutputStream(apkFile);

                while (true) {
                    int read = is.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    os.write(fileReader, 0, read);

                    // Multiplying before dividing keeps whole percents in long math: 4096 of 10000
                    // bytes gives 409600 / 10000 = 40.
                    fileSizeDownloaded += read;

                    // A reply without a length (-1) or an empty one gives no percentage.
                    if (listener != null && fileSize > 0)
                        listener.onProgress((int)(fileSizeDownloaded * 100 / fileSize));
                }
                if (listener != null)
                    listener.onSuccess(apkFile.getPath());
                os.flush();
            } catch (IOException e) {
                if (listener != null)
                    listener.onError(e);
            } finally {
                // Both streams are closed on success and failure alike. An IOException from close
                // falls through to the outer catch and is reported through onError.
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            // Reached when the file or its folder cannot be created, or when closing a stream
            // fails.
            if (listener != null)
                listener.onError(e);
        }
    }
}
