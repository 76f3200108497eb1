/*
 * Checks the first start end to end under the real XueKuApp: from the splash activity the
 * agreement dialog is accepted, the update dialog is dismissed with cancel, and the login screen
 * must appear with its button text. Each waitUntil pumps the main looper until the expected dialog
 * or activity is in front, and fails after 15 seconds.
 */
package com.ralrivel.xueku1v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.splash.dialog.AgreementDialog;
import com.ralrivel.xueku1v1.modules.splash.dialog.UpDateDialog;
import com.ralrivel.xueku1v1.modules.splash.view.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void launcherRunsUnderXueKuAppAndReachesLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XueKuApp);
        // The splash activity is named directly here rather than resolved from the manifest as
        // LauncherRun does.
        Host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        Host.waitUntil(() -> Host.dialog() instanceof AgreementDialog);
        Host.dialog().findViewById(R.id.tv_ok).performClick();
        Host.waitUntil(() -> Host.dialog() instanceof UpDateDialog);
        Dialog update = Host.dialog();
        update.findViewById(R.id.tv_cancel).performClick();
        Host.waitUntil(() -> Host.top() instanceof LoginActivity);
        assertEquals("登录", text(Host.top().getWindow().getDecorView(), R.id.btn_login));
    }
}
