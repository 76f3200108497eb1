/*
 * Robolectric tests that drive the study screens through their real views, private fields read by
 * reflection, and direct presenter or callback calls, then check the resulting intents, adapter
 * contents, toasts and shadow state. Most tests log in through study(), which waits for the first
 * course page, and then act and wait on Host until the main looper and replies have caught up. The
 * expected counts, names and ids come from the replies the app gets in this test environment for
 * the logged-in account. A few tests build adapters, dialogs, download groups or the document
 * reader directly, without the study screen.
 */
package com.ralrivel.xueku1v1.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.host.AppTestCase;
import com.ralrivel.xueku1v1.host.Host;
import com.ralrivel.xueku1v1.host.ShadowTbsReaderView;
import com.ralrivel.xueku1v1.live.ui.RTLiveActivity;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.modules.study.adapter.StudyCourseAdapter;
import com.ralrivel.xueku1v1.modules.study.adapter.StudySpecialtyAdapter;
import com.ralrivel.xueku1v1.modules.study.adapter.StudyStatusAdapter;
import com.ralrivel.xueku1v1.modules.study.dialog.StudySelectSpecialtyDialog;
import com.ralrivel.xueku1v1.modules.study.dialog.StudySelectStatusDialog;
import com.ralrivel.xueku1v1.modules.study.dict.StudyCourseTypeEnum;
import com.ralrivel.xueku1v1.modules.study.entity.StudyCourseEntity;
import com.ralrivel.xueku1v1.modules.study.view.HandoutActivity;
import com.ralrivel.xueku1v1.modules.study.view.LiveActivity;
import com.ralrivel.xueku1v1.modules.study.view.StudyFragment;
import com.ralrivel.xueku1v1.modules.study.vo.LiveClassVO;
import com.ralrivel.xueku1v1.modules.web.view.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import net.ralrivel.aedu.gson.GsonUtil;
import net.ralrivel.aedu.network.download.DownloadTask;
import net.ralrivel.aedu.network.download.DownloadTaskGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudyTest extends AppTestCase {

    /**
     * Assumes the study fragment is the first fragment of the main screen after login. It returns
     * only once the full list holds at least one course, so every caller starts with page one
     * loaded.
     */
    private StudyFragment study() {
        LoginTest.logIn("13800000001", "123456");
        MainActivity main = (MainActivity) Host.top();
        StudyFragment fragment = (StudyFragment) main.getSupportFragmentManager().getFragments().get(0);
        Host.waitUntil(() -> all(fragment).getData().size() > 0);
        return fragment;
    }

    /**
     * The adapter field is null until the fragment builds it, so a new empty adapter is returned
     * instead. This lets polling conditions read size 0 rather than throw while the first load is
     * still running.
     */
    private static StudyCourseAdapter all(StudyFragment f) {
        StudyCourseAdapter a = ReflectionHelpers.getField(f, "mAllCourseAdapter");
        return a == null ? new StudyCourseAdapter(new ArrayList<>()) : a;
    }

    private static List<String> names(StudyCourseAdapter adapter) {
        List<String> out = new ArrayList<>();
        // Each entry reads as specialty, space, subplan id, e.g. "英语 s102", which is the form the
        // filter test compares against.
        for (StudyCourseEntity e : adapter.getData()) out.add(e.getSpecialtyName() + " " + e.getSubplanId());
        return out;
    }

    /** Taps the status pill of the course card in the full list. */
    private static void tapStatus(StudyFragment f, String subplanId) {
        RecyclerView list = f.getView().findViewById(R.id.rc_study_course_all);
        List<StudyCourseEntity> data = all(f).getData();
        for (int i = 0; i < data.size(); i++) {
            // The card's adapter position is found by matching the subplan id. The holder lookup
            // gives null for a position with no laid-out view, so the card must be on screen.
            if (data.get(i).getSubplanId().equals(subplanId)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_status).performClick();
                Host.pump();
                return;
            }
        }
        // Fails the test with the missing id when no loaded course matches.
        throw new AssertionError(subplanId + " not listed");
    }

    /** Opens a filter dialog from its tab and picks the option at that position. */
    private static void choose(StudyFragment f, int tab, int list, int position) {
        click(f.getView(), tab);
        // The dialog's list is never laid out by a window here. Measuring it and laying it out at
        // 1000 by 1000 by hand creates the view holders, without which the position lookup returns
        // null.
        RecyclerView options = Host.dialog().findViewById(list);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void recentAndAllCoursesLoadAndPullToRefreshReloadsPageOne() {
        StudyFragment f = study();
        // The recent list holds 3 courses and the full list's first page holds 10.
        StudyCourseAdapter recent = ReflectionHelpers.getField(f, "mLatelyCourseAdapter");
        assertEquals(3, recent.getItemCount());
        assertEquals(10, all(f).getData().size());
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.sm_refresh);
        // Starting load more fetches the next page, which brings 4 more courses: 10 + 4 = 14.
        assertTrue(refresh.autoLoadMore());
        Host.waitUntil(() -> all(f).getData().size() == 14);
        // the last page ends the loading state, so the student can pull down again
        Host.waitUntil(() -> refresh.getState() == RefreshState.None);
        // Refreshing replaces the list with page one again, so the count drops from 14 back to 10.
        assertTrue(refresh.autoRefresh());
        Host.waitUntil(() -> all(f).getData().size() == 10);
        // The short page had turned load more off, and the refresh must turn it back on.
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));
    }

    @Test
    public void aShortPageEndsLoadingMore() {
        StudyFragment f = study();
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.sm_refresh);
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));
        ((OnLoadMoreListener) ReflectionHelpers.getField(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        Host.waitUntil(() -> all(f).getData().size() == 14);
        // A page of 4, fewer than the 10 of a full page, turns load more off and adds a footer to
        // the list.
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));
        assertTrue(all(f).hasFooterLayout());
    }

    @Test
    public void filtersReloadTheListFromTheServer() {
        StudyFragment f = study();
        // Option 2 of the specialty dialog is 英语, which leaves 7 courses, all of that specialty.
        choose(f, R.id.ll_specialty_btn, R.id.rc_specialty, 2);
        Host.waitUntil(() -> all(f).getData().size() == 7);
        assertEquals("英语", text(f.getView(), R.id.tv_specialty));
        for (String n : names(all(f))) assertTrue(n, n.startsWith("英语"));

        // Option 3 of the status dialog is 已上课. Combined with the specialty filter, it leaves only
        // s102.
        choose(f, R.id.ll_status_btn, R.id.rc_status, 3);
        Host.waitUntil(() -> all(f).getData().size() == 1);
        assertEquals("已上课", ReflectionHelpers.<TextView>getField(f, "mStatusTv").getText().toString());
        assertEquals(Arrays.asList("英语 s102"), names(all(f)));
        // Option 4 matches no course, so the list empties and shows its empty view.
        choose(f, R.id.ll_status_btn, R.id.rc_status, 4);
        Host.waitUntil(() -> all(f).getData().isEmpty());
        assertTrue("an empty list shows its empty view", all(f).hasEmptyView());
    }

    @Test
    public void enteringALiveClassOpensTheLiveScreenWithTheRoom() {
        StudyFragment f = study();
        // Course s101 is in class time, so its status pill starts the live room. The extras carry
        // the room number, the account's nickname and user id, and the lesson title.
        tapStatus(f, "s101");
        Host.waitUntil(() -> Host.top() instanceof RTLiveActivity);
        Intent intent = Host.top().getIntent();
        assertEquals("88001", intent.getStringExtra(RTLiveActivity.ROOM_NUMBER));
        assertEquals("李小明", intent.getStringExtra(RTLiveActivity.NICK_NAME));
        assertEquals("10001", intent.getStringExtra(RTLiveActivity.USER_ID));
        assertEquals("第1讲 一元二次方程", intent.getStringExtra(RTLiveActivity.TITLE));
    }

    @Test
    public void aFailedLiveRequestShowsItsError() {
        StudyFragment f = study();
        // Asking the presenter directly for s105 gets a refusal. Its message is shown as a toast,
        // and the main screen stays on top.
        f.getPresenter().getGoPlayLiveData("s105");
        Host.waitUntil(() -> "当前不在上课时间".equals(toast()));
        assertTrue(Host.top() instanceof MainActivity);
    }

    @Test
    public void playbackOpensTheReplayPage() {
        StudyFragment f = study();
        // s102 has already been taught, so its pill opens the replay. The web view must load
        // exactly the url passed in the intent.
        tapStatus(f, "s102");
        Host.waitUntil(() -> Host.top() instanceof LiveActivity);
        WebView web = Host.top().findViewById(R.id.web_view);
        assertEquals(Host.top().getIntent().getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/static/replay_s102.html"));
    }

    @Test
    public void playbackWithoutAUrlOpensNothing() {
        StudyFragment f = study();
        // Parsing "{}" gives a class object with no replay url. The callback must toast and open
        // no screen.
        f.onGetPlayBackDataSuccess(GsonUtil.fromJson("{}", LiveClassVO.class));
        Host.pump();
        assertEquals("回放地址获取失败", toast());
        assertTrue(Host.top() instanceof MainActivity);
    }

    @Test
    public void handoutsOpenInTheDocumentReaderOrAsAPage() {
        LoginTest.logIn("13800000001", "123456");
        // the student opens them well after the X5 core's 15 s start-up fallback
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        HandoutActivity handouts = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HandoutActivity.class)
                .putExtra(HandoutActivity.SUPLAN_ID, "s101"));
        RecyclerView list = handouts.findViewById(R.id.rc_handout);
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Cleared so that the wait below can only be met by the open that this tap causes.
        ShadowTbsReaderView.lastOpened = null;
        // Item 0 is the pdf handout. It is downloaded and then opened in the reader screen, whose
        // title shows the file name.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tab).performClick();
        Host.waitUntil(() -> ShadowTbsReaderView.lastOpened != null);
        WebViewActivity web = (WebViewActivity) Host.top();
        assertEquals("第1讲讲义.pdf", text(web.getWindow().getDecorView(), R.id.tv_common_title));
        // The reader receives the local file path in its bundle. The file must exist with data in
        // it and end in .pdf.
        File doc = new File(ShadowTbsReaderView.lastOpened.getString("filePath"));
        assertTrue(doc.getName().endsWith(".pdf") && doc.length() > 0);
        // The reader screen is closed and the looper pumped, so the handout list is on top again
        // before item 1 is tapped.
        web.finish();
        Host.pump();
        // Item 1 is an html handout, which opens as a page rather than in the reader. The
        // init-failure toast must not appear.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tab).performClick();
        Host.settle(300);
        assertEquals("课堂练习.html", text(Host.top().getWindow().getDecorView(), R.id.tv_common_title));
        assertFalse("初始化失败".equals(toast()));
    }

    @Test
    public void aDocumentWithDotsInItsNameOpensByItsLastExtension() throws Exception {
        Activity screen = open(LoginActivity.class);
        // The name has two dots, so the extension must come from the last dot: "pdf", not
        // "讲义.pdf".
        File doc = new File(screen.getExternalCacheDir(), "第1讲.讲义.pdf");
        java.nio.file.Files.write(doc.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        ShadowTbsReaderView.lastOpened = null;
        new com.ralrivel.common.tbs.TbsFileReaderView(screen).open(doc);
        Host.pump();
        assertEquals("pdf", ShadowTbsReaderView.lastOpened.getString(com.ralrivel.common.tbs.TbsFileReaderView.FILE_EXT));
    }

    @Test
    public void aDownloadGroupCountsEachTasksBytesOnceAndStartsAgainAfterAnError() {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // Two tasks in one group. After both end, the group's reported total must equal the sum of
        // the two file sizes, so no task's bytes are counted twice.
        DownloadTask picture = new DownloadTask("http://app-server.example/static/teacher.png", new File(dir, "t.png"));
        DownloadTask app = new DownloadTask("http://app-server.example/static/q_s101_1.png", new File(dir, "q.png"));
        DownloadTaskGroup group = new DownloadTaskGroup();
        group.addTask(picture);
        group.addTask(app);
        // An array, because the anonymous callback can only write to effectively final locals.
        // Index 0 holds the last offset and index 1 the last total.
        long[] bytes = new long[2];
        List<String> events = new ArrayList<>();
        DownloadTaskGroup.JadeDownloadGroupCallback callback = new DownloadTaskGroup.JadeDownloadGroupCallback() {
            public void onTaskGroupStart() {
                events.add("start");
            }

            public void onTaskStart(DownloadTaskGroup g, DownloadTask task) {
            }

            public void onProgress(DownloadTaskGroup g, long offset, long total) {
                bytes[0] = offset;
                bytes[1] = total;
            }

            public void onProgressInPercent(DownloadTaskGroup g, int percentage) {
            }

            public void onTaskEnd(DownloadTaskGroup g, DownloadTask task, net.ralrivel.aedu.network.download.DownloadEndCause cause, Throwable realCause) {
                events.add("task end");
            }

            public boolean onTaskError(DownloadTask task, Throwable cause) {
                events.add("error");
                return true;
            }

            public void onTaskGroupEnd() {
                events.add("end");
            }
        };
        group.setCallback(callback);
        group.start();
        Host.waitUntil(() -> java.util.Collections.frequency(events, "task end") == 2);
        assertTrue(picture.getFile().exists() && app.getFile().exists());
        assertEquals(picture.getFile().length() + app.getFile().length(), bytes[1]);
        DownloadTaskGroup missing = new DownloadTaskGroup();
        missing.addTask(new DownloadTask("http://app-server.example/static/none.png", new File(dir, "n.png")));
        missing.setCallback(callback);
        // Cleared so that the counts below cover only the group whose file is missing.
        events.clear();
        missing.start();
        Host.waitUntil(() -> events.contains("error"));
        // The group is started a second time after its error. It must run again, firing a second
        // start and a second error.
        missing.start();
        Host.waitUntil(() -> java.util.Collections.frequency(events, "error") == 2);
        assertEquals("each run starts the group", 2, java.util.Collections.frequency(events, "start"));
    }

    @Test
    public void aHandoutReplyWithoutDataKeepsTheList() {
        LoginTest.logIn("13800000001", "123456");
        HandoutActivity handouts = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HandoutActivity.class)
                .putExtra(HandoutActivity.SUPLAN_ID, "s101"));
        RecyclerView list = handouts.findViewById(R.id.rc_handout);
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A null reply must leave the 2 handouts already listed in place.
        handouts.onGetHandoutDataSuccess(null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aFilterSetBeforeItsDialogIsBuiltStaysMarked() {
        Activity screen = open(LoginActivity.class);
        StudySelectSpecialtyDialog specialties = new StudySelectSpecialtyDialog(screen, Arrays.asList("数学", "英语"));
        // The selection is set before show() builds the dialog's list. Item 1 (英语) must still come
        // out marked, and item 0 unmarked.
        specialties.setSelectSpecialty("英语");
        specialties.show();
        StudySpecialtyAdapter marks = (StudySpecialtyAdapter) ((RecyclerView) specialties.findViewById(R.id.rc_specialty)).getAdapter();
        assertTrue(marks.getData().get(1).isSelect());
        assertFalse(marks.getData().get(0).isSelect());
        StudySelectStatusDialog statuses = new StudySelectStatusDialog(screen, Arrays.asList("全部", "已上课"));
        // The same order applies to the status dialog: 已上课, at index 1, is chosen before the
        // dialog is shown.
        statuses.setSelectStatus("已上课");
        statuses.show();
        StudyStatusAdapter status = (StudyStatusAdapter) ((RecyclerView) statuses.findViewById(R.id.rc_status)).getAdapter();
        assertTrue(status.getData().get(1).isSelect());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class);
        TextView agreement = login.findViewById(R.id.tv_agreement_content);
        Spanned text = (Spanned) agreement.getText();
        // Calls the first clickable span of the agreement text directly. It must open a web page
        // whose url contains service-agreement.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Host.pump();
        assertTrue(Host.top() instanceof WebViewActivity);
        assertTrue(Host.top().getIntent().getStringExtra("url").contains("service-agreement"));
    }

    @Test
    public void courseTypesMapToTheirLabels() {
        assertEquals("正式课", StudyCourseTypeEnum.parse("1").getLabel());
        assertEquals("试听课", StudyCourseTypeEnum.parse("2").getLabel());
        // An unknown code gives null rather than throwing.
        assertNull(StudyCourseTypeEnum.parse("9"));
    }

    @Test
    public void aRecycledCardDropsTheCountdownAndLiveStateOfItsLastCourse() {
        // Start and end times are Unix seconds in strings. "soon" starts in 1200 s (20 minutes)
        // and "later" in 86400 s (one day).
        long now = System.currentTimeMillis() / 1000;
        StudyCourseEntity soon = GsonUtil.fromJson("{\"subplan_id\":\"a\",\"start_time\":\"" + (now + 1200)
                + "\",\"end_time\":\"" + (now + 4800) + "\"}", StudyCourseEntity.class);
        StudyCourseEntity later = GsonUtil.fromJson("{\"subplan_id\":\"b\",\"start_time\":\"" + (now + 86400)
                + "\",\"end_time\":\"" + (now + 90000) + "\"}", StudyCourseEntity.class);
        StudyCourseAdapter adapter = new StudyCourseAdapter(new ArrayList<>(Arrays.asList(soon, later)));
        List<String> tapped = new ArrayList<>();
        adapter.setOnPlayItemClickListener(new StudyCourseAdapter.onPlayItemClickListener() {
            @Override
            public void onPlayLive(String id) {
                tapped.add(id);
            }

            @Override
            public void onPlayBack(String id) {
                tapped.add(id);
            }

            @Override
            public void onHandout(String id) {
            }
        });
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        parent.setAdapter(adapter);
        // One holder is built and bound first to "soon" and then to "later", as RecyclerView does
        // when it reuses a card.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        TextView status = holder.getView(R.id.tv_status);
        // "soon" is within reach of its start, so binding it shows the countdown text.
        assertTrue(status.getText().toString().startsWith("距离开课"));
        adapter.onBindViewHolder(holder, 1);
        // Two minutes are enough for a countdown left over from "soon" to tick. The rebound card
        // must still read 未开始 for "later", and a tap on it must reach neither listener.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("未开始", status.getText().toString());
        status.performClick();
        assertTrue(tapped.isEmpty());
    }
}
