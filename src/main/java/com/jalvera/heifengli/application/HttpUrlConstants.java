/*
 * Holds app-wide constants: API endpoints, H5 page addresses, keys for stored values and intent
 * extras, request codes, and tab identifiers. Several page addresses end in a query name and an
 * equals sign (userId=, OderId=, colorId=) and are built for appending a value: ORDER_LIST plus
 * "42" targets user 42. REQ_8_CATE and REQ_8_CATE_GOODS end with a question mark for a whole query
 * string, and SHARE_GOODS_DETAIL ends with a slash for a path segment. BANNER already carries its
 * query parameter.
 */
package com.jalvera.heifengli.application;

/**
 * Only static final fields, so values must match what the server, stored data and readers expect.
 * WX_APP_ID holds a configured id, while WX_APPID is a storage key; most key strings equal their
 * names, but WSHEIGHT, WSWIDTH, SP_CONTENT, BRANDG and CATELOGUEIDG differ. Tab ids run HOME_FG 1
 * to MINE_FG 5, and TO_MAIN_ATY is also 1. The request codes 8, 100 and 111 are distinct.
 */
public class HttpUrlConstants {

    /**
     * 应用渠道来源
     */
    public static final int CHANNEL = 2;

    /**
     * 微信APPID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * APP启动次数统计
     */
    public static final String APP_RUN_TIME_COUNT = "https://api.shop.example/api/startupschedule";

    /**
     * APP更新
     */
    public static final String APP_UPDATE = "https://api.shop.example/api/appupdate";

    /**
     * 首页内容
     */
    public static final String HOME_GOODS_LIST = "https://api.shop.example/api/commodity";

    /**
     * 首页banner
     */
    public static final String BANNER = "https://api.shop.example/api/banner?platformType=2";

    /**
     * 获取验证码
     */
    public static final String REQ_VER_CODE = "https://api.shop.example/api/codes";

    /**
     *  获取上传凭证
     */
    public static final String REQ_UP_TOKEN = "https://api.shop.example/api/uptoken";

    /**
     * 跳转订单页面
     */
    public static final String ORDER_WEB_VIEW = "https://m.shop.example/#/OderInfo?OderId=";

    /**
     * 卖 订单列表页面
     */
    public static final String SELL_ORDER_LIST = "https://m.shop.example/#/sellOrderList?userId=";

    /**
     * 订单id的key
     */
    public static final String ORDER_ID = "ORDER_ID";

    /**
     * 跳转订单列表页面
     */
    public static final String ORDER_LIST = "https://m.shop.example/#/OderList?userId=";

    /**
     * 微信登录接口
     */
    public static final String LOGIN = "https://api.shop.example/api/auth/appwechat";

    /**
     *  保存push token
     */
    public static final String SAVE_PUSH_DEVICEID = "https://api.shop.example/api/push";

    /**
     * 获取Mp4视频的地址
     */
    public static final String GET_MP4_VIDEO = "https://api.shop.example/api/appgetmp4";


    /**
     * 支付宝支付接口
     */
    public static final String ALI_PAY = "https://api.shop.example/api/apporderzfbpay";

    /**
     * 微信支付接口
     */
    public static final String WX_PAY = "https://api.shop.example/api/apporderwxpay";

    /**
     * 推送设备id的key
     */
    public static final String GETUI_DEVICEID = "GETUI_DEVICEID";

    /**
     * 屏幕高度的key
     */
    public static final String WSHEIGHT = "Window_Screen_height";

    /**
     * 屏幕宽度的key
     */
    public static final String WSWIDTH = "Window_Screen_width";

    /**
     * 优惠券列表
     */
    public static final String COUPONLIST = "https://m.shop.example/#/couponList?userId=";

    /**
     * 余额
     */
    public static final String BALANCE = "https://m.shop.example/#/balance?userId=";
    /**
     * 系统权限请求Code
     */
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    /**
     * 微信用户信息的key
     */
    public static final String WX_USER_ID = "WX_USER_ID";

    /**
     * 微信用户信息的key
     */
    public static final String WX_TOKEN = "WX_TOKEN";

    /**
     * 微信 配置的 APP_ID
     */
    public static final String WX_APPID = "WX_APPID";

    /**
     * 微信用户信息的key
     */
    public static final String WX_EXPIRETIME = "WX_EXPIRETIME";

    /**
     * 微信用户信息的key
     */
    public static final String WX_CREATETIME = "WX_CREATETIME";

    /**
     * 微信用户信息的key
     */
    public static final String WX_UPDATETIME = "WX_UPDATETIME";

    /**
     * 微信用户信息的key
     */
    public static final String WX_ACTIVE = "WX_ACTIVE";

    /**
     * 微信用户信息的key
     */
    public static final String WX_NICKNAME = "WX_NICKNAME";

    /**
     * 微信用户信息的key
     */
    public static final String WX_HEADIMGURL = "WX_HEADIMGURL";

    /**
     * 微信用户信息的key
     */
    public static final String WX_UNIONID = "WX_UNIONID";

    /**
     * 微信用户信息的key
     */
    public static final String WX_COUNTRY = "WX_COUNTRY";
    /**
     * 微信用户信息的key
     */
    public static final String WX_PROVINCE = "WX_PROVINCE";

    /**
     * 微信用户信息的key
     */
    public static final String WX_CITY = "WX_CITY";

    /**
     * 微信用户信息的key
     */
    public static final String WX_SEX = "WX_SEX";

    /**
     * 请求权限
     */
    public static final String PERMI_TIPS = "为了正常使用，请允许权限!";


    /**
     * 在线验货
     */
    public static final String IDENT_ONLINE_URL = "https://m.shop.example/#/Identification";

    /**
     * 分类内容
     */
    public static final String HOME_CATE = "https://api.shop.example/api/cateloguenew";

    /**
     * 拍摄照片
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 100;

    /**
     * 我的标签 接口 返回的数据 的key
     */
    public static final String SP_CONTENT = "Sp_Content";

    /**
     * 用户手机号的key
     */
    public static final String USER_PHONE = "USER_PHONE";

    /**
     * 分享商品详情
     */
    public static final String SHARE_GOODS_DETAIL = "https://api.shop.example/api/colorscheme/";

    /**
     * 首页跳转 卖
     */
    public static final String SELLHTML = "https://m.shop.example/#/Sell";

    /**
     * 卖 列表页面
     */
    public static final String SELL_LISTHTML = "https://m.shop.example/#/sellList";

    /**
     * 分包地址 通过搜索 进入首页  首页分包地址
     */
    public static final String MINIAPP_INDEX = "/garden/index/index";

    /**
     * 分包地址 通过搜索 进入首页  以旧换新的地址
     */
    public static final String MINIAPP_OLD2NEW = "/replace/index/index";

    /**
     * 分包地址 通过搜索 进入首页  搜索界面被的地址
     */
    public static final String MINIAPP_SEARCH_ = "/pages/search/search";

    /**
     * 分包地址 签到的地址
     */
    public static final String MINIAPP_SINGIN = "/subpages/signIn/signIn";

    /**
     * 分包地址 抽奖列表的地址
     */
    public static final String MINIAPP_lUCKYLIST = "/subpages/luckyList/luckyList";

    /**
     * 分包地址 砍价列表的地址
     */
    public static final String MINIAPP_BARGAINLIST = "/subpages/bargainList/bargainList";

    /**
     * 分包地址 通过搜索 进入首页  社区首页的地址
     */
    public static final String MINIAPP_COMMUNITY = "/subpages/communityIndex/communityIndex";

    /**
     * 小程序原始id
     */
    public static final String USER_NAME_B = "YOUR_MINIAPP_USER_NAME_B";
    /**
     * 小程序原始id
     */
    public static final String USER_NAME = "YOUR_MINIAPP_USER_NAME";

    /**
     * dialog 没有 share_token
     */
    public static final String NEED_TOKEN = "NEED_TOKEN";

    /**
     * dialog 有token 就是 从首页进入
     */
    public static final String WHERE = "WHERE";

    /**
     * 启动id的key
     */
    public static final String STARTUPID = "STARTUPID";

    /**
     * 合作伙伴id
     */
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";

    /**
     * brandG 品牌  品牌G
     */
    public static final String BRANDG = "brandg";
    /**
     * catelogueIdg 商品分类查询
     */
    public static final String CATELOGUEIDG = "catelogueIdg";

    /**
     * 首页的网址
     */
    public static final String HFL_TOP = "https://m.shop.example/#";

    /**
     * 8Cate 接口
     */
    public static final String REQ_8_CATE = "https://api.shop.example/api/cateloguebybrand?";

    /**
     * 搜索商品接口
     */
    public static final String SEARCH_GOODS = "https://api.shop.example/api/commodity?kw=";

    /**
     * 当分类变成除了首页外的分类时，要隐藏最顶部
     */
    public static final String CATE_CHECK_TOP = "CATE_CHECK_TOP";

    /**
     * 当分类变成除了首页外的分类时，要显示最底部的分类
     */
    public static final String CATE_CHECK_BOT = "CATE_CHECK_BOT";

    /**
     * 是否进入首页
     */
    public static final String IS_TO_MAIN = "IS_TO_MAIN";

    /**
     * 8Cate 根据 8Categ 显示商品
     */
    public static final String REQ_8_CATE_GOODS = "https://api.shop.example/api/commoditybycatelogue?";

    /**
     * 从商品详情页面跳转发出请求
     */
    public static final String GOODSDETAIL_BACK = "GOODSDETAIL_BACK";
    /**
     * 是否是直接显示图片的分类
     */
    public static final String IS_IMG_CATE = "IS_IMG_CATE";

    /**
     * h5网页中调起系统拍照的权限requestCode
     */
    public static final int PERMI_CODE = 111;

    /**
     * h5网页中调起系统拍照，是否去系统打开权限
     */
    public static final String IS_NEED_PERMI = "IS_NEED_PERMI";
    /**
     * h5网页中调起系统拍照，判断权限成功
     */
    public static final String IS_OK_PERMI = "IS_OK_PERMI";

    /**
     * 退出app，true就是真的 退出app
     */
    public static final String IS_OUT_APP = "IS_OUT_APP";

    /**
     * 退出确认页
     */
    public static final String CLEAR_HTML_CACHE = "https://m.shop.example/#/confirmExit";


    /**
     * 商品详情
     */
    public static final String GOODS_DETAIL = "https://m.shop.example/#/Mall?colorId=";

    /**
     * 地址管理 增加
     */
    public static final String ADD_ADDRESS = "https://m.shop.example/#/anshippingAddress";

    /**
     * 地址管理
     */
    public static final String MGR_ADDRESS = "https://m.shop.example/#/anAddressList";

    /**
     * 是否是新用户
     */
    public static final String IS_NEW_USER = "IS_NEW_USER";

    /**
     * app 是否第一次进入
     */
    public static final String IS_FIRST_IN_APP = "IS_FIRST_IN_APP";

    /**
     * 购物车
     */
    public static final String SHOP_CART = "https://m.shop.example/#/ShoppingCart";

    /**
     * 订单页
     */
    public static final String SHOP_ORDER = "https://m.shop.example/#/confirmOrder";

    /**
     * 用户同意协议
     */
    public static final String USER_AGREE = "https://m.shop.example/#/userAgreement";

    /**
     * 评价
     */
    public static final String Evaluation = "https://m.shop.example/#reviews?OderId=";

    /**
     * 取消微信支付
     */
    public static final String CANCELWXPAY = "CANCELWXPAY";

    /**
     * 是否是忽略更新的版本，也就是不提示更新
     */
    public static final String IGONRE_VERSION = "IGONRE_VERSION";

    /**
     * 是否从其他activity在内存中取消进入首页
     */
    public static final String IN_TAB_HIDE_APP = "IN_TAB_HIDE_APP";

    /**
     * 销毁activity的key
     */
    public static final String DEST_ATY = "DEST_ATY";

    /**
     * 首页
     */
    public static final int HOME_FG = 1;

    /**
     * 卖
     */
    public static final int SELL_FG = 2;

    /**
     * 验货
     */
    public static final int IDENTIFY_FG = 3;

    /**
     * 购物车
     */
    public static final int CART_FG = 4;

    /**
     * 我的
     */
    public static final int MINE_FG = 5;

    /**
     * 接口的总路径
     */
    public static final String INTERFACE_MAIN = "https://api.shop.example/api";

    /**
     * 跳转进入app首页
     */
    public static final int TO_MAIN_ATY = 1;

    /**
     * 首页
     */
    public static final int MAIN_ATY = 1001;

}
