/*
 * Tests the app's stored login and the event bus that toggles the eye-care mask, then several
 * library drawables and widgets. Each test starts from a fresh process state and stub server
 * supplied by AppTestCase. Private state is read by reflection through field names, so renaming
 * eyeCareModeMaskView, mMaxGridWidth, mMaxGridHeight or mMaxColCount breaks these tests. The
 * drawing test renders with native graphics, so its pixel checks see real strokes.
 */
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

    /**
     * Reads the activity's private mask field; the tests expect null whenever eye-care mode is
     * off.
     */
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
        // Clearing the static loginVo forces the next read to come from storage, as it would after
        // a process restart.
        Host.resetProcessState();
        assertEquals("10001", XuekuContext.getLoginVo().getUserId());
        assertEquals("123456", XuekuContext.getLoginVo().getPassword());
        assertTrue(XuekuContext.isLogin());
        // Setting null must also clear the stored copy; otherwise the reload after the next reset
        // would report a login again.
        XuekuContext.setLoginVo(null);
        Host.resetProcessState();
        assertFalse(XuekuContext.isLogin());
    }

    @Test
    public void aTaggedBooleanReachesEveryOpenScreenOnTheMainThread() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        assertNull(mask(login));
        // Neither post may show the mask: the first carries the wrong tag, and the second has the
        // right tag but a String instead of a Boolean.
        EventBus.post("ANOTHER_TAG", true);
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, "true");
        assertNull("tag and parameter type must both match", mask(login));
        // A post from another thread is queued to the main looper; join only ensures the post was
        // made, so the mask stays absent until Host.idle runs the queue.
        Thread poster = new Thread(() -> EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, true));
        poster.start();
        poster.join();
        assertNull("delivered on the main thread", mask(login));
        Host.idle();
        View first = mask(login);
        assertNotNull(first);
        // A second true must leave the very same mask view, compared by identity, rather than add
        // another one.
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, true);
        assertTrue("one mask per screen", first == mask(login));
        // Posts made on the main thread are delivered at once without idle, and false must remove
        // the mask.
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, false);
        assertNull(mask(login));
        login.finish();
        // pump takes the finishing activity through pause, stop and destroy, so the post that
        // follows must no longer reach it.
        Host.pump();
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, true);
        assertNull("a closed screen is unregistered", mask(login));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void libraryDrawablesDrawOpaqueStrokesTurnAndPassOnSizeBoundsAndChanges() {
        // Two frames of the same 20 by 20 arrow, drawn at 0 and 90 degrees, are compared to show
        // that the rotation changes the drawing.
        android.graphics.Bitmap[] frames = new android.graphics.Bitmap[2];
        for (int i = 0; i < 2; i++) {
            net.ralrivel.aedu.ui.drawable.ArrowDrawable arrow = new net.ralrivel.aedu.ui.drawable.ArrowDrawable();
            arrow.setIntrinsicWidth(20);
            arrow.setIntrinsicHeight(20);
            arrow.setShape(new android.graphics.drawable.shapes.PathShape(new android.graphics.Path(), 20, 20));
            arrow.setBounds(0, 0, 20, 20);
            // Opaque black stroke of width 2, so a touched pixel has full alpha.
            arrow.setStroke(0xFF000000, 2);
            arrow.setDegrees(90 * i);
            frames[i] = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
            arrow.draw(new android.graphics.Canvas(frames[i]));
        }
        // Samples x 10, y 5 in the upper middle of the unrotated frame; any nonzero alpha means
        // something was drawn there.
        assertTrue("an opaque stroke is drawn", android.graphics.Color.alpha(frames[0].getPixel(10, 5)) > 0);
        // sameAs compares every pixel, so a single difference shows that the 90-degree turn
        // changed the output.
        assertFalse("the arrow turns", frames[0].sameAs(frames[1]));

        net.ralrivel.aedu.ui.drawable.SuperDrawable shape = new net.ralrivel.aedu.ui.drawable.SuperDrawable();
        // setSize sets the intrinsic size, which is separate from the bounds set next.
        shape.setSize(40, 20);
        assertEquals(40, shape.getIntrinsicWidth());
        shape.setBounds(0, 0, 40, 20);
        assertEquals(40, shape.getBounds().width());
        // A one-element array lets the anonymous callback count invalidations from inside its
        // method.
        int[] redraws = {0};
        android.graphics.drawable.Drawable.Callback recorder = new android.graphics.drawable.Drawable.Callback() {
            public void invalidateDrawable(android.graphics.drawable.Drawable who) {
                redraws[0]++;
            }

            public void scheduleDrawable(android.graphics.drawable.Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(android.graphics.drawable.Drawable who, Runnable what) {
            }
        };
        shape.setCallback(recorder);
        // Once a callback is attached, a color change must call invalidateDrawable at least once.
        shape.setColor(0xFF2F80ED);
        assertTrue("a change after attaching redraws", redraws[0] > 0);
        assertEquals(recorder, shape.getCallback());

        View button = new View(org.robolectric.RuntimeEnvironment.getApplication());
        // Builds the view's background from XML-style attributes that list two comma-separated
        // colors; the test expects a StateListDrawable in return.
        net.ralrivel.aedu.ui.utils.DrawableUtil.apply(button, org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(net.ralrivel.aedu.ui.R.attr.aedu_drawable_type, "1")
                .addAttribute(net.ralrivel.aedu.ui.R.attr.aedu_drawable_state_type, "0")
                .addAttribute(net.ralrivel.aedu.ui.R.attr.aedu_drawable_state_res_ids, "#2F80ED,#FFFFFF").build());
        assertTrue("opaque state colors become the background", button.getBackground() instanceof android.graphics.drawable.StateListDrawable);
    }

    @Test
    public void libraryGridsKeepAnUnsetMaximumAndClearTheirItems() {
        // Only minimums are given, 100px by 50px and two columns; the maximums left unset must
        // stay at -1.
        net.ralrivel.aedu.ui.widget.constraint.ConstraintGridView grid = new net.ralrivel.aedu.ui.widget.constraint.ConstraintGridView(
                org.robolectric.RuntimeEnvironment.getApplication(), org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(net.ralrivel.aedu.ui.R.attr.minGridWidth, "100px")
                .addAttribute(net.ralrivel.aedu.ui.R.attr.minGridHeight, "50px")
                .addAttribute(net.ralrivel.aedu.ui.R.attr.minColCount, "2").build());
        assertEquals(-1, (int) ReflectionHelpers.<Integer>getField(grid, "mMaxGridWidth"));
        assertEquals(-1, (int) ReflectionHelpers.<Integer>getField(grid, "mMaxGridHeight"));
        assertEquals(-1, (int) ReflectionHelpers.<Integer>getField(grid, "mMaxColCount"));
        net.ralrivel.aedu.ui.widget.constraint.ConstraintGridView.Adapter<String> items =
                new net.ralrivel.aedu.ui.widget.constraint.ConstraintGridView.Adapter<String>(grid.getContext(), new java.util.ArrayList<>(java.util.Arrays.asList("a", "b"))) {
                    protected ViewHolder<String> onCreateHolder(int position, android.view.ViewGroup parent) {
                        return new ViewHolder<String>(new android.widget.TextView(parent.getContext())) {
                            public void update(int position, String data) {
                            }
                        };
                    }
                };
        grid.setAdapter(items);
        // measure(0, 0) passes UNSPECIFIED with size 0 for both sides, then a 300 by 300 layout
        // follows, and both items must become child views.
        grid.measure(0, 0);
        grid.layout(0, 0, 300, 300);
        assertEquals(2, grid.getChildCount());
        // Clearing the adapter must remove the child views at once and request a new layout.
        items.clear();
        assertEquals(0, grid.getChildCount());
        assertTrue("cleared items are laid out again", grid.isLayoutRequested());
    }

    @Test
    public void theLibrarysListFooterFollowsTheLastItem() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A mutable list, so that items can be added later in the test.
        java.util.List<String> data = new java.util.ArrayList<>(java.util.Collections.singletonList("a"));
        net.ralrivel.aedu.ui.widget.recyclerview.RecyclerViewBaseAdapter<String, net.ralrivel.aedu.ui.widget.recyclerview.RecyclerViewBaseViewHolder<String>> adapter =
                new net.ralrivel.aedu.ui.widget.recyclerview.RecyclerViewBaseAdapter<String, net.ralrivel.aedu.ui.widget.recyclerview.RecyclerViewBaseViewHolder<String>>(context, data) {
                    protected net.ralrivel.aedu.ui.widget.recyclerview.RecyclerViewBaseViewHolder<String> onCreateViewHolder(int viewType) {
                        return new net.ralrivel.aedu.ui.widget.recyclerview.RecyclerViewBaseViewHolder<String>(new android.widget.TextView(context)) {
                            public void update(int position, String item) {
                            }
                        };
                    }
                };
        View footer = new View(context);
        adapter.setFooter(footer);
        // View type 0 builds one row, and every bind below reuses this single holder, as a
        // recycled row would be.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(context), 0);
        android.view.ViewGroup row = (android.view.ViewGroup) holder.itemView;
        // The raw Adapter type lets the test call onBindViewHolder with this holder without a
        // generic type match.
        @SuppressWarnings("rawtypes") androidx.recyclerview.widget.RecyclerView.Adapter raw = adapter;
        @SuppressWarnings("unchecked") java.util.function.IntConsumer bind = position -> raw.onBindViewHolder(holder, position);
        // With one item, position 0 is also the last, so the footer is appended as the row's last
        // child.
        bind.accept(0);
        assertEquals("a single item carries the footer", footer, row.getChildAt(row.getChildCount() - 1));
        data.addAll(java.util.Arrays.asList("b", "c"));
        // With three items, position 2 is last; binding it twice must still leave exactly two
        // children, the item view and one footer.
        bind.accept(2);
        bind.accept(2);
        assertEquals(2, row.getChildCount());
        // Rebinding the same row to a middle position must take the footer off again.
        bind.accept(1);
        assertEquals("a middle item has none", 1, row.getChildCount());
        bind.accept(2);
        // Binding position 0 after the footer was on position 2 shows that the first item loses
        // the footer too.
        bind.accept(0);
        assertEquals("nor does the first", 1, row.getChildCount());
    }
}
