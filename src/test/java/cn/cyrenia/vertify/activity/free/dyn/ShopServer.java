/*
 * Test helper that launches a Node stub server once per JVM, keeps its base URL in a static field,
 * and writes that URL into YYGYContants.SERVER_URL on every start call. Call start before an
 * activity is built so its requests reach the stub. await polls a condition while driving
 * Robolectric's paused main looper so posted callbacks run. names collects the tv_name texts from
 * a list's rows.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.ckj10812813.YYGYContants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs stubs/shop-server.js on a free port until the JVM ends, and points the app at it. */
public class ShopServer {
    private static String url;

    public static void start() throws Exception {
        if (url == null) {
            int port;
            // Port 0 makes the OS pick a free port, and the socket is closed so node can bind that
            // port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process node = new ProcessBuilder("node", "stubs/shop-server.js", String.valueOf(port)).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(node::destroy));
            // Blocks until node writes its first line or closes its output, which is taken as the
            // sign it is ready; later output is never read.
            new BufferedReader(new InputStreamReader(node.getInputStream())).readLine();
            url = "http://127.0.0.1:" + port + "/";
        }
        // Set on every call, not only the first, so a reset static still points at the cached
        // stub.
        YYGYContants.SERVER_URL = url;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s, and a timeout returns silently, so callers must
        // check the state afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // The real sleep gives network threads time, and idleFor advances the paused main
            // looper so their posted results run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    // the product names bound by the list's adapter, row by row
    public static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() != null) {
            // The cast assumes the ListView wrapped its adapter for headers or footers.
            ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                ViewGroup row = (ViewGroup) adapter.getView(i, null, list);
                for (int j = 0; j < row.getChildCount(); j++) {
                    // Every child of a row is read, so a row with two cells gives two names.
                    names.add(((TextView) row.getChildAt(j).findViewById(R.id.tv_name)).getText().toString());
                }
            }
        }
        return names;
    }
}
