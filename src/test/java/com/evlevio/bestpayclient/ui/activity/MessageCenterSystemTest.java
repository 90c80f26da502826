package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.db.ReadedStateDatabase;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.ServiceMoreTest;
import com.evlevio.bestpayclient.ui.ServiceScreensTest;
import com.evlevio.bestpayclient.util.DeleteMessageService;
import com.evlevio.bestpayclient.util.ParamsList;
import com.evlevio.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system page of the message centre (More_MessageCenter_System), opened from MoreActivity's
 * notice entry against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterSystemTest {

    static StubServer server;
    Context context;
    More_MessageCenter1 center; // the centre openSystemPage opened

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
        ApplicationVar.message_now_page = 1; // a fresh process opens the centre on its system page
    }

    @After
    public void closeHomes() throws Exception {
        TestSupport.finishRequests();
        ServiceScreensTest.closeHomes();
    }

    private More_MessageCenter_System openSystemPage() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.layout_more_notice).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertNotNull("message centre not opened", next);
        assertEquals(More_MessageCenter1.class.getName(), next.getComponent().getClassName());
        center = Robolectric.buildActivity(More_MessageCenter1.class, next).setup().get();
        final More_MessageCenter_System system = (More_MessageCenter_System) center.getLocalActivityManager().getActivity("system");
        assertNotNull("system page not shown", system);
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return system.adapter != null; // the server's list shown
            }
        });
        return system;
    }

    @Test
    public void listsSystemMessagesAndMarksOpenedOneRead() throws Exception {
        final More_MessageCenter_System system = openSystemPage();

        assertNotNull("list not loaded", system.adapter);
        assertEquals(1, system.groups.size());
        ActivityInfoGroup group = system.groups.get(0);
        assertEquals("系统公告", group.getTitle());
        assertEquals("2024-01-01 12:00", group.getTime());
        assertEquals(More_MessageCenter_Activity.NOT_READ_STATE,
                system.database.getMsgState(ReadedStateDatabase.KEY_STATE, "N1"));

        system.groupList.expandGroup(0);
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return system.isGetEnd; // the body's answer handled
            }
        });

        assertNotNull("body not loaded", group.getChild());
        assertEquals("服务升级通知", group.getChild().getContent());

        assertEquals(More_MessageCenter_Activity.READED_STATE,
                system.database.getMsgState(ReadedStateDatabase.KEY_STATE, "N1"));
    }

    /** A push message's broadcast while the centre is open: the page shown is loaded again from the server. */
    @Test
    public void pushBroadcastReloadsShownPage() throws Exception {
        More_MessageCenter_System system = openSystemPage();

        context.sendBroadcast(new Intent("show_notification_broadcast_messageCenter"));
        shadowOf(Looper.getMainLooper()).idle();

        final More_MessageCenter_System again = (More_MessageCenter_System) center.getLocalActivityManager().getActivity("system");
        assertTrue("page not loaded again", again != system);
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return again.adapter != null; // the server's list shown
            }
        });
        assertEquals(1, again.groups.size());
    }

    /**
     * Launcher -> Account tab -> 更多 -> 消息中心, personal page: no login button, the user's message is listed;
     * 编辑, 全选, 删除 and the confirmation take it off the list, and once the centre closes the
     * server deletes it (a fresh centre lists nothing); the closed centre no longer hears pushes.
     */
    @Test
    public void deletesPersonalMessage() throws Exception {
        TestSupport.login(context);
        FragmentActivity home = ServiceScreensTest.tab(ServiceScreensTest.home(), R.id.home_menu_account);
        home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.title_right_tv).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.layout_more_notice).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();

        ActivityController<More_MessageCenter1> center = Robolectric.buildActivity(More_MessageCenter1.class, open).setup();
        More_MessageCenter_Activity personal = personalPage(center.get());
        assertTrue("login button shown while logged in", !personal.findViewById(R.id.activity_login).isShown());
        assertEquals(1, personal.adapter.getGroupCount());
        assertTrue(ServiceScreensTest.texts(personal.adapter.getGroupView(0, false, null, personal.expandList)).contains("交易提醒"));

        deleteAll(personal);

        // Closing the centre hands the deleted messages to the service that tells the server. A
        // device copies the intent's list when the service is started, before the screen clears
        // it; the host keeps the list itself, so the test hands the service what a device would.
        ArrayList<ActivityInfoGroup> deleted = new ArrayList<ActivityInfoGroup>(((ApplicationVar) context).getMessageDeleteList());
        center.pause().stop().destroy();
        assertTrue("the closed centre still hears pushes",
                !shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("show_notification_broadcast_messageCenter")));
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        delete.getBundleExtra("delete").putParcelableArrayList("deleteGroups", deleted);
        Robolectric.buildService(DeleteMessageService.class, delete).create().startCommand(0, 1);
        final ApplicationVar app = (ApplicationVar) context;
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception { // until the server no longer lists the user's message
                return "0".equals(new JSONObject(HttpRequest.httpRequest("", new ParamsList().getMessagesParamsForActivity(
                        context, app.getProductno(), app.getLocation(), app.getSessionkey(), "", 0, 10), context))
                        .optString("RECORDAMOUNT"));
            }
        });

        More_MessageCenter1 again = Robolectric.buildActivity(More_MessageCenter1.class, open).setup().get();
        More_MessageCenter_Activity fresh = personalPage(again);
        assertEquals(0, fresh.adapter.getGroupCount());
        assertEquals(View.VISIBLE, fresh.emptylinearLayout.getVisibility());
    }

    /** Edit, select all and delete on the personal page, confirmed: the list is empty. */
    private void deleteAll(More_MessageCenter_Activity personal) {
        More_MessageCenter1.edit.performClick();
        More_MessageCenter1.layout_all.performClick();
        More_MessageCenter1.btn_detele.performClick();
        ServiceMoreTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context.getString(R.string.sure));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, personal.adapter.getGroupCount());
    }

    /**
     * Launcher -> Account tab -> 更多 -> 消息中心, personal page: a message deleted there stays off the
     * list when the user pulls the list down to refresh before leaving (the server lists it until
     * the centre closes).
     */
    @Test
    public void deletedPersonalMessageStaysOffAfterRefresh() throws Exception {
        StubServer own = StubServer.start(0); // the shipped data, whatever other cases deleted
        ReadedStateDatabase.close(); // and this case's own message states, not those an earlier case left open
        TestSupport.useServer(context, own);
        try {
            TestSupport.login(context);
            FragmentActivity home = ServiceScreensTest.tab(ServiceScreensTest.home(), R.id.home_menu_account);
            home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.title_right_tv).performClick();
            MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            more.findViewById(R.id.layout_more_notice).performClick();
            More_MessageCenter1 center = Robolectric.buildActivity(More_MessageCenter1.class, shadowOf(more).getNextStartedActivity()).setup().get();
            final More_MessageCenter_Activity personal = personalPage(center);
            assertEquals(1, personal.adapter.getGroupCount());

            deleteAll(personal);

            final Object before = personal.msgList;
            personal.onRefresh(); // what the list's pull-down calls
            ServiceScreensTest.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return personal.msgList != before; // the server's answer handled
                }
            });
            assertEquals(0, personal.adapter.getGroupCount());
        } finally {
            own.stop();
        }
    }

    /** Shows the centre's personal page and waits for its list. */
    private More_MessageCenter_Activity personalPage(More_MessageCenter1 center) throws Exception {
        center.findViewById(R.id.activity_msg).performClick();
        final More_MessageCenter_Activity personal = (More_MessageCenter_Activity) center.getLocalActivityManager().getActivity("activity");
        assertNotNull("personal page not shown", personal);
        ServiceScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return personal.adapter != null; // the server's list shown
            }
        });
        assertNotNull("list not loaded", personal.adapter);
        return personal;
    }
}
