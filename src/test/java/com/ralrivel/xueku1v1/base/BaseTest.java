package com.ralrivel.xueku1v1.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrivel.common.eventbus.EventBus;
import com.ralrivel.xueku1v1.common.EventBusTags;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.login.vo.LoginVo;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class BaseTest extends AppTestCase {

    private static View mask(Object activity) {
        return ReflectionHelpers.getField(activity, "eyeCareModeMaskView");
    }

    @Test
    public void theStoredLoginSurvivesAProcessRestartAndIsClearedOnLogout() {
        assertFalse("nothing stored reads as an empty login", XuekuContext.isLogin());
        LoginVo vo = new LoginVo();
        vo.setUserId("10001");
        vo.setUserName("13800000001");
        vo.setPassword("123456");
        XuekuContext.setLoginVo(vo);
        Host.resetProcessState();
        assertEquals("10001", XuekuContext.getLoginVo().getUserId());
        assertEquals("123456", XuekuContext.getLoginVo().getPassword());
        assertTrue(XuekuContext.isLogin());
        XuekuContext.setLoginVo(null);
        Host.resetProcessState();
        assertFalse(XuekuContext.isLogin());
    }

    @Test
    public void aTaggedBooleanReachesEveryOpenScreenOnTheMainThread() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        assertNull(mask(login));
        EventBus.post("ANOTHER_TAG", true);
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, "true");
        assertNull("tag and parameter type must both match", mask(login));
        Thread poster = new Thread(() -> EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, true));
        poster.start();
        poster.join();
        assertNull("delivered on the main thread", mask(login));
        Host.idle();
        View first = mask(login);
        assertNotNull(first);
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, true);
        assertTrue("one mask per screen", first == mask(login));
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, false);
        assertNull(mask(login));
        login.finish();
        Host.pump();
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, true);
        assertNull("a closed screen is unregistered", mask(login));
    }
}
