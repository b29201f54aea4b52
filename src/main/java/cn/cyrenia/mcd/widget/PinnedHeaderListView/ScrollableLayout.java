/*
 * Vertical layout that scrolls its header out before the list scrolls. onMeasure records the
 * header height as maxY, which bounds the scroll offset. dispatchTouchEvent turns each drag into
 * header scrolling, and ScrollableHelper decides whether a downward drag may bring the header
 * back. Every header move is reported to OnScrollListener, which must be set before the first
 * drag.
 */
package cn.cyrenia.mcd.widget.PinnedHeaderListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 第一个子控件为头部, 其余填满本控件高度; 上拉先把头部滚出, 列表在顶部时下拉再滚回
 */
public class ScrollableLayout extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private float mLastY;
    private int maxY;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildWithMargins(getChildAt(0), widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
        maxY = getChildAt(0).getMeasuredHeight();
        // The body is measured taller by the header height so it still fills the view once the
        // header scrolls out. The reported size is then cut back to the given height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // mLastY updates on every event, DOWN included, so each MOVE delta comes from the previous
        // event. dy > 0 means the finger moved up.
        int dy = (int) (mLastY - ev.getY());
        mLastY = ev.getY();
        // An upward drag scrolls until the header is gone. A downward drag scrolls only when the
        // header is partly out and the list is at its top.
        if (ev.getAction() == MotionEvent.ACTION_MOVE
                && (dy > 0 ? getScrollY() < maxY : dy < 0 && getScrollY() > 0 && mHelper.isTop())) {
            // Clamped to 0..maxY. For example, at 180 with maxY 200 and dy 50, the scroll stops at
            // 200.
            scrollTo(0, Math.max(0, Math.min(maxY, getScrollY() + dy)));
            onScrollListener.onScroll(getScrollY(), maxY);
            // 头部滚动时列表不再跟随这次拖动
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
