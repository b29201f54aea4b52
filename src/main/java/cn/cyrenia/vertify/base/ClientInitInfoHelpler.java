/*
 * Stores the shop search history as one comma-joined string in private preferences named from the
 * appId.
 */
package cn.cyrenia.vertify.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 客户端本地信息: 搜索历史以逗号分隔存为一个字符串
 */
public class ClientInitInfoHelpler {
    private final SharedPreferences sp;

    public ClientInitInfoHelpler(Context context, String appId) {
        sp = context.getSharedPreferences("client_" + appId, Context.MODE_PRIVATE);
    }

    public String getShopSearcgHistory() {
        // Returns an empty string when nothing is stored.
        return sp.getString("shopSearchHistory", "");
    }

    public void setShopSearcgHistory(String history) {
        // commit writes synchronously, so a read right afterwards sees the new value.
        sp.edit().putString("shopSearchHistory", history).commit();
    }
}
