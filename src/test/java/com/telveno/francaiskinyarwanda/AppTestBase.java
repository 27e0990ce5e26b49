package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the lessons stand-in (stubs/LessonsServer.java) once per test JVM, on a copy of stubs/ that
 * tests may change, and waits for the app's AsyncTasks, which run on real background threads.
 * Robolectric's MediaPlayer plays only what it has media info for: the host gives it for every clip.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static Path root;
    private static Process server;
    private static final AtomicInteger running = new AtomicInteger();
    private static final ExecutorService threads = Executors.newCachedThreadPool();

    @Before
    public void startServer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(250, 0));
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        start();
    }

    @After
    public void finishTasks() throws InterruptedException {
        settle();
    }

    /** Starts the server on target/stubs, a copy of stubs/, if it is not running. */
    static synchronized void start() throws Exception {
        if (server != null && server.isAlive()) {
            return;
        }
        if (root == null) {
            root = Paths.get("target", "stubs");
            Path stubs = Paths.get("stubs");
            try (Stream<Path> files = Files.walk(stubs)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path copy = root.resolve(stubs.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(copy);
                    } else {
                        Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Runtime.getRuntime().addShutdownHook(new Thread(AppTestBase::stop));
        }
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/LessonsServer.java", root.toString()).redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in.log")).start();
        long end = System.currentTimeMillis() + 60_000;
        while (server.isAlive() && System.currentTimeMillis() < end) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 443), 1000);
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        fail("the lessons stand-in did not start on 127.0.0.1:443");
    }

    static synchronized void stop() {
        if (server != null) {
            server.destroy();
            try {
                server.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Idles the main looper until no AsyncTask is running and its results are in, 20 s at most. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            boolean settled = running.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (settled) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** Starts a screen as the manifest does, with the intent's extras, and waits for what it loads. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        return open(screen, null);
    }

    /** The limited-version notice is showing; it is dismissed, so that a later one is new. */
    static void assertLimitedNotice() {
        AlertDialog notice = limitedNotice();
        assertNotNull(notice);
        notice.dismiss();
    }

    static void assertNoLimitedNotice() {
        assertNull(limitedNotice());
    }

    /** The showing notice; the loading dialogs that the quizzes show after it are passed over. */
    private static AlertDialog limitedNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && "Version Limitée".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    /** Clicks a view, as a tap does, and waits for what it loads. */
    static void tap(Activity activity, int id) throws InterruptedException {
        assertTrue(activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        settle();
    }

    static void go(Activity activity, int spinner, int button, int position) throws InterruptedException {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        settle();
        tap(activity, button);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
