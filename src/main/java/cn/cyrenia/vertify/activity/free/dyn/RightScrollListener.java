/*
 * Records the visible range while the list scrolls, and loads the next product page once scrolling
 * stops at the end.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.widget.AbsListView;

/**
 * 右侧商品列表滚到底并停下时加载下一页
 */
public class RightScrollListener implements AbsListView.OnScrollListener {
    private final ShopProductFragment fragment;

    public RightScrollListener(ShopProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE
                && ShopProductFragment.getLastIndex(fragment) == ShopProductFragment.getTotalIndex(fragment)) {
            ShopProductFragment.loadDetail(fragment, 1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ShopProductFragment.setLastIndex(fragment, firstVisibleItem + visibleItemCount);
        ShopProductFragment.setTotalIndex(fragment, totalItemCount);
    }
}
