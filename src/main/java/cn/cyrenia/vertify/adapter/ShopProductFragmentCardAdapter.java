/*
 * Card product adapter with two items per row for bar type "1" and one otherwise, using the card
 * item layout.
 */
package cn.cyrenia.vertify.adapter;

import android.content.Context;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;

import java.util.ArrayList;

/**
 * 缩略图: 没有类别栏(barType "1")时每行两个, 否则每行一个
 */
public class ShopProductFragmentCardAdapter extends TempBaseAdapter {
    public ShopProductFragmentCardAdapter(Context context, ArrayList<DynProductReturnVo> itemList, String barType) {
        super(context, itemList, "1".equals(barType) ? 2 : 1, R.layout.item_product_card);
    }
}
