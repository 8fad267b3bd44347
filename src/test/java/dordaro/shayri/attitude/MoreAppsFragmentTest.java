/*
 * Runs a local HTTP server on a free port and points AppConstants.adsUrl at it, then starts
 * MainActivity and waits until the more-apps grid has an adapter. The server answers a request for
 * the icon path with an icon file read from disk and any other path with the test's JSON. An
 * optional semaphore can hold apps requests until the test releases them, so loads can be made to
 * overlap with a view recreation. Each test must create the server, since stopServer dereferences
 * it.
 */
package dordaro.shayri.attitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsFragmentTest {

    /**
     * Single quotes keep the literal readable; serve turns them into double quotes and replaces
     * ICON with the server's icon URL before sending.
     */
    private static final String ONE = "{'id':1,'pk_name':'com.example.one','icon':'ICON','app_name':'App One'}";

    private HttpServer server;
    private MainActivity activity;
    private RecyclerView grid;
    /** When set, each apps request waits for one of its permits. */
    private Semaphore answers;

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves json at adsUrl (ICON: a placeholder icon's URL), starts the app and waits for the grid. */
    private void startWith(String json, boolean listening) throws Exception {
        serve(json);
        if (!listening) {
            // Stopping right after starting leaves adsUrl pointing at a port with nothing
            // listening, so the apps request fails.
            server.stop(0);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.grid_add);
        // The grid gets an adapter only once loading has finished, whether it succeeded or failed,
        // so this is the signal that the result has arrived.
        waitFor(() -> grid.getAdapter() != null);
    }

    private void serve(String json) throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            boolean icon = exchange.getRequestURI().getPath().equals("/icon");
            // Only apps requests block; icon requests never wait, so icons can't hold up the test.
            if (!icon && answers != null) {
                answers.acquireUninterruptibly();
            }
            byte[] body = icon
                    ? Files.readAllBytes(Paths.get("stubs/server/icons/love.png"))
                    : json.replace('\'', '"').replace("ICON", base + "/icon").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // adsUrl is static and outlives the test, so every serve call must overwrite it.
        AppConstants.adsUrl = base + "/more_apps";
    }

    /** Lets the background tasks run and delivers their results until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds in all. The sleep lets background
        // downloads progress, and idle() runs the work they posted to the main thread, such as
        // onPostExecute.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private String name(int cell) {
        return ((TextView) grid.getChildAt(cell).findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void gridShowsTheServedAppsAndATapOpensThatAppsStorePage() throws Exception {
        // The second entry is derived by replacement: "1"→"2", "one"→"two", "One"→"Two". That
        // gives id 2, package com.example.two and name App Two, with ICON untouched.
        startWith("{'data':[" + ONE + "," + ONE.replace("1", "2").replace("one", "two").replace("One", "Two") + "]}", true);
        assertEquals(2, grid.getChildCount());
        assertEquals("App One", name(0));
        assertEquals("App Two", name(1));
        ImageView icon = grid.getChildAt(1).findViewById(R.id.app_icon);
        // Icons arrive after the names, so the tap waits until cell 1 has a decoded bitmap.
        waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap() != null);

        View cell = grid.getChildAt(1);
        // The cell's center in the grid's coordinates, where the touch events are aimed.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart count as a tap on cell 1.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("http://play.google.com/store/apps/details?id=com.example.two",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noServerLeavesTheGridEmpty() throws Exception {
        startWith("", false);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void badJsonKeepsTheEntriesReadBeforeTheFault() throws Exception {
        // The second entry has no icon key, so reading stops there; the test expects the first
        // entry to be kept and shown.
        startWith("{'data':[" + ONE + ",{'id':2,'pk_name':'com.example.two','app_name':'App Two'}]}", true);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("App One", name(0));
    }

    @Test
    public void recreatingTheViewWhileAppsLoadShowsEachAppOnce() throws Exception {
        // With zero permits, every apps request waits until release is called.
        answers = new Semaphore(0);
        serve("{'data':[" + ONE + "]}");
        // recreate() rebuilds the activity while the first request is still held, so two loads
        // overlap.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // Two permits let up to two held requests answer. A count of one then shows the results
        // aren't appended to the same list twice.
        answers.release(2);
        grid = activity.findViewById(R.id.grid_add);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
