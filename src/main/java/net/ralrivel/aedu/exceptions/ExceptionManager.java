/*
 * Keeps the app running after crashes on the main thread by re-entering the main Looper's loop
 * inside a catch loop posted to the front of its queue. install sets this up once and wraps the
 * default thread handler. When a main-thread message throws, the throwable is reported, recorded
 * in latestExceptions and handed to the UncaughtExceptionHandler on a new Looper thread. Five
 * identical consecutive traces make that handler receive finish=true, and the default handler then
 * exits the process.
 */
package net.ralrivel.aedu.exceptions;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.log.Logger;

/**
 * 全局异常处理管理类
 */
public class ExceptionManager {

    private static Application mApplication;
    private static UncaughtExceptionHandler mUncaughtExceptionHandler;
    /**
     * Run of identical consecutive exception strings; it is cleared when a different one arrives,
     * so its size counts repeats of the same failure.
     */
    private static final List<String> latestExceptions = new ArrayList<>();

    /**
     * 捕捉异常并重启
     *
     * @param application      应用Application
     * @param buglyKey 未使用
     */
    public static synchronized void install(final Application application, final String buglyKey) {
        // Only the first call takes effect; later calls return without changing anything.
        if (mApplication != null) return;
        mApplication = application;
        mUncaughtExceptionHandler = new DefaultUncaughtExceptionHandler(mApplication);

        // The previous default handler is kept so it can be restored and, if recovery fails, given
        // the original throwable.
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Logger.get().reportError(ex);
                if (handler != null) {
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                }
                try {
                    // On a thread without a Looper, Looper.loop throws, so the catch below passes
                    // the original crash to the saved handler.
                    restartLooper();
                    Looper.loop();
                } catch (java.lang.Exception e) {
                    Logger.get().reportError(e);
                    if (handler != null) {
                        handler.uncaughtException(thread, ex);
                    }
                }
            }
        });
        // Posting at install means main-thread exceptions are caught from this point on.
        restartLooper();
    }

    /**
     * 重启
     */
    private static void restartLooper() {
        // The runnable runs next on the main thread, and its nested Looper.loop dispatches later
        // messages, so a throw unwinds only to this catch and while(true) re-enters the loop.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        Logger.get().reportError(e);
                        try {
                            final String exceptionStr = exceptionToStr(e);
                            // Example: traces A, A, B clear the list at B, leaving size 1; A five
                            // times in a row gives size 5.
                            if (latestExceptions.size() > 0) {
                                if (!latestExceptions.get(latestExceptions.size() - 1).equals(exceptionStr)) {
                                    latestExceptions.clear();
                                }
                            }
                            latestExceptions.add(exceptionStr);

                            // The handler runs on a new thread prepared with its own Looper, which
                            // gives the Toast in the default handler a Looper to post to.
                            new Thread() {
                                @Override
                                public void run() {
                                    Looper.prepare();
                                    boolean finish = latestExceptions.size() >= 5;
                                    mUncaughtExceptionHandler.uncaughtException(finish, e);
                                    // The loop ends once the toast has had its time, so the thread
                                    // does not outlive it.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Looper.myLooper().quitSafely();
                                        }
                                    }, 4000);
                                    Looper.loop();
                                }
                            }.start();
                        } catch (Throwable e2) {
                            Logger.get().reportError(e2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the comparison key from the throwable followed by each cause in turn.
     */
    private static String exceptionToStr(Throwable e) {
        String exceptionStr = "";
        while (e != null) {
            try {
                exceptionStr += Log.getStackTraceString(e);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e = e.getCause();
        }
        return exceptionStr;
    }

    /**
     * install assigns the default handler on its first call, so a handler set before that is
     * replaced.
     */
    public static void setUncaughtExceptionHandler(UncaughtExceptionHandler uncaughtExHandle) {
        ExceptionManager.mUncaughtExceptionHandler = uncaughtExHandle;
    }

    /**
     * Resets the repeat count, so the next crash starts a new run.
     */
    public static void clear() {
        latestExceptions.clear();
    }

    public interface UncaughtExceptionHandler {
        void uncaughtException(boolean finish, Throwable e);
    }

    public interface OnRestartListener {
        void onRestart(Application application);
    }

    /**
     * Shows a short toast, reusing one instance after the first, and ends the process when finish
     * is true.
     */
    private static class DefaultUncaughtExceptionHandler implements UncaughtExceptionHandler {

        private final Application mApplication;
        private Toast mToast = null;

        public DefaultUncaughtExceptionHandler(Application application) {
            this.mApplication = application;
        }

        @Override
        public void uncaughtException(boolean finish, Throwable e) {
            try {
                if (mToast == null) {
                    mToast = Toast.makeText(mApplication, "Oops,we had some problems.", Toast.LENGTH_SHORT);
                } else {
                    mToast.setText("Oops,we had some problems.");
                }
                mToast.show();
                if (finish) {
                    System.exit(0);
                }
            } catch (java.lang.Exception ignored) {
            }
        }
    }
}
