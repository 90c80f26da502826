package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.db.ReadedStateDatabase;
import com.evlevio.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system page of the message centre (More_MessageCenter_System), opened from MoreActivity's
 * notice entry against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterSystemTest {

    static StubServer server;
    Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.useServer(context, server);
        TestSupport.allowActivityGroups();
    }

    private More_MessageCenter_System openSystemPage() throws InterruptedException {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.layout_more_notice).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertNotNull("message centre not opened", next);
        assertEquals(More_MessageCenter1.class.getName(), next.getComponent().getClassName());
        More_MessageCenter1 center = Robolectric.buildActivity(More_MessageCenter1.class, next).setup().get();
        More_MessageCenter_System system = (More_MessageCenter_System) center.getLocalActivityManager().getActivity("system");
        assertNotNull("system page not shown", system);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && system.adapter == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return system;
    }

    @Test
    public void listsSystemMessagesAndMarksOpenedOneRead() throws Exception {
        More_MessageCenter_System system = openSystemPage();

        assertNotNull("list not loaded", system.adapter);
        assertEquals(1, system.groups.size());
        ActivityInfoGroup group = system.groups.get(0);
        assertEquals("系统公告", group.getTitle());
        assertEquals("2024-01-01 12:00", group.getTime());
        assertEquals(More_MessageCenter_Activity.NOT_READ_STATE,
                system.database.getMsgState(ReadedStateDatabase.KEY_STATE, "N1"));

        system.groupList.expandGroup(0);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !system.isGetEnd) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull("body not loaded", group.getChild());
        assertEquals("服务升级通知", group.getChild().getContent());

        assertEquals(More_MessageCenter_Activity.READED_STATE,
                system.database.getMsgState(ReadedStateDatabase.KEY_STATE, "N1"));
    }
}
