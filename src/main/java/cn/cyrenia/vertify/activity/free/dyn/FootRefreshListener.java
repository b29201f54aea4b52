/*
 * Foot-refresh callback for the search list that asks ShopSearchAct to load the next page.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import cn.cyrenia.mcd.widget.PullDownListView;

/**
 * 搜索结果滚到底: 加载下一页
 */
public class FootRefreshListener implements PullDownListView.OnFootRefreshListener {
    private final ShopSearchAct act;

    public FootRefreshListener(ShopSearchAct act) {
        this.act = act;
    }

    @Override
    public void onFootRefresh() {
        ShopSearchAct.loadDetail(act, 1);
    }
}
