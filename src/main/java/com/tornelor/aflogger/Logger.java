/*
 * Keeps one logger per tag in a static concurrent map and offers the level methods v, i, d, e and
 * w, which all funnel into the abstract log with an android.util.Log priority and an optional
 * extra stack depth. get creates a LoggerIml the first time a tag is asked for. The Application,
 * the debug switch and the default serializer are static and shared by all loggers, while each
 * instance has its own log directory and optional message interceptor. Helpers build
 * LogFileListView screens over one or many loggers and delete a tag's log files.
 */
package com.tornelor.aflogger;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Logger {
    public static final String DEFAULT_LOGGER = "Logger";
    /**
     * Counted in characters of the pending buffer; LoggerIml flushes once the buffer reaches this
     * size (10240).
     */
    static final int MAX_CACHE_SIZE = 10 * 1024;//10k;
    private static Application sApplication;
    static Serializable sDefaultSerializable = new DefaultSerializable();
    /**
     * Holds the loggers made through get that have not yet been destroyed.
     */
    protected static final Map<String, Logger> loggerMap = new ConcurrentHashMap<>();
    /**
     * Static, so one call to setDebug switches console output for every logger at once.
     */
    protected static boolean isDebug = true;
    protected final String name;
    protected File logDir = null;
    protected MsgProvider loggerInterceptor;

    Logger(String name) {
        this.name = name;
    }

    /**
     * Optional; without it, getApplication looks the Application up by itself.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    //debug下输出日志到控制台，否则只记录到文件
    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static Logger getDefault() {
        return get(DEFAULT_LOGGER);
    }

    /**
     * Double-checked lookup. The first read is unlocked, on a concurrent map that a put cannot
     * leave half-built.
     */
    public static Logger get(String tag) {
        Logger logger = loggerMap.get(tag);
        if (logger == null) {
            // Locks on LoggerIml.class, the same lock LoggerIml uses for its date formats. The
            // second check stops two threads from each creating and registering a logger for one
            // tag.
            synchronized (LoggerIml.class) {
                logger = loggerMap.get(tag);
                if (null == logger) {
                    logger = new LoggerIml(tag);
                    loggerMap.put(tag, logger);
                }
            }
        }
        return logger;
    }

    public static void setDefaultSerializable(Serializable ser) {
        sDefaultSerializable = ser;
    }

    public static void clearLogs(String... tags) {
        for (String tag : tags) {
            // Creates the logger if the tag is unknown, which gives it the default directory, so
            // files from earlier runs can still be cleared.
            Logger logger = get(tag);
            File logDir = logger.getLogDir();
            if (null != logDir && logDir.exists()) {
                // false keeps the top directory itself and removes only what is inside it.
                deleteDir(logDir, false);
            }
        }
    }

    /**
     * Deletes depth-first. The results of delete are not checked, so a file that cannot be removed
     * stays and the walk goes on.
     */
    private static void deleteDir(File dir, boolean delSelf) {
        File[] listFiles = dir.listFiles();
        if (null != listFiles) {
            for (File listFile : listFiles) {
                if (listFile.isDirectory()) {
                    deleteDir(listFile, true);
                } else {
                    listFile.delete();
                }
            }
        }
        if (delSelf) {
            dir.delete();
        }
    }

    /**
     * fix Application is null
     */
    static Application getApplication() {
        // Tries ActivityThread.currentApplication by reflection first, and
        // AppGlobals.getInitialApplication only when that gives null or throws; every exception is
        // swallowed.
        if (sApplication == null) {
            Application application = null;
            try {
                Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
                Method currentApplicationMethod = activityThreadClz.getDeclaredMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
                application = (Application) currentApplicationMethod.invoke(null);
            } catch (Exception ignored) {
            }
            // A hit from the first lookup is returned without being stored in sApplication, so the
            // next call repeats the lookup.
            if (application != null) {
                return application;
            }
            try {
                Class<?> activityThreadClz = Class.forName("android.app.AppGlobals");
                Method currentApplicationMethod = activityThreadClz.getDeclaredMethod("getInitialApplication");
                currentApplicationMethod.setAccessible(true);
                application = (Application) currentApplicationMethod.invoke(null);
            } catch (Exception ignored) {
            }
            // May store null, in which case the next call retries both lookups.
            sApplication = application;
        }
        return sApplication;
    }

    public void v(String msg, String... args) {
        log(Log.VERBOSE, 0, msg, args);
    }

    public void i(String msg, String... args) {
        log(Log.INFO, 0, msg, args);
    }

    public void d(String msg, String... args) {
        log(Log.DEBUG, 0, msg, args);
    }

    public void e(String msg, String... args) {
        log(Log.ERROR, 0, msg, args);
    }

    public void w(String msg, String... args) {
        log(Log.WARN, 0, msg, args);
    }

    /**
     * extraStackTraceDepth moves the caller frames that LoggerIml records that many steps further
     * up the stack, for code that wraps these methods.
     */
    public void v(String msg, int extraStackTraceDepth, String... args) {
        log(Log.VERBOSE, extraStackTraceDepth, msg, args);
    }

    public void i(String msg, int extraStackTraceDepth, String... args) {
        log(Log.INFO, extraStackTraceDepth, msg, args);
    }

    public void d(String msg, int extraStackTraceDepth, String... args) {
        log(Log.DEBUG, extraStackTraceDepth, msg, args);
    }

    public void e(String msg, int extraStackTraceDepth, String... args) {
        log(Log.ERROR, extraStackTraceDepth, msg, args);
    }

    public void w(String msg, int extraStackTraceDepth, String... args) {
        log(Log.WARN, extraStackTraceDepth, msg, args);
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    public File getLogDir() {
        return logDir;
    }

    public void setLoggerInterceptor(MsgProvider interceptor) {
        loggerInterceptor = interceptor;
    }

    public LogFileListView createLogFileListView() {
        return new LogFileListView(getApplication(), this);
    }

    public LogFileListView createAllLogFileListView() {
        // Only loggers already in the map are included, so a tag never requested through get shows
        // no files.
        return new LogFileListView(getApplication(), loggerMap.values());
    }

    public LogFileListView createAllLogFileListView(String... tags) {
        List<Logger> loggers = new ArrayList<>();
        for (String tag :
                tags) {
            // get creates missing loggers, so every tag given here gets the default directory
            // unless another was set.
            loggers.add(Logger.get(tag));
        }
        return new LogFileListView(getApplication(), loggers);
    }

    public void log(int priority, String msg, String... args) {
        log(priority, 0, msg, args);
    }

    public abstract void log(int priority, int extraStackTraceDepth, String msg, String... args);

    public abstract void destroy();
}
