/*
 * Checks the splash screen's start sequence: the user agreement dialog, which shows in its update
 * form when a newer version exists, then the app update dialog. It also covers downloading and
 * handing over the update package, going on to a stored login, and a compulsory update that can't
 * be dismissed. Agreement state is seeded by writing the two agreement preference keys through
 * `agreed`, and the tests wait on `Host.dialog()` or `Host.top()` for each step. The last two
 * tests check a crash handler install and that a day's log file survives a fresh logger.
 */
package com.ralrivel.xueku1v1.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.XuekuConsts;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.modules.login.vo.LoginVo;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.modules.splash.dialog.AgreementDialog;
import com.ralrivel.xueku1v1.modules.splash.dialog.DownloadDialog;
import com.ralrivel.xueku1v1.modules.splash.dialog.UpDateDialog;
import com.ralrivel.xueku1v1.modules.splash.view.SplashActivity;
import com.ralrivel.xueku1v1.modules.splash.vo.VersionVO;

import net.ralrivel.aedu.content.SharedPreference;
import net.ralrivel.aedu.gson.GsonUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class SplashTest extends AppTestCase {

    private SplashActivity start() {
        return open(SplashActivity.class);
    }

    /**
     * Marks the agreement as accepted at the given version. The current agreement is version 1, so
     * 0 stands for an older one.
     */
    private void agreed(int version) {
        SharedPreference.get().putBoolean(XuekuConsts.KEY_AGREEMENT_AGREE, true);
        SharedPreference.get().putInt(XuekuConsts.KEY_AGREEMENT_AGREE_VERSION, version);
    }

    @Test
    public void firstStartAsksForTheAgreementAndStoresTheAgreedVersion() {
        start();
        Host.waitUntil(() -> Host.dialog() instanceof AgreementDialog);
        // On a first start the agreement is shown in its first-time form rather than its update
        // form.
        assertFalse(ReflectionHelpers.<Boolean>getField(Host.dialog(), "isShowUpdate"));
        Host.dialog().findViewById(R.id.tv_ok).performClick();
        Host.waitUntil(() -> Host.dialog() instanceof UpDateDialog);
        assertTrue(SharedPreference.get().getBoolean(XuekuConsts.KEY_AGREEMENT_AGREE, false));
        // Agreeing saves both the flag and the current version 1, and the start sequence moves on
        // to the update dialog.
        assertEquals(1, SharedPreference.get().getInt(XuekuConsts.KEY_AGREEMENT_AGREE_VERSION, 0));
    }

    @Test
    public void cancellingTheAgreementLeavesTheApp() {
        SplashActivity splash = start();
        Host.waitUntil(() -> Host.dialog() instanceof AgreementDialog);
        Host.dialog().findViewById(R.id.tv_cancel).performClick();
        Host.pump();
        assertTrue(splash.isFinishing());
        // Cancelling finishes the splash screen and leaves the agreement flag unset, so the next
        // start asks again.
        assertFalse(SharedPreference.get().getBoolean(XuekuConsts.KEY_AGREEMENT_AGREE, false));
    }

    @Test
    public void aNewerAgreementIsShownAgainInItsUpdateForm() {
        agreed(0);
        start();
        Host.waitUntil(() -> Host.dialog() instanceof AgreementDialog);
        // An agreed version below the current one brings the agreement back, this time in its
        // update form.
        assertTrue(ReflectionHelpers.<Boolean>getField(Host.dialog(), "isShowUpdate"));
    }

    @Test
    public void theCurrentAgreementIsNotAskedAgain() {
        agreed(1);
        start();
        Host.waitUntil(() -> Host.dialog() instanceof UpDateDialog);
    }

    @Test
    public void updatingDownloadsTheApkAndHandsItToTheInstaller() {
        agreed(1);
        start();
        Host.waitUntil(() -> Host.dialog() instanceof UpDateDialog);
        assertEquals("版本号：1.1.0", text(Host.dialog().getWindow().getDecorView(), R.id.tv_version_name));
        Host.dialog().findViewById(R.id.tv_update).performClick();
        // `Host.external` collects intents aimed outside the app. The first one must be a view
        // intent typed as an Android package archive, that is, the installer hand-off.
        Host.waitUntil(() -> !Host.external.isEmpty());
        Intent install = Host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Host.top().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "XueKu1v1.apk");
        // The downloaded file must have the full 204800 bytes served by the test server.
        assertEquals(204800, apk.length());
        assertFalse(Host.dialog() instanceof DownloadDialog);
        // The progress dialog is no longer in front, but the screen's field still holds it, with
        // its bar at 100.
        DownloadDialog progress = ReflectionHelpers.getField(Host.top(), "mDownloadDialog");
        assertEquals(100, ReflectionHelpers.<com.ralrivel.xueku1v1.widget.NumberProgressBar>getField(progress, "mProgressBar").getProgress());
    }

    @Test
    public void cancellingAnOptionalUpdateGoesOnToTheStoredLogin() {
        agreed(1);
        LoginVo stored = new LoginVo();
        stored.setUserName("13800000001");
        stored.setPassword("123456");
        XuekuContext.setLoginVo(stored);
        start();
        Host.waitUntil(() -> Host.dialog() instanceof UpDateDialog);
        Host.dialog().findViewById(R.id.tv_cancel).performClick();
        Host.waitUntil(() -> Host.top() instanceof MainActivity);
        // The user id is filled in from the server, which shows that cancelling the update went on
        // to a real login with the stored account.
        assertEquals("10001", XuekuContext.getLoginVo().getUserId());
    }

    @Test
    public void aCompulsoryUpdateHasNoCancelAndSwallowsBack() {
        SplashActivity splash = start();
        // A compulsory update is flagged by `compelUpdate` set to 1 in the version JSON. The
        // dialog is built directly with a null third argument instead of waiting for the server's
        // version.
        VersionVO compulsory = GsonUtil.fromJson("{\"versionCode\":9,\"versionName\":\"9.0\",\"compelUpdate\":1}", VersionVO.class);
        Dialog dialog = new UpDateDialog(splash, compulsory, null);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        // Back is consumed, as `onKeyDown` returns true, and the dialog stays up.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aWorkerThreadCrashFallsBackToTheHandlerBeforeTheApps() throws Exception {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        java.util.List<Throwable> before = new java.util.ArrayList<>();
        try {
            // Clearing the static application field lets `install` run again in this process.
            // Installing with a null second argument must hand a worker thread's uncaught
            // exception to the default handler that was set before it.
            ReflectionHelpers.setStaticField(net.ralrivel.aedu.exceptions.ExceptionManager.class, "mApplication", null);
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> before.add(e));
            net.ralrivel.aedu.exceptions.ExceptionManager.install(org.robolectric.RuntimeEnvironment.getApplication(), null);
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker");
            });
            worker.start();
            worker.join();
            assertEquals("worker", before.get(0).getMessage());
        } finally {
            // Restores the JVM-wide default handler so the lambda doesn't catch crashes in later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void aDaysLogKeepsTheLinesOfAnEarlierRun() throws Exception {
        net.ralrivel.aedu.log.Logger.get("Runs").d("first run");
        // Emptying the logger cache forces `get` to build a new logger, as a fresh run of the app
        // would. Its line must be appended to today's file next to the earlier run's line.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(net.ralrivel.aedu.log.Logger.class, "cachedLoggers").clear();
        net.ralrivel.aedu.log.Logger again = net.ralrivel.aedu.log.Logger.get("Runs");
        again.d("second run");
        File day = new File(again.getLogDir(), new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ".log");
        String text = new String(java.nio.file.Files.readAllBytes(day.toPath()), "UTF-8");
        assertTrue(text.contains("first run") && text.contains("second run"));
    }
}
