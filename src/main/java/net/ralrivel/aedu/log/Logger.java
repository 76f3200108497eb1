/*
 * Provides named loggers that write each formatted line both to a log file for the current day and
 * to Logcat. Loggers are cached by name, and each one keeps its own open FileWriter, which it
 * replaces when the date string changes. A line carries the time, a level letter, the adapted
 * text, two stack frames and WiFi details. init must run before the first log call, because the
 * WiFi lookup and the log-directory search both read the static context.
 */
package net.ralrivel.aedu.log;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;

public class Logger {
  public static final int VERBOSE = 0;
  public static final int DEBUG   = 1;
  public static final int INFO    = 2;
  public static final int WARN    = 3;
  public static final int ERROR   = 4;
  /**
   * Indexed by the level constants, so level 4 gives "E". The sixth letter has no matching
   * constant here, and any level outside 0..5 gets an empty letter.
   */
  private static final String[] LEVEL_STRS = new String[]{"V", "D", "I", "W", "E", "A"};
  // App Context
  private static Context sContext;

  // 默认的Logger
  private static final String DEFAULT_LOGGER_NAME = Logger.class.getSimpleName();
  // 根据Logger Name缓存加载过的 Logger
  private static final WeakHashMap<String, Logger> cachedLoggers = new WeakHashMap<String, Logger>();
  // logger name
  private final String name;
  // 日志写入句柄
  private FileWriter currentLogFileWritter = null;
  // 当前日志日期 格式（yyyyMMdd）:20161213
  private String currentDateStr = null;


  /**
   * 初始化Context
   * @param application   the Application object
   */
  public static void init(Application application) {
    sContext = application.getApplicationContext();
  }

  public static Logger get() {
    return doGetLogger(DEFAULT_LOGGER_NAME);
  }

  public static Logger get(@NonNull String loggerName) {
    return doGetLogger(loggerName);
  }

  /**
   * Loggers are cached by name, so repeated get calls share one file writer. The check-then-put is
   * synchronized, so two threads never create separate Loggers for the same name.
   */
  private static synchronized Logger doGetLogger(String loggerName) {
    Logger logger = cachedLoggers.get(loggerName);
    if (logger != null)
      return logger;

    logger = new Logger(loggerName);
    cachedLoggers.put(loggerName, logger);

    return logger;
  }

  /**
   * 默认的日志消息适配器
   * 用于处理日志消息行内容的格式，或添加固定前缀、后缀字符串等
   */
  private static class DefaultMessageAdapter implements MessageAdapter {

    @Override
    public String adapt(String message) {
      // Wraps the text in full-width brackets, so "hi" becomes "【hi】".
      return "【" + message + "】";
    }
  }

  public interface MessageAdapter {
    String adapt(String message);
  }

  // 自定义日志消息格式回调
  private MessageAdapter mMessageAdapter = new DefaultMessageAdapter();

  private Logger(String name) {
    this.name = name;
  }

  /**
   * 设置自定义的日志消息格式回调
   * @param messageAdapter  用于处理日志消息行内容的格式，或符添加固定前缀、后缀字符串等
   */
  public void setMessageAdapter(MessageAdapter messageAdapter) {
    // Null is allowed; makeMessage then leaves the text unadapted.
    mMessageAdapter = messageAdapter;
  }

  public void v(final String msg) {
    log(VERBOSE, msg);
  }

  public void i(final String msg) {
    log(INFO, msg);
  }

  public void d(final String msg) {
    log(DEBUG, msg);
  }

  public void w(final String msg) {
    log(WARN, msg);
  }

  public void e(final String msg) {
    log(ERROR, msg);
  }

  private SimpleDateFormat mLogFileTimeFormator;
  /**
   * Synchronized on the instance, so lines from one Logger never interleave and the writer swap in
   * getLogWritter is never run concurrently for it. Separate Loggers lock separately.
   */
  public synchronized void log(int level, final String msg) {

    String logMessage = makeMessage(level, msg);
    String tag = name;

    // 写入日志文件
    try {
      // An IOException here is only printed, and the message still goes on to Logcat below.
      Writer writer = getLogWritter(); // 按日期切换日志文件
      writer.write(logMessage);
      writer.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // 输往控制台Logcat
    switch (level) {
      // A level outside the five constants is written to the file but reaches no Logcat call.
      case VERBOSE:
        Log.v(tag, logMessage);
        break;
      case INFO:
        Log.i(tag, logMessage);
        break;
      case DEBUG:
        Log.d(tag, logMessage);
        break;
      case WARN:
        Log.w(tag, logMessage);
        break;
      case ERROR:
        Log.e(tag, logMessage);
        break;
    }
  }

  // 日志消息格式化时间
  private SimpleDateFormat mLogMessageTimeFormator;

  /**
   * 格式化日志消息 —— 时间 + 消息内容 + 调用栈 + WiFi信息
   */
  private String makeMessage(int level, String line) {
    // Created lazily for each instance and used only under the log lock.
    if (mLogMessageTimeFormator == null)
      mLogMessageTimeFormator = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS", Locale.getDefault());

    String timeStr;
    timeStr = mLogMessageTimeFormator.format(new Date());
    String levelStr = (level >= 0 && level < LEVEL_STRS.length ? LEVEL_STRS[level]: "");

    if (mMessageAdapter != null) {
      line = mMessageAdapter.adapt(line);
    }

    // 调用日志方法的位置
    String firstMethod = "";
    // 上一级调用者的位置
    String secondMethod = "";

    // When called through v, i, d, w or e, the frames for makeMessage, log and that level method
    // sit above index 5, so index 5 is the code that logged and index 6 is its caller. A direct
    // log call shifts this by one frame.
    StackTraceElement[] methods = Thread.currentThread().getStackTrace();

    if (methods.length > 5) {
      StackTraceElement method = methods[5];
      StringBuilder sb = new StringBuilder();
      sb.append("file:").append(method.getFileName()).append(",");
      sb.append("line:").append(method.getLineNumber()).append(",");
      sb.append("class:").append(parseSimpleClassName(method.getClassName())).append(",");
      sb.append("method:").append(method.getMethodName());
      firstMethod = sb.toString();
    }

    // caller method
    if (methods.length > 6) {
      StackTraceElement method = methods[6];
      StringBuilder sb = new StringBuilder();
      sb.append("file:").append(method.getFileName()).append(",");
      sb.append("line:").append(method.getLineNumber()).append(",");
      sb.append("class:").append(parseSimpleClassName(method.getClassName())).append(",");
      sb.append("method:").append(method.getMethodName());
      secondMethod = sb.toString();
    }

    StringBuilder sb = new StringBuilder();
    // For example: "[20161213_101500.123][I]【hi】[file:A.java,line:10,class:A,method:run][...][WiFi
    // not available]" followed by a newline.
    sb.append("[").append(timeStr).append("]").append("[").append(levelStr).append("]");
    sb.append(line);
    sb.append("[").append(firstMethod).append("]");
    sb.append("[").append(secondMethod).append("]");
    sb.append("[").append(getWifiInfo()).append("]");
    sb.append("\n");
    return sb.toString();
  }

  private static String getWifiInfo() {
    // 获得WifiManager对象
    WifiManager wifiManager = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
    String wifiInfo = "WiFi not available";
    // A missing WifiManager, disabled WiFi or a null connection info all give "WiFi not
    // available".
    if (wifiManager != null && wifiManager.isWifiEnabled()) {
      WifiInfo info = wifiManager.getConnectionInfo();
      if (info == null)
        wifiInfo = "WiFi not available";
      else
        wifiInfo = info.toString();
    }
    return wifiInfo;
  }

  // 去除类名前面的包名
  private static String parseSimpleClassName(String className) {
    if (className.contains(".")) {
      // "a.b.Foo" becomes "Foo". The "$" of nested classes is kept, so "a.Foo$Bar" becomes
      // "Foo$Bar".
      return className.substring(className.lastIndexOf(".")+1);
    }

    return className;
  }

  /**
   * 获取日志文件写文件句柄
   * @return  FileWriter
   * @throws IOException
   */
  private FileWriter getLogWritter() throws IOException {
    if (mLogFileTimeFormator == null)
      mLogFileTimeFormator = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    // 日志文件名格式（yyyyMMdd.log）:20161213.log
    String logName = mLogFileTimeFormator.format(new Date());
    // The writer is reused while the day is unchanged. When the date moves from 20161213 to
    // 20161214, the old writer is closed, with close errors ignored, and 20161214.log is opened.
    if (logName.equals(currentDateStr) && currentLogFileWritter != null)
      return currentLogFileWritter;

    currentDateStr = logName;
    // 关闭上次打开的日志写入
    if (currentLogFileWritter != null) {
      try {
        currentLogFileWritter.close();
      } catch (IOException e) {
      }
    }

    File logDir = getLogDir();
    File logFile = new File(logDir, logName + ".log");
    if (!logFile.exists()) {
      // 尝试创建新的日志文件
      logFile.createNewFile();
    }

    // 初始化新的日志写入句柄
    // Opened to append, so a restart or a second logger on the same day keeps the earlier lines.
    currentLogFileWritter = new FileWriter(logFile, true);
    return currentLogFileWritter;
  }

  /**
   * 获取日志文件存放目录
   * @return  日志根目录下以 Logger 名称命名的子目录
   */
  public File getLogDir() {
    File logRootDir = guessLogRootDir();
    // Each logger gets its own subdirectory, giving paths such as
    // <root>/<package>/logs/<name>/<yyyyMMdd>.log.
    File logDir = new File(logRootDir, name);
    if (!logDir.exists()) {
      logDir.mkdirs();
    }
    return logDir;
  }

  /**
   * 获取程序日志存放的根目录
   */
  public static File guessLogRootDir() {
    // Tries file-system roots whose name contains "sdcard" first, then external storage, and
    // finally the app's internal files/logs directory.
    File[] roots = File.listRoots();
    File logDir;
    if (roots == null || roots.length == 0)
      return null;

    for (File root: roots) {
      String rootName = root.getName();
      boolean isSDcard = rootName.contains("sdcard");
      if (isSDcard) {
        logDir = parseLogDir(root);
        if (logDir != null)
          return logDir;
      }
    }

    // 最后确定是不是有这个目录 Environment.getExternalStorageDirectory()
    logDir = parseLogDir(Environment.getExternalStorageDirectory());
    if (logDir != null)
      return logDir;

    // 如果都失败了，试着写入应用内部 files 目录
    logDir = new File(sContext.getFilesDir(), "logs");
    // This last fallback is returned without the writability check that parseLogDir applies.
    if (!logDir.exists()) {
      logDir.mkdirs();
    }

    return logDir;
  }

  private static File parseLogDir(File rootDir) {
    String packageName = sContext.getPackageName();
    StringBuilder buff = new StringBuilder();
    buff.append(rootDir.getAbsolutePath());
    // An empty package name leaves that path segment out.
    if (!TextUtils.isEmpty(packageName)) {
      buff.append(File.separatorChar).append(packageName);
    }
    buff.append(File.separatorChar).append("logs");
    File logDir = new File(buff.toString());
    if (!logDir.exists()) {
      try {
        logDir.mkdirs();
      } catch (Exception e) {
      }
    }
    // If mkdirs failed, the directory does not exist and canWrite is false. Null is then returned
    // so the caller moves on to the next location.
    if (logDir.canWrite())
      return logDir;

    return null;
  }

  public void reportError(Throwable e) {
    // A null message shows up as the text "null". Because the line passes through e, frame index 5
    // in makeMessage is this method, and its caller is at index 6.
    String errorMessage = e.getMessage() + '\n' + Log.getStackTraceString(e);
    e(errorMessage);
  }
}
