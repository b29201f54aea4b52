/*
 * Converts a map to JSON text, and dp to pixels using the system display density.
 */
package cn.cyrenia.mcd.util;

import android.content.res.Resources;

import org.json.JSONObject;

import java.util.Map;

public class PublicUtil {
    public static String map2Json(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    public static int dip2px(int dp) {
        // Adds 0.5 before truncating so the result rounds: 3 dp at density 1.5 gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
