/*
 * Drives the login, password-reset and session-expiry flows end to end through the real screens
 * against the test server, and checks a few shared pieces along the way: the file logger, the
 * permission name list and the loading views. Each test types into fields and clicks views by id,
 * then waits on `Host` until a toast, the top screen or server state shows the expected result.
 * The static `logIn` helper is also used by the other screen tests to reach Main as a seeded
 * student. Tests that log in rely on seed accounts whose passwords are typed here in plain form.
 */
package com.ralrivel.xueku1v1.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.modules.login.view.ForgetPwdActivity;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.login.vo.LoginVo;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.modules.study.view.HandoutActivity;
import com.tornelor.aflogger.Logger;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestCase {

    /** Logs in through the login screen and returns once Main is in front. */
    public static void logIn(String phone, String password) {
        View root = Host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).getWindow().getDecorView();
        type(root, R.id.et_login_account, phone);
        type(root, R.id.et_login_pwd, password);
        click(root, R.id.btn_login);
        Host.waitUntil(() -> Host.top() instanceof MainActivity);
    }

    /**
     * Gives the decor view, so every id on the login screen can be found from one root.
     */
    private View loginScreen() {
        return open(LoginActivity.class).getWindow().getDecorView();
    }

    @Test
    public void loginStoresTheAccountAndOpensMain() {
        View root = loginScreen();
        // The login button starts disabled and is enabled only once both the account and password
        // fields hold text, as the next two asserts check step by step.
        assertFalse(root.findViewById(R.id.btn_login).isEnabled());
        type(root, R.id.et_login_account, "13800000002");
        assertFalse("a field is still empty", root.findViewById(R.id.btn_login).isEnabled());
        type(root, R.id.et_login_pwd, "654321");
        assertTrue(root.findViewById(R.id.btn_login).isEnabled());
        click(root, R.id.btn_login);
        Host.waitUntil(() -> Host.top() instanceof MainActivity);
        assertEquals("登录成功", toast());
        // After login the stored account keeps the typed phone number and gains the user id
        // returned by the server.
        assertEquals("13800000002", XuekuContext.getLoginVo().getUserName());
        assertEquals("10002", XuekuContext.getLoginVo().getUserId());
        assertEquals("王小红", XuekuContext.getUserVo().getName());
        // This seed account has parental control on, unlike account 10001, which the other screen
        // tests use with control off.
        assertTrue("the seed has this student's parental control on", XuekuContext.isParentControlOpen());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        View root = loginScreen();
        type(root, R.id.et_login_account, "13800000001");
        type(root, R.id.et_login_pwd, "000000");
        click(root, R.id.btn_login);
        // The login is expected to fail, so the wait is on the server's error toast rather than on
        // a screen change.
        Host.waitUntil(() -> "账号或密码错误".equals(toast()));
        assertTrue(Host.top() instanceof LoginActivity);
        assertFalse(XuekuContext.isLogin());
    }

    @Test
    public void storedAccountPrefillsTheFormAndThePasswordCanBeShown() {
        // A stored login placed in the context before the screen opens must fill both fields,
        // which in turn enables the button without any typing.
        LoginVo stored = new LoginVo();
        stored.setUserName("13800000001");
        stored.setPassword("123456");
        XuekuContext.setLoginVo(stored);
        View root = loginScreen();
        assertEquals("13800000001", text(root, R.id.et_login_account));
        assertEquals("123456", text(root, R.id.et_login_pwd));
        assertTrue(root.findViewById(R.id.btn_login).isEnabled());
        click(root, R.id.iv_hide_or_show_pwd);
        // After the show or hide toggle the password field uses the plain-text transformation, so
        // the password reads in the clear.
        assertTrue(((EditText) root.findViewById(R.id.et_login_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void backTwiceLeaves() {
        LoginActivity login = open(LoginActivity.class);
        // Back is sent straight to `onKeyDown`. The first press shows a hint toast and keeps the
        // screen, and only the second press finishes it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordResetWithTheIssuedCode() {
        ForgetPwdActivity screen = open(ForgetPwdActivity.class);
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_phone_num, "13800000001");
        // Requesting a code starts a countdown on the same view: it shows the 60-second text and
        // stays disabled, so it can't request again.
        click(root, R.id.tv_get_code);
        Host.waitUntil(() -> server.lastCode("13800000001") != null && "验证码已发送".equals(toast()));
        assertEquals("60s后获取", text(root, R.id.tv_get_code));
        assertFalse(root.findViewById(R.id.tv_get_code).isEnabled());
        String code = server.lastCode("13800000001");

        // Picks a code that can't match the issued one: if the server issued "000000", "111111" is
        // typed, otherwise "000000" is.
        type(root, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(root, R.id.et_pwd, "abc888");
        click(root, R.id.btn_commit);
        // The wrong code must be refused while the phone and new password stay as typed, so the
        // retry below only replaces the code.
        Host.waitUntil(() -> "验证码错误".equals(toast()));

        type(root, R.id.et_code, code);
        click(root, R.id.btn_commit);
        Host.waitUntil(() -> "更改密码成功".equals(toast()));
        // A successful reset closes the screen on its own.
        assertTrue(screen.isFinishing());

        assertEquals("abc888", server.user("10001").get("password").getAsString());
        // Proves end to end that the new password is the one the server now accepts.
        logIn("13800000001", "abc888");
    }

    @Test
    public void aResetCodeWorksOnceAndOnlyForItsPhone() {
        View root = open(ForgetPwdActivity.class).getWindow().getDecorView();
        type(root, R.id.et_phone_num, "13800000001");
        click(root, R.id.tv_get_code);
        Host.waitUntil(() -> server.lastCode("13800000001") != null);
        String code = server.lastCode("13800000001");
        // The code issued for the first phone is tried under a second phone and must be refused.
        // It must then be accepted for its own phone, and refused again when reused on a fresh
        // screen, so the password stays at its first reset value.
        type(root, R.id.et_phone_num, "13800000002");
        type(root, R.id.et_code, code);
        type(root, R.id.et_pwd, "abc888");
        click(root, R.id.btn_commit);
        Host.waitUntil(() -> "验证码错误".equals(toast()));
        type(root, R.id.et_phone_num, "13800000001");
        click(root, R.id.btn_commit);
        Host.waitUntil(() -> "更改密码成功".equals(toast()));
        root = open(ForgetPwdActivity.class).getWindow().getDecorView();
        type(root, R.id.et_phone_num, "13800000001");
        type(root, R.id.et_code, code);
        type(root, R.id.et_pwd, "again1");
        click(root, R.id.btn_commit);
        Host.waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals("abc888", server.user("10001").get("password").getAsString());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLoginScreen() {
        logIn("13800000001", "123456");
        // Once the server rejects the authorization token, any request, here the handout load,
        // must send the user back to login with the expiry toast.
        server.expireAuthorizationTokens();
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), HandoutActivity.class).putExtra(HandoutActivity.SUPLAN_ID, "s101"));
        Host.waitUntil(() -> Host.top() instanceof LoginActivity);
        assertEquals("用户已失效，请重新登录", toast());
    }

    @Test
    public void anExpiredResourceTokenIsExchangedAndTheRequestRepeated() {
        logIn("13800000001", "123456");
        // With only the resource token expired, the handout request is expected to swap the token
        // and repeat, so the list still ends up with both seeded items and the screen stays open.
        server.expireResourceTokens();
        HandoutActivity handouts = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HandoutActivity.class)
                .putExtra(HandoutActivity.SUPLAN_ID, "s101"));
        RecyclerView list = handouts.findViewById(R.id.rc_handout);
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(Host.top() instanceof HandoutActivity);
        server.expireResourceTokens();
        // A second expiry followed by a direct `HttpUtil` call records the callback order.
        // `settle` gives a late second completion time to arrive before the list is compared.
        java.util.List<String> events = new java.util.ArrayList<>();
        com.ralrivel.xueku1v1.http.HttpUtil.get(com.ralrivel.xueku1v1.http.HttpUrls.GET_HANDOUT_DATA.addPaths("10001", "s101"),
                new com.ralrivel.xueku1v1.http.CommonCallback<com.ralrivel.xueku1v1.modules.study.vo.HandoutVO>() {
                    @Override
                    public void onSuccess(com.ralrivel.xueku1v1.http.Response<com.ralrivel.xueku1v1.modules.study.vo.HandoutVO> response) {
                        events.add("success");
                    }

                    @Override
                    public void onComplete() {
                        events.add("complete");
                    }
                });
        Host.waitUntil(() -> events.contains("success"));
        Host.settle(200);
        // Exactly one success and then one completion: a completion sent for the first, expired
        // attempt would make the list longer or put it out of order.
        assertEquals("completed once, after the repeated request", java.util.List.of("success", "complete"), events);
    }

    @Test
    public void requestsAreRecordedInTheLogFiles() throws Exception {
        logIn("13800000001", "123456");
        // Main is finished and the looper pumped before the log directory is read. The file list
        // view must then hold one file whose text includes a request-success line.
        Host.top().finish();
        Host.pump();
        com.tornelor.aflogger.LogFileListView files = Logger.getDefault().createLogFileListView();
        ListView list = (ListView) files.getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        java.io.File file = Logger.getDefault().getLogDir().listFiles()[0];
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("Request success"));
        android.widget.CheckBox box = list.getAdapter().getView(0, null, list).findViewById(com.tornelor.aflogger.R.id.checkbox);
        // Each row's checkbox is labelled with the file name. Clicking it selects the file, and
        // `deselectAll` must clear it.
        assertEquals(file.getName(), box.getText().toString());
        box.performClick();
        assertEquals(1, files.getSelectedLogFiles().size());
        files.deselectAll();
        // The row view is passed back in as the recycled view, so this checks that a reused row is
        // rebound to the item's cleared state instead of keeping the old check.
        assertFalse("a bound row shows the item's state", ((android.widget.CheckBox) list.getAdapter()
                .getView(0, box.getRootView(), list).findViewById(com.tornelor.aflogger.R.id.checkbox)).isChecked());
    }

    @Test
    public void earlierRunsLogsAreListedAndClearedAndADestroyedLoggerWritesItsTail() throws Exception {
        // A file made by hand in the app's private logs directory stands for a log left by an
        // earlier run, and must be listed by a newly created logger of the same name.
        java.io.File dir = RuntimeEnvironment.getApplication().getDir("logs", android.content.Context.MODE_PRIVATE);
        java.io.File earlier = new java.io.File(dir, "Earlier_20240101.log");
        assertTrue(earlier.createNewFile());
        Logger fresh = Logger.get("Earlier");
        ListView list = (ListView) fresh.createLogFileListView().getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        // Clearing by name deletes that file. The line written afterwards must still reach disk
        // once the logger is destroyed, and the test reads the first file left in the directory.
        Logger.clearLogs("Earlier");
        assertFalse(earlier.exists());
        fresh.d("the last words");
        fresh.destroy();
        assertTrue(new String(java.nio.file.Files.readAllBytes(dir.listFiles()[0].toPath()), "UTF-8").contains("the last words"));
    }

    @Test
    public void aRepeatedPermissionMovesToWhereItIsInserted() {
        java.util.List<String> names = new com.tornelor.android.permissions.UniqueArrayList();
        names.addAll(java.util.Arrays.asList("a", "b", "c"));
        // Adding an element that is already present removes the old copy: inserting "a" at index 3
        // of [a, b, c] gives [b, c, a]. Bulk insert at index 3 of that then drops the earlier "b",
        // giving [c, a, b, e].
        names.add(3, "a");
        assertEquals(java.util.Arrays.asList("b", "c", "a"), names);
        names.addAll(3, java.util.Arrays.asList("b", "e"));
        assertEquals(java.util.Arrays.asList("c", "a", "b", "e"), names);
    }

    @Test
    public void theLoadingDialogAndViewsLetGoWithTheirScreen() {
        LoginActivity screen = open(LoginActivity.class);
        android.view.ViewGroup root = (android.view.ViewGroup) screen.getWindow().getDecorView();
        // Each loading view is attached and detached twice from the same parent, so a second
        // attach after a detach must work.
        for (View loading : new View[]{new com.ralrivel.common.widget.Loading.StuLoadingView(screen),
                new com.ralrivel.common.widget.Loading.TeaLoadingView(screen)}) {
            root.addView(loading);
            root.removeView(loading);
            root.addView(loading);
            root.removeView(loading);
        }
        com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog.show(screen);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        screen.finish();
        Host.pump();
        // Finishing the screen must dismiss the loading dialog and clear the dialog's static
        // field, so no dialog outlives its screen.
        assertFalse(shown.isShowing());
        assertEquals(null, org.robolectric.util.ReflectionHelpers.getStaticField(com.ralrivel.common.widget.Loading.StuLoadingDialog.class, "mAlertDialog"));
    }
}
