/*
 * Builds the REST endpoint URLs the app calls, as public static strings. Seven base URLs are
 * passed through host() when the class initializes. Each endpoint constant joins one of those
 * bases to a service path. Java runs static initializers in textual order, so the base fields
 * declared first are ready before any endpoint reads them. When the system property
 * youhui.api.host is set, every base swaps its scheme and authority for the property value but
 * keeps its own path. Nothing here sends a request; callers only read the strings.
 */
package com.fenvonix.app.youhui.utils;

/**
 * Each endpoint constant depends on a method call, so none is a compile-time constant. They are
 * computed once during class initialization and are not inlined into the classes that read them.
 */
public class BlueCall {

	/**
	 * Base for the version, clipboard, article, banner, promotion-link, taobao, mall and aggregate
	 * paths. It is not final, so it can be reassigned. A constant already built from it keeps the
	 * value it had when the class was initialized, because the concatenation happened only once.
	 */
	public static String BaseUrl_youhui = host("https://youhui.api.shopapp.example/rest/2.0/youhui");
	/**
	 * Base for product search, category, cart, order, comments, business and salescenter paths.
	 * Like the other bases, its /rest/2.0/hui path survives the host override, so services stay
	 * apart by path when they share one host.
	 */
	public static String BaseUrl_hui = host("https://hui.api.shopapp.example/rest/2.0/hui");
	/**
	 * Base for login, registration, SMS, password, weixin and onepass paths.
	 */
	public static String BaseUrl_user = host("https://passport.api.shopapp.example/rest/2.0/passport");

	/**
	 * Base for user info, address, favorites, share, red packet, withdraw, badge and report paths.
	 */
	public static String BaseUrl_member = host("https://member.api.shopapp.example/rest/2.0/member");
	/**
	 * Has no path part, so with the override set host() returns the property value unchanged. No
	 * constant in this class is built on it.
	 */
	public static String BaseUrl_web = host("https://appview.shopapp.example");

	/**
	 * Base for the message box, message list, unread count and push token paths.
	 */
	public static String BaseUrl_push = host("https://push.api.shopapp.example/rest/2.0/push");
	/**
	 * Base for the shop, trade order, payee and physical store paths.
	 */
	public static String BaseUrl_shop = host("https://shop.api.shopapp.example/rest/2.0/shop");
	// 版本
	public static final String GET_VERSION = BaseUrl_youhui
			+ "/common/version/get_last_version";
	// 微信token
	public static final String GET_TOKEN = BaseUrl_user + "/user/weixin/get_token";
	// 生成授权码
	public static final String CREATE_CODE = BaseUrl_user + "/security/password/create_oauth_code";
	// 检查是否设置密码
	public static final String HAS_PAY_PASSWORD = BaseUrl_user
			+ "/security/password/has_pay_password";
	// 获取微信用户信息
	public static final String GET_WX_INFO = BaseUrl_user + "/user/weixin/get_user_info";
	// 认证身份
	public static final String VERIFY_ID_NUMBER = BaseUrl_hui + "/order/order/verify_id_number";
	// 设置密码
	public static final String SET_PASSWORD = BaseUrl_user + "/user/user/reset_pay_password";
	// 获取分享内容
	public static final String GET_SHARE_CONTEXT = BaseUrl_member
			+ "/share/share/share_product";

	// 获取淘宝分享内容
	public static final String GET_TAOBAO_CONTEXT = BaseUrl_member
			+ "/share/taobao/share_product";

	// 获取分享信息
	public static final String GET_SHARE_INFO = BaseUrl_member
			+ "/share/share/get_share_info";

	// 获取淘口令信息
	public static final String GET_TKL = BaseUrl_youhui
			+ "/product/taobao/get_product_info_by_content";

	/**
	 * Shares BaseUrl_youhui with GET_TKL above, but sits under /common/clipboard/ rather than the
	 * taobao product paths.
	 */
	public static final String GET_ANALYZE = BaseUrl_youhui
			+ "/common/clipboard/analyze";

	// 获取客服地址
	public static final String GET_KEYS = BaseUrl_youhui + "/customer_service/customer_service/get_url";
	// 获取文章列表
	public static final String GET_ARTICLE_LIST = BaseUrl_youhui + "/article/article/get_article_list";
	// 获取文章内容
	public static final String GET_ARTICLE_DETAIL = BaseUrl_youhui + "/article/article/get_article_detail";
	
	// 通过链接flag值查询推广链接
	public static final String get_by_flags = BaseUrl_youhui+"/common/promotion_link/get_by_flags";

	/**
	 * Same /order/you/ prefix on BaseUrl_youhui as get_all_list and get_audit_order_list below.
	 * These youhui order paths are separate from the hui /order/order/ family further down.
	 */
	public static final String backfill_order_number = BaseUrl_youhui+"/order/you/backfill_order_number";
	
	// 获取用户订单列表 （微购）
	public static final String get_all_list = BaseUrl_youhui+"/order/you/get_all_list";
	
	// 获取用户订单列表 （精选）
	public static final String get_audit_order_list = BaseUrl_youhui+"/order/you/get_audit_order_list";
	
	// 获得横幅列表
	public static final String get_banner = BaseUrl_youhui+"/common/banner/get_banner";
	// 获取列表
	public static final String get_product_lists = BaseUrl_hui
			+ "/product/product/search";
	// 获取精选列表
	public static final String get_product_activity_lists = BaseUrl_hui
			+ "/product/product/activity";

	// 获取分类列表
	public static final String category_lists = BaseUrl_hui
			+ "/category/category/lists";

	// 获获取精选+凭借
	public static final String get_product_special = BaseUrl_youhui
			+ "/product/product/get_product_special";
	// 获取商品基本信息
	public static final String GET_BASIC_INFO = BaseUrl_hui
			+ "/product/product/get_basic_info";
	//获取商品比价
	public static final String GET_PRECE_COMPARISON=BaseUrl_hui + "/product/product/get_price_comparison_by_product_id";
	// 获取签名数据
	public static final String GET_SIGN_DATA = BaseUrl_youhui
			+ "/common/files/get_sign_data";

	/**
	 * Lives under the same /product/product/ prefix on BaseUrl_hui as GET_BASIC_INFO and
	 * GET_PRECE_COMPARISON.
	 */
	public static final String get_sku_list_at_page = BaseUrl_hui
			+ "/product/product/get_sku_list_at_page";
	// 获得购物车数量
	public static final String get_num = BaseUrl_hui
			+ "/order/cart/get_num";

	// 加入商品关注
	public static final String ATTENTION = BaseUrl_member
			+ "/favorites/product/add";
	// 取消商品关注
	public static final String UN_ATTENTION = BaseUrl_member
			+ "/favorites/product/del";
	// 商品关注列表
	public static final String ATTENTION_LIST = BaseUrl_member
			+ "/favorites/product/lists_new";
	// 添加到购物车
	public static final String ADD_SHOP_CART = BaseUrl_hui+ "/order/cart/add";
	//登录
	public static final String LOGIN = BaseUrl_user + "/user/user/login";
	//注册
	public static final String register = BaseUrl_user + "/user/user/register";
	//获取用户详细信息
	public static final String USERINFO = BaseUrl_member + "/user/user/userinfo";
	//获取我的信息
	public static final String MYINFO = BaseUrl_member + "/user/my/info";
	//修改用户信息
	public static final String edit_user_info = BaseUrl_member
			+ "/user/user/edit_user_info";
	//获取红包信息
	public static final String RECOMMEND_INFO = BaseUrl_member
			+ "/red/red/get_info";
	//抢红包
	public static final String GRAB = BaseUrl_member + "/red/red/grab";

	// 发送短信
	public static final String SEND_SMS = BaseUrl_user
			+ "/user/user/send_sms";
	// 发送短信
	public static final String SEND_MY_SMS = BaseUrl_user
			+ "/user/user/send_my_sms";
	// 密码找回
	public static final String PASSWORD_RETRIEVAL = BaseUrl_user
			+ "/user/user/password_retrieval";
	// 重置密码
	public static final String reset_password = BaseUrl_user
			+ "/user/user/reset_password";
	// 获取购物车列表
	public final static String GET_SHOPCART_LISTS=BaseUrl_hui + "/order/cart/lists";
	// 设置购物车商品数量
	public static final String SET_SHOP_CART_NUM = BaseUrl_hui +  "/order/cart/set";
	// 删除购物车中相应商品
	public static final String REMOVE_SHOP_CART = BaseUrl_hui + "/order/cart/remove";
	// 获取地址列表
	public static final String address_lists = BaseUrl_member
			+ "/user/address/lists";
	// 设置默认地址
	public static final String set_default = BaseUrl_member
			+ "/user/address/set_default";
	//district
	public static final String  district= BaseUrl_youhui + "/common/district/lists";
	//add_daaress
	public static final String  add_daaress= BaseUrl_member + "/user/address/add";
	//get_default
	public static final String  get_default= BaseUrl_member + "/user/address/get_default";
	//edit_daaress
	public static final String  edit_daaress= BaseUrl_member + "/user/address/edit";
	//delete_daaress
	public static final String  delete_daaress= BaseUrl_member + "/user/address/delete";
	// 确认订单
	public static final String confirm = BaseUrl_hui
			+ "/order/order/confirm";
	// 提交订单
	public static final String submit = BaseUrl_hui
			+ "/order/order/submit";
	//获取支付状态
	public static final String GET_PAY_STATUS = BaseUrl_hui + "/order/order/get_pay_status";
	// 获取全部订单
	public static final String ORDER_ALL_LISTS = BaseUrl_hui + "/order/order/all_lists";
	// 待支付
	public static final String ORDER_PAYMENT_LISTS = BaseUrl_hui
			+ "/order/order/payment_lists";

	// 待收货
	public static final String ORDER_DELIVERY_LISTS = BaseUrl_hui
			+ "/order/order/delivery_lists";
	// 待领取
	public static final String ORDER_RECEIPT_LISTS = BaseUrl_hui
			+ "/order/order/receipt_lists";
	// 待评论
	public static final String ORDER_COMMENT_LISTS = BaseUrl_hui
			+ "/order/order/comment_lists";
	// 主订单取消
	public static final String ORDER_CANCEL = BaseUrl_hui
			+ "/order/order/cancel_main_order";
	// 子订单取消
	public static final String ORDER_CHILE_CANCEL = BaseUrl_hui
			+ "/order/order/cancel_sub_order";
	// 确认收货
	public static final String CONFIRM_RECEIPT = BaseUrl_hui
			+ "/order/order/confirm_receipt";
	// 物流信息
	public static final String logistic_info = BaseUrl_hui
			+ "/order/order/logistic_info";
	// 查询订单
	public static final String GET_INFO = BaseUrl_hui
			+ "/order/order/get_info";

	// 下级玩家列表
	public static final String get_recommend_user_lists = BaseUrl_member
			+ "/user/recommend/get_recommend_user_lists";

	// 交易记录列表
	public static final String RECORD_LISTS = BaseUrl_member
			+ "/user/trade_record/record_lists";
	// 用户资产信息
	public static final String USER_ACCOUNT_INFO = BaseUrl_member
			+ "/user/user/user_account_info";
	//交易详情
	public static final String RECORD_DETAIL = BaseUrl_member
			+ "/user/trade_record/detail";
	// 充值
	public static final String submit_charge = BaseUrl_hui
			+ "/order/payment/submit_charge";
	// 成为pluse会员
	public static final String submit_pluscharge = BaseUrl_member
			+ "/payment/payment/submit_charge";
	
	// 升级plus会员
	public static final String UPGRADE_PLUS= BaseUrl_member
			+ "/user/user/upgrade_plus";
	// 消息盒子列表
	public static final String my_box_lists= BaseUrl_push
			+ "/client/box/my_box_lists";

	// 消息列表
	public static final String my_msg_lists= BaseUrl_push
			+ "/client/msg/my_msg_lists";
	// 获取淘宝配置
	public static final String GET_TAOBAO =
			BaseUrl_youhui + "/common/config/taobao";
	// 获取you首页配置
	public static final String GET_YOU =
			BaseUrl_youhui + "/common/config/you_home";


	// 基本数据
	public static final String GET_BASIC_DATA =
			BaseUrl_member + "/report/report/get_basic_data";
	
	
	// 淘宝搜索
	public static final String GET_TAOBAO_URL=BaseUrl_youhui+"/product/taobao/search";
	
	// 各状态订单数量
		public static final String GET_ORDER_NUM=BaseUrl_hui+"/order/order/count_of_status";
		
	// 用户冻结金额列表
	public static final String FREEZE_AMOUNT_LISTS = BaseUrl_hui + "/order/order/freeze_amount_lists";

	// 获取商家首页信息
	public static final String GET_SHOP_DETAIL = BaseUrl_shop + "/shop/shop/get_index_info";
	//获取商家信息
	public static final String GET_SHOP_INFO =BaseUrl_shop + "/shop/shop/get_shop_info";
	//创建订单
	public static final String GET_TRADE_ORDER_CREATE =BaseUrl_shop + "/shop/trade_order/create";
	// 获取订单状态
	public static final String GET_ORDER_STATUS =	BaseUrl_shop + "/shop/trade_order/get_order_status";
	// 获取记录
	public static final String GET_TRADE_RECORD=	BaseUrl_shop + "/shop/trade_order/trade_record";
	//线上扫码
	public static final String GET_USER_CONFIRM_INFO_BY_QRCODE=	BaseUrl_shop + "/shop/trade_order/get_user_confirm_info_by_qrcode";
	// 扫码确认下单
	public static final String CONFIRM_COMPLETE=	BaseUrl_shop + "/shop/trade_order/confirm_complete";
	// 申请商家
	public static final String APPLY_FOR_STORE=	BaseUrl_shop + "/shop/shop/apply";
	// 重复申请资料
	public static final String REST_APPLY=	BaseUrl_shop + "/shop/shop/rest_apply";
	// 是否存在收款人
	public static final String MY_EXIT_PAYEE=	BaseUrl_shop + "/shop/payee/my_exit_payee";

	/**
	 * This constant and the two after it list, add and remove branch shops. They sit under
	 * /shop/shop/ on BaseUrl_shop, like APPLY_FOR_STORE and REST_APPLY.
	 */
	public static final String MY_BRANCH_SHOP_LISTS=	BaseUrl_shop + "/shop/shop/my_branch_shop_lists";

	/**
	 * Pairs with REMOVE_BRANCH_SHOP below, on the same /shop/shop/ prefix.
	 */
	public static final String ADD_BRANCH_SHOP=BaseUrl_shop + "/shop/shop/add_branch_shop";

	/**
	 * Counterpart of ADD_BRANCH_SHOP.
	 */
	public static final String REMOVE_BRANCH_SHOP=BaseUrl_shop + "/shop/shop/remove_branch_shop";

	/**
	 * This constant and the two after it list, add and remove payees under /shop/payee/, the
	 * prefix MY_EXIT_PAYEE also uses.
	 */
	public static final String MY_PAYEE_LISTS=	BaseUrl_shop + "/shop/payee/my_payee_lists";

	/**
	 * Pairs with REMOVE_PAYEE below.
	 */
	public static final String ADD_PAYEE=BaseUrl_shop + "/shop/payee/add_payee";

	/**
	 * Counterpart of ADD_PAYEE.
	 */
	public static final String REMOVE_PAYEE=BaseUrl_shop + "/shop/payee/remove_payee";

	// 全部商城列表
	public static final String GET_MALL_LISTS=BaseUrl_youhui + "/mall/linktech/get_mall_lists";

	// 商城订单列表
	public static final String GET_ORDER_LISTS=BaseUrl_youhui + "/mall/linktech/get_order_lists";

	/**
	 * Built on BaseUrl_hui, unlike the mall constants around it, which use BaseUrl_youhui. Its
	 * /index/index/ prefix matches GET_TAB_HOME_ACTIVITY and GET_NEW_ACTIVITY further down.
	 */
	public static final String GET_ACTIVITY_PRODUCT_LISTS=BaseUrl_hui + "/index/index/get_special_detail_new";

	/**
	 * Same /mall/linktech/ prefix on BaseUrl_youhui as GET_MALL_LISTS and GET_ORDER_LISTS.
	 */
	public static final String GET_SINGLE_MALL_URL=BaseUrl_youhui + "/mall/linktech/get_single_mall_url";

	/**
	 * Under /product/taobao/ on BaseUrl_youhui, the prefix shared with GET_TKL and the taobao
	 * search constants.
	 */
	public static final String GET_TAOBAO_INDEX_CATEGORY_LISTS=BaseUrl_youhui + "/product/taobao/get_taobao_index_category_lists";



	/**
	 * Also under /product/taobao/ on BaseUrl_youhui.
	 */
	public static final String GET_RECOMMEND_LISTS=BaseUrl_youhui + "/product/taobao/get_recommend_lists";



	/**
	 * The /product/category/ paths on BaseUrl_youhui are a different family from the
	 * /category/category/ paths on BaseUrl_hui.
	 */
	public static final String GET_PLATFORM_LISTS=BaseUrl_youhui + "/product/category/get_platform_lists";

	/**
	 * Same /common/banner/ prefix as get_banner.
	 */
	public static final String GET_BANNER_BY_BLOCK=BaseUrl_youhui + "/common/banner/get_banner_by_block";

	/**
	 * Second of the /product/category/ constants on BaseUrl_youhui.
	 */
	public static final String GET_SEARCH_LISTS=BaseUrl_youhui + "/product/category/get_search_lists";

	/**
	 * Paired with GET_ITEM below under /product/aggregate/.
	 */
	public static final String GET_LISTS=BaseUrl_youhui + "/product/aggregate/lists";

	// 获取精选页类型
	public static final String GET_TYPE_LIST=BaseUrl_youhui + "/common/activity/get_type_list";

	// 获取精选页
	public static final String LAST_ACTIVITY=BaseUrl_youhui + "/activity/activity/last_activity";
	// 获取精选页活动产品列表
	public static final String GET_PRODUCT_LIST=BaseUrl_youhui + "/common/activity/get_product_list";

	/**
	 * Item counterpart of GET_LISTS under /product/aggregate/.
	 */
	public static final String GET_ITEM=BaseUrl_youhui + "/product/aggregate/item";
	//提现列表
	public static final String GET_WITHDRAW=BaseUrl_member + "/withdraw/withdraw/lists";
	//提现详情
	public static final String GET_WITHDRAWDETAIL=BaseUrl_member + "/withdraw/withdraw/detail";
	//冻结金额列表
	public static final String GET_freeze_amount_lists=BaseUrl_hui + "/order/order/freeze_amount_lists";
	//红包
	public static final String GET_redlists=BaseUrl_member + "/red/red/lists";
	// 订单列表
	public static final String GET_orderlists = BaseUrl_member + "/order/order/lists";
	//获取绑定信息
	public static final String GET_IS_ALREADY_BOUND=BaseUrl_member + "/user/account/is_already_bound";
	//获取配置
	public static final String CONFIG = BaseUrl_member
			+ "/withdraw/withdraw/config";
	// 获取提现默认账号
	public static final String GET_GET_DEFAULT_ACCOUNT=BaseUrl_member + "/user/account/get_default_account";
	// 获取可提现钱数
	public static final String GET_CAN_PROVIDE_MONEY=BaseUrl_member + "/user/user/can_provide_money";
	//共用短信发送
	public static final String  GET_SEND_COMMON_SMS=BaseUrl_member + "/common/sms/send";
	// 绑定支付宝
	public static final String GET_BINDING_ALIPA=BaseUrl_member + "/user/account/binding_alipay";
	//分享确认
	public static final String SHARE_CONFIRM=BaseUrl_member + "/share/user/share_confirm";
	//申请
	public static final String GET_APPLY=BaseUrl_member + "/withdraw/withdraw/apply";
	//编辑
	public static final String GET_EDIT_ALIPAY=BaseUrl_member + "/withdraw/withdraw/edit_alipay";

	/**
	 * Only constant here under /common/platform/.
	 */
	public static final String GET_PLATFORM_ICON=BaseUrl_youhui + "/common/platform/get_platform_icon";
	//获取推送token
	public static final String get_token =                 BaseUrl_push + "/client/user/get_token";
	// 行为统计
	public static final String PUT_LOG = BaseUrl_youhui + "/common/count/collect";
	//获取活动商品
	public  static  final  String  GET_ACTIVITY_URL=  BaseUrl_hui+"/activity/activity/get_activity_product_index";


	/**
	 * 获取用户是否为plus会员
	 */
	public  static  final String IS_PLUS= BaseUrl_member+"/user/user/is_plus";
	//获取分类商品列表
	public static final  String  GET_CATEGORY=BaseUrl_hui+"/category/category/roll_lists";
	//获取tab标签
	public static final  String  GET_TAB_CATEGORY=BaseUrl_hui+"/category/category/sub_recommend_lists";
	//获取分类商品列表
	public static final  String  GET_TAB_ALL_CATEGORY=BaseUrl_hui+"/category/category/sub_lists";
	//获取新的活动商品
	public  static final  String   GET_TAB_HOME_ACTIVITY= BaseUrl_hui+"/index/index/get_colligate_new";
	//获取新的活动商品
	public  static final  String   GET_NEW_ACTIVITY= BaseUrl_hui+"/index/index/get_special_new";
	//获取商城商品
	public  static final  String   GET_BUSINESS_PRODUCT= BaseUrl_hui+"/business/product/item";
	//获取热词
	public  static final  String   GET_HOT_KEYWORD_LISTS= BaseUrl_hui+"/product/product/get_hot_keyword_lists";

	//获取首页顶部数据
	public  static final  String   INDEX_TOP= BaseUrl_youhui+"/taobao/index/index_top";

	//获取活动是否开启
	public  static final  String   GET_ACTIVITY_IS_OPEN= BaseUrl_hui+"/index/index/activity_is_open";

	//get_product_lists
	public  static final  String   GET_PRODUCT_LISTS= BaseUrl_member+"/share/order/get_product_lists";
	//晒单确认
	public  static final  String   SHARE_PRODUCT_CONFIRM = BaseUrl_member+"/share/product/share_product_confirm";
	//晒单
	public  static final  String   SHARE_PRODUCT= BaseUrl_member+"/share/product/share_product";

	// 通过uri获取商品信息
	public  static final  String    GET_TAOBAO_INFO_BY_URI= BaseUrl_youhui + "/product/taobao/get_taobao_info_by_uri";

	/**
	 * Differs from category_lists even with the override set: one host becomes shared, but this
	 * one resolves to .../rest/2.0/youhui/product/category/lists and that one to
	 * .../rest/2.0/hui/category/category/lists.
	 */
	public static final String GET_ALL_CATEGORY=BaseUrl_youhui+"/product/category/lists";

	/**
	 * Sits next to category_lists under /category/category/ on BaseUrl_hui.
	 */
	public  static final  String GET_LISTS_ACTIVITY=BaseUrl_hui+"/category/category/lists_activity";

	//获取精选商品的淘宝信息
	public  static final  String GET_TBK_INFO_BY_PRODUCT_ID=BaseUrl_youhui+"/product/taobao/get_tbk_info_by_product_id";
	// 全部冻结
	public static final String ALL_FREEZE_AMOUNT_LISTS = BaseUrl_hui + "/order/order/all_freeze_amount_lists";

	//获取过滤条件
	public static final String GET_FILTER_CONDITIONS=BaseUrl_hui+"/product/product/get_filter_conditions";
	/**
	 * 站内信数字的重置
	 */
	public static final String RESET=BaseUrl_member+ "/badge/badge/reset";
	/**
	 * 一键登录初始化
	 */
	public  static  final  String  captchaURL=BaseUrl_user + "/common/onepass/init";



	/**
	 * 通过商品id查询评论
	 */
	public static final String  COMMENTSLISTS = BaseUrl_hui+ "/product/comments/lists";
	/**
	 * 淘宝搜索
	 */
	public static final String SEARCH_TB= BaseUrl_youhui + "/product/taobao/search";
	/**
	 * 京东搜索
	 */
	public  static  final String SEARCH_JD= BaseUrl_youhui + "/product/jd/search";
	/**
	 * 发布评价
	 */
	public  static  final  String COMMENTS_RELEASE= BaseUrl_hui + "/order/comments/release";
	/**
	 * app 中盒子 消息的数量 红点数量
	 */
	public static final  String TOTAL_NO_READ_MSG= BaseUrl_push + "/client/box/total_no_read_msg";

	/**
	 * 站内信数字的初始化
	 */
	public static final String REDINIT=BaseUrl_member+ "/badge/badge/init";
	/**
	 * 获取各个平台的搜索结果综合
	 */
	public static final String GET_ALL_SEARCH_COUNT=BaseUrl_youhui+ "/product/product/get_all_search_count";
/**
 * 获取实体店是否开启
 */
public static final String CHECK_IS_OPEN=BaseUrl_shop+ "/shop/physical_store/check_is_open";

	/**
	 * 获取商城商品列表
	 */
	public static final  String STOCK_PRODUCT_LISTS= BaseUrl_hui+"/business/product/search";
	/**
	 * 获取商城分类
	 */
	public static final  String STOCK_CATEGORY = BaseUrl_hui+"/business/category/lists";


	/**
	 * 分享商品
	 */
	public static final  String SHARE_PRODUCT_CODE = BaseUrl_hui+"/business/share/share_product";
	/**
	 * 库存挖宝中心
	 */
	public static final  String SALESCENTER = BaseUrl_hui+"/salescenter/salescenter/index";
	/**
	 * 获取用户的库存宝
	 */
	public static final  String  MY_STOCK_LISTS = BaseUrl_hui+"/salescenter/salescenter/my_stock_lists";
	/**
	 * 获取用户的挖宝历史
	 */
	public static final  String MY_SALES_LISTS = BaseUrl_hui+"/salescenter/salescenter/my_sales_lists";

	/**
	 * Every base field is passed through here while the class initializes. The property is
	 * therefore read only at that moment, and setting it later does not move any URL.
	 */
	private static String host(String base) {
		// When the property is absent, the built-in base is returned as it stands.
		String host = System.getProperty("youhui.api.host");
		return host == null ? base : host + base.replaceFirst("^[a-z]+://[^/]+", "");
	}
}
