package com.ralrivel.xueku1v1;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** "Start the app": runs LauncherRun (stub server + the launcher activity under Robolectric). */
public class StartApp {
    public static void main(String[] args) {
        // Retrofit hands its callbacks to the main looper only on a Dalvik VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        Result r = new JUnitCore().run(LauncherRun.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "START OK" : "START FAILED");
        // The exit code is 0 on success and 1 on failure, for scripts that run this.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
