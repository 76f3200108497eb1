/*
 * Drives the homework screens end to end under Robolectric: it logs in, opens the homework tab,
 * moves between the to-do, submitted and corrected lists, taps rows, and works the details
 * screen's picture answers and their upload. The helpers build on each other: homework() yields
 * the tab's fragment, tab() turns its pager and waits for that page's list, details() opens one
 * subplan and waits for its questions, and addFrom() with albumResult() play the part of picking
 * pictures. The last entry of Host.external is read as the intent a screen just sent out, and
 * results go back through the screen's shadow. Private state such as mAnswerList is read by
 * reflection.
 */
package com.ralrivel.xueku1v1.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkListAdapter;
import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkItemEntity;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkChildFragment;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkCorrectActivity;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkDetailsActivity;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkFragment;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkSubmitActivity;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.modules.preview.view.PreViewImageActivity;
import com.ralrivel.xueku1v1.widget.indicator.CircleIndicator;
import com.tornelor.android.permissions.PermissionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics gives Bitmap real pixels and real PNG encoding, which picture() needs to write
 * actual image files.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkTest extends AppTestCase {
    /**
     * Granted up front in the tests that must reach the album or camera directly; the
     * refused-permission test leaves them out so the permission screen appears instead.
     */
    private static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Logs in with the test account, taps the work tab and returns the second fragment of the main
     * activity, so the cast fails if the work tab's fragment is not at index 1.
     */
    private HomeWorkFragment homework() {
        LoginTest.logIn("13800000001", "123456");
        MainActivity main = (MainActivity) Host.top();
        click(main.getWindow().getDecorView(), R.id.rl_tab_work);
        return (HomeWorkFragment) main.getSupportFragmentManager().getFragments().get(1);
    }

    /** The list of the given tab (0 to do, 1 submitted, 2 corrected) once it has loaded. */
    private static RecyclerView tab(HomeWorkFragment f, int index) {
        // Without smooth scrolling the page changes at once, and the pump then lets the pager
        // create the child fragment.
        ViewPager2 pager = f.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(index, false);
        Host.pump();
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which with the
        // default ids is the position, so index 2 finds tag "f2".
        HomeWorkChildFragment child = (HomeWorkChildFragment) f.getChildFragmentManager().findFragmentByTag("f" + index);
        // A page is only usable once its view exists and its mAdapter field is set; callers still
        // wait for the item count they expect, because the adapter may be empty at first.
        Host.waitUntil(() -> child.getView() != null && ReflectionHelpers.getField(child, "mAdapter") != null);
        return child.getView().findViewById(R.id.rc_home_work);
    }

    /**
     * Returns the subplan ids in adapter order, so assertions check order as well as content; the
     * casts fail if the list does not hold a BaseQuickAdapter of HomeWorkItemEntity.
     */
    private static List<String> subplans(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkItemEntity) o).getSubplanId());
        }
        return out;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * position must already be on screen.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_tab).performClick();
        Host.pump();
    }

    /**
     * Writes a solid 1600 by 1200 PNG into the app's external files dir; the same name overwrites
     * the earlier file, and the quality of 100 does not matter for lossless PNG.
     */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap b = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF2F80ED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Waits until the question grid has items, so callers can lay it out and tap it straight away.
     */
    private static HomeWorkDetailsActivity details(String subplan) {
        HomeWorkDetailsActivity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailsActivity.class)
                .putExtra(HomeWorkDetailsActivity.SUBPLAN_ID, subplan));
        RecyclerView grid = screen.findViewById(R.id.rc_home_work_details);
        Host.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Taps the add-picture tile, then album or camera in the picture dialog. */
    private static void addFrom(HomeWorkDetailsActivity screen, int source) {
        RecyclerView answers = screen.findViewById(R.id.rc_my_answer);
        // A RecyclerView with no size lays out no rows, so measuring with an unspecified spec and
        // laying out at 1000 by 2000 is needed before the footer's add tile exists to be clicked.
        answers.measure(0, 0);
        answers.layout(0, 0, 1000, 2000);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) answers.getAdapter();
        // The add tile is the first child of the adapter's footer layout; the click opens the
        // picture dialog, whose source button is then clicked by id.
        adapter.getFooterLayout().getChildAt(0).performClick();
        Host.pump();
        Host.dialog().findViewById(source).performClick();
        Host.pump();
    }

    /**
     * Shapes the result as a multi-select pick: a ClipData holding one file URI per picture, so at
     * least one file is needed or files[0] throws.
     */
    private static Intent albumResult(File... files) {
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("pictures", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        data.setClipData(clip);
        return data;
    }

    /**
     * Counts the local pictures the screen holds as answers, not those already uploaded.
     */
    private static int answers(HomeWorkDetailsActivity screen) {
        return ReflectionHelpers.<List<?>>getField(screen, "mAnswerList").size();
    }

    /**
     * For this account the to-do list holds s101 to s103 in that order, and the corrected list
     * only s104.
     */
    @Test
    public void theTabsListHomeworkByStatus() {
        HomeWorkFragment f = homework();
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator tabs =
                (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator)
                        ((android.view.ViewGroup) f.getView().findViewById(R.id.mc_indicator)).getChildAt(0);
        assertEquals("提交记录", ((android.widget.TextView) tabs.getPagerTitleView(1)).getText().toString());
        RecyclerView todo = tab(f, 0);
        Host.waitUntil(() -> todo.getAdapter().getItemCount() == 3);
        assertEquals(List.of("s101", "s102", "s103"), subplans(todo));
        RecyclerView corrected = tab(f, 2);
        Host.waitUntil(() -> subplans(corrected).size() == 1);
        assertEquals(List.of("s104"), subplans(corrected));
        // tab() only moves the pager, so index 2 here shows that the indicator tracks page
        // changes.
        assertEquals("the tab strip follows the pager", 2, tabs.getSelectedIndex());
    }

    @Test
    public void anItemOpensByItsStatusAndAnExpiredOneDoesNot() {
        HomeWorkFragment f = homework();
        RecyclerView todo = tab(f, 0);
        Host.waitUntil(() -> todo.getAdapter().getItemCount() == 3);
        tapRow(todo, 2);
        assertEquals("作业已过期", toast());
        assertTrue(Host.top() instanceof MainActivity);
        tapRow(todo, 0);
        assertTrue(Host.top() instanceof HomeWorkDetailsActivity);
        assertEquals("s101", Host.top().getIntent().getStringExtra(HomeWorkDetailsActivity.SUBPLAN_ID));
        // The details screen is closed so the later check of Host.top sees the activity opened
        // from the corrected list.
        Host.top().finish();
        RecyclerView corrected = tab(f, 2);
        Host.waitUntil(() -> corrected.getAdapter().getItemCount() == 1);
        tapRow(corrected, 0);
        assertTrue(Host.top() instanceof HomeWorkCorrectActivity);
    }

    @Test
    public void aToDoItemWithoutAnEndTimeIsOpen() {
        // Seconds since the epoch, as the entity's time fields hold them: 12345678 ms gives
        // "12345".
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        HomeWorkItemEntity item = net.ralrivel.aedu.gson.GsonUtil.fromJson("{\"subplan_id\":\"s9\",\"homework_pub_time\":\""
                + now + "\",\"homework_end_time\":\"\"}", HomeWorkItemEntity.class);
        // The adapter is bound by hand with no screen around it, so only the status logic for an
        // empty end time is under test.
        HomeWorkListAdapter adapter = new HomeWorkListAdapter(new ArrayList<>(List.of(item)), "1");
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        parent.setAdapter(adapter);
        com.chad.library.adapter.base.viewholder.BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("写作业", ((android.widget.TextView) holder.getView(R.id.tv_home_work_status)).getText().toString());
    }

    /**
     * s101 has two question images; tapping the second opens the preview on page 1 of 2, and
     * paging back moves the indicator to 0.
     */
    @Test
    public void questionImagesOpenTheFullScreenPreview() {
        LoginTest.logIn("13800000001", "123456");
        HomeWorkDetailsActivity screen = details("s101");
        RecyclerView grid = screen.findViewById(R.id.rc_home_work_details);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tab).performClick();
        Host.pump();
        PreViewImageActivity preview = (PreViewImageActivity) Host.top();
        ViewPager2 pager = preview.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        assertEquals(0, ((CircleIndicator) preview.findViewById(R.id.circle_indicator)).getSelectedPosition());
        // Finishing the preview must set the fade-in and fade-out transition resources.
        preview.finish();
        assertEquals(R.anim.activity_alpha_in_anim, shadowOf(preview).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.activity_alpha_out_anim, shadowOf(preview).getPendingTransitionExitAnimationResourceId());
    }

    /**
     * The first pick of two fills two answer slots and shows the commit button; the second pick of
     * two is cut to one, as 2 plus 2 would pass the limit of 3.
     */
    @Test
    public void albumPicturesAreAddedUpToTheLimit() throws Exception {
        LoginTest.logIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        HomeWorkDetailsActivity screen = details("s101");
        addFrom(screen, R.id.tv_album);
        Intent pick = Host.external.get(Host.external.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, albumResult(picture("a.png"), picture("b.png")));
        Host.pump();
        assertEquals(2, answers(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_commit).getVisibility());
        addFrom(screen, R.id.tv_album);
        pick = Host.external.get(Host.external.size() - 1);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, albumResult(picture("c.png"), picture("d.png")));
        Host.pump();
        assertEquals("three pictures at most", 3, answers(screen));
    }

    /**
     * The capture intent must carry a content URI; the photo is then put at the path the screen's
     * CameraUtils holds before the result arrives, since the result data is null and the screen
     * reads that path.
     */
    @Test
    public void aCameraPhotoIsAdded() throws Exception {
        LoginTest.logIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        HomeWorkDetailsActivity screen = details("s101");
        addFrom(screen, R.id.tv_camera);
        Intent capture = Host.external.get(Host.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        String path = ReflectionHelpers.<com.ralrivel.xueku1v1.util.CameraUtils>getField(screen, "mCameraUtils").getCurrentPhotoPath();
        picture("x.png").renameTo(new File(path));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        Host.pump();
        // Exactly one answer is expected, and it is the camera path itself.
        assertEquals(List.of(path), ReflectionHelpers.getField(screen, "mAnswerList"));
    }

    /**
     * Without granted permissions, the album choice first shows PermissionActivity, and no picker
     * intent may go out before the answer.
     */
    @Test
    public void refusedPermissionsAreToldAndTheAlbumStillOpens() {
        LoginTest.logIn("13800000001", "123456");
        HomeWorkDetailsActivity screen = details("s101");
        addFrom(screen, R.id.tv_album);
        PermissionActivity ask = (PermissionActivity) Host.top();
        assertTrue("nothing picked before the answer", Host.external.stream().noneMatch(i -> Intent.ACTION_GET_CONTENT.equals(i.getAction())));
        String[] asked = ask.getIntent().getStringArrayExtra("permissions");
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Every asked permission is refused with the request code 0x7e, the same code both
        // permission tests hand to this screen.
        ask.onRequestPermissionsResult(0x7e, asked, refused);
        Host.pump();
        assertEquals("execWhenRejected runs the method", Intent.ACTION_GET_CONTENT, Host.external.get(Host.external.size() - 1).getAction());
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        // After refusal, the picker still opens and an alert whose message begins with the
        // missing-permission prefix is shown.
        assertTrue(shadowOf(tip).getMessage().toString().startsWith("缺少权限"));
    }

    /**
     * Calls PermissionAspect directly with JDK proxies: a join point whose getThis is the login
     * screen and whose proceed sets a flag, and an annotation asking for the camera with toast
     * tips and execWhenRejected false.
     */
    @Test
    public void withoutExecWhenRejectedARefusedMethodDoesNotRunAndIsToasted() {
        Activity screen = open(com.ralrivel.xueku1v1.modules.login.view.LoginActivity.class);
        boolean[] ran = {false};
        org.aspectj.lang.ProceedingJoinPoint call = (org.aspectj.lang.ProceedingJoinPoint) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{org.aspectj.lang.ProceedingJoinPoint.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getThis")) return screen;
                    if (method.getName().equals("proceed")) ran[0] = true;
                    return null;
                });
        com.tornelor.android.permissions.RequestPermissions camera = (com.tornelor.android.permissions.RequestPermissions)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.tornelor.android.permissions.RequestPermissions.class}, (proxy, method, args) -> {
                            switch (method.getName()) {
                                case "value": return new String[]{Manifest.permission.CAMERA};
                                case "tipMode": return com.tornelor.android.permissions.TipMode.Toast;
                                case "execWhenRejected": return false;
                                // Other annotation methods, such as annotationType, get the
                                // annotation's class.
                                default: return com.tornelor.android.permissions.RequestPermissions.class;
                            }
                        });
        new com.tornelor.android.permissions.aspect.PermissionAspect().requestPermissions(call, camera);
        Host.pump();
        PermissionActivity ask = (PermissionActivity) Host.top();
        ask.onRequestPermissionsResult(0x7e, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        Host.pump();
        // A refusal must leave the method unrun and toast the missing-permission prefix followed
        // by the permission name.
        assertTrue(!ran[0]);
        assertEquals("缺少权限：" + Manifest.permission.CAMERA, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted, the aspect proceeds without the permission screen, so the
        // flag is set with no pump.
        new com.tornelor.android.permissions.aspect.PermissionAspect().requestPermissions(call, camera);
        assertTrue("granted: runs at once", ran[0]);
    }

    /**
     * The to-do list is opened first so the same list can be watched dropping s101 after the
     * submit.
     */
    @Test
    public void submittingUploadsThePhotosAndMovesTheItemToSubmitted() throws Exception {
        HomeWorkFragment f = homework();
        RecyclerView todo = tab(f, 0);
        Host.waitUntil(() -> todo.getAdapter().getItemCount() == 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        HomeWorkDetailsActivity screen = details("s101");
        addFrom(screen, R.id.tv_album);
        shadowOf(screen).receiveResult(Host.external.get(Host.external.size() - 1), Activity.RESULT_OK,
                albumResult(picture("a.png"), picture("b.png")));
        // Lets the added pictures settle on the screen before commit is clicked.
        Host.settle(300);
        click(screen.getWindow().getDecorView(), R.id.btn_commit);
        Host.waitUntil(() -> screen.isFinishing());
        assertEquals("提交成功", toast());
        Host.waitUntil(() -> subplans(todo).equals(List.of("s102", "s103")));
        RecyclerView submitted = tab(f, 1);
        Host.waitUntil(() -> subplans(submitted).equals(List.of("s101")));
        tapRow(submitted, 0);
        HomeWorkSubmitActivity done = (HomeWorkSubmitActivity) Host.top();
        RecyclerView mine = done.findViewById(R.id.rc_my_answer);
        Host.waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 2);
        mine.measure(0, 0);
        mine.layout(0, 0, 1000, 1000);
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tab).performClick();
        Host.pump();
        PreViewImageActivity preview = (PreViewImageActivity) Host.top();
        // The preview gets uploaded URLs rather than local file paths.
        assertTrue(preview.getIntent().getStringArrayListExtra(PreViewImageActivity.IMAGE_LIST).get(0).startsWith("http://upload.example/"));
    }

    /**
     * b.png is deleted after being picked but before commit, so its upload fails while a.png's
     * succeeds; one uploaded entry and one answer remain.
     */
    @Test
    public void aFailedUploadShowsWhatIsLeftAndCountsTheUploadedTowardTheLimit() throws Exception {
        LoginTest.logIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        HomeWorkDetailsActivity screen = details("s101");
        File gone = picture("b.png");
        addFrom(screen, R.id.tv_album);
        shadowOf(screen).receiveResult(Host.external.get(Host.external.size() - 1), Activity.RESULT_OK,
                albumResult(picture("a.png"), gone));
        Host.settle(300);
        gone.delete();
        click(screen.getWindow().getDecorView(), R.id.btn_commit);
        Host.waitUntil(() -> ReflectionHelpers.<List<?>>getField(screen, "mUploadFileList").size() == 1 && answers(screen) == 1);
        Host.settle(300);
        RecyclerView shown = screen.findViewById(R.id.rc_my_answer);
        shown.measure(0, 0);
        shown.layout(0, 0, 1000, 2000);
        // The grid shows the one remaining picture plus the add tile, so two children.
        assertEquals("one picture and the add tile", 2, shown.getChildCount());
        addFrom(screen, R.id.tv_album);
        shadowOf(screen).receiveResult(Host.external.get(Host.external.size() - 1), Activity.RESULT_OK,
                albumResult(picture("c.png"), picture("d.png")));
        Host.pump();
        // Uploaded pictures count toward the limit of 3: 1 uploaded leaves 2 slots, 1 answer holds
        // one, so of c and d only one is added, giving 2 answers.
        assertEquals("three pictures at most, uploaded ones too", 2, answers(screen));
    }

    /**
     * Writes text into a file named like a PNG and uploads it through UploadManager; the wait ends
     * at the first event and exactly one failure must be reported, no success.
     */
    @Test
    public void aRefusedUploadIsReportedAsAFailure() throws Exception {
        LoginTest.logIn("13800000001", "123456");
        File text = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "notes.png");
        java.nio.file.Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        List<String> events = new ArrayList<>();
        com.ralrivel.xueku1v1.http.upload.UploadManager.getInstance().uploadFile(com.ralrivel.xueku1v1.http.HttpUrls.HOME_WORK_UPLOAD_FILE, text,
                new com.ralrivel.xueku1v1.http.CommonCallback<com.ralrivel.xueku1v1.modules.homework.vo.UploadFileVO>() {
                    @Override
                    public void onSuccess(com.ralrivel.xueku1v1.http.Response<com.ralrivel.xueku1v1.modules.homework.vo.UploadFileVO> response) {
                        events.add("success");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        events.add("failure");
                    }
                });
        Host.waitUntil(() -> !events.isEmpty());
        assertEquals(List.of("failure"), events);
    }

    /**
     * For s104, the correction screen lists one teacher correction and one of the student's own
     * answers.
     */
    @Test
    public void correctedWorkShowsTheTeachersCorrection() {
        LoginTest.logIn("13800000001", "123456");
        HomeWorkCorrectActivity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeWorkCorrectActivity.class)
                .putExtra(HomeWorkCorrectActivity.SUBPLAN_ID, "s104"));
        RecyclerView correction = screen.findViewById(R.id.rc_teacher_correct);
        Host.waitUntil(() -> correction.getAdapter() != null && correction.getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rc_my_answer)).getAdapter().getItemCount());
    }
}
