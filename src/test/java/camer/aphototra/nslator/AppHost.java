/*
 * Test helpers. startServer and stopServer manage the stub backend process on local port 8765.
 * until and nextStarted advance Robolectric's main looper while real threads, such as AsyncTasks,
 * keep running. tap and textBitmap build input for the screens under test. The server field is
 * static, so one process serves every test in the JVM until a test stops it.
 */
package camer.aphototra.nslator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The tests' part of the host: the stub server of stubs/server, and waiting on the app's background work.
 */
public final class AppHost {
    /**
     * Holds only a process this class started; it stays null when another server already answered
     * on the port.
     */
    private static Process server;

    public static void startServer() throws Exception {
        // A server that already answers is reused, and stopServer never stops it.
        if (server == null && !serverAnswers()) {
            server = new ProcessBuilder("python3", "stubs/server/server.py").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(AppHost::stopServer));
            // Polls up to 100 times at 100 ms, about 10 s, and returns even if the server never
            // answers; requests made after that then fail.
            for (int i = 0; i < 100 && !serverAnswers(); i++) {
                Thread.sleep(100);
            }
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.destroy();
            try {
                // Waiting for the exit means the port is free by the time a later startServer
                // probes it.
                server.waitFor();
            } catch (InterruptedException ignored) {
            }
            server = null;
        }
    }

    private static boolean serverAnswers() {
        try (Socket socket = new Socket("localhost", 8765)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the main looper, with the app's background threads going on, until done holds (at most 20 s).
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        boolean met;
        // The condition is checked before each round, so one that is already true returns without
        // waiting; 400 rounds of 50 ms make the 20 s.
        for (int i = 0; !(met = done.getAsBoolean()) && i < 400; i++) {
            Thread.sleep(50);
            // Real time passes first so background threads can work. Then the main looper runs the
            // tasks due in the next 50 ms, such as onPostExecute.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(met);
    }

    /**
     * The next activity that the app starts, once it has started one.
     */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next one;
        // the array carries that intent out of the lambda.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A finger's tap on child, inside parent.
     */
    public static void tap(View parent, View child) {
        // This point is one pixel inside the child's top-left in parent coordinates, which holds
        // only for a direct child.
        float x = child.getLeft() + 1;
        float y = child.getTop() + 1;
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN at time 0 and an UP at 10 ms at the same point count as a single tap for a
        // GestureDetector.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Black lines of text on white, the first line's baseline at y 100, the next ones gap lower.
     */
    public static Bitmap textBitmap(int width, int height, int gap, String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(56);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 100 + i * gap, paint);
        }
        return bitmap;
    }
}
