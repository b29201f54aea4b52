/*
 * Main-thread handler for search replies. It hides the progress bar, parses the items and total
 * count, and passes both to the search screen.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;

import java.util.ArrayList;

public class SearchHandler extends Handler {
    private final ShopSearchAct act;

    public SearchHandler(ShopSearchAct act, Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
        this.act = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hidden before parsing, so the bar also disappears when the request failed and the list
        // is null.
        ShopSearchAct.getLoadProgress(act).hidden();
        String[] count = new String[1];
        ArrayList<DynProductReturnVo> list = DynProductReturnVo.parseReply(msg.obj, count);
        ShopSearchAct.setCount(act, count[0]);
        ShopSearchAct.applyData(act, list);
    }
}
