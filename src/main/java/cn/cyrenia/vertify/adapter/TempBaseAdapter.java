/*
 * Groups a flat product list into rows of numColumns items. getCount counts rows, getItem returns
 * a row's first product, and getView fills a horizontal row with one inflated item view per
 * product, each showing its name and price.
 */
package cn.cyrenia.vertify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;

import java.util.ArrayList;

/**
 * 商品列表, 每行numColumns个商品
 */
public class TempBaseAdapter extends BaseAdapter {
    protected Context context;
    protected ArrayList<DynProductReturnVo> itemList;
    private final int numColumns;
    private final int itemLayout;

    public TempBaseAdapter(Context context, ArrayList<DynProductReturnVo> itemList, int numColumns, int itemLayout) {
        this.context = context;
        this.itemList = itemList;
        this.numColumns = numColumns;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        // Ceiling division: 10 items at 3 columns give (10+2)/3 = 4 rows, and an empty list gives
        // 0.
        return (itemList.size() + numColumns - 1) / numColumns;
    }

    @Override
    public Object getItem(int position) {
        // Positions are row indices and map to the first product in that row.
        return itemList.get(position * numColumns);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView == null ? new LinearLayout(context) : (LinearLayout) convertView;
        // Recycled rows are emptied before refilling so old items do not remain.
        row.removeAllViews();
        // The weight sum is the column count for every row, whatever number of items that row
        // holds.
        row.setWeightSum(numColumns);
        // Stops at the list end: row 3 of 10 items at 3 columns covers only index 9.
        for (int i = position * numColumns; i < Math.min(itemList.size(), (position + 1) * numColumns); i++) {
            View item = LayoutInflater.from(context).inflate(itemLayout, row, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText(itemList.get(i).getName());
            ((TextView) item.findViewById(R.id.tv_price)).setText("¥" + itemList.get(i).getPrice());
            row.addView(item);
        }
        return row;
    }
}
