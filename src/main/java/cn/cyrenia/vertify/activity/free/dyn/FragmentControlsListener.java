/*
 * Passes header scroll events to the fragment's top view, which shows only once the header has
 * fully scrolled out.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.view.View;

/**
 * 头部滚出时显示view_top, 滚回时隐藏
 */
public class FragmentControlsListener implements DynShopDetail.FragmentControls {
    private final ShopProductFragment fragment;

    public FragmentControlsListener(ShopProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadScroll(boolean headGone) {
        ShopProductFragment.getTopView(fragment).setVisibility(headGone ? View.VISIBLE : View.GONE);
    }
}
