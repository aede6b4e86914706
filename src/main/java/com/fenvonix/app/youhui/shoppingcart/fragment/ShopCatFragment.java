/*
 * Shows the signed-in user's shopping cart, lets them change quantities, delete lines and check
 * out selected items, and below it fills a two-column grid. List loads, quantity changes and
 * deletes all go through ShopCartPresenter, which reports back through the ShopCartView callbacks
 * at the bottom of the class. Those callbacks replace or trim data_all and rebuild the
 * ShopCatAdapter. The adapter reports row events through lisenner. The static flag holds whether
 * edit mode is on, and the chosen flags on each bean drive the selection, the running totals, the
 * delete request and the checkout request.
 */
package com.fenvonix.app.youhui.shoppingcart.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.adapter.HomeAdapter;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.homepage.page.NowBuyActivity;
import com.fenvonix.app.youhui.homepage.utils.DividerGridItemDecoration;
import com.fenvonix.app.youhui.shoppingcart.ShopCatAdapter;
import com.fenvonix.app.youhui.shoppingcart.ShopCatLisenner;
import com.fenvonix.app.youhui.shoppingcart.presenter.ShopCartPresenter;
import com.fenvonix.app.youhui.shoppingcart.view.ShopCartView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.ListViewForScrollView;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车主页面
 */

public class ShopCatFragment extends BaseFragment implements View.OnClickListener,ShopCartView {
    /**
     * Passed unchanged as the first argument of every presenter call: list, quantity change and
     * delete.
     */
    private String type;
    /**
     * Sum of price times num over the chosen lines, in the unit returned by getPrice. It is
     * divided by 100 only when shown.
     */
    private double mtotalPrice;
    private int mtotalCount;
    /**
     * True while edit mode is on. It is public and static, so code outside this class can read it
     * through the class name, and it is shared by every instance.
     */
    public static boolean flag=false;//采用静态
    private ShopCartPresenter shopCartPresenter;
    //自定制的edittext
    EditText dialog_num;
    AlertDialog dialog;
    //初始化控件
    TextView shopcat_bianji;
    TextView goPay;
    TextView total_price;
    ListViewForScrollView shopcat_list;
    RelativeLayout shopcat_layout_pirce;
    LinearLayout shopcat_layout_jiesuan;
    LinearLayout shopcat_bottom;
    TextView all_checkBox;//全选
    TextView shaopcat_delete;//删除
    //存放购物车列表数据的集合
    List<ShopListBean.ResponseDataBean.ListsBean> data_all = new ArrayList<>();
    private String viewType = null;
    /**
     * Set in onActivityCreated, so getInstance returns null until the first instance reaches that
     * point, and afterwards the most recently created one.
     */
    private static ShopCatFragment instance=null;

    LinearLayout empty_shopcart;// 购物车为空的layout
    RecyclerView homepage_new_list;
    private HomeAdapter mAdapter;
    public ShopCatFragment() {
    }

    /**
     * A null viewType hides the back button in initView.
     */
    public static ShopCatFragment newInstance(String type, String viewType){
        ShopCatFragment fragment = new ShopCatFragment();
        fragment.type=type;
        fragment.viewType=viewType;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopingcat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The renovate marker is reset before the first load, so the onResume that follows
        // creation does not fetch the list a second time.
        instance=this;
        GetData.setRenovate("no");
        initView();
        getShopList();
        //监听长按
        shopcat_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                final DialogUtil builder = new DialogUtil(getActivity());
                builder.showDialog("确认要删除该商品吗?");
                builder.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                    @Override
                    public void onSureClick() {
                        List<ShopListBean.ResponseDataBean.ListsBean> del_item = new ArrayList<>();
                        // The bean is kept alongside the JSON key so that deleteShopCart can later
                        // remove this exact object from data_all.
                        del_item.add(data_all.get(position));
                        JSONArray ja0 = new JSONArray();
                        JSONObject ClientKey = new JSONObject();
                        try {
                            ClientKey.put("product_id", data_all.get(position).getProduct_id());
                            ClientKey.put("product_sku", data_all.get(position).getProduct_sku());
                        } catch (JSONException e) {

                        }
                        ja0.put(ClientKey);
                        doDelete(ja0, del_item);
                        builder.disDialog();
                    }
                });
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    /**
     * Must run before getShopList, because the presenter it creates is what getShopList calls, and
     * the views it binds are used by every callback.
     */
    private void initView() {
        shopCartPresenter=new ShopCartPresenter(this);
        ImageButton catback = (ImageButton) getView().findViewById(R.id.catback);
        if (viewType == null) {
            catback.setVisibility(View.GONE);
        }
        //关于删除操作的
        shopcat_bianji = (TextView) getView().findViewById(R.id.shopcat_bianji);
        shaopcat_delete = (TextView) getView().findViewById(R.id.shaopcat_delete);
        shopcat_layout_jiesuan = (LinearLayout) getView().findViewById(R.id.shopcat_layout_jiesuan);
        shopcat_layout_pirce = (RelativeLayout) getView().findViewById(R.id.shopcat_layout_pirce);
        //显示购物车中总共的商品数量和价格

        total_price = (TextView) getView().findViewById(R.id.total_price);
        goPay = (TextView) getView().findViewById(R.id.go_pay);
        shopcat_list = (ListViewForScrollView) getView().findViewById(R.id.listview);
        //全选按钮
        all_checkBox = (TextView) getView().findViewById(R.id.all_checkBox);
        empty_shopcart = (LinearLayout) getView().findViewById(R.id.layout_empty_shopcart);
        shopcat_bottom = (LinearLayout) getView().findViewById(R.id.shopcat_bottom);
        homepage_new_list = (RecyclerView) getView().findViewById(R.id.homepage_new_list);
        // Nested scrolling is turned off, so the grid scrolls with its outer container instead of
        // on its own, and it lays items out two per row with 4-unit spacing.
        homepage_new_list.setNestedScrollingEnabled(false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2,GridLayoutManager.VERTICAL,false);
        homepage_new_list.setLayoutManager(mLayoutManager);
        homepage_new_list.addItemDecoration(new DividerGridItemDecoration(getActivity()).setSpace(4));
        homepage_new_list.setHasFixedSize(true);
        mDatas = new ArrayList<>();
        initData11();
        mAdapter = new HomeAdapter(getActivity(),mDatas);
        homepage_new_list.setAdapter(mAdapter);

        // All four clickable views route to onClick on this fragment, which switches on the view
        // id.
        shopcat_layout_jiesuan.setOnClickListener(this);
        shaopcat_delete.setOnClickListener(this);
        all_checkBox.setOnClickListener(this);
        shopcat_bianji.setOnClickListener(this);

    }

    List mDatas;
    /**
     * Fills the grid's list with 38 one-character strings, built from the codes 65 up to 102.
     */
    protected void initData11() {
        for (int i = 65; i <103; i++) {
            mDatas.add("" + (char) i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen sets renovate to "is" to ask for a refresh. The fragment resets it,
        // leaves edit mode, reloads the list and asks MainActivity to recount.
        if (GetData.renovate.equals("is")) {
            GetData.setRenovate("no");
            flag = false;
            getupData();
            MainActivity.getInstance().getNumall();
        }
        // The page start and resume calls here are paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart("购物车");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests still pending under this fragment's tag, so their results are
        // not delivered after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_checkBox://全选
                if (data_all != null) {
                    // The select-all view holds its own state in isSelected, so a tap flips that
                    // state and applies the new value to every line.
                    if (all_checkBox.isSelected()) {
                        all_checkBox.setSelected(false);
                        doCheckAll(false);
                    } else {
                        all_checkBox.setSelected(true);
                        doCheckAll(true);
                    }
                }
                break;
            case R.id.shaopcat_delete:
                if (isHaveSelect()) {
                    final DialogUtil builder = new DialogUtil(getActivity());
                    builder.showDialog("确定要删除选中的商品吗?");
                    builder.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                        @Override
                        public void onSureClick() {
                            // Collects product_id and product_sku for every chosen line. The
                            // matching beans are gathered in the same pass, so the two lists stay
                            // in the same order.
                            JSONArray ja0 = new JSONArray();
                            List<ShopListBean.ResponseDataBean.ListsBean> del_item = new ArrayList<>();
                            for (int j = 0; j < data_all.size(); j++) {
                                ShopListBean.ResponseDataBean.ListsBean item = data_all.get(j);
                                if (item.getChoosed()) {
                                    del_item.add(data_all.get(j));
                                    JSONObject ClientKey = new JSONObject();
                                    try {
                                        ClientKey.put("product_id", item.getProduct_id());
                                        ClientKey.put("product_sku", item.getProduct_sku());
                                        ja0.put(ClientKey);
                                    } catch (JSONException e) {

                                    }
                                }
                            }
                            doDelete(ja0, del_item);
                            builder.disDialog();
                        }
                    });
                } else {
                    IHDUtils.showMessage("您还没有选中商品");
                }
                break;
            case R.id.shopcat_bianji://编辑或完成
                // Toggling edit mode goes through setVisiable, which also resets the selection for
                // the new mode.
                flag = !flag;
                setVisiable();
                break;
            case R.id.shopcat_layout_jiesuan://去结算
                jsShop();
                break;
        }
    }

    /**
     * Handed to each ShopCatAdapter so that row events are routed back into this fragment's data
     * and totals.
     */
    ShopCatLisenner lisenner = new ShopCatLisenner() {

        @Override
        public void changeNum(TextView tv, ShopListBean.ResponseDataBean.ListsBean data, int num) {
            mChangeNum(data, num);
        }

        @Override
        public void showDialog(TextView tv, ShopListBean.ResponseDataBean.ListsBean data) {
            showDialog1(tv, data);
        }

        @Override
        public void setChoose(boolean state) {//在适配器每条点击事件
            // Recomputes the select-all state after a row tap. For example, if one line has
            // No_stock 2 and is unchosen and another is chosen, the view stays selected outside
            // edit mode but is cleared in edit mode.
            boolean s = true;
            for (ShopListBean.ResponseDataBean.ListsBean data : data_all) {
                if (!ShopCatFragment.flag) {//非编辑状态
                    if (!data.getChoosed() && data.getNo_stock()==1) {
                        s = false;
                    }
                }else{
                    if (!data.getChoosed()) {
                        s = false;
                    }
                }
            }
            all_checkBox.setSelected(s);
        }

        @Override
        public void fanxuan() {
            doCheckAll(false);
        }

        @Override
        public void calulate() {
            mCalulate();
        }
    };

    /**
     * 改变之后的价格和数量
     */
    public void mCalulate() {
        if (data_all != null) {
            // Totals are rebuilt from scratch on every call, so each call reflects only the
            // current chosen flags.
            mtotalPrice=0.0;
            mtotalCount = 0;
            for (int j = 0; j < data_all.size(); j++) {
                ShopListBean.ResponseDataBean.ListsBean item = data_all.get(j);
                if (item.getChoosed()) {
                    // The count grows by the line quantity, so a num of 3 adds 3.
                    for (int i = 0; i < Integer.valueOf(item.getNum()); i++) {
                        mtotalCount++;
                    }
                    // For example, a price of "250" and a num of "3" add 750 to the total, which
                    // is then shown through div_text with the divisor 100.0.
                    Double mtotalPrice_one = Arith.mul(Double.valueOf(item.getPrice()), Double.valueOf(item.getNum()));
                    mtotalPrice = Arith.add(mtotalPrice_one, mtotalPrice);
                }
            }
            total_price.setText("合计：¥ " + Arith.div_text(Double.valueOf(mtotalPrice), 100.0));
            goPay.setText("(" + mtotalCount + ")");
        }
    }

    /**
     * 下单
     */
    private void jsShop() {
        // Each chosen line becomes an object with product_id, product_sku and num. The array is
        // passed as a string extra named product_info to NowBuyActivity.
        JSONArray ja0 = new JSONArray();
        List<ShopListBean.ResponseDataBean.ListsBean> del_item = new ArrayList<>();
        for (int j = 0; j < data_all.size(); j++) {
            ShopListBean.ResponseDataBean.ListsBean item = data_all.get(j);
            if (item.getChoosed()) {
                del_item.add(data_all.get(j));
                JSONObject ClientKey = new JSONObject();
                try {
                    ClientKey.put("product_id", item.getProduct_id());
                    ClientKey.put("product_sku", item.getProduct_sku());
                    ClientKey.put("num", item.getNum());
                    ja0.put(ClientKey);
                } catch (JSONException e) {

                }
            }
        }
        // An empty array means nothing is chosen, so no screen opens and a prompt is shown
        // instead.
        if (ja0.length() > 0) {
            Intent intent = new Intent(getActivity(), NowBuyActivity.class);
            intent.putExtra("product_info", ja0.toString());
            startActivity(intent);
        } else {
            IHDUtils.showMessage("您还没有选中商品！");
        }

    }


    /**
     * Returns at the first chosen line, and false for an empty list.
     */
    private boolean isHaveSelect() {
        for (int j = 0; j < data_all.size(); j++) {
            ShopListBean.ResponseDataBean.ListsBean item = data_all.get(j);
            if (item.getChoosed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全选或全不选；非编辑状态下只选有效商品
     */
    ShopCatAdapter adapter;
    /**
     * Outside edit mode, only lines with No_stock 1 whose flash_sale_status is not "1" take the
     * new state, and all others are forced unchosen. In edit mode every line takes the state. The
     * adapter field stays null until the first non-empty list arrives, hence the null check, and
     * the totals are recounted after every call.
     */
    private void doCheckAll(boolean state) {
        all_checkBox.setSelected(state);
        for (int j = 0; j < data_all.size(); j++) {
            ShopListBean.ResponseDataBean.ListsBean item = data_all.get(j);
            if (!ShopCatFragment.flag) {//非编辑
                if (item.getNo_stock()==1 && !item.getFlash_sale_status().equals("1")) {//有效
                    item.setChoosed(state);
                } else {
                    item.setChoosed(false);
                }
            } else {
                //编辑
                item.setChoosed(state);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mCalulate();
    }

    /**
     * Runs when edit mode ends and clears the choice on lines with No_stock 2 or flash_sale_status
     * "1". Any exception, including a null adapter before the first load, is caught, and in that
     * case the recount is skipped.
     */
    private void doComplete() {
        try {
            for (int j = 0; j < data_all.size(); j++) {
                ShopListBean.ResponseDataBean.ListsBean item = data_all.get(j);
                if (item.getNo_stock()==2 || item.getFlash_sale_status().equals("1")) {
                    item.setChoosed(false);
                }
            }
            adapter.notifyDataSetChanged();
            mCalulate();
        } catch (Exception e) {

        }
    }


    /**
     * The shown totals and the select-all state are reset before the request, because the new list
     * only arrives later through getShopCart.
     */
    public void getupData() {
        all_checkBox.setSelected(false);
        total_price.setText("合计：¥0.0");
        goPay.setText("(" + 0 + ")");
        getShopList();
    }

    private void getShopList() {
        shopCartPresenter.getShopCart(type);
    }
    /**
     * Builds the quantity dialog for one line. The buttons keep the value between 1 and
     * getOn_stock_num, and only the confirm button sends a change.
     */
    private void showDialog1(final TextView tv, final ShopListBean.ResponseDataBean.ListsBean data) {
        AlertDialog.Builder alertDialog_Builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_num, null);
        dialog = alertDialog_Builder.create();
        dialog.setView(view);
        //初始化布局
        dialog_num = (EditText) view.findViewById(R.id.dialog_num);
        dialog_num.setText(String.valueOf(data.getNum()));
        TextView increase = (TextView) view.findViewById(R.id.dialog_increaseNum);
        TextView DeIncrease = (TextView) view.findViewById(R.id.dialog_reduceNum);
        TextView Pbutton = (TextView) view.findViewById(R.id.dialog_Pbutton);
        TextView Nbutton = (TextView) view.findViewById(R.id.dialog_Nbutton);
        Nbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IHDUtils.hideSoftKeyboard(getActivity(), v);
                dialog.dismiss();
            }
        });
        Pbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or zero entry is rejected, and a value above stock shows the stock
                // limit. Otherwise the new number goes to mChangeNum and the dialog closes.
                if (dialog_num.getText().toString().trim().equals("") || Integer.parseInt(dialog_num.getText().toString()) == 0) {
                    //数量为空或是0
                    IHDUtils.showMessage("请输入正确数量");
                } else {
                    //数量不为空
                    int num_dia_new = Integer.valueOf(dialog_num.getText().toString().trim());
                    if (num_dia_new > Integer.valueOf(data.getOn_stock_num())) {
                        IHDUtils.showShopOver("" + data.getOn_stock_num());
                    } else {
                        mChangeNum(data, Integer.valueOf(dialog_num.getText().toString().trim()));
                        IHDUtils.hideSoftKeyboard(getActivity(), v);
                        dialog.dismiss();
                    }
                }
            }
        });
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num_text = dialog_num.getText().toString().trim();
                // An empty field counts as 0, so plus gives 1. With a stock of 5 and a text of
                // "5", the result 6 is refused and showShopOver gets "5".
                int num_dia_new = (num_text.equals("") ? 0 : Integer.valueOf(num_text)) + 1;
                if (num_dia_new <= Integer.valueOf(data.getOn_stock_num())) {
                    dialog_num.setText("" + num_dia_new);
                    // Moves the cursor to the end of the rewritten number.
                    dialog_num.setSelection(dialog_num.getText().toString().length());
                } else {
                    IHDUtils.showShopOver("" + data.getOn_stock_num());
                }
            }
        });
        DeIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus only acts while the value is above 1, so it never goes below 1.
                if (!dialog_num.getText().toString().trim().equals("") && Integer.valueOf(dialog_num.getText().toString().trim()) > 1) {
                    int num_dia_new = Integer.valueOf(dialog_num.getText().toString().trim()) - 1;
                    dialog_num.setText("" + num_dia_new);
                    dialog_num.setSelection(dialog_num.getText().toString().length());
                }
            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog_dismiss) {

            }
        });
    }

    /**
     * 更改数量的接口
     *
     * @param data
     * @param num_new 新的数量
     */
    private void mChangeNum(ShopListBean.ResponseDataBean.ListsBean data, int num_new) {
        // The result arrives in changeNum(), which refreshes the rows, the totals and
        // MainActivity's count.
        shopCartPresenter.changeNum(type,data.getProduct_id(),num_new,data.getProduct_sku()+"",data);
    }

    private void doDelete(JSONArray ja0, List<ShopListBean.ResponseDataBean.ListsBean> delItem) {
        // The array is sent as its JSON string. delItem is carried along so that deleteShopCart
        // knows which beans to drop.
        shopCartPresenter.deleteShopCart(type,ja0.toString(),delItem);
    }

    private void isLogin(String errorcode) {
        // 120101 请重新登录
        // 120107 请用户首先登录
        if (errorcode.equals("120101")) {
            // On this code the stored user data is cleared through MyUtil before the prompt
            // appears. Any code other than the two checked here shows the generic network error.
            MyUtil.getInstence().clearAll(getActivity());
            IsLoginUtil log = new IsLoginUtil();
            log.showDialog(getActivity(), "您的账号已过期,是否重新登录?");
        } else if (errorcode.equals("120107")) {
            IsLoginUtil log = new IsLoginUtil();
            log.showDialog(getActivity(), "您还未登录账号,是否登录?");
        } else {
            IHDUtils.showNetErrorMessage();
        }
    }

    /**
     * State 1 shows the list, the edit button and the bottom bar. State 2 shows only the empty
     * layout. Any other value changes nothing. INVISIBLE on the edit button keeps its space in the
     * layout, where GONE would not.
     */
    private void clearCart(int state) {
        if (state == 1) {
            shopcat_bianji.setVisibility(View.VISIBLE);
            shopcat_bottom.setVisibility(View.VISIBLE);
            empty_shopcart.setVisibility(View.GONE);
            shopcat_list.setVisibility(View.VISIBLE);
        }else if (state == 2) {
            shopcat_list.setVisibility(View.GONE);
            shopcat_bianji.setVisibility(View.INVISIBLE);
            shopcat_bottom.setVisibility(View.GONE);
            empty_shopcart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the current flag. Leaving edit mode unchecks lines through doComplete and shows the
     * price and checkout. Entering edit mode unchecks everything and shows delete.
     */
    private void setVisiable() {
        if (!flag) {
            doComplete();
            shopcat_bianji.setText("编辑");
            shaopcat_delete.setVisibility(View.GONE);
            shopcat_layout_jiesuan.setVisibility(View.VISIBLE);
            shopcat_layout_pirce.setVisibility(View.VISIBLE);
        } else {
            shopcat_bianji.setText("完成");
            all_checkBox.setSelected(false);
            doCheckAll(false);
            shopcat_layout_jiesuan.setVisibility(View.GONE);
            shopcat_layout_pirce.setVisibility(View.INVISIBLE);
            shaopcat_delete.setVisibility(View.VISIBLE);
        }
    }
    public static ShopCatFragment getInstance() {
        return instance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide and show do not get onResume, so becoming visible reloads
        // the list and records the page here.
        if (!hidden) {
            getupData();
            MobclickAgent.onPageStart("购物车");
            MobclickAgent.onResume(getActivity());
        }
        else {
            MobclickAgent.onPageEnd("购物车");
            MobclickAgent.onPause(getActivity());
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void addShopCart(ChangeShopCatBean entity, View view) {

    }

    @Override
    public void getShopCart(ShopListBean info) {
        // A null error code means success. data_all is replaced by the server list before
        // setVisiable runs, so doComplete works on the new beans but notifies the old adapter.
        if (info.getError_code() == null) {
            data_all = info.getResponse_data().getLists();
            setVisiable();
            if (data_all!=null && data_all.size() > 0) {
                for (ShopListBean.ResponseDataBean.ListsBean data : data_all) {
                    // Lines with No_stock 2 start unchosen. doCheckAll(true) then applies the
                    // stricter rule for the current mode and recounts.
                    if (data.getNo_stock()==2) {
                        data.setChoosed(false);
                    } else {
                        data.setChoosed(true);
                    }
                }
                adapter = new ShopCatAdapter(getActivity(), 1, data_all, lisenner);
                shopcat_list.setAdapter(adapter);
                all_checkBox.setSelected(true);
                doCheckAll(true);
                clearCart(1);
            }else{
                // Edit mode is left whenever the cart is empty or the load fails, so the next list
                // starts in normal mode.
                flag = false;
                clearCart(2);
            }
        } else {
            flag = false;
            clearCart(2);
            isLogin(info.getError_code());
        }
    }

    @Override
    public void changeNum() {
        // Called after the presenter reports a successful quantity change. The rows, the totals
        // and MainActivity's count are then refreshed.
        adapter.notifyDataSetChanged();
        mCalulate();
        MainActivity.getInstance().getNumall();
    }

    @Override
    public void deleteShopCart(List<ShopListBean.ResponseDataBean.ListsBean> delItem) {
        // Removes from data_all each bean that equals an entry of delItem. The iterator is used so
        // that removal during the walk is allowed.
        for (Iterator<ShopListBean.ResponseDataBean.ListsBean> it = data_all.iterator(); it.hasNext(); ) {
            ShopListBean.ResponseDataBean.ListsBean item = it.next();
            {
                for (int i=0; i<delItem.size();i++) {
                    if (item.equals(delItem.get(i))) {
                        it.remove();
                    }
                }
            }
        }
        // A fresh adapter is set if lines remain. Otherwise edit mode is left, MainActivity's
        // count is zeroed and the empty layout is shown.
        if (data_all!=null&&data_all.size()>0) {
            adapter = new ShopCatAdapter(getActivity(), 1, data_all, lisenner);
            shopcat_list.setAdapter(adapter);
        }else{
            flag=false;
            MainActivity.getInstance().setZero();
            clearCart(2);
        }
        mCalulate();
        MainActivity.getInstance().getNumall();
    }

    @Override
    public void netError(String msg) {
        // Only shows the message and does not change the list or the empty-cart layout.
        IHDUtils.showMessage(msg);
    }
}
