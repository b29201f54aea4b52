/*
 * Robolectric tests for the search screen, with ShopServer started before each test. They cover
 * Enter searches, blank input, history chips, history deletion, paging and cancel. search types
 * into the box and sends an Enter key-down, the event SearchKeyListener acts on. searchAndWait
 * also waits for an exact result count.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.cyrenia.ckj10812813.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchActTest {
    private ShopSearchAct act;
    private ListView list;
    private LinearLayout history;

    @Before
    public void open() throws Exception {
        ShopServer.start();
        act = Robolectric.buildActivity(ShopSearchAct.class, new Intent().putExtra("groupId", "1")).setup().get();
        list = act.findViewById(R.id.list);
        history = act.findViewById(R.id.ll_itemRoot);
    }

    private void search(String keyWord) {
        ((EditText) act.findViewById(R.id.et_search)).setText(keyWord);
        // Only ACTION_DOWN is sent, since the key-up alone would be ignored by SearchKeyListener.
        act.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private void searchAndWait(String keyWord, int results) throws Exception {
        search(keyWord);
        ShopServer.await(() -> ShopServer.names(list).size() == results);
        assertEquals(results, ShopServer.names(list).size());
    }

    private String storedHistory() {
        return ShopSearchAct.getInfoHelper(act).getShopSearcgHistory();
    }

    @Test
    public void enterShowsLoadingThenFirstPageAndStoresKeywordFirst() throws Exception {
        search("纯棉");
        // The progress bar should show right after Enter and hide once the reply has been handled.
        assertEquals(View.VISIBLE, act.findViewById(R.id.load).getVisibility());
        ShopServer.await(() -> ShopServer.names(list).size() == 20);
        assertEquals("纯棉衬衫 1", ShopServer.names(list).get(0));
        assertEquals(View.GONE, act.findViewById(R.id.load).getVisibility());
        searchAndWait("衬衫", 11);
        // Searching 纯棉 again moves it to the front instead of adding a duplicate, so the history
        // reads 纯棉,衬衫.
        searchAndWait("纯棉", 20);
        assertEquals("纯棉,衬衫", storedHistory());
    }

    @Test
    public void enterWithEmptyBoxAsksForKeyword() {
        // Whitespace only trims to empty. No search runs, no progress shows, and history stays
        // empty.
        search("  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, act.findViewById(R.id.load).getVisibility());
        assertEquals("", storedHistory());
    }

    @Test
    public void tappingBoxShowsHistoryChipsInRowsAndChipSearches() throws Exception {
        // Ten entries are expected to wrap into several chip rows, with the last chip tagged by
        // the last entry.
        ShopSearchAct.getInfoHelper(act).setShopSearcgHistory("衬衫,纯棉长裤,帆布鞋,保温杯,纯棉衬衫,长裤,纯棉,帆布,衬衫 1,衬衫 2");
        act.findViewById(R.id.et_search).performClick();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(history.getChildCount() > 1);
        LinearLayout lastRow = (LinearLayout) history.getChildAt(history.getChildCount() - 1);
        assertEquals("衬衫 2", lastRow.getChildAt(lastRow.getChildCount() - 1).getTag());
        ((LinearLayout) history.getChildAt(0)).getChildAt(0).performClick();
        ShopServer.await(() -> ShopServer.names(list).size() == 11);
        assertEquals("衬衫", ((EditText) act.findViewById(R.id.et_search)).getText().toString());
        assertEquals(11, ShopServer.names(list).size());
        assertEquals(View.GONE, history.getVisibility());
        // One very long entry plus a short one is expected to take exactly two rows.
        ShopSearchAct.getInfoHelper(act).setShopSearcgHistory("衬衫".repeat(150) + ",长裤");
        act.findViewById(R.id.et_search).performClick();
        assertEquals(2, history.getChildCount());
    }

    @Test
    public void deleteClearsHistoryAndHidesPanel() {
        ShopSearchAct.getInfoHelper(act).setShopSearcgHistory("衬衫,长裤");
        act.findViewById(R.id.et_search).performClick();
        // Delete should empty the stored history and hide the chip panel.
        act.findViewById(R.id.iv_delete).performClick();
        assertEquals("", storedHistory());
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void reachingEndLoadsAndAppendsNextPage() throws Exception {
        searchAndWait("纯棉", 20);
        View foot = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // After 20 results the footer shows because more remain.
        assertEquals(View.VISIBLE, foot.getVisibility());
        list.smoothScrollToPosition(list.getCount() - 1);
        ShopServer.await(() -> ShopServer.names(list).size() == 21);
        assertEquals("纯棉长裤 10", ShopServer.names(list).get(20));
        // Once the 21st result arrives, the footer hides because the total has been reached.
        assertEquals(View.GONE, foot.getVisibility());
    }

    @Test
    public void noMatchToastsNoContent() throws Exception {
        // No product matches this keyword, so the no-content toast is expected once the reply is
        // applied.
        search("皮鞋");
        ShopServer.await(() -> list.getAdapter() != null);
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesScreen() {
        // Cancel should finish the search screen.
        act.findViewById(R.id.tv_cancel).performClick();
        assertTrue(act.isFinishing());
    }
}
