/*
 * Writes each message to logcat when debug is on and adds it to an in-memory buffer as one line
 * with the time, level, message and calling frames. The buffer is appended to a per-day file named
 * after the tag when it reaches MAX_CACHE_SIZE, when any activity pauses, or on destroy; until
 * then the lines live only in memory. Each instance registers for the application's activity
 * callbacks to catch those pauses. Appends and flushes hold the instance lock, while the shared
 * date formats sit behind the class lock.
 */
package com.tornelor.aflogger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LoggerIml extends Logger implements Application.ActivityLifecycleCallbacks {
    /**
     * A single shared identity wrapper, used whenever loggerInterceptor is null.
     */
    static final MsgProvider DEFAULT_MSG_PROVIDER = new DefaultMsgProvider();
    private static SimpleDateFormat dateFormat;
    private static SimpleDateFormat dateTimeFormat = null;
    private File mLogFile;
    private StringBuffer logBuffer = new StringBuffer();

    public LoggerIml(String name) {
        super(name);
        // The default directory is known from the start, so files of earlier runs can be listed
        // and cleared before this run's first flush.
        logDir = getApplication().getDir("logs", Context.MODE_PRIVATE);
        getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void destroy() {
        // What is still buffered is written before the logger goes.
        flushLogs();
        // Once the entry is removed, a later get with this name builds a fresh logger with the
        // default directory and no interceptor.
        loggerMap.remove(name);
        getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void log(int priority, int extraStackTraceDepth, String msg, String... args) {
        // With no args the message is used as is, so a '%' in it stays literal. With args, msg is
        // a format string, and a malformed pattern throws from String.format.
        String message = ((null == args || args.length <= 0) ? msg : String.format(Locale.getDefault(), msg, (Object[]) args));
        if (isDebug) {
            Log.println(priority, name, message);
        }

        // Read once into a local, so a concurrent setLoggerInterceptor cannot swap providers
        // between the null check and the call.
        MsgProvider msgProvider = loggerInterceptor;
        if (null == msgProvider) {
            msgProvider = LoggerIml.DEFAULT_MSG_PROVIDER;
        }
        // The wrapped text goes only to the file; logcat above received the unwrapped message.
        message = msgProvider.wrap(getApplication(), message);

        // Lazy init of a shared SimpleDateFormat, which is not thread-safe, so it is used under a
        // lock.
        String time;
        synchronized (LoggerIml.class) {
            if (dateTimeFormat == null) {
                dateTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS", Locale.getDefault());
            }
            time = dateTimeFormat.format(new Date());
        }
        StringBuilder builder = new StringBuilder();
        // The result looks like [time][I]【text】, followed by up to two caller frames and a line
        // end.
        builder
                .append("[")
                .append(time)
                .append("]")
                .append("[")
                .append(parseLevel(priority))
                .append("]")
                .append("【")
                .append(message)
                .append("】");

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frames 5+depth and 6+depth are each added only when the stack is deep enough; with a
        // depth of 2 they are frames 7 and 8.
        if (stackTrace.length > 5 + extraStackTraceDepth) {
            StackTraceElement callingStackTraceElement = stackTrace[5 + extraStackTraceDepth];
            builder.append("[")
                    .append("file:")
                    .append(callingStackTraceElement.getFileName())
                    .append(",")
                    .append("line:")
                    .append(callingStackTraceElement.getLineNumber())
                    .append(",")
                    .append("class:")
                    .append(parseSimpleClassName(callingStackTraceElement.getClassName()))
                    .append(",")
                    .append("method:")
                    .append(callingStackTraceElement.getMethodName())
                    .append("]");
        }
        if (stackTrace.length > 6 + extraStackTraceDepth) {
            StackTraceElement callingStackTraceElement = stackTrace[6 + extraStackTraceDepth];
            builder.append("[")
                    .append("file:")
                    .append(callingStackTraceElement.getFileName())
                    .append(",")
                    .append("line:")
                    .append(callingStackTraceElement.getLineNumber())
                    .append(",")
                    .append("class:")
                    .append(parseSimpleClassName(callingStackTraceElement.getClassName()))
                    .append(",")
                    .append("method:")
                    .append(callingStackTraceElement.getMethodName())
                    .append("]");
        }
        // CRLF ends each entry in the file.
        builder.append("\r\n");
        try {
            // Appends and flushes share this logger's lock, so no entry lands between a write and
            // the buffer's replacement.
            synchronized (this) {
                if (logBuffer == null) {
                    logBuffer = new StringBuffer();
                }
                logBuffer.append(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Measured in characters, so writes triggered by size carry at least 10240 characters,
        // while pause and destroy flushes may write less.
        if (logBuffer.length() >= MAX_CACHE_SIZE) {
            flushLogs();
        }
    }

    /**
     * Synchronized on the instance, the same lock log takes to append.
     */
    private synchronized void flushLogs() {
        if (null != logBuffer && logBuffer.length() > 0) {
            try {
                // Restores the default directory after setLogDir(null).
                if (null == logDir) {
                    logDir = getApplication().getDir("logs", Context.MODE_PRIVATE);
                }
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
                File logFile = getLogFile();
                if (!logFile.exists()) {
                    try {
                        logFile.createNewFile();
                    } catch (IOException e) {
                        if (isDebug) {
                            e.printStackTrace();
                        }
                    }
                }
                if (logFile.exists()) {
                    BufferedWriter bufferedWriter = null;
                    try {
                        // true opens the file in append mode, so each flush adds to the day's
                        // file.
                        bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
                        bufferedWriter.append(logBuffer);
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        // The buffer is replaced only after a successful write; on failure its
                        // text stays and the next flush tries again.
                        logBuffer = new StringBuffer();
                    } catch (Exception e) {
                        if (isDebug) {
                            e.printStackTrace();
                        }
                        if (bufferedWriter != null) {
                            try {
                                bufferedWriter.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (isDebug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reuses the cached file while its name still carries today's date, so a new file starts on
     * the first flush after the date changes.
     */
    private File getLogFile() {
        String dateStr;
        synchronized (LoggerIml.class) {
            if (null == dateFormat) {
                dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            }
            dateStr = dateFormat.format(new Date());
        }
        if (mLogFile != null) {
            String fileName = mLogFile.getName();
            // Takes the text between the last '_' and the last '.', so a tag containing '_', such
            // as app_net, still yields just the date.
            String fileDateStr = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf("."));
            if (dateStr.equals(fileDateStr)) {
                return mLogFile;
            }
        }
        // The tag Logger gives Logger_yyyyMMdd.log inside logDir. The cached file keeps its
        // directory until the date changes, even if setLogDir is called in the meantime.
        mLogFile = new File(logDir, String.format(Locale.getDefault(), "%s_%s.log", name, dateStr));
        return mLogFile;
    }

    /**
     * For a.b.Foo this returns Foo; a name without a dot comes back unchanged.
     */
    private static String parseSimpleClassName(String name) {
        if (name.contains(".")) {
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return name;
    }

    /**
     * Unknown priorities, such as Log.ASSERT, are shown as D.
     */
    private static String parseLevel(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.INFO:
                return "I";
            case Log.DEBUG:
                return "D";
            case Log.ERROR:
                return "E";
            case Log.WARN:
                return "W";
            default:
                return "D";
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    /**
     * Pausing any activity of the app writes out the buffer, so text logged before the app goes to
     * the background reaches the disk.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        flushLogs();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
