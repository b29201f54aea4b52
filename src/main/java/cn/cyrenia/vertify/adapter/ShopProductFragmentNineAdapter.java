/*
 * Nine-grid adapter that shows three products per row using the nine item layout.
 */
package cn.cyrenia.vertify.adapter;

import android.content.Context;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;

import java.util.ArrayList;

/**
 * 九宫格
 */
public class ShopProductFragmentNineAdapter extends TempBaseAdapter {
    public ShopProductFragmentNineAdapter(Context context, ArrayList<DynProductReturnVo> itemList) {
        super(context, itemList, 3, R.layout.item_product_nine);
    }
}
