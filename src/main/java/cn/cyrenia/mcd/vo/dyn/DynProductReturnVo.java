/*
 * Product row parsed from a service reply. parseReply builds the list and reports the total count
 * through a one-slot array, and it sets the fields directly because there are no setters.
 */
package cn.cyrenia.mcd.vo.dyn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class DynProductReturnVo {
    private String id;
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    // 接口返回 {"count":"总数","list":[...]}; 没有返回或返回有误时count与list为null
    public static ArrayList<DynProductReturnVo> parseReply(Object reply, String[] count) {
        try {
            // String.valueOf turns a null reply into the text "null", which is not a JSON object,
            // so parsing fails into the catch.
            JSONObject json = new JSONObject(String.valueOf(reply));
            JSONArray array = json.getJSONArray("list");
            ArrayList<DynProductReturnVo> list = new ArrayList<DynProductReturnVo>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                DynProductReturnVo vo = new DynProductReturnVo();
                vo.id = item.getString("id");
                vo.name = item.getString("name");
                vo.price = item.getString("price");
                list.add(vo);
            }
            // Count is read only after every item parsed, so one bad item keeps it from being
            // written.
            count[0] = json.getString("count");
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
