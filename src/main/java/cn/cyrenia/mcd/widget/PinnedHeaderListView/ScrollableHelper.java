/*
 * Holds the container whose scrollable view decides whether the header may scroll back down.
 */
package cn.cyrenia.mcd.widget.PinnedHeaderListView;

import android.view.View;
import android.widget.AbsListView;

public class ScrollableHelper {
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    // 列表第一行在顶部
    public boolean isTop() {
        // Assumes a container was set and that its view is an AbsListView. canScrollList(-1) is
        // false when nothing lies above the first row.
        AbsListView listView = (AbsListView) mCurrentScrollableContainer.getScrollableView();
        return !listView.canScrollList(-1);
    }
}
