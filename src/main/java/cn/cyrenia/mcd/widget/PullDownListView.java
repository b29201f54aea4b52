/*
 * ListView with a hidden, non-selectable footer that shows while fewer items are loaded than the
 * total. When the last row becomes visible, it fires OnFootRefreshListener once, and onFootNodata
 * re-arms it after the next page arrives.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 还有未加载的数据时显示"加载更多", 滚到最后一行时回调onFootRefresh
 */
public class PullDownListView extends ListView {
    public interface OnFootRefreshListener {
        void onFootRefresh();
    }

    private final TextView footView;
    private OnFootRefreshListener onFootRefreshListener;
    private boolean hasMore;

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = new TextView(context);
        footView.setText("加载更多");
        footView.setGravity(Gravity.CENTER);
        // The footer counts in getCount, so the last position is the footer itself.
        addFooterView(footView, null, false);
        footView.setVisibility(GONE);
    }

    public void setonFootRefreshListener(OnFootRefreshListener listener) {
        onFootRefreshListener = listener;
    }

    public void onFootNodata(int total, int loaded) {
        // With a total of 21 and 20 loaded, the footer stays and loading is re-armed. With 20 of
        // 20, the footer hides.
        hasMore = loaded < total;
        footView.setVisibility(hasMore ? VISIBLE : GONE);
    }

    // 列表每次滚动或重新布局后都会调用
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (hasMore && onFootRefreshListener != null && getLastVisiblePosition() == getCount() - 1) {
            // Cleared before the callback so that repeated scroll events do not request the same
            // page twice.
            hasMore = false;
            onFootRefreshListener.onFootRefresh();
        }
    }
}
