/*
 * Drives one full start through Host: it resolves the launcher activity from the manifest, lets
 * the app run in 1.5-second settles, and taps through each dialog it finds before printing and
 * capturing the screen in front. The stub server stays up for the whole run and is stopped at the
 * end.
 */
package com.ralrivel.xueku1v1;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralrivel.xueku1v1.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * Not a test (no *Test suffix, so surefire skips it): run by StartApp. Starts the stub server,
 * launches the manifest's MAIN/LAUNCHER activity under the real Application, answers the
 * first-start dialogs as a new user does (agree, update later), then prints the screen in front
 * and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherRun {
    @Test
    public void launch() throws Exception {
        StubServer server = Host.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Fails with an explicit message here rather than with an index error on get(0) below.
        if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        // If several activities match, the first one the package manager lists is launched.
        String name = found.get(0).activityInfo.name;
        System.out.println("Launching " + name + " (application " + app.getClass().getName() + ")");
        Host.launch(new Intent(main).setClassName(app, name));
        // At most ten dialogs are answered, so a dialog that keeps coming back cannot loop
        // forever.
        for (int step = 0; step < 10; step++) {
            // Each round lets 1.5 seconds pass on both the wall clock and the looper clock, so
            // network replies and delayed dialogs have time to appear.
            Host.settle(1500);
            Dialog dialog = Host.dialog();
            if (dialog == null) break;
            StringBuilder texts = new StringBuilder();
            Host.dump(dialog.getWindow().getDecorView(), texts);
            System.out.println("Dialog " + dialog.getClass().getSimpleName() + ":\n" + texts);
            View answer = dialog.findViewById(R.id.tv_ok);
            if (answer == null || !answer.isShown()) answer = dialog.findViewById(R.id.tv_cancel);
            // A dialog with neither button showing ends the loop, and the screen is captured as it
            // is.
            if (answer == null || !answer.isShown()) break;
            System.out.println("  tap #" + answer.getResources().getResourceEntryName(answer.getId()));
            answer.performClick();
        }
        Activity top = Host.top();
        StringBuilder texts = new StringBuilder();
        Host.dump(top.getWindow().getDecorView(), texts);
        System.out.println("Screen " + top.getClass().getName() + ":\n" + texts);

        View decor = top.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; with the 360dp by 640dp xhdpi qualifiers, a
        // full-screen decor gives 720 by 1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value 100 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + png.getAbsolutePath());
        server.stop();
    }
}
