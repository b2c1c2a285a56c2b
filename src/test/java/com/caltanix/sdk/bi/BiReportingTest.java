package com.caltanix.sdk.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.android.volley.RequestQueue;
import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.CGSettings;
import com.caltanix.sdk.bi.events.BiCustomEvent;
import com.caltanix.sdk.bi.events.BiKpiNewUserEvent;
import com.caltanix.sdk.bi.events.BiKpiPaymentEvent;
import com.caltanix.sdk.bi.events.EventTag;
import com.caltanix.sdk.db.CGDBHelper;
import com.caltanix.sdk.db.bean.BiBean;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DateReqestNetworkUtils;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.testsupport.AppHost;
import com.caltanix.testsupport.InstallResults;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;

import rum.attributes.EventAttributes;
import standin.BackEndStandIn;

/** BI reporting: module bi's queue, the BI collector (stand-in) and the offline database. */
@RunWith(RobolectricTestRunner.class)
public class BiReportingTest {
    private static final String CORE = "bi:freeplay_bi.core";
    private static final String CUSTOM = "bi:freeplay_bi.custom";
    private BackEndStandIn standIn;
    private ActivityController<WebActivity> app;
    private JSONObject config;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        standIn = AppHost.standIn();
        app = AppHost.launch();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), new InstallResults());
        assertTrue(AppHost.idleUntil(() -> CGSdk.enabledModules.containsKey("bi")));
        CGSdk.logUserLogin("u1001");
        // Read after install; queue() takes the tag, data version and endpoint from it.
        config = CGBi.getInstance().moduleConfig;
    }

    @Test
    public void startGameServerSendsSessionEventsOncePerSession() throws Exception {
        CGSdk.startGameServer();
        // The second call must add nothing: only one dsc_gameinfo, one session_start and one
        // payment reach the core channel.
        CGSdk.startGameServer();
        EventAttributes level = new EventAttributes();
        level.addString("level", "7");
        new BiCustomEvent("level_up", level).trace();
        new BiKpiPaymentEvent("0.99", "USD", "gem_1", "Gems", "consumable", "t-1", "google",
                "gem", "100", "", "o-1", 1).trace();
        assertTrue(AppHost.idleUntil(() -> standIn.received(CORE).size() == 3 && standIn.received(CUSTOM).size() == 1));
        // names() sorts, so the check does not depend on arrival order.
        assertEquals(List.of("dsc_gameinfo", "payment", "session_start"), names(CORE));
        JSONObject custom = new JSONObject(standIn.received(CUSTOM).get(0));
        assertEquals("7", custom.getJSONObject("properties").getString("level"));
        assertEquals("freeplay_bi", custom.getString("app_id"));
        assertEquals("u1001", custom.getString("user_id"));
        String firstSession = custom.getString("session_id");

        // the launch activity's stop ends the session, its next start begins a new one
        app.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30)); // a session id carries its start time
        app.start().resume();
        // Six is the three earlier lines plus session_end, the new session_start and another
        // dsc_gameinfo.
        assertTrue(AppHost.idleUntil(() -> standIn.received(CORE).size() == 6));
        assertEquals(List.of("dsc_gameinfo", "dsc_gameinfo", "payment", "session_end", "session_start", "session_start"),
                names(CORE));
        JSONObject end = events(CORE, "session_end").get(0);
        assertEquals(firstSession, end.getString("session_id"));
        assertTrue(end.getJSONObject("properties").has("session_length"));
        assertEquals(2, events(CORE, "session_start").stream().map(e -> e.optString("session_id")).distinct().count());
    }

    @Test
    public void batchesAtThresholdAndSplitsAt99Lines() throws Exception {
        List<String> nums = requestNums();
        // With threshold 3, two adds wait in the deque and the third sends all three.
        BiEventQueue queue = queue(config.getString("bi_app_key"), 3);
        queue.add(EventTag.Core, line(1), 1);
        queue.add(EventTag.Core, line(2), 1);
        assertEquals(2, queue.getDeque(EventTag.Core).size());
        queue.add(EventTag.Core, line(3), 1);
        assertTrue(queue.getDeque(EventTag.Core).isEmpty());
        assertTrue(AppHost.idleUntil(() -> standIn.received(CORE).size() == 3));

        // Threshold 150 with the 150 events 100..249 gives one flush, sent as requests of 99 and
        // 51 lines; together with the earlier batch of 3 that makes 153 lines and nums 3, 99 and
        // 51.
        queue = queue(config.getString("bi_app_key"), 150);
        for (int i = 100; i < 250; i++) {
            queue.add(EventTag.Core, line(i), 1);
        }
        assertTrue(AppHost.idleUntil(() -> standIn.received(CORE).size() == 153));
        // Comparing the distinct count with 153 shows that no line was sent twice.
        assertEquals(153, Set.copyOf(standIn.received(CORE)).size());
        assertTrue(AppHost.idleUntil(() -> nums.size() == 3));
        assertEquals(Set.of("num=3", "num=99", "num=51"), Set.copyOf(nums));

        // a forced flush sends what waits below the threshold and empties the queue
        queue.add(EventTag.Core, line(300), 1);
        queue.forceFlush();
        assertTrue(queue.getDeque(EventTag.Core).isEmpty());
        assertTrue(AppHost.idleUntil(() -> standIn.received(CORE).size() == 154));

        // threads adding at once: every event is sent once
        BiEventQueue shared = queue(config.getString("bi_app_key"), 20);
        Thread[] adders = new Thread[4];
        for (int t = 0; t < adders.length; t++) {
            int first = 1000 + t * 1500;
            adders[t] = new Thread(() -> {
                for (int i = first; i < first + 1500; i++) {
                    shared.add(EventTag.Core, line(i), 1);
                }
            });
            adders[t].start();
        }
        for (Thread adder : adders) {
            adder.join();
        }
        shared.forceFlush(); // what waits below the threshold
        assertTrue(AppHost.idleUntil(() -> Set.copyOf(standIn.received(CORE)).size() == 6154));
        // The raw count equals the distinct count only if no line was sent twice and none was
        // lost.
        assertEquals(6154, standIn.received(CORE).size());
    }

    @Test
    public void refusedBatchIsRequeuedAtTheFront() {
        BiEventQueue queue = queue("not-the-bi-key", 2);
        queue.add(EventTag.Core, line(1), 1);
        queue.add(EventTag.Core, line(2), 1);
        queue.add(EventTag.Core, line(3), 1);
        Deque<String> deque = queue.getDeque(EventTag.Core);
        assertTrue(AppHost.idleUntil(() -> deque.size() == 3));
        List<String> lines = new ArrayList<>(deque);
        assertEquals(Set.of(line(1), line(2)), Set.copyOf(lines.subList(0, 2)));
        assertEquals(line(3), lines.get(2));
        assertTrue(standIn.received("bi").isEmpty());
    }

    @Test
    public void savedQueueRestoredInNewQueueOrStoredOfflineInDatabase() throws Exception {
        // an install from before version 3 left a bi_bean table without the later columns
        File path = ContextUtils.getApplication().getDatabasePath("caltanix.db");
        // Builds a version 2 file holding only the id and bi_json columns, so the SDK's helper
        // must upgrade it on open before the tag and fpid query below can work.
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("create table bi_bean (id integer primary key, bi_json text)");
        old.setVersion(2);
        old.close();
        // With no network both events stay queued, and pausing the activity saves them.
        SystemUtil.isNetWorkAvailable = false;
        new BiKpiNewUserEvent().trace();
        new BiCustomEvent("tutorial", new EventAttributes()).trace();
        app.pause();
        SystemUtil.isNetWorkAvailable = true;
        // A new queue with threshold 1 restores the saved lines and sends each at once now that
        // the network is back.
        queue(config.getString("bi_app_key"), 1).restoreAll();
        assertTrue(AppHost.idleUntil(() -> standIn.received(CORE).size() == 1 && standIn.received(CUSTOM).size() == 1));
        assertEquals(List.of("new_user"), names(CORE));
        assertEquals(List.of("tutorial"), names(CUSTOM));

        app.resume();
        // In offline mode without a network, the pause stores the event in the bi_bean table
        // instead.
        ContextUtils.setIsOffLineMode(true);
        SystemUtil.isNetWorkAvailable = false;
        new BiKpiNewUserEvent().trace();
        app.pause();
        List<String[]> rows = new CGDBHelper(ContextUtils.getApplication()).getBeanDao(BiBean.class)
                .queryRaw("select tag, fpid, bi_json from bi_bean").getResults();
        assertEquals(1, rows.size());
        // The stored row holds the tag suffix, the logged-in user and the event JSON.
        assertEquals(".core", rows.get(0)[0]);
        assertEquals("u1001", rows.get(0)[1]);
        assertEquals("new_user", new JSONObject(rows.get(0)[2]).getString("event"));
    }

    /**
     * Every queue shares the module's tag, data version and endpoint; only the key and the
     * threshold vary, and a missing config field becomes "".
     */
    private BiEventQueue queue(String key, int threshold) {
        return new BiEventQueue(config.optString("bi_app_tag"), key, config.optString("bi_data_version"),
                config.optString("bi_endpoint"), threshold);
    }

    private static String line(int n) {
        // A distinct minimal event per n, so sets can count lines and spot duplicates.
        return "{\"event\":\"e" + n + "\"}";
    }

    /**
     * Sorted, so order-free comparisons with List.of work.
     */
    private List<String> names(String channel) throws Exception {
        List<String> names = new ArrayList<>();
        for (String line : standIn.received(channel)) {
            names.add(new JSONObject(line).getString("event"));
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Keeps the events of one name in arrival order.
     */
    private List<JSONObject> events(String channel, String name) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (String line : standIn.received(channel)) {
            JSONObject event = new JSONObject(line);
            if (event.getString("event").equals(name)) {
                events.add(event);
            }
        }
        return events;
    }

    /** The num of each BI request the data-report queue finishes. */
    private static List<String> requestNums() throws Exception {
        // The queue getter is private and static, so it is reached by reflection and invoked with
        // a null receiver.
        Method getQueue = DateReqestNetworkUtils.class.getDeclaredMethod("getRequestQueue");
        getQueue.setAccessible(true);
        // Synchronized because the listener adds entries while the test thread reads the list.
        List<String> nums = Collections.synchronizedList(new ArrayList<>());
        ((RequestQueue) getQueue.invoke(null)).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains("tag=freeplay_bi.")) {
                // Keeps only the "num=N" pair between two ampersands, e.g. "...&num=99&..."
                // becomes "num=99".
                nums.add(request.getUrl().replaceAll(".*&(num=\\d+)&.*", "$1"));
            }
        });
        return nums;
    }
}
