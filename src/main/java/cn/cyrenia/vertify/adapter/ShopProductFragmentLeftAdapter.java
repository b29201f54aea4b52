/*
 * Category adapter that renders each entry as a text row styled by its type flag. It shares the
 * list that LeftItemClickListener changes, so notifyDataSetChanged redraws the new selection.
 */
package cn.cyrenia.vertify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyrenia.mcd.vo.buy.BuyCarsVo;

import java.util.ArrayList;

/**
 * 左侧类别, 选中的为白底红字
 */
public class ShopProductFragmentLeftAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BuyCarsVo> list;

    public ShopProductFragmentLeftAdapter(Context context, ArrayList<BuyCarsVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are cast to TextView, so this adapter must only receive its own views
        // back.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        boolean selected = "1".equals(list.get(position).getType());
        tv.setText(list.get(position).getName());
        // Padding is in raw pixels, not dp.
        tv.setPadding(30, 40, 0, 40);
        // Colours are set on every bind because recycled rows keep the previous row's state.
        tv.setBackgroundColor(selected ? 0xffffffff : 0xfff5f5f5);
        tv.setTextColor(selected ? 0xffe4393c : 0xff333333);
        return tv;
    }
}
