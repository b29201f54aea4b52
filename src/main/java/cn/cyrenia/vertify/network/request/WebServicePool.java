/*
 * Runs each POST on a new thread and delivers the reply text, or null on I/O failure, to the given
 * handler under the configured what code. doRequest reads every setting from its pool argument
 * rather than from this. The nameSpace goes into the SOAPAction header, and params form the
 * request body.
 */
package cn.cyrenia.vertify.network.request;

import android.os.Handler;

import cn.cyrenia.ckj10812813.YYGYContants;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 后台线程POST参数到 SERVER_URL + subUrl + "/" + method, 返回文本作为obj发给handler(失败时为null)
 */
public class WebServicePool {
    private final int what;
    private final Handler handler;
    private final String params, nameSpace, subUrl, method;

    public WebServicePool(int what, Handler handler, String type, String params, String nameSpace, String subUrl, String method) {
        this.what = what;
        this.handler = handler;
        this.params = params;
        this.nameSpace = nameSpace;
        this.subUrl = subUrl;
        this.method = method;
    }

    public void doRequest(final WebServicePool pool) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = null;
                try {
                    // The URL is the server address, subUrl, a slash and method. SERVER_URL must
                    // therefore end with a slash.
                    HttpURLConnection conn = (HttpURLConnection) new URL(YYGYContants.SERVER_URL + pool.subUrl + "/" + pool.method).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("SOAPAction", pool.nameSpace);
                    // params are sent as UTF-8 bytes.
                    conn.getOutputStream().write(pool.params.getBytes("UTF-8"));
                    // The \A delimiter reads the whole body as one token. An empty body gives an
                    // empty string, not null.
                    Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                    reply = scanner.hasNext() ? scanner.next() : "";
                } catch (IOException e) {
                    // 请求失败时obj为null
                }
                // The message is always sent, so handlers must treat a null obj as a failed
                // request.
                pool.handler.obtainMessage(pool.what, reply).sendToTarget();
            }
        }).start();
    }
}
