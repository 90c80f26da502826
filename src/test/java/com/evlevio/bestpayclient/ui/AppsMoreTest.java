package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountSecurityTest;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.activity.AppActivity;
import com.evlevio.bestpayclient.ui.activity.App_DownloadManager_Activity;
import com.evlevio.bestpayclient.ui.activity.App_InstalledActivity;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.bestpayclient.ui.activity.ExtendWebViewActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.MoreActivity;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.bestpayclient.ui.activity.More_Notice_DetailActivity;
import com.evlevio.bestpayclient.ui.view.CustomProgressBarDialog;
import com.evlevio.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Apps tab's other app jobs against the server stand-in: pause and resume a download, update an
 * installed app to the server's newer release, uninstall a damaged one, install a native APK through
 * the system installer, and the banner ads' clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsMoreTest {

    /** The size of 水电煤's package: 6.3 MB. */
    private static final int BIG = 6600000;

    private StubServer server;
    private Context context;
    private File data;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // 1 GB free on the device
        ShadowStatFs.registerStats(context.getFilesDir(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        data = dataDir();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /**
     * The stand-in's data with: 水电煤 (1002) served as a 6.3 MB package whose digest does not match
     * the server's (a damaged app), a native app (1003) served as client.apk, and banners of the
     * three kinds (notice, web page, More page).
     */
    private File dataDir() throws Exception {
        File dir = Files.createTempDirectory("stubdata").toFile();
        File src = new File("stubs/server");
        File download = new File(dir, "download");
        download.mkdirs();
        for (File f : new File(src, "download").listFiles()) {
            Files.copy(f.toPath(), new File(download, f.getName()).toPath());
        }
        byte[] pad = new byte[BIG];
        new Random(1).nextBytes(pad);
        zip(new File(download, "app-big.zip"), "1.0.0", "1002", pad);
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(new File(src, "data.json").toPath()), "UTF-8"))
                .getAsJsonObject();
        JsonArray apps = json.getAsJsonArray("apps");
        JsonObject big = apps.get(1).getAsJsonObject();
        big.addProperty("downloadUrl", "{origin}/download/app-big.zip");
        big.addProperty("md5", "00000000000000000000000000000000");
        JsonObject nativeApp = new JsonParser().parse(big.toString()).getAsJsonObject();
        nativeApp.addProperty("appId", "1003");
        nativeApp.addProperty("name", "原生应用");
        nativeApp.addProperty("fileType", "0");
        nativeApp.addProperty("appPackageName", "com.example.nativeapp");
        nativeApp.addProperty("downloadUrl", "{origin}/download/client.apk");
        apps.add(nativeApp);
        JsonArray ads = new JsonArray();
        String[][] banners = { { "B1", "01", "", "N1" }, { "B2", "03", "{origin}/download/icon.png", "" },
                { "B3", "04", "", "" } };
        for (String[] b : banners) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", b[0]);
            ad.addProperty("adType", "01");
            ad.addProperty("action", b[1]);
            ad.addProperty("url", b[2]);
            ad.addProperty("msgId", b[3]);
            ad.addProperty("image", "");
            ad.addProperty("text", b[0]);
            ad.addProperty("appid", "");
            ad.addProperty("createDate", "20240101");
            ads.add(ad);
        }
        json.add("ads", ads);
        write(dir, json);
        return dir;
    }

    private static void write(File dir, JsonObject json) throws Exception {
        Files.write(new File(dir, "data.json").toPath(), json.toString().getBytes("UTF-8"));
    }

    /** An HTML5 app package: index.html (and pad.bin when given) with its MANIFEST.properties. */
    private static String zip(File to, String version, String key, byte[] pad) throws Exception {
        byte[] index = ("<html><body>" + key + " " + version + "</body></html>").getBytes("UTF-8");
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(index);
        if (pad != null) {
            md5.update(pad);
        }
        StringBuilder digest = new StringBuilder();
        for (byte b : md5.digest()) {
            digest.append(String.format("%02x", b & 0xff));
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(to));
        out.putNextEntry(new ZipEntry("index.html"));
        out.write(index);
        if (pad != null) {
            out.putNextEntry(new ZipEntry("pad.bin"));
            out.write(pad);
        }
        out.putNextEntry(new ZipEntry("MANIFEST.properties"));
        out.write(("VERSION=" + version + "\nMAIN=index.html\nKEY=" + key + "\nMD5=" + digest + "\n").getBytes("UTF-8"));
        out.close();
        return digest.toString();
    }

    private void serve(File dir) throws Exception {
        server = StubServer.start(0, dir);
        TestSupport.useServer(context, server);
    }

    /** The launcher (which asks for the app list and the banners), then Home. */
    private FragmentActivity home() throws Exception {
        launcher(true);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Starts the launcher, whose version check asks for what changed; when settle is set the clock is
     * moved on until the splash has ended (the launcher finishes).
     */
    private void launcher(boolean settle) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        launcher.setClassName(context, context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(BufferActivity.class, launcher).setup().get();
        if (settle) {
            TestSupport.movedOn(splash);
        }
    }

    private GridView grid(FragmentActivity home, final int count) throws Exception {
        final GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("0")
                .getView().findViewById(R.id.appviewflow);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
            }
        });
        return grid;
    }

    private static void tap(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((ChildApp) grid.getAdapter().getItem(i)).getName())) {
                grid.getAdapter().getView(i, null, grid).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private ChildApp app(String id) {
        return AppManager.getInstance(context).findAppById(id);
    }

    private void waitState(final String id, final int state) throws Exception {
        final AppManager manager = AppManager.getInstance(context);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return manager.getAppFourceState(app(id)) == state;
            }
        });
    }

    /**
     * A download paused while it runs, then resumed from where it stopped (the stand-in answers the
     * range asked for) and installed; tapping the installed app whose files fail the server's digest
     * uninstalls it; an installed app whose release on the server is newer offers the update, which
     * is downloaded and installed.
     */
    @Test
    public void pauseResumeUninstallAndUpdate() throws Exception {
        serve(data);
        FragmentActivity home = home();
        GridView grid = grid(home, 5);
        AppManager manager = AppManager.getInstance(context);

        tap(grid, "水电煤");
        ShadowLooper.idleMainLooper(); // the queued download starts
        assertEquals(6, manager.getAppFourceState(app("1002")));
        tap(grid, "水电煤"); // pause
        waitState("1002", 7);
        long part = manager.getDownloadInfo(app("1002")).getCompeleteSize();
        assertTrue("paused at " + part, part < BIG);
        tap(grid, "水电煤"); // resume
        waitState("1002", 3);
        assertEquals("1.0.0", manager.getAppVersion(context, app("1002")));
        tap(grid, "水电煤"); // the unpacked files do not match the server's digest
        waitState("1002", 5);
        assertEquals("", manager.getAppVersion(context, app("1002")));

        tap(grid, "话费充值");
        waitState("1001", 3);
        // The server publishes 1.1.0 of 话费充值 with a new app-list version; the next start fetches it.
        server.stop();
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(new File(data, "data.json").toPath()), "UTF-8"))
                .getAsJsonObject();
        JsonObject first = json.getAsJsonArray("apps").get(0).getAsJsonObject();
        first.addProperty("version", "1.1.0");
        first.addProperty("downloadUrl", "{origin}/download/app-v11.zip");
        first.addProperty("md5", zip(new File(data, "download/app-v11.zip"), "1.1.0", "1001", null));
        json.getAsJsonObject("versions").addProperty("CHECK_UPDATE_APPLIST_VERSION", "4");
        write(data, json);
        serve(data);
        // a new start while Home stays open (its banner's clock is not moved on)
        launcher(false);
        waitState("1001", 2);
        grid = grid(home, 5);
        tap(grid, "话费充值");
        // on a carrier network the update asks first
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AccountSecurityTest.clickText(ask.getWindow().getDecorView(), "确定"));
        waitState("1001", 3);
        assertEquals("1.1.0", manager.getAppVersion(context, app("1001")));
    }

    /**
     * Account tab -> 更多 -> 应用管理, closed and opened again: an app installed afterwards shows on the
     * open screen's installed list and leaves the closed screen's lists (installed, downloads) alone.
     */
    @Test
    public void closedAppManagerIsNotUpdated() throws Exception {
        serve(data);
        FragmentActivity home = home();
        GridView grid = grid(home, 5);
        TabHost closed = appManager(home);
        ActivityController<App_InstalledActivity> installed = page(closed, "tab2", App_InstalledActivity.class);
        ActivityController<App_DownloadManager_Activity> downloads = page(closed, "tab3", App_DownloadManager_Activity.class);
        ListView installedList = (ListView) installed.get().findViewById(android.R.id.list);
        ListView downloadList = (ListView) downloads.get().findViewById(R.id.app_download_listview);
        ListAdapter installedShown = installedList.getAdapter();
        ListAdapter downloadShown = downloadList.getAdapter();
        installed.pause().stop().destroy();
        downloads.pause().stop().destroy();
        final ListView openList = (ListView) page(appManager(home), "tab2", App_InstalledActivity.class).get()
                .findViewById(android.R.id.list);

        tap(grid, "话费充值");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return openList.getAdapter().getCount() == 1;
            }
        });
        assertSame(installedShown, installedList.getAdapter());
        assertSame(downloadShown, downloadList.getAdapter());
    }

    /** The app detail's progress dialog, shown, holds its own title and message views. */
    @Test
    public void progressDialogShowsItsOwnLayout() throws Exception {
        serve(data);
        CustomProgressBarDialog dialog = new CustomProgressBarDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setTitle("更新");
        dialog.setMessage("下载中");
        dialog.show();
        TextView message = (TextView) dialog.findViewById(R.id.progress_message);
        assertNotNull(message);
        assertTrue(message.isShown());
        assertEquals("下载中", message.getText().toString());
    }

    /** Home's Account tab -> 更多 -> 应用管理: its tabs. */
    private TabHost appManager(FragmentActivity home) {
        home.findViewById(R.id.home_menu_account).performClick();
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.title_right_tv).performClick();
        Activity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.layout_appmanage).performClick();
        return (TabHost) Robolectric.buildActivity(AppActivity.class, shadowOf(more).getNextStartedActivity()).setup().get()
                .findViewById(android.R.id.tabhost);
    }

    /** The app manager's page of the given tab, as its tab host starts it. */
    private static <T extends Activity> ActivityController<T> page(TabHost tabs, String tag, Class<T> page) {
        return Robolectric.buildActivity(page, shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent()).setup();
    }

    /** A native app is downloaded and handed to the system installer. */
    @Test
    public void nativeAppOpensSystemInstaller() throws Exception {
        serve(data);
        FragmentActivity home = home();
        GridView grid = grid(home, 5);
        tap(grid, "原生应用");
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next;
                while (install[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (Intent.ACTION_VIEW.equals(next.getAction())) {
                        install[0] = next;
                    }
                }
                return install[0] != null;
            }
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(new File("stubs/server/download/client.apk").length(), new File(install[0].getData().getPath()).length());
        assertEquals(5, AppManager.getInstance(context).getAppFourceState(app("1003")));
    }

    /** The banners: a notice opens its detail (read from the server), a web banner the web page, the third the More page. */
    @Test
    public void bannerClicksOpenNoticeWebPageAndMore() throws Exception {
        serve(data);
        FragmentActivity home = home();
        final AdapterView<?> gallery = (AdapterView<?>) home.getSupportFragmentManager().findFragmentByTag("0").getView()
                .findViewById(R.id.noticeviewflow);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the banners from the server (the ad view shows once it has some)
                return gallery.isShown() && gallery.getAdapter() != null;
            }
        });
        assertNotNull(gallery.getAdapter());
        gallery.performItemClick(null, 0, 0);
        Intent notice = shadowOf(home).getNextStartedActivity();
        assertEquals(More_Notice_DetailActivity.class.getName(), notice.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(More_Notice_DetailActivity.class, notice).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "系统公告".equals(((TextView) detail.findViewById(R.id.menu_notice_detail_title)).getText().toString());
            }
        });
        assertEquals("服务升级通知", ((TextView) detail.findViewById(R.id.menu_notice_detail_content)).getText().toString());

        gallery.performItemClick(null, 1, 1);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(ExtendWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.origin() + "/download/icon.png", web.getStringExtra("url"));

        gallery.performItemClick(null, 2, 2);
        assertEquals(More_MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
