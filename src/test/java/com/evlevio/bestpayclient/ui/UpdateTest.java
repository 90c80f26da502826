package com.evlevio.bestpayclient.ui;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.bll.mananger.SettingManager;
import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.util.exception.CrashHandler;
import com.evlevio.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Client update against the server stand-in: the launcher's version check, Home's prompt and the
 * APK download; the gateway-recharge plugin check; the splash skin download; crash capture.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private StubServer server;
    private Context context;

    @After
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        if (server != null) {
            server.stop();
        }
    }

    /** A data folder for the stand-in whose client release is newer than the installed 5.0.0. */
    private static File dataWithNewClient() throws Exception {
        File dir = Files.createTempDirectory("stubdata").toFile();
        File src = new File("stubs/server");
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File(src, "data.json").toPath()), "UTF-8"))
                .getAsJsonObject();
        data.getAsJsonObject("versions").addProperty("CHECK_UPDATE_HALL_VERSION", "5.1.0");
        data.getAsJsonObject("clientUpdate").addProperty("newVersion", "5.1.0");
        Files.write(new File(dir, "data.json").toPath(), data.toString().getBytes("UTF-8"));
        File download = new File(dir, "download");
        download.mkdirs();
        for (File f : new File(src, "download").listFiles()) {
            Files.copy(f.toPath(), new File(download, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return dir;
    }

    private void start(File data) throws Exception {
        server = data == null ? StubServer.start(0) : StubServer.start(0, data);
        context = RuntimeEnvironment.getApplication();
        TestSupport.useServer(context, server);
        // a device with a mounted SD card with room on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(context.getFilesDir(), 262144, 262144, 262144);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
    }

    /** The launcher (which runs the version check), then Home. */
    private FragmentActivity home() throws Exception {
        TestSupport.launch(context);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Waits until the version check's answer prompts. */
    private static void awaitUpdatePrompt() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { // the version check's answer prompts
                Dialog shown = ShadowDialog.getLatestDialog();
                return shown != null && shown.isShowing() && shown.findViewById(R.id.message) != null
                        && ((TextView) shown.findViewById(R.id.message)).getText().length() > 0;
            }
        });
    }

    /** Waits until the installer is started from {@code home}; returns its intent. */
    private static Intent awaitInstaller(final FragmentActivity home) throws Exception {
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next;
                while (install[0] == null && (next = shadowOf(home).getNextStartedActivity()) != null) {
                    if (Intent.ACTION_VIEW.equals(next.getAction())) {
                        install[0] = next;
                    }
                }
                return install[0] != null;
            }
        });
        return install[0];
    }

    /** A newer release on the server: Home prompts, "upgrade" downloads the APK and opens the installer. */
    @Test
    public void newerClientIsPromptedOnHomeAndDownloaded() throws Exception {
        start(dataWithNewClient());
        final FragmentActivity home = home();
        awaitUpdatePrompt();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.message)).getText().toString().contains("5.1.0"));
        // on Android 4.0+ the dialog puts its positive action ("升级") on the right-hand button view
        TextView upgrade = (TextView) prompt.findViewById(R.id.negativeButton);
        assertEquals("升级", upgrade.getText().toString());
        upgrade.performClick();
        Intent install = awaitInstaller(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File("stubs/server/download/client.apk").length(), apk.length());
    }

    /** The same upgrade with a release APK of exactly 4 KB: once downloaded, the installer opens. */
    @Test
    public void wholeKilobyteClientDownloadOpensTheInstaller() throws Exception {
        File data = dataWithNewClient();
        File apk = new File(data, "download/client.apk");
        Files.write(apk.toPath(), Arrays.copyOf(Files.readAllBytes(apk.toPath()), 4096));
        start(data);
        final FragmentActivity home = home();
        awaitUpdatePrompt();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // "升级"
        Intent install = awaitInstaller(home);
        assertEquals(4096, new File(install.getData().getPath()).length());
    }

    /**
     * Account tab, recharge tile: the gateway-recharge plugin is not installed, so the server's release
     * of the plugin (2.1.0, not the client's 5.0.0) is offered; upgrading downloads it, closes the
     * download dialog and opens the installer.
     */
    @Test
    public void rechargeTileOffersGatewayPluginUpdate() throws Exception {
        start(null);
        TestSupport.login(context);
        ((ApplicationVar) context).setAccountOpen(true);
        final FragmentActivity home = home();
        home.findViewById(R.id.home_menu_account).performClick();
        ShadowLooper.idleMainLooper();
        Fragment account = home.getSupportFragmentManager().findFragmentByTag("3");
        account.getView().findViewById(R.id.rl_recharge).performClick();
        final TextView[] message = new TextView[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                message[0] = shown == null ? null : (TextView) shown.findViewById(com.evlevio.cashierdesk.R.id.message);
                return message[0] != null && shown.isShowing() && message[0].getText().toString().contains("2.1.0");
            }
        });
        // the release is optional (ISOPTIONAL 1, FORCEFLAG 0): the offer can be declined
        assertTrue(message[0].getText().toString(), message[0].getText().toString()
                .startsWith(context.getString(com.evlevio.cashierdesk.R.string.update_message_unforce)));
        // the positive action sits on the right-hand button view (Android 4.0+)
        final Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(com.evlevio.cashierdesk.R.id.negativeButton).performClick();
        Intent install = awaitInstaller(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File("stubs/server/download/plugin.apk").length(), new File(install.getData().getPath()).length());
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download != offer && !download.isShowing());
    }

    /** The launcher's version check finds a new splash resource: it is downloaded into the cache and loaded as the skin. */
    @Test
    public void splashSkinIsDownloadedAndLoaded() throws Exception {
        start(null);
        home();
        final File skin = new File(context.getCacheDir(), "loading/loading");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return skin.isFile();
            }
        });
        assertEquals(new File("stubs/server/download/loading.png").length(), skin.length());
        assertNotNull(SettingManager.getInstance(context).loadSkin());
    }

    /**
     * An exception thrown and not caught on a background thread of the started program is written to
     * the crash folder, the process ends and the launcher is scheduled again with is_restart_app.
     */
    @Test
    public void crashIsSavedAndAppRestarts() throws Exception {
        start(null);
        home();
        final List<Integer> exits = new ArrayList<Integer>();
        crashAWorkerThread(exits);
        assertEquals("the process did not end", Arrays.asList(2), exits);
        String log = new String(Files.readAllBytes(new File(CrashHandler.path, CrashHandler.fileName).toPath()), "UTF-8");
        assertTrue(log.contains("IllegalStateException: boom"));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent restart = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (BufferActivity.class.getName().equals(saved.getComponent().getClassName())) {
                restart = saved;
            }
        }
        assertNotNull("no restart scheduled", restart);
        assertTrue(restart.getBooleanExtra("is_restart_app", false));
        Robolectric.buildActivity(BufferActivity.class, restart).setup();
        assertEquals(context.getString(R.string.app_exception), ShadowToast.getTextOfLatestToast());
    }

    /** A crash on a device up for a minute schedules the restart 15 s ahead, not at once. */
    @Test
    public void crashRestartIsScheduledFifteenSecondsAhead() throws Exception {
        start(null);
        home();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(60)); // a device up for a minute
        crashAWorkerThread(new ArrayList<Integer>());
        long now = android.os.SystemClock.elapsedRealtime();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Long restartAt = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (BufferActivity.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                restartAt = alarm.triggerAtTime;
            }
        }
        assertNotNull("no restart scheduled", restartAt);
        assertTrue("restart at " + restartAt + ", now " + now, restartAt > now + 10000);
    }

    /**
     * An exception thrown and not caught on a worker thread of the running program; the exits that
     * the crash handler asks for are recorded in exits instead of ending the JVM.
     */
    private static void crashAWorkerThread(final List<Integer> exits) throws InterruptedException {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread worker = new Thread(new Runnable() {
                public void run() {
                    throw new IllegalStateException("boom");
                }
            });
            worker.start();
            worker.join();
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
