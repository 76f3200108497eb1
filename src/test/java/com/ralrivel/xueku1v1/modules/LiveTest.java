/*
 * Exercises the live classroom screen: join() opens it with room extras and waits until the menu
 * is in the started state, room() reaches the SDK's room callback so a test can act as the
 * teacher, and chat() reads the messages the screen lists. Most tests then call room events or
 * click controls and check visibility or private fields after a pump. The room callback and the
 * joined flag are read through RTManager's singleton, so a test sees the room that the screen
 * itself joined.
 */
package com.ralrivel.xueku1v1.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gensee.callback.IRoomCallBack;
import com.gensee.routine.State;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.live.adapter.ChatVO;
import com.ralrivel.xueku1v1.live.adapter.RTLiveChatAdapter;
import com.ralrivel.xueku1v1.live.dialog.RTLiveBackDialog;
import com.ralrivel.xueku1v1.live.dialog.RTLiveClassOverDialog;
import com.ralrivel.xueku1v1.live.dict.RTLiveStateEnum;
import com.ralrivel.xueku1v1.live.ui.RTLiveActivity;
import com.ralrivel.xueku1v1.live.utils.RTManager;
import com.ralrivel.xueku1v1.live.widget.RTLiveMenuView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class LiveTest extends AppTestCase {

    private RTLiveActivity join() {
        RTLiveActivity live = Host.launch(new Intent(RuntimeEnvironment.getApplication(), RTLiveActivity.class)
                .putExtra(RTLiveActivity.DOMAIN, "live.example").putExtra(RTLiveActivity.ROOM_NUMBER, "88001")
                .putExtra(RTLiveActivity.NICK_NAME, "李小明").putExtra(RTLiveActivity.USER_ID, "10001")
                .putExtra(RTLiveActivity.SERVICE_TYPE, "training").putExtra(RTLiveActivity.TITLE, "第1讲 一元二次方程"));
        // The menu's private mState is compared by identity, which holds for enum constants.
        Host.waitUntil(() -> ReflectionHelpers.getField(menu(live), "mState") == RTLiveStateEnum.START);
        return live;
    }

    private static RTLiveMenuView menu(RTLiveActivity live) {
        return live.findViewById(R.id.view_rt_live_menu);
    }

    /** The room side of the stand-in SDK, as the teacher's actions reach the app. */
    private static IRoomCallBack room() {
        // Reads the callback the screen registered with the SDK, so calling it delivers room
        // events as if they came from the room.
        return ReflectionHelpers.getField(RTManager.getInstance().getRtSdk(), "roomCallBack");
    }

    private static RTLiveChatAdapter chat(RTLiveActivity live) {
        return (RTLiveChatAdapter) ((RecyclerView) live.findViewById(R.id.rc_rt_live_chat)).getAdapter();
    }

    /**
     * The title comes from the TITLE extra, and the user id "10001" reaches the start view's user
     * as the long 10001.
     */
    @Test
    public void joiningShowsTheRunningClassAndItsTitle() {
        RTLiveActivity live = join();
        assertEquals("第1讲 一元二次方程", text(live.getWindow().getDecorView(), R.id.tv_live_title));
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_rt_live_send_message).getVisibility());
        assertEquals(10001L, ReflectionHelpers.<com.gensee.routine.UserInfo>getField(
                live.findViewById(R.id.view_rt_live_start), "mSelf").getUserId());
    }

    /**
     * Without a room number the join cannot resolve the room; the toast comes later, so it is
     * awaited rather than asserted at once.
     */
    @Test
    public void aRoomThatCannotBeResolvedSaysSo() {
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), RTLiveActivity.class)
                .putExtra(RTLiveActivity.DOMAIN, "live.example").putExtra(RTLiveActivity.USER_ID, "10001"));
        Host.waitUntil(() -> "进入课堂失败".equals(toast()));
    }

    /**
     * A menu built on its own is hidden by hideMenu, while the screen's menu hides itself within
     * the 5500 ms settled here, and a single-tap gesture shows it again.
     */
    @Test
    public void theMenuTogglesOnTapHidesByItselfAndStaysWhileLocked() {
        RTLiveActivity live = join();
        RTLiveMenuView built = new RTLiveMenuView(live);
        built.setTitle("第2讲");
        built.setState(RTLiveStateEnum.START);
        built.hideMenu();
        assertEquals(View.GONE, built.getMenuVisible());
        RTLiveMenuView menu = menu(live);
        Host.settle(5500);
        assertEquals("hidden after its delay", View.GONE, menu.getMenuVisible());
        long t = SystemClock.uptimeMillis();
        live.onSingleClickGesture(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, menu.getMenuVisible());
        // Locking hides the top menu and sets the start view's mLockEnable; full-screen courseware
        // from the more menu hides the right-hand controls.
        click(live.getWindow().getDecorView(), R.id.iv_rt_live_menu_lock);
        assertEquals(View.GONE, live.findViewById(R.id.ll_rt_live_top_menu).getVisibility());
        assertTrue(ReflectionHelpers.<Boolean>getField(live.findViewById(R.id.view_rt_live_start), "mLockEnable"));
        click(live.getWindow().getDecorView(), R.id.iv_rt_live_menu_more);
        click(live.getWindow().getDecorView(), R.id.iv_rt_live_more_menu_ppt_full);
        assertEquals("courseware full screen hides the side controls", View.GONE,
                live.findViewById(R.id.ll_rt_live_right_control).getVisibility());
    }

    /**
     * A sent message comes back through the room into the chat list under the NICK_NAME extra's
     * name; a quick message adds a second entry.
     */
    @Test
    public void aChatMessageGoesThroughTheRoomAndComesBackInTheList() {
        RTLiveActivity live = join();
        View root = live.getWindow().getDecorView();
        click(root, R.id.iv_rt_live_send_message);
        assertEquals(View.VISIBLE, live.findViewById(R.id.view_rt_live_send_message).getVisibility());
        type(root, R.id.et_rt_live_send_message, "老师好");
        click(root, R.id.iv_rt_live_edit_send);
        Host.waitUntil(() -> chat(live).getData().size() == 1);
        ChatVO message = chat(live).getData().get(0);
        assertEquals("李小明", message.getName());
        assertEquals("老师好", message.getMessage());
        click(root, R.id.iv_rt_live_chat_lightning);
        click(root, R.id.iv_quick_1);
        Host.waitUntil(() -> chat(live).getData().size() == 2);
    }

    /**
     * The change is applied on a later main-looper turn, so the pump comes before the checks.
     */
    @Test
    public void disabledChatHidesTheSendControls() {
        RTLiveActivity live = join();
        live.onChatEnable(false);
        Host.pump();
        assertEquals(View.GONE, live.findViewById(R.id.iv_rt_live_send_message).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_rt_live_chat_close).getVisibility());
    }

    /**
     * Marking shows only when both "asker.anno" is 1 and "user.asker" is this user's id 10001:
     * anno alone keeps it hidden, anno 0 hides it, and anno 1 while still asking shows it again.
     */
    @Test
    public void drawingControlsShowWhenTheRoomLetsThisStudentMark() {
        RTLiveActivity live = join();
        View draw = live.findViewById(R.id.view_rt_live_draw);
        room().onRoomData("asker.anno", 1);
        Host.pump();
        assertEquals("not asked yet", View.GONE, draw.getVisibility());
        room().onRoomData("user.asker", 10001);
        Host.pump();
        assertEquals(View.VISIBLE, draw.getVisibility());
        room().onRoomData("asker.anno", 0);
        Host.pump();
        assertEquals(View.GONE, draw.getVisibility());
        room().onRoomData("asker.anno", 1);
        Host.pump();
        assertEquals("marking opened while asking", View.VISIBLE, draw.getVisibility());
        // With this user on the rostrum and no longer asking, the teacher's video area stays
        // hidden.
        room().onRoomData("user.rostrum", 10001);
        room().onRoomData("user.asker", 0);
        Host.pump();
        assertEquals("the rostrum keeps the teacher's video hidden", View.GONE,
                live.findViewById(R.id.rl_rt_live_gs_video_parent).getVisibility());
    }

    /**
     * The first back press is cancelled and the screen stays; the second is confirmed, which
     * finishes the screen and clears the SDK's joined flag.
     */
    @Test
    public void leavingAsksThenLeavesTheRoomAndCloses() {
        RTLiveActivity live = join();
        live.onBackPressed();
        RTLiveBackDialog dialog = (RTLiveBackDialog) Host.dialog();
        dialog.findViewById(R.id.view_dialog_rt_live_cancel).performClick();
        Host.pump();
        assertFalse(live.isFinishing());
        live.onBackPressed();
        Host.dialog().findViewById(R.id.view_dialog_rt_live_back).performClick();
        Host.pump();
        assertTrue(live.isFinishing());
        assertFalse("the room was left", ReflectionHelpers.<Boolean>getField(RTManager.getInstance().getRtSdk(), "joined"));
    }

    @Test
    public void theClassOverDialogShowsWhenTheRoomEnds() {
        RTLiveActivity live = join();
        // A published State(2) ends the class: the class-over dialog appears and sending is
        // hidden.
        room().onRoomPublish(new State(2));
        Host.pump();
        assertTrue(Host.dialog() instanceof RTLiveClassOverDialog);
        assertEquals(View.GONE, live.findViewById(R.id.iv_rt_live_send_message).getVisibility());
    }

    @Test
    public void roomStatesMapToTheScreensStates() {
        // Room states map as 0 not started, 1 started, 2 stopped, and 3 also started.
        assertEquals(RTLiveStateEnum.NO_START, RTLiveStateEnum.parse(0));
        assertEquals(RTLiveStateEnum.START, RTLiveStateEnum.parse(1));
        assertEquals(RTLiveStateEnum.STOP, RTLiveStateEnum.parse(2));
        assertEquals(RTLiveStateEnum.START, RTLiveStateEnum.parse(3));
    }
}
