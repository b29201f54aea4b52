/*
 * Robolectric tests for the shop screen and its product fragment, with ShopServer started before
 * each test. open builds DynShopDetail with two categories and waits until the right list has an
 * adapter. Assertions compare ShopServer.names of a list with expected product names, and await
 * waits on a condition. The tests cover the first load, bar and show types, category clicks,
 * paging, an empty group, a visibility reload, header dragging and the search entry.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.mcd.vo.buy.BuyCarsVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopProductFragmentTest {
    private DynShopDetail act;
    private ListView right;

    @Before
    public void startServer() throws Exception {
        ShopServer.start();
    }

    private void open(String groupId, String barType, String showType) throws Exception {
        // Two categories with ids 11 and 12. The first is expected to be selected and loaded on
        // open.
        ArrayList<BuyCarsVo> cars = new ArrayList<>(Arrays.asList(new BuyCarsVo("11", "衬衫"), new BuyCarsVo("12", "长裤")));
        act = Robolectric.buildActivity(DynShopDetail.class, new Intent().putExtra("groupId", groupId)
                .putExtra("barType", barType).putExtra("showType", showType).putExtra("cars", cars)).setup().get();
        right = act.findViewById(R.id.lv_right_auto);
        // Waiting for the adapter means the first reply has been applied before any assertion.
        ShopServer.await(() -> right.getAdapter() != null);
    }

    private View footer() {
        // The last adapter position is the footer view added by PullDownListView.
        return right.getAdapter().getView(right.getAdapter().getCount() - 1, null, right);
    }

    private void loadSecondPage() throws Exception {
        // Scrolling to the last position should trigger the next page. More than 10 names means
        // page two has arrived.
        right.smoothScrollToPosition(right.getCount() - 1);
        ShopServer.await(() -> ShopServer.names(right).size() > 10);
    }

    private void drag(int fromY, int toY) {
        View layout = act.findViewById(R.id.sl_root);
        long t = SystemClock.uptimeMillis();
        // Down, one move and up at the same x. The layout sees a single drag with dy = fromY -
        // toY, because DOWN sets mLastY.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void opensFirstPageOfFirstCategoryInNineGrid() throws Exception {
        // Bar type 2 keeps the category column, and show type 2 expects three products per row.
        open("1", "2", "2");
        assertEquals(10, ShopServer.names(right).size());
        assertEquals("纯棉衬衫 1", ShopServer.names(right).get(0));
        // 10 products at three per row give (10+2)/3 = 4 rows once header and footer are excluded.
        assertEquals(4, right.getAdapter().getCount() - right.getHeaderViewsCount() - right.getFooterViewsCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_left).getVisibility());
        assertEquals("衬衫", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void barTypeOneHidesCategoriesAndShowsCardsTwoARow() throws Exception {
        // Bar type 1 hides the categories and, with show type 3, expects cards two to a row.
        open("1", "1", "3");
        assertEquals(View.GONE, act.findViewById(R.id.ll_left).getVisibility());
        assertEquals(0, right.getHeaderViewsCount());
        assertEquals(10, ShopServer.names(right).size());
        // 10 products at two per row give 5 rows besides the footer.
        assertEquals(5, right.getAdapter().getCount() - right.getFooterViewsCount());
    }

    @Test
    public void tappingCategoryMarksItAndLoadsItsFirstPage() throws Exception {
        open("1", "2", "1");
        ListView left = act.findViewById(R.id.lv_left_auto);
        // Clicks the second category. It should become type "1", the first should become "0", and
        // its first page should load.
        left.performItemClick(null, 1, 1);
        ShopServer.await(() -> ShopServer.names(right).get(0).equals("纯棉长裤 1"));
        assertEquals(10, ShopServer.names(right).size());
        assertEquals("纯棉长裤 1", ShopServer.names(right).get(0));
        assertEquals("长裤", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0", ((BuyCarsVo) left.getAdapter().getItem(0)).getType());
        assertEquals("1", ((BuyCarsVo) left.getAdapter().getItem(1)).getType());
    }

    @Test
    public void scrollingToEndAppendsNextPageThenShowsFooter() throws Exception {
        open("1", "2", "1");
        // The footer is hidden after the first page and is expected to show after the second is
        // appended.
        assertEquals(View.GONE, footer().getVisibility());
        loadSecondPage();
        assertEquals("纯棉衬衫 11", ShopServer.names(right).get(10));
        assertEquals(View.VISIBLE, footer().getVisibility());
    }

    @Test
    public void emptyGroupToastsNoContentAndHidesHeader() throws Exception {
        // Group 9 is expected to return no products, giving the no-content toast and a hidden
        // first row.
        open("9", "2", "1");
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, right.getAdapter().getView(0, null, right).getVisibility());
    }

    @Test
    public void visibleHintReloadsFirstPage() throws Exception {
        open("1", "2", "1");
        loadSecondPage();
        Fragment fragment = act.getFragmentManager().findFragmentById(R.id.fl_body);
        // Detach and attach recreate the fragment view, so the right list is looked up again
        // below.
        act.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        act.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        right = act.findViewById(R.id.lv_right_auto);
        ShopProductFragment.newInstance(null, act, "1", "3", null, "2");
        // Becoming visible again should reload from page one, leaving exactly 10 products instead
        // of the 20 loaded before.
        fragment.setUserVisibleHint(true);
        ShopServer.await(() -> ShopServer.names(right).size() == 10);
        assertEquals("纯棉衬衫 10", ShopServer.names(right).get(9));
        assertEquals(10, ShopServer.names(right).size());
    }

    @Test
    public void draggingHeaderAwayShowsTopViewAndBackAtListTopHidesIt() throws Exception {
        open("1", "2", "1");
        View top = act.findViewById(R.id.view_top);
        // An upward drag of 200 px is expected to scroll the header fully out, so view_top shows.
        drag(300, 100);
        assertEquals(View.VISIBLE, top.getVisibility());
        // With the list off its top, isTop is false. The downward drag therefore leaves the header
        // out and view_top visible.
        right.scrollListBy(100);
        drag(100, 300);
        assertEquals(View.VISIBLE, top.getVisibility());
        // Back at the list top, the downward drag scrolls the header in and view_top hides.
        right.scrollListBy(-100);
        drag(100, 300);
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void searchEntryOpensSearchWithGroup() throws Exception {
        open("1", "2", "1");
        // The search entry should start ShopSearchAct carrying the same group id.
        act.findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopSearchAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("groupId"));
    }
}
