/*
 * Base for app tests: static process state is cleared before each test and a new stub server is
 * started, then stopped afterwards. Helpers open activities through Host, set and read TextView
 * text by id, tap a view and then pump, and read the latest toast's text.
 */
package com.ralrivel.xueku1v1.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Each test gets a fresh app process state and a fresh stub server with the seed's data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startHost() throws Exception {
        Host.resetProcessState();
        server = Host.startServer();
    }

    @After
    public void stopHost() {
        server.stop();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Pumping after the tap lets any activity it started or finished be launched or destroyed
        // before the caller checks the screen.
        Host.pump();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Null when no toast was shown; otherwise the text is read from the toast view's
        // tv_content, so it depends on the app's custom toast layout.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.ralrivel.xueku1v1.R.id.tv_content)).getText().toString();
    }
}
