package com.evlevio.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.ProgramStart;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.util.MenefestWriter;
import com.evlevio.stubserver.StubServer;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Finance tab (理财) from Home: the finance sub-app is fetched and installed, then its page
 * (main.html) shows in the HTML5 container.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTabTest {

    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** A data folder for the server stand-in whose app list also holds the finance sub-app (理财). */
    public static File dataWithFinanceApp() throws Exception {
        File dir = Files.createTempDirectory("stubdata").toFile();
        File src = new File("stubs/server");
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File(src, "data.json").toPath()), "UTF-8"))
                .getAsJsonObject();
        JsonArray apps = data.getAsJsonArray("apps");
        JsonObject finance = new JsonParser().parse(apps.get(0).toString()).getAsJsonObject();
        finance.addProperty("appId", "1009");
        finance.addProperty("name", "理财");
        finance.addProperty("unZipPath", "1009");
        finance.addProperty("downloadUrl", "{origin}/download/tylc.zip");
        apps.add(finance);
        File download = new File(dir, "download");
        download.mkdirs();
        for (File f : new File(src, "download").listFiles()) {
            Files.copy(f.toPath(), new File(download, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // the finance sub-app's package: the page bundled in the assets and the icon it shares with,
        // and its digest, which the client checks the unpacked package against
        File pkg = new File(dir, "tylc");
        pkg.mkdirs();
        Files.copy(new File(src, "download/icon.png").toPath(), new File(pkg, "icon.png").toPath());
        for (String name : new String[] {"main.html", "MANIFEST.properties"}) {
            Files.copy(new File("src/main/assets/bestpay/tylc", name).toPath(), new File(pkg, name).toPath());
        }
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(download, "tylc.zip")));
        for (File f : pkg.listFiles()) {
            zip.putNextEntry(new ZipEntry(f.getName()));
            zip.write(Files.readAllBytes(f.toPath()));
            zip.closeEntry();
        }
        zip.close();
        finance.addProperty("md5", MenefestWriter.generate(pkg.getPath()));
        Files.write(new File(dir, "data.json").toPath(), data.toString().getBytes("UTF-8"));
        return dir;
    }

    @Test
    public void financeTabFromHomeShowsFinancePage() throws Exception {
        server = StubServer.start(0, dataWithFinanceApp());
        DroidHtml5Fragment page = openFromHome(server);
        assertNotNull("the Finance tab showed no HTML5 page; toast "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), page);
        assertNotNull(page.mWebView);
        String url = String.valueOf(shadowOf(page.mWebView).getLastLoadedUrl());
        assertTrue(url, url.endsWith("main.html"));
    }

    /**
     * Logs the seeded user in, starts the program against the stand-in and opens the Finance tab
     * from Home; returns the tab's HTML5 page once it has loaded (null if it never does).
     */
    public static DroidHtml5Fragment openFromHome(StubServer server) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // room on the device for the sub-app's download
        ShadowStatFs.registerStats(context.getFilesDir(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        TestSupport.useServer(context, server);
        TestSupport.login(context);
        ((ApplicationVar) context).setLoginType(1);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ProgramStart.run(server.origin());
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.evlevio.bestpayclient.R.id.home_menu_economist).performClick();
        DroidHtml5Fragment page = null;
        for (int i = 0; i < 500 && (page == null || page.mWebView == null
                || shadowOf(page.mWebView).getLastLoadedUrl() == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            Fragment tab = home.getSupportFragmentManager().findFragmentByTag("1");
            if (tab != null && tab.getView() != null) {
                page = (DroidHtml5Fragment) tab.getChildFragmentManager().findFragmentByTag("second_droid_html5");
            }
        }
        return page;
    }

}
