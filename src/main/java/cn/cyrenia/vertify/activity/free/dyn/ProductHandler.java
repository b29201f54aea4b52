/*
 * Main-thread handler that parses a product reply into items and a count, clears the fragment's
 * loading flag and passes the list on.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;

import java.util.ArrayList;

public class ProductHandler extends Handler {
    private final ShopProductFragment fragment;

    public ProductHandler(ShopProductFragment fragment, Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A fresh slot per message, so a failed parse passes a null count and a null list.
        String[] count = new String[1];
        ArrayList<DynProductReturnVo> list = DynProductReturnVo.parseReply(msg.obj, count);
        ShopProductFragment.setCount(fragment, count[0]);
        // Loading is cleared even when parsing failed.
        ShopProductFragment.resetLoadding(fragment, false);
        ShopProductFragment.applyData(fragment, list);
    }
}
