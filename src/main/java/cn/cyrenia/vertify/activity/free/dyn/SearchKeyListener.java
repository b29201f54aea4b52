/*
 * Enter-key handler for the search box. It checks the keyword, moves it to the front of the stored
 * history without duplicates, then shows progress and loads the first page.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.vertify.base.ClientInitInfoHelpler;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 回车搜索: 关键字放到搜索历史最前(不重复), 显示加载框, 加载第一页
 */
public class SearchKeyListener implements View.OnKeyListener {
    private final ShopSearchAct act;

    public SearchKeyListener(ShopSearchAct act) {
        this.act = act;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key-down is handled. Returning false lets other keys and the key-up reach
        // the box.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        String keyWord = ShopSearchAct.getSearchEditText(act).getText().toString().trim();
        if (!StringUtil.isNotNull(keyWord)) {
            ShopSearchAct.showToast(act, "请输入搜索关键字");
            // Blank input is consumed with a toast, and history is left untouched.
            return true;
        }
        ClientInitInfoHelpler infoHelper = ShopSearchAct.getInfoHelper(act);
        // An empty stored history splits into one empty string, which is removed below. History
        // "a,b" with keyword b becomes "b,a".
        ArrayList<String> history = new ArrayList<String>(Arrays.asList(infoHelper.getShopSearcgHistory().split(",")));
        history.remove(keyWord);
        history.remove("");
        history.add(0, keyWord);
        infoHelper.setShopSearcgHistory(TextUtils.join(",", history));
        ShopSearchAct.setKeyWord(act, keyWord);
        ShopSearchAct.getLoadProgress(act).show();
        ShopSearchAct.resetCurrPage(act, 1);
        ShopSearchAct.loadDetail(act, 1);
        return true;
    }
}
