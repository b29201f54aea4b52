/*
 * Searches one group's products by keyword and shows recent searches as chips laid out in wrapping
 * rows. Tapping the search box reads the comma-separated history from ClientInitInfoHelpler and
 * rebuilds the chip rows. Tapping a chip or using the key listener sets the keyword, resets to
 * page 1 and calls getDetail. Replies go to SearchHandler, and the foot-refresh listener asks for
 * further pages. Both reach the private state through the static helpers, and setData hides the
 * history and merges each page into itemList, which the adapter shares.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.ckj10812813.HQCHApplication;
import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.ckj10812813.YYGYContants;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.dyn.Dyn3012SearchHistoryVo;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;
import cn.cyrenia.mcd.widget.LoadDataProgress;
import cn.cyrenia.mcd.widget.PullDownListView;
import cn.cyrenia.vertify.activity.BaseAct;
import cn.cyrenia.vertify.adapter.ShopProductFragmentListAdapter;
import cn.cyrenia.vertify.base.ClientInitInfoHelpler;
import cn.cyrenia.vertify.network.request.WebServicePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主营内搜索
 */
public class ShopSearchAct extends BaseAct implements OnClickListener {
    // 顶部搜索
    private LinearLayout ll_topbg;
    private EditText et_search;
    private TextView tv_cancel;
    private ImageView iv_delete;
    //历史记录布局
    LinearLayout ll_Root;

    private LoadDataProgress load;
    private PullDownListView listView;

    //关键参数
    //请求服务时的method
    private final int GETDETAIL_WHAT = 1;
    private final String METHOD_GETDETAIL = "searchProduct_new";
    private int currPage = 1;// 数据初始化加载为1，下拉刷新不断自增
    /**
     * Sent as "keyword"; set by a chip tap or through setKeyWord.
     */
    private String keyWord;//搜索key
    private String count;
    /**
     * Only read and written through the static accessors.
     */
    private String newText = "";
    private ShopProductFragmentListAdapter adapter;
    private ArrayList<DynProductReturnVo> itemList = new ArrayList<DynProductReturnVo>();
    private SearchHandler handler;
    private ArrayList<Dyn3012SearchHistoryVo> historyList;
    private String groupId;
    private ClientInitInfoHelpler infoHelpler;

    /**
     * Rebuilt from scratch on each tap of the search box.
     */
    ArrayList<LinearLayout> linArray = new ArrayList<>();
    /**
     * Pixel sizes computed once when the activity object is constructed.
     */
    int margin_5 = PublicUtil.dip2px(5);
    int margin_30 = PublicUtil.dip2px(30);
    int margin_20 = PublicUtil.dip2px(20);
    String shopSearcgHistory;
    ArrayList<String> itemList_history = new ArrayList<>();

    /**
     * The argument is ignored; the page is always reset to 1.
     */
    public static int resetCurrPage(ShopSearchAct shopSearchAct, int currPage) {
        shopSearchAct.currPage = 1;
        return shopSearchAct.currPage;
    }

    public static EditText getSearchEditText(ShopSearchAct shopSearchAct) {
        return shopSearchAct.et_search;
    }

    public static void showToast(ShopSearchAct shopSearchAct, String msg) {
        shopSearchAct.initToast(msg);
    }

    public static void applyData(ShopSearchAct shopSearchAct, ArrayList<DynProductReturnVo> itemList) {
        shopSearchAct.setData(itemList);
    }

    public static LoadDataProgress getLoadProgress(ShopSearchAct shopSearchAct) {
        return shopSearchAct.load;
    }

    public static String setKeyWord(ShopSearchAct shopSearchAct, String keyWord) {
        shopSearchAct.keyWord = keyWord;
        return shopSearchAct.keyWord;
    }

    /**
     * The int argument is ignored; GETDETAIL_WHAT is always used.
     */
    public static void loadDetail(ShopSearchAct shopSearchAct, int i) {
        shopSearchAct.getDetail(shopSearchAct.GETDETAIL_WHAT);
    }

    public static PullDownListView getListView(ShopSearchAct shopSearchAct) {
        return shopSearchAct.listView;
    }

    public static String setNewText(ShopSearchAct shopSearchAct, String newText) {
        shopSearchAct.newText = newText;
        return shopSearchAct.newText;
    }

    public static ClientInitInfoHelpler getInfoHelper(ShopSearchAct shopSearchAct) {
        return shopSearchAct.infoHelpler;
    }

    public static String getNewText(ShopSearchAct shopSearchAct) {
        return shopSearchAct.newText;
    }

    public static String setCount(ShopSearchAct shopSearchAct, String count) {
        shopSearchAct.count = count;
        return shopSearchAct.count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyn_shop_product_search);
        // Taken from the launching intent and sent unchanged with every search.
        groupId = getIntent().getStringExtra("groupId");
        initWidget();
    }

    private void initWidget() {
        ll_topbg = (LinearLayout) findViewById(R.id.ll_topbg);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        load = (LoadDataProgress) findViewById(R.id.load);
        listView = (PullDownListView) findViewById(R.id.list);
        ll_Root = (LinearLayout) findViewById(R.id.ll_itemRoot);
        final WindowManager wm = this.getWindowManager();
        load.hidden();
        // Source and store of the saved search history string.
        infoHelpler = new ClientInitInfoHelpler(this, "YOUR_APP_ID");
        handler = new SearchHandler(this, null);
        FunctionPublic.setBackgroundColor(HQCHApplication.PERSIONCENTER_TOP_COLOR, ll_topbg);
        tv_cancel.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // keylistener
        et_search.setOnKeyListener(new SearchKeyListener(this));
        // 下拉加载
        this.listView.setonFootRefreshListener(new FootRefreshListener(this));

        // The chip rows are rebuilt on every tap, so history saved since the last tap shows up.
        et_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                shopSearcgHistory = infoHelpler.getShopSearcgHistory();
                itemList_history.clear();
                //显示最近搜索
                if (StringUtil.isNotNull(shopSearcgHistory)) {
                    // Java's split drops trailing empty strings, so "a,b," yields two chips, while
                    // an inner empty entry such as in "a,,b" yields an empty chip.
                    for (int i = 0; i < shopSearcgHistory.split(",").length; i++) {
                        itemList_history.add(shopSearcgHistory.split(",")[i]);
                    }
                }
                ll_Root.setVisibility(View.VISIBLE);
                //显示最近搜索内容
                if (itemList_history.size() > 0) {
                    //每一次点击，先把上一次创建的linearlayout清空。回归为0,得以刷新数据。
                    linArray.clear();
                    ll_Root.removeAllViews();


                    // Each chip counts as its text width plus margin_30. Past the first chip, a new row
                    // starts once the total reaches the screen width minus 2 × margin_30. With a 1080 px
                    // screen and margin_30 at 90 px, the limit is 900. Chips 150 px wide count 240
                    // each, so the fourth (960) wraps, and the new row starts at 240.
                    float tempRightPadding = 0;//记录一行的长度，用于算是否换行
                    int count = 0;//记录linearLayout数组的长度

                    for (int i = 0; i < itemList_history.size(); i++) {
                        float textWidth = getTextWidth(mContext, itemList_history.get(i), 10);
                        tempRightPadding += margin_30 + textWidth;

                        // Requiring an existing row means the first chip never wraps, however wide
                        // it is.
                        if (linArray.size() > 0 && tempRightPadding >= wm.getDefaultDisplay().getWidth() - margin_30 * 2) {
                            //如果一行长度大于屏幕长，就开启下一行的布局
                            count = count + 1;
                            final LinearLayout linLayout = new LinearLayout(mContext);
                            linLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linArray.add(linLayout);
                            // The new row's running width starts with the chip that caused the
                            // wrap.
                            tempRightPadding = 0;
                            tempRightPadding += textWidth;
                            tempRightPadding += margin_30;

                        } else if (count == 0 && linArray.size() == 0) {//第一次进入
                            final LinearLayout linLayout = new LinearLayout(mContext);
                            linLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linArray.add(linLayout);

                        }

                        TextView itemView = new TextView(mContext);
                        // Horizontal padding is 2 × margin_5 on each side.
                        itemView.setPadding(margin_5 + margin_5, 0, margin_5 + margin_5, 0);
                        ViewGroup.LayoutParams tParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, PublicUtil.dip2px(20));
                        itemView.setLayoutParams(tParams);
                        itemView.setBackgroundResource(R.drawable.radius_r25_fillf5f5f5);
                        FunctionPublic.setTextStyle(itemView, itemList_history.get(i), "12", "#666666", "0");
                        // The chip's text is kept in its tag so the shared click logic can read it
                        // back.
                        itemView.setTag(itemList_history.get(i));
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fills the box, searches from page 1 and hides the history.
                                et_search.setText(v.getTag().toString());
                                keyWord = v.getTag().toString();
                                // 重置currPage为1
                                currPage = 1;
                                getDetail(GETDETAIL_WHAT);
                                ll_Root.setVisibility(View.GONE);
                            }
                        });



                        // count always equals linArray.size() − 1, so the chip goes into the
                        // newest row.
                        linArray.get(count).addView(itemView);
                        // The cast works because addView replaced the plain ViewGroup params with
                        // LinearLayout.LayoutParams. The margins are then set on the attached
                        // object.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                        layoutParams.setMargins(0, margin_5 + margin_5, margin_20, 0);

                    }//end of for

                    //最后将所有数据加入ll_Root中。
                    for (int i = 0; i < linArray.size(); i++) {
                        ll_Root.addView(linArray.get(i));
                    }

                }//end of if
            }
        });
    }

    /**
     * contex and size are ignored. Width is always measured at scaleNumber(14), whatever size the
     * chip text is drawn at.
     */
    public float getTextWidth(Context contex, String msg, int size) {
        TextPaint FontPaint = new TextPaint();
        FontPaint.setTextSize(FunctionPublic.scaleNumber(14));
        return FontPaint.measureText(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete:// 如果右侧删除按钮
                // 清除上次记录的搜索记录
                infoHelpler.setShopSearcgHistory("");
                ll_Root.setVisibility(View.GONE);
                break;

        }

    }

    // 请求接口
    private void getDetail(int what) {
        // Sends keyword and currPage, so both must be set first. Pages hold 20 items here.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("groupId", groupId);
        map.put("keyword", keyWord);
        map.put("currPage", currPage);
        map.put("pageSize", 20);

        WebServicePool servicePool = new WebServicePool(what, this.handler, "json", PublicUtil.map2Json(map), "http://ws.shop.example",
                YYGYContants.DYN_SUBURL_PRODUCT, METHOD_GETDETAIL);
        servicePool.doRequest(servicePool);
    }

    /**
     * 显示产品列表
     *
     * @param itemList2 Adapter所需数据对象
     */
    private void setData(ArrayList<DynProductReturnVo> itemList2) {
        // Any result, even an empty one, hides the history chips.
        ll_Root.setVisibility(View.GONE);
        // Page 1 is a new search, so earlier items are dropped.
        if (currPage == 1) {
            this.itemList.clear();
        }

        // currPage advances only on a non-empty page, so an empty reply repeats the same page next
        // time.
        if (itemList2 != null && itemList2.size() > 0) {
            this.itemList.addAll(itemList2);
            currPage++;
        }

        // Built once on first data; it holds itemList itself, so later pages only need a refresh.
        if (this.adapter == null) {

            // 详细列表
            this.adapter = new ShopProductFragmentListAdapter(this, this.itemList);

            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }

        if (this.itemList.size() == 0) {
            HQCHApplication.instance.initToast("暂无内容", Toast.LENGTH_SHORT);
        }

        // 更新"下拉加载"
        if (this.itemList != null && this.itemList.size() > 0) {
            // Gives the list the parsed total and the loaded size so footer loading can stop. With
            // count "40" and 40 items, there is nothing left to fetch.
            this.listView.onFootNodata(FunctionPublic.str2int(count), this.itemList.size());
        } else {
            this.listView.onFootNodata(0, 0);
        }
    }

}
