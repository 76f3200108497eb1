/*
 * Checks the screens reached from the mine tab of Main: password and phone changes, parental
 * control with its passwords and night lock, eye-care mode, cache clearing and logout. Tests log
 * in through `LoginTest.logIn`, reach a row by switching Main to the mine tab and clicking the
 * row, then assert on toasts, the top screen, stored preferences and the test server's user
 * records. Parental passwords are entered by clicking the on-screen digit keys through `keys`. The
 * lock-window tests move the local clock by swapping the default time zone in `clockAt`, and
 * `restoreZone` puts the zone back after each test.
 */
package com.ralrivel.xueku1v1.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;

import androidx.viewpager2.widget.ViewPager2;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.TimeControlService;
import com.ralrivel.xueku1v1.common.XuekuConsts;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.modules.mine.dialog.CacheCleanDialog;
import com.ralrivel.xueku1v1.modules.mine.dialog.LoginOutDialog;
import com.ralrivel.xueku1v1.modules.mine.view.ModifyControlPwdActivity;
import com.ralrivel.xueku1v1.modules.mine.view.ModifyPassWordActivity;
import com.ralrivel.xueku1v1.modules.mine.view.ModifyPhoneActivity;
import com.ralrivel.xueku1v1.modules.mine.view.ParentControlActivity;
import com.ralrivel.xueku1v1.modules.mine.view.ParentControlEditActivity;
import com.ralrivel.xueku1v1.modules.mine.view.ParentControlTipsActivity;

import net.ralrivel.aedu.content.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class MineTest extends AppTestCase {
    /**
     * Key view ids in digit order, so index n is the key for digit n.
     */
    private static final int[] KEYS = {R.id.iv_key_board_zero, R.id.iv_key_board_one, R.id.iv_key_board_two,
            R.id.iv_key_board_three, R.id.iv_key_board_four, R.id.iv_key_board_five, R.id.iv_key_board_six,
            R.id.iv_key_board_seven, R.id.iv_key_board_eight, R.id.iv_key_board_nine};
    /**
     * Captured when the test instance is created, which JUnit does for each test method, so it
     * holds the zone from before any `clockAt` call.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Local time reads hh:mm:ss (plus half a second) from now on. */
    private static void clockAt(int h, int m, int s) {
        // Milliseconds since midnight UTC, since `currentTimeMillis` counts from the epoch in UTC.
        long now = System.currentTimeMillis() % 86400000L;
        // Finds the zone offset that turns the current UTC time into the target plus 500 ms. It
        // then folds that offset into the range from minus to plus half a day. Example: at
        // 10:00:00 UTC with a target of 23:30:00, the raw value is 84,600,000 + 500 − 36,000,000 =
        // 48,600,500. That is above 43,200,000, so it becomes −37,799,500, and local time reads
        // 23:30:00.5. The half second leaves room before the clock ticks to the next second.
        long offset = Math.floorMod(h * 3600000L + m * 60000L + s * 1000L + 500 - now, 86400000L);
        if (offset > 43200000L) offset -= 86400000L;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private static void keys(Activity screen, String digits) {
        // Each character must be a digit, since `c - '0'` is used directly as the index into
        // `KEYS`.
        for (char c : digits.toCharArray()) click(screen.getWindow().getDecorView(), KEYS[c - '0']);
    }

    /**
     * Always switches to the mine tab first, so `row` works no matter which tab or sub-screen was
     * last in front.
     */
    private static View mineTab() {
        MainActivity main = (MainActivity) Host.top();
        click(main.getWindow().getDecorView(), R.id.rl_tab_mine);
        return main.getWindow().getDecorView();
    }

    private static void row(int id) {
        click(mineTab(), id);
    }

    @Test
    public void mainHasThreeTabsSwitchedByTheTabBar() {
        LoginTest.logIn("13800000001", "123456");
        MainActivity main = (MainActivity) Host.top();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Swiping is turned off on the pager, so only the tab bar changes pages. The mine tab is
        // page 2 and the work tab is page 1.
        assertFalse(pager.isUserInputEnabled());
        View root = mineTab();
        assertEquals(2, pager.getCurrentItem());
        Host.waitUntil(() -> root.findViewById(R.id.tv_user_name) != null && root.findViewById(R.id.tv_user_name).isShown());
        assertEquals("李小明", text(root, R.id.tv_user_name));
        // The status bar colour follows the tab: the base colour on the mine tab and opaque white
        // on the work tab.
        assertEquals(main.getResources().getColor(R.color.base_color), main.getWindow().getStatusBarColor());
        click(root, R.id.rl_tab_work);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFFFFFFFF, main.getWindow().getStatusBarColor());
        // No service is started when the logged-in student has parental control off.
        assertNull("control is off for this student", shadowOf(main).getNextStartedService());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
    }

    @Test
    public void changingThePasswordSendsBackToLoginWhereOnlyTheNewOneWorks() {
        LoginTest.logIn("13800000001", "123456");
        row(R.id.ll_modify_password);
        View root = ((ModifyPassWordActivity) Host.top()).getWindow().getDecorView();
        type(root, R.id.et_old_pwd, "000000");
        type(root, R.id.et_new_pwd, "new777");
        type(root, R.id.et_confirm_pwd, "new777");
        click(root, R.id.btn_commit);
        Host.waitUntil(() -> "原密码错误".equals(toast()));
        // With a mismatched confirmation the commit is refused on the device side, so the screen
        // is checked right away without waiting on the server.
        type(root, R.id.et_confirm_pwd, "new778");
        click(root, R.id.btn_commit);
        assertTrue(Host.top() instanceof ModifyPassWordActivity);
        type(root, R.id.et_old_pwd, "123456");
        type(root, R.id.et_confirm_pwd, "new777");
        click(root, R.id.btn_commit);
        Host.waitUntil(() -> Host.top() instanceof LoginActivity);
        assertEquals("new777", server.user("10001").get("password").getAsString());
        // After the forced logout the account field is not retyped, so the login screen is
        // expected to keep it. Only the password decides the two attempts below.
        View login = Host.top().getWindow().getDecorView();
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        Host.waitUntil(() -> "账号或密码错误".equals(toast()));
        type(login, R.id.et_login_pwd, "new777");
        click(login, R.id.btn_login);
        Host.waitUntil(() -> Host.top() instanceof MainActivity);
    }

    @Test
    public void changingThePhoneNeedsTheCodeSentToIt() {
        LoginTest.logIn("13800000001", "123456");
        row(R.id.ll_modify_phone);
        View root = ((ModifyPhoneActivity) Host.top()).getWindow().getDecorView();
        type(root, R.id.et_phone_num, "13900000009");
        click(root, R.id.tv_get_code);
        Host.waitUntil(() -> server.lastCode("13900000009") != null);
        // The countdown text appears only after the code request succeeds, so this waits for it
        // instead of asserting at once.
        Host.waitUntil(() -> "60s后获取".equals(text(root, R.id.tv_get_code)));
        type(root, R.id.et_code, "wrong");
        click(root, R.id.btn_commit);
        Host.waitUntil(() -> "验证码错误".equals(toast()));
        type(root, R.id.et_code, server.lastCode("13900000009"));
        click(root, R.id.btn_commit);
        // A successful phone change logs the user out. The new phone then works with the unchanged
        // password once the stale login screen is finished.
        Host.waitUntil(() -> Host.top() instanceof LoginActivity);
        assertFalse(XuekuContext.isLogin());
        Host.top().finish();
        LoginTest.logIn("13900000009", "123456");
    }

    @Test
    public void turningParentalControlOnAndOff() {
        LoginTest.logIn("13800000001", "123456");
        row(R.id.ll_parent_control);
        click(Host.top().getWindow().getDecorView(), R.id.btn_open_or_close_limit);
        ParentControlEditActivity edit = (ParentControlEditActivity) Host.top();
        // For account 10001 the parental password is 2580. A correct entry closes the edit screen,
        // saves the open state and starts the time control service.
        keys(edit, "2580");
        Host.waitUntil(() -> edit.isFinishing());
        assertEquals("开启成功", toast());
        assertTrue(XuekuContext.isParentControlOpen());
        assertEquals(TimeControlService.class.getName(), shadowOf(edit).getNextStartedService().getComponent().getClassName());
        assertEquals(1, server.user("10001").get("controlStatus").getAsInt());

        row(R.id.ll_parent_control);
        assertEquals("关闭家长监控", text(Host.top().getWindow().getDecorView(), R.id.btn_open_or_close_limit));
        click(Host.top().getWindow().getDecorView(), R.id.btn_open_or_close_limit);
        ParentControlEditActivity off = (ParentControlEditActivity) Host.top();
        keys(off, "1111");
        Host.waitUntil(() -> "密码错误".equals(toast()));
        // A wrong password clears the digit field and leaves control on, so the next entry starts
        // from empty.
        assertEquals("", text(off.getWindow().getDecorView(), R.id.view_number_et));
        assertTrue(XuekuContext.isParentControlOpen());
        keys(off, "2580");
        Host.waitUntil(() -> off.isFinishing());
        assertFalse(XuekuContext.isParentControlOpen());
        assertEquals(0, server.user("10001").get("controlStatus").getAsInt());
        // Turning control off must stop the service that turning it on started.
        assertEquals(TimeControlService.class.getName(), shadowOf(off).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void changingTheParentalPasswordChecksTheOldOne() {
        LoginTest.logIn("13800000002", "654321");
        row(R.id.ll_parent_control);
        click(Host.top().getWindow().getDecorView(), R.id.tv_modify_limit_pwd);
        ModifyControlPwdActivity screen = (ModifyControlPwdActivity) Host.top();
        View field = screen.findViewById(R.id.view_number_et);
        // Measured with an AT_MOST width and an EXACTLY height. A measured state of zero means the
        // view reported neither the too-small flag nor raw spec mode bits.
        field.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals("no spec mode in the measured state", 0, field.getMeasuredState());
        keys(screen, "9999");
        Host.waitUntil(() -> "密码错误".equals(toast()));
        // Account 10002's current parental password is 1234. A correct old password moves the same
        // screen on to asking for the new one, whose entry finishes the screen and is saved on the
        // server.
        keys(screen, "1234");
        Host.waitUntil(() -> "请输入新密码".equals(text(screen.getWindow().getDecorView(), R.id.tv_title)));
        keys(screen, "4321");
        Host.waitUntil(() -> screen.isFinishing());
        assertEquals("修改成功", toast());
        assertEquals("4321", server.user("10002").get("controlPass").getAsString());
    }

    @Test
    public void theNightLockOpensOverTheAppAndTheRightPasswordClosesIt() throws Exception {
        // 23:30 lies inside the lock window, so once started with a logged-in student whose
        // control is on, the service opens the tips screen over the app.
        clockAt(23, 30, 0);
        LoginTest.logIn("13800000002", "654321");
        ServiceController<TimeControlService> service = Robolectric.buildService(TimeControlService.class).create().startCommand(0, 1);
        Host.waitUntil(() -> Host.top() instanceof ParentControlTipsActivity);
        ParentControlTipsActivity tips = (ParentControlTipsActivity) Host.top();
        tips.onBackPressed();
        assertFalse("Back does nothing there", tips.isFinishing());
        // The service must not count the tips screen itself as a screen to lock, so it won't stack
        // a second lock.
        assertFalse("never over the tips screen", ReflectionHelpers.<Boolean>callInstanceMethod(service.get(), "isShow"));
        keys(tips, "0000");
        // A wrong password only clears the field. The right one, 1234, closes the tips screen and
        // stops the service.
        Host.waitUntil(() -> "".equals(text(tips.getWindow().getDecorView(), R.id.view_number_et)));
        assertFalse(tips.isFinishing());
        keys(tips, "1234");
        Host.waitUntil(() -> tips.isFinishing());
        assertEquals(TimeControlService.class.getName(), shadowOf(tips).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void theLockWindowRunsFrom2300To0500() {
        TimeControlService service = Robolectric.buildService(TimeControlService.class).create().get();
        // Both window ends are inclusive, 23:00:00 and 05:00:00, and one second outside each end
        // is closed. Because `clockAt` adds half a second, each case reads its exact second.
        int[][] open = {{23, 0, 0}, {2, 0, 0}, {4, 59, 59}, {5, 0, 0}};
        int[][] closed = {{22, 59, 59}, {5, 0, 1}, {5, 30, 0}, {12, 0, 0}};
        for (int[] t : open) {
            clockAt(t[0], t[1], t[2]);
            assertTrue(t[0] + ":" + t[1] + ":" + t[2], ReflectionHelpers.<Boolean>callInstanceMethod(service, "checkTime"));
        }
        for (int[] t : closed) {
            clockAt(t[0], t[1], t[2]);
            assertFalse(t[0] + ":" + t[1] + ":" + t[2], ReflectionHelpers.<Boolean>callInstanceMethod(service, "checkTime"));
        }
    }

    @Test
    public void theLockIsNotShownOverLoginOrWithNoScreen() {
        TimeControlService service = Robolectric.buildService(TimeControlService.class).create().get();
        // With no screen open, and with only the login screen open, the lock must not count as
        // shown.
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(service, "isShow"));
        open(LoginActivity.class);
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(service, "isShow"));
    }

    @Test
    public void eyeCareModeTintsOpenScreensAndNewOnes() {
        LoginTest.logIn("13800000001", "123456");
        MainActivity main = (MainActivity) Host.top();
        // Clicking the switch row toggles eye-care on: the preference is saved and Main gains a
        // mask view.
        row(R.id.switch_eye_care);
        assertTrue(SharedPreference.get().getBoolean(XuekuConsts.KEY_IS_EYE_CARE_MODE_OPEN, false));
        assertNotNull(ReflectionHelpers.getField(main, "eyeCareModeMaskView"));
        row(R.id.ll_modify_password);
        // A screen opened while the mode is on reads the stored preference and adds its own mask.
        assertNotNull("a new screen starts with the stored state", ReflectionHelpers.getField(Host.top(), "eyeCareModeMaskView"));
        Host.top().finish();
        Host.pump();
        // sliding the thumb back ends in setChecked, with no click
        ((Switch) mineTab().findViewById(R.id.switch_eye_care)).setChecked(false);
        Host.pump();
        assertNull(ReflectionHelpers.getField(main, "eyeCareModeMaskView"));
        assertFalse(SharedPreference.get().getBoolean(XuekuConsts.KEY_IS_EYE_CARE_MODE_OPEN, true));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws Exception {
        LoginTest.logIn("13800000001", "123456");
        // 2048 bytes written under the cache directory show as 2.00KB. The regex pulls that figure
        // out of the longer size text.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        row(R.id.ll_clean_cache);
        CacheCleanDialog dialog = (CacheCleanDialog) Host.dialog();
        assertEquals("2.00KB", text(dialog.getWindow().getDecorView(), R.id.tv_cache_size).replaceAll(".*?(\\d+\\.\\d+KB).*", "$1"));
        // Confirming deletes the file, and reopening the dialog then reports zero bytes.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(cached.exists());
        row(R.id.ll_clean_cache);
        assertEquals("0B", text(Host.dialog().getWindow().getDecorView(), R.id.tv_cache_size));
    }

    @Test
    public void loggingOutClearsTheLoginAndClosesMain() {
        LoginTest.logIn("13800000001", "123456");
        MainActivity main = (MainActivity) Host.top();
        row(R.id.tv_login_out);
        LoginOutDialog dialog = (LoginOutDialog) Host.dialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        Host.pump();
        assertTrue(main.isFinishing());
        // Logout must finish Main, clear its static instance, return to login, clear the login
        // state and stop the time control service.
        assertNull("the destroyed main screen is let go", MainActivity.mInstance);
        assertTrue(Host.top() instanceof LoginActivity);
        assertFalse(XuekuContext.isLogin());
        assertEquals(TimeControlService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }
}
