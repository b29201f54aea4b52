/*
 * Shop screen that hosts the product fragment under a scrollable header with a search entry.
 * onCreate reads the group, bar type, show type and category list from the Intent, creates the
 * fragment with the layout, and registers it as the scrollable container. Header scroll positions
 * are forwarded to whichever FragmentControls the fragment registers. The search entry opens
 * ShopSearchAct with the same group id.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.mcd.vo.buy.BuyCarsVo;
import cn.cyrenia.mcd.widget.PinnedHeaderListView.ScrollableLayout;
import cn.cyrenia.vertify.activity.BaseAct;

import java.util.ArrayList;

/**
 * 店铺主营分组: 头部为搜索入口, 下方为商品fragment
 */
public class DynShopDetail extends BaseAct {
    public interface FragmentControls {
        // 头部是否已完全滚出
        void onHeadScroll(boolean headGone);
    }

    /**
     * Set by the fragment through setFragmentControls and used on every header scroll.
     */
    private FragmentControls fragmentControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyn_shop_detail);
        final String groupId = getIntent().getStringExtra("groupId");
        // A missing category list is replaced by an empty one, so the fragment never receives
        // null.
        ArrayList<BuyCarsVo> cars = (ArrayList<BuyCarsVo>) getIntent().getSerializableExtra("cars");
        ScrollableLayout scrollableLayout = (ScrollableLayout) findViewById(R.id.sl_root);
        ShopProductFragment fragment = ShopProductFragment.newInstance(scrollableLayout, this,
                getIntent().getStringExtra("barType"), getIntent().getStringExtra("showType"), cars == null ? new ArrayList<BuyCarsVo>() : cars, groupId);
        getFragmentManager().beginTransaction().add(R.id.fl_body, fragment).commit();
        // isTop reads the fragment's view, which exists only after the committed transaction has
        // run.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragment);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Requires setFragmentControls to have run before the first header scroll.
                // headGone is true only at the full header height.
                fragmentControls.onHeadScroll(currentY >= maxY);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ShopSearchAct.class).putExtra("groupId", groupId));
            }
        });
    }

    public void setFragmentControls(FragmentControls fragmentControls) {
        this.fragmentControls = fragmentControls;
    }
}
