/*
 * Loads and shows one group's products as a paged list on the right, with an optional category
 * list on the left whose selection sets sortId. getDetail posts the group, category and page to
 * the product service, and the reply goes to a ProductHandler built on this fragment. setData
 * merges each page into itemList, which the right-hand adapter shares. The static helpers let that
 * handler and the listener classes, each also given this fragment, read and set the private
 * paging, count and index state. newInstance must supply the host and category list before
 * onCreateView, because initWidget dereferences both.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.ckj10812813.HQCHApplication;
import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.ckj10812813.YYGYContants;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.buy.BuyCarsVo;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;
import cn.cyrenia.mcd.widget.PinnedHeaderListView.ScrollAbleFragment;
import cn.cyrenia.mcd.widget.PinnedHeaderListView.ScrollableHelper;
import cn.cyrenia.mcd.widget.PinnedHeaderListView.ScrollableLayout;
import cn.cyrenia.mcd.widget.PullDownListViewAutoLoad;
import cn.cyrenia.vertify.adapter.ShopProductFragmentCardAdapter;
import cn.cyrenia.vertify.adapter.ShopProductFragmentLeftAdapter;
import cn.cyrenia.vertify.adapter.ShopProductFragmentListAdapter;
import cn.cyrenia.vertify.adapter.ShopProductFragmentNineAdapter;
import cn.cyrenia.vertify.adapter.TempBaseAdapter;
import cn.cyrenia.vertify.network.request.WebServicePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主营分组商品列表fragment
 */
public class ShopProductFragment extends ScrollAbleFragment implements ScrollableHelper.ScrollableContainer {
    //控件
    private View view;
    private LinearLayout.LayoutParams lp;
    private LinearLayout ll_left, ll_root;
    private ListView lv_left;
    private PullDownListViewAutoLoad lv_Right;
    private ShopProductFragmentLeftAdapter leftAdapter;
    private TempBaseAdapter rightAdapter;
    private ScrollableLayout mScrollableLayout;
    private float mLastY;

    private static final int THRESHOLD_Y_LIST_VIEW = -20;
    private DynShopDetail dynShopDetail;

    private View headView, view_top,footView;

    //关键参数
    //请求服务时的method
    private final int GETDETAIL_WHAT = 1;

    /**
     * Service method name sent with every product request.
     */
    private final String METHOD_GETDETAIL = "searchProduct_new";

    private View view_blank;
    /**
     * Total as a string; setData parses it with str2int when updating the footer.
     */
    private String count;// 商品总数量
    /**
     * Only read and written through the static accessors below.
     */
    private int total_index, last_index;

    /**
     * The right-hand adapter holds this same list object, so it is cleared and refilled in place,
     * never replaced.
     */
    private ArrayList<DynProductReturnVo> itemList = new ArrayList<DynProductReturnVo>();
    private ProductHandler handler;

    private int currPage = 1;// 数据初始化加载为1，下拉刷新不断自增

    private ArrayList<BuyCarsVo> mCarsVos;

    /**
     * Starts as the first category's id in initWidget and is sent with every request.
     */
    private String sortId = "";
    private Context context;

    /**
     * Set only after initWidget, so the setUserVisibleHint fetch never runs before the list views
     * exist.
     */
    private boolean isViewCreated;// view是否已加载

    private TextView tv_headTitle;

    private String mBarType;
    private String mShowType;
    private String groupId;//当前主营id

    /**
     * The currPage argument is ignored; the page is always reset to 1.
     */
    public static int resetCurrPage(ShopProductFragment shopProductFragment, int currPage) {
        shopProductFragment.currPage = 1;
        return shopProductFragment.currPage;
    }

    public static TextView getHeadTitle(ShopProductFragment shopProductFragment) {
        return shopProductFragment.tv_headTitle;
    }

    public static String setSortId(ShopProductFragment shopProductFragment, String sortId) {
        shopProductFragment.sortId = sortId;
        return shopProductFragment.sortId;
    }

    public static ArrayList getCarsVos(ShopProductFragment shopProductFragment) {
        return shopProductFragment.mCarsVos;
    }

    public static void applyData(ShopProductFragment shopProductFragment, ArrayList<DynProductReturnVo> itemList) {
        shopProductFragment.setData(itemList);
    }

    /**
     * The argument is ignored; the flag is always cleared.
     */
    public static boolean resetLoadding(ShopProductFragment shopProductFragment, boolean isLoadding) {
        shopProductFragment.isLoadding = false;
        return shopProductFragment.isLoadding;
    }

    public static ShopProductFragmentLeftAdapter getLeftAdapter(ShopProductFragment shopProductFragment) {
        return shopProductFragment.leftAdapter;
    }

    public static String setCount(ShopProductFragment shopProductFragment, String count) {
        shopProductFragment.count = count;
        return shopProductFragment.count;
    }

    /**
     * The int argument is ignored; the request always uses GETDETAIL_WHAT.
     */
    public static void loadDetail(ShopProductFragment shopProductFragment, int i) {
        shopProductFragment.getDetail(shopProductFragment.GETDETAIL_WHAT);
    }

    public static int setLastIndex(ShopProductFragment shopProductFragment, int lastIndex) {
        shopProductFragment.last_index = lastIndex;
        return shopProductFragment.last_index;
    }

    public static View getTopView(ShopProductFragment shopProductFragment) {
        return shopProductFragment.view_top;
    }

    public static int getLastIndex(ShopProductFragment shopProductFragment) {
        return shopProductFragment.last_index;
    }

    public static int setTotalIndex(ShopProductFragment shopProductFragment, int totalIndex) {
        shopProductFragment.total_index = totalIndex;
        return shopProductFragment.total_index;
    }

    public static int getTotalIndex(ShopProductFragment shopProductFragment) {
        return shopProductFragment.total_index;
    }

    /**
     * 拷贝入参
     */
    public static ShopProductFragment newInstance(ScrollableLayout layout, DynShopDetail dynShopDetail
            , String mBarType, String mShowType, ArrayList<BuyCarsVo> list,
                                                  String groupId) {
        // Values are stored on fields rather than in an arguments Bundle. initWidget dereferences
        // dynShopDetail and list, so neither may be null.
        ShopProductFragment fragment = new ShopProductFragment();
        fragment.dynShopDetail = dynShopDetail;
        fragment.mScrollableLayout = layout;

        fragment.mBarType = mBarType;
        fragment.mShowType = mShowType;
        fragment.mCarsVos = list;
        fragment.groupId = groupId;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // view must be assigned before initWidget, which looks up every child through it.
        view = inflater.inflate(R.layout.dyn_product_center_auto, container, false);

        initWidget();

        isViewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
         // Resetting to page 1 makes setData clear itemList, so a revisit replaces the list
         // instead of appending to it.
         if (isVisibleToUser && isViewCreated) {
            currPage = 1;
            getDetail(GETDETAIL_WHAT);
        }
    }

    private boolean isLoadding = false;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // isLoadding is set before the request, so this path sends at most one request until
        // resetLoadding clears the flag.
        if (getUserVisibleHint() && !isLoadding) {
            isLoadding = true;
            getDetail(GETDETAIL_WHAT);
        }
    }

    // 初始化主界面控件
    private void initWidget() {

        // The inflater comes from the host's context. Header and footer are inflated with no
        // parent, so they can be attached to the list below.
        LayoutInflater inflater = (LayoutInflater) dynShopDetail.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        headView = inflater.inflate(R.layout.dyn_product_center_auto_head, null);
        footView = inflater.inflate(R.layout.dyn_product_center_auto_foot, null);
        tv_headTitle = (TextView) headView.findViewById(R.id.tv_title);
        view_blank = headView.findViewById(R.id.view_headBlank);
        context = getContext();
        lv_left = (ListView) view.findViewById(R.id.lv_left_auto);
        lv_Right = (PullDownListViewAutoLoad) view.findViewById(R.id.lv_right_auto);
        view_top = view.findViewById(R.id.view_top);
        // With an empty category list, sortId stays "" and the request carries no category.
        if (mCarsVos.size() > 0) {
            sortId = mCarsVos.get(0).getId();
        }

        // The header is added only in the else branch, so with bar type "1" tv_headTitle is never
        // shown.
        if ("1".equals(mBarType)) {// 大小图模式，没有类别筛选
            ll_left.setVisibility(View.GONE);
            lv_left.setVisibility(View.GONE);
        } else {

            lv_Right.addHeaderView(headView);
            // With two or more categories, the first gets type "1" and its name becomes the header
            // title. With exactly one, neither happens, though the left list is still shown.
            if (mCarsVos.size() > 1) {
                mCarsVos.get(0).setType("1");
                tv_headTitle.setText(mCarsVos.get(0).getName() + "");
            }
            leftAdapter = new ShopProductFragmentLeftAdapter(context, mCarsVos);
            lv_left.setAdapter(leftAdapter);
            lv_left.setVisibility(View.VISIBLE);
            lv_left.setOnItemClickListener(new LeftItemClickListener(this));
        }

        // The footer stays hidden until setData finds every item loaded.
        lv_Right.addFooterView(footView);
        footView.setVisibility(View.GONE);

        // Lets the host activity drive this fragment through a listener bound to it.
        dynShopDetail.setFragmentControls(new FragmentControlsListener(this));

        lv_Right.setVerticalScrollBarEnabled(false);
        lv_Right.setScrollingCacheEnabled(false);
        lv_Right.setFooterDividersEnabled(false);// 去掉拉动的底部横线
        // Created after the views are in place; getDetail hands this handler to every request.
        handler = new ProductHandler(this, null);

        //右侧list listener
        lv_Right.setOnScrollListener(new RightScrollListener(this));
    }


    // 请求接口
    private void getDetail(int what) {
        // Each call sends the current sortId and currPage, so callers must set those first. Pages
        // hold 10 items here.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("groupId", groupId);
        map.put("sortId", sortId);
        map.put("currPage", currPage);
        map.put("pageSize", 10);

        // what and handler travel with the request, so the reply reaches ProductHandler tagged
        // with the request code.
        WebServicePool servicePool = new WebServicePool(what, this.handler, "json", PublicUtil.map2Json(map),
                "http://ws.shop.example", YYGYContants.DYN_SUBURL_PRODUCT, METHOD_GETDETAIL);
        servicePool.doRequest(servicePool);
    }

    /**
     * 显示产品列表
     *
     * @param itemList2 Adapter所需数据对象
     */
    private void setData(ArrayList<DynProductReturnVo> itemList2) {

        // Page 1 means a fresh load, so earlier items are dropped.
        if (currPage == 1) {
            this.itemList.clear();
        }

        // currPage advances only on a non-empty page. An empty reply leaves it unchanged, so the
        // next request asks for the same page again.
        if (itemList2 != null && itemList2.size() > 0) {
            this.itemList.addAll(itemList2);
            currPage++;
        }

        // The adapter is built once per list view and keeps a reference to itemList. Later pages
        // only need notifyDataSetChanged. The show type is read only on that build.
        if (lv_Right.getAdapter() == null) {
            // str2int turns mShowType into a layout choice. Any value other than 1, 2 or 3 falls
            // to the default list.
            switch (FunctionPublic.str2int(mShowType)) {
                case 1:// 详细列表
                    rightAdapter = new ShopProductFragmentListAdapter(context, this.itemList);
                    lv_Right.setDividerHeight(0);
                    break;
                case 2:// 九宫格
                    // The background depends on whether the category list is shown (bar type other
                    // than "1").
                    if (!"1".equals(mBarType)) {// 列表情况下
                        lv_Right.setBackgroundResource(R.drawable.shape_border_bt_withlight);
                    } else {
                        lv_Right.setBackgroundResource(R.drawable.common_type3);
                    }
                    rightAdapter = new ShopProductFragmentNineAdapter(context, this.itemList);
                    break;
                case 3:// 缩略图
                    // Card mode with categories adds 10 dp side margins and hides the header
                    // spacer. Any other bar type shows the spacer.
                    if ("2".equals(mBarType)) {// 又有分类同时又是缩略图模式
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv_Right.getLayoutParams();
                        layoutParams.leftMargin = PublicUtil.dip2px(10);
                        layoutParams.rightMargin = PublicUtil.dip2px(10);
                        lv_Right.setLayoutParams(layoutParams);
                        view_blank.setVisibility(View.GONE);
                        lv_Right.setBackgroundResource(R.drawable.shape_border_bt_withlight);
                    } else {
                        view_blank.setVisibility(View.VISIBLE);
                        lv_Right.setBackgroundResource(R.drawable.common_type3);
                    }
                    rightAdapter = new ShopProductFragmentCardAdapter(context, this.itemList, mBarType);
                    lv_Right.setDividerHeight(0);
                    break;
                default:// 默认列表
                    rightAdapter = new ShopProductFragmentListAdapter(context, this.itemList);
                    break;
            }
            lv_Right.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }

        // With nothing loaded, a toast is shown and both header and footer are hidden.
        if (this.itemList.size() == 0) {
            HQCHApplication.instance.initToast("暂无内容", Toast.LENGTH_SHORT);
            footView.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);
        }
        else {
            headView.setVisibility(View.VISIBLE);
        }

        // 更新"下拉加载"
        if (this.itemList != null && this.itemList.size() > 0) {
            // Passes the total and the loaded size so the list can stop auto-loading. With count
            // "25" and 25 items loaded, the footer below becomes visible.
            this.lv_Right.onFootNodata(FunctionPublic.str2int(count), this.itemList.size());

            if (FunctionPublic.str2int(count) == this.itemList.size() && this.itemList.size() != 0) {
                footView.setVisibility(View.VISIBLE);
            }

        } else {
            // No items: reports zero of zero.
            this.lv_Right.onFootNodata(0, 0);
        }
    }

    @Override
    public View getScrollableView() {
        // The scrollable container reports the right-hand product list as its scrolling view.
        return lv_Right;
    }
}
