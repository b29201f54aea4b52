/*
 * Detail list adapter that shows one product per row using the list item layout.
 */
package cn.cyrenia.vertify.adapter;

import android.content.Context;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;

import java.util.ArrayList;

/**
 * 详细列表
 */
public class ShopProductFragmentListAdapter extends TempBaseAdapter {
    public ShopProductFragmentListAdapter(Context context, ArrayList<DynProductReturnVo> itemList) {
        super(context, itemList, 1, R.layout.item_product_list);
    }
}
