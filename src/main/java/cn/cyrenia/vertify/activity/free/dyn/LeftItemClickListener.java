/*
 * Category click handler that updates the shared category list, then the fragment's adapter,
 * title, sort id and page, and finally reloads.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.view.View;
import android.widget.AdapterView;

import cn.cyrenia.mcd.vo.buy.BuyCarsVo;

import java.util.ArrayList;

/**
 * 点击左侧类别: 标记选中, 标题显示类别名, 重新加载该类别第一页
 */
public class LeftItemClickListener implements AdapterView.OnItemClickListener {
    private final ShopProductFragment fragment;

    public LeftItemClickListener(ShopProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<BuyCarsVo> cars = ShopProductFragment.getCarsVos(fragment);
        // Every entry is reset first so that exactly one category carries type "1".
        for (BuyCarsVo car : cars) {
            car.setType("0");
        }
        cars.get(position).setType("1");
        ShopProductFragment.getLeftAdapter(fragment).notifyDataSetChanged();
        ShopProductFragment.getHeadTitle(fragment).setText(cars.get(position).getName());
        ShopProductFragment.setSortId(fragment, cars.get(position).getId());
        // The page resets before loading so the chosen category starts at its first page instead
        // of continuing the previous one.
        ShopProductFragment.resetCurrPage(fragment, 1);
        ShopProductFragment.loadDetail(fragment, 1);
    }
}
