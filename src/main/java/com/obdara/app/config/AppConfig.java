/*
 * Holds the app's configuration as one shared object. Fields with an XStreamAlias map to XML
 * elements, and fields marked XStreamOmitField are derived at run time. getInstance lazily builds
 * the singleton with double-checked locking, and setInstance can replace it with another object.
 * init must follow one of these, because it throws while the static instance is null. init then
 * loads missing style and layout data, prunes bottom and side menu items, parses colors, alpha
 * values and the cache time, fills the icon map, loads replace rules, and turns off two features
 * when their resource strings are empty.
 */
package com.obdara.app.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.obdara.app.MainApplication;
import com.obdara.app.common.ReplaceRules;
import com.obdara.app.db.entity.IpRecord;
import com.obdara.app.modes.GuideImages;
import com.obdara.app.uiconfig.LayoutItem;
import com.obdara.app.uiconfig.NavConfigLoader;
import com.obdara.app.uiconfig.NavLayoutConfig;
import com.obdara.app.uiconfig.UiStyleConfig;
import com.obdara.app.uiconfig.UiStyleLoader;
import com.obdara.app.utils.JsonUtils;
import com.obdara.app.utils.ResourceUtils;
import com.obdara.app.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.xuanfeng.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The root XML element is named config, and each alias names the element read into the field below
 * it. Renaming a Java field leaves the mapping intact, but changing an alias changes which element
 * feeds the field.
 */
@XStreamAlias("config")
public class AppConfig {
    /**
     * Start address. initNavItems copies it into the selected bottom tab, or into the single
     * fallback tab when no bottom menu is usable.
     */
    @XStreamAlias("mainUrl")
    public String mainUrl;

    @XStreamAlias("userAgentType")
    public String userAgentType; // UA自动还是默认，还是单独设置
    @XStreamAlias("is_nav")
    public boolean nav; // 是否显示原生导航

    @XStreamAlias("isNavTitle")
    public boolean navTitle = true; // 是否显示导航文字

    @XStreamAlias("open_new_window")
    public boolean openNewWindow; // 强制跳转打开新窗口

    @XStreamAlias("nav_color")
    public String navColor;

    @XStreamAlias("nav_text_color")
    public String navTextColor;

    @XStreamAlias("NavBarLineColor")
    public String navBarLineColor;

    @XStreamAlias("TabBarLineColor")
    public String tabBarLineColor;

    @XStreamAlias("left_menu_type")
    public String leftMenuType; // 侧滑菜单的展示

    @XStreamAlias("RightBtn")
    public String rightBtn; //  右顶部的按钮

    /**
     * refreshLeftMenu sets this to false when the side menu list is empty after pruning, so read
     * it only after init.
     */
    @XStreamAlias("is_left_menu")
    public boolean leftMenu; // 显示左侧菜单

    @XStreamAlias("is_left_menu_top_image")
    public boolean leftMenuTopImage; // 侧滑菜单顶部是否显示图片和下面文字

    @XStreamAlias("is_left_menu_top_image_circle")
    public boolean leftMenuTopImageCircle;

    /**
     * Drawable id that applyColors resolves by name from leftBgImage; it is never read from XML.
     */
    @XStreamOmitField
    public int leftBgImageResource;
    @XStreamAlias("LeftBGImage")
    public String leftBgImage; // 侧滑菜单背景图片

    @XStreamAlias("LeftBtn")
    public String leftBtn;

    @XStreamAlias("is_copyrightBtn")
    public boolean copyrightBtn; // 是否显示版权按钮

    @XStreamAlias("is_js_LeftMenu")
    public boolean jsLeftMenu; // 是否接收js信号

    /**
     * init sets this to false when no usable bottom items remain, so it reflects the XML value
     * only until init runs.
     */
    @XStreamAlias("is_bottom_menu")
    public boolean bottomMenu; // 是否显示底部菜单栏

    @XStreamAlias("is_login")
    public boolean login; // 是否显示登录界面

    @XStreamAlias("is_Refresh")
    public boolean refresh; // 是否开启下拉刷新

    @XStreamAlias("is_timeout")
    public boolean timeout; // 是否开启自定义网络加载超时时长

    @XStreamAlias("AboutSlideLength")
    public int aboutSlideLength; // 右滑菜单宽度

    @XStreamAlias("isFloatBt")
    public boolean floatBt; // 浮动按钮是否展示

    @XStreamAlias("isFree")
    public boolean free;

    @XStreamAlias("floatBtLocation")
    public String floatBtLocation; // 浮动菜单位置

    @XStreamAlias("jsControlRefresh")
    public boolean jsControlRefresh; // js 控制刷新状态

    @XStreamAlias("is_js_navigator")
    public boolean jsNavigator; // js 前进后退

    @XStreamAlias("is_js_BottomTab")
    public boolean jsBottomTab; // js 底部标签

    @XStreamAlias("is_js_screen")
    public boolean jsScreen; // js 屏幕方向

    @XStreamAlias("jsAudioSwitch")
    public boolean jsAudioSwitch; // js audio

    @XStreamAlias("inid")
    public String inid;

    @XStreamAlias("upload_image_compress")
    public boolean uploadImageCompress; // 是否开启上传图片文件压缩
    @XStreamAlias("upload_image_compress_quality")
    public int uploadImageCompressQuality; // 上传图片文件压缩质量

    @XStreamAlias("hbMark")
    public String hbMark; // 悬浮按钮红色标记
    @XStreamAlias("navBackgroundImage")
    public String navBackgroundImage;
    @XStreamAlias("navBackgroundType")
    public int navBackgroundType;

    @XStreamAlias("tabBackgroundImage")
    public String tabBackgroundImage;
    @XStreamAlias("tabBackgroundType")
    public int tabBackgroundType;

    @XStreamAlias("isSupportzoom")
    public boolean supportZoom; //浏览器是否支持zoom缩放

    @XStreamAlias("splashType")
    public int splashType;// 启动类型

    @XStreamAlias("api_updata")
    public String apiUpdata;

    @XStreamAlias("api_updata2")
    public String apiUpdata2;

    @XStreamAlias("downloadOpenFileDialog")
    public boolean downloadOpenFileDialog; // 下载成功打开文件是否弹窗

    @XStreamAlias("is_portrait")
    public boolean portrait; // 固定是竖版状态

    @XStreamAlias("load_animation")
    public String loadAnimation;// loading动画
    @XStreamAlias("loadType")
    public String loadType;
    @XStreamAlias("loadingTime_70")
    public String loadingTime70;// loading等待时长
    @XStreamAlias("loadingTime_100")
    public String loadingTime100;// loading等待时长
    @XStreamAlias("hiddeLunchImgProsess")
    public String hideLaunchImgProgress;
    @XStreamAlias("clear_load_animation")
    public String clearLoadAnimation;// 清除cache后loading动画
    /**
     * parseCacheTime converts cacheTime into cacheTimeMillis only when this is true.
     */
    @XStreamAlias("is_clear_cache")
    public boolean clearCache; // 是否开启缓存时间清理
    @XStreamAlias("is_loading")
    public boolean loading; // 设置启动页样式
    @XStreamAlias("x5_video_full")
    public boolean x5VideoFull; // 是否开启视频全屏播放
    @XStreamAlias("is_guid_images")
    public boolean guideImagesEnabled; // 是否首次引导图片页，
    @XStreamAlias("guide_images")
    public GuideImages guideImages; // 引导图片页
    @XStreamAlias("splashWaitTime")
    public int splashWaitTime; // 默认启动图页面等待时长
    @XStreamAlias("isSelectFolder")
    public boolean selectFolder; // 选择文件上传是否开启选择文件夹
    /**
     * Both alpha strings are recomputed on every init from navBarAlpha and tabbarAlpha through
     * SpUtils.convertAlpha.
     */
    @XStreamOmitField
    public String navAlphaValue; // 导航栏透明度
    @XStreamOmitField
    public String tabAlphaValue; // 标签栏透明度
    @XStreamOmitField
    public ArrayList<String> urlList; // 原始导航菜单集合
    /**
     * Rebuilt on every init from three string resources, in the fixed order main, list, member.
     */
    @XStreamOmitField
    public List<String> matchUrls; // 原生栏目匹配地址
    /**
     * Set by the constructor and again at the start of init. initMatchUrls and loadReplaceConfig
     * read this field rather than a parameter, so init must store it before calling them.
     */
    @XStreamOmitField
    private Context context;  // 上下文
    /**
     * Parsed from navColor and navTextColor only when nav is true; otherwise these keep their
     * previous value, which is zero on a fresh object.
     */
    @XStreamOmitField
    public int navColorValue; // 颜色值
    @XStreamOmitField
    public int navTextColorValue;// 文字颜色值
    /**
     * Parsed from statusBarColor on every init, regardless of the nav flag.
     */
    @XStreamOmitField
    public int statusBarColorValue;// 状态栏颜色值
    /**
     * Keys are string codes, not ints; initIconMap fills the map on every init.
     */
    @XStreamOmitField
    public Map<String, Integer> drawableMap;// 按钮编号对应的图片资源id
    /**
     * Starts as an empty string and is exposed through getDataTag and setDataTag.
     */
    @XStreamOmitField
    public String dataTag = "";//用来区分整个app的数据

    @XStreamAlias("webType")
    public String webType;
    @XStreamAlias("isOpenLinkpage")
    public boolean isOpenLinkpage;

    @XStreamAlias("title_text_size")
    public String titleTextSize;//文字大小

    @XStreamAlias("StatusBarColor")
    public String statusBarColor; // 状态栏颜色

    @XStreamAlias("exit_mode")
    public String exitMode;
    @XStreamAlias("stateBarTextColor")
    public int stateBarTextColor;

    @XStreamAlias("isOpenStep")
    public boolean openStep;// 步数统计
    @XStreamAlias("isTodayOpenNumber")
    public boolean todayOpenNumberEnabled;
    @XStreamAlias("todayOpenNumber")
    public int todayOpenNumber;

    @XStreamAlias("NavigationBarColor")
    public String NavigationBarColor;

    @XStreamAlias("is_exit_dialog")
    public boolean exitDialog;

    @XStreamAlias("is_adve")
    public boolean adve;
    @XStreamAlias("adveType")
    public String adveType;
    @XStreamAlias("api_adve")
    public String apiAdve;
    @XStreamAlias("is_pay")
    public boolean pay;
    @XStreamAlias("wx_mch_id")
    public String wxMchId;
    @XStreamAlias("wx_mch_key")
    public String wxMchKey;
    @XStreamAlias("wx_pay_notif_url")
    public String wxPayNotifUrl;
    @XStreamAlias("nativeMainNavColor")
    public String nativeMainNavColor;
    @XStreamAlias("nativeMainNavLeftImg")
    public String nativeMainNavLeftImg;
    @XStreamAlias("nativeMainNavLeftFuntion")
    public String nativeMainNavLeftFunction;
    @XStreamAlias("nativeMainNavRightImg")
    public String nativeMainNavRightImg;
    @XStreamAlias("nativeMainNavRightFuntion")
    public String nativeMainNavRightFunction;
    @XStreamAlias("NavBarLeftBtnFunction")
    public String navBarLeftBtnFunction;
    @XStreamAlias("NavBarRightBtnFunction")
    public String navBarRightBtnFunction;
    @XStreamAlias("isIntentExternal")
    public boolean intentExternal;
    @XStreamAlias("appoint_browser")
    public String appointBrowser;
    @XStreamAlias("apiNewWind")
    public boolean apiNewWind;

    @XStreamAlias("isNetMethod")
    public boolean netMethod;
    //内部分享
    @XStreamAlias("is_share")
    public boolean share;

    /**
     * init forces this to false when either the shareinstall_appkey or the shareinstall_scheme
     * string resource is empty, whatever the XML says.
     */
    @XStreamAlias("isShareInstall")
    public boolean shareInstall;

    @XStreamAlias("is_qrcode")
    public boolean qrcode;
    @XStreamAlias("qrCallbackType")
    public String qrCallbackType;

    @XStreamAlias("is_swipe")
    public String swipe;
    @XStreamAlias("is_ssid")
    public boolean ssid;

    @XStreamAlias("is_browser")
    public boolean browser;
    @XStreamAlias("is_imei")
    public boolean imei;

    @XStreamAlias("isAliBC")
    public boolean aliBc;
    @XStreamAlias("isOpenUPPay")
    public boolean openUpPay;
    @XStreamAlias("isOpenMeiQiaSdk")
    public boolean openMeiQiaSdk;
    @XStreamAlias("isOpenMic")
    public boolean openMic;
    @XStreamAlias("isOpenZb")
    public boolean openZb;
    /**
     * Holds the positive number parsed from cacheTime, or -1 when clearing is off or the value is
     * invalid; parseCacheTime writes it on every init.
     */
    @XStreamOmitField
    public long cacheTimeMillis;
    @XStreamAlias("isOpenProjection")
    public boolean openProjection;
    @XStreamAlias("isCheckAppInstall")
    public boolean checkAppInstall;
    @XStreamAlias("file_upload_type")
    public int fileUploadType;
    // 点击广告打开方式
    @XStreamAlias("selectOpenAdlink")
    public String selectOpenAdLink;
    @XStreamAlias("isOpenSplash")
    public boolean openSplash;
    @XStreamAlias("openRememberWindow")
    public boolean openRememberWindow;
    @XStreamAlias("isReadContacts")
    public boolean readContacts;

    @XStreamAlias("isReadResource")
    public boolean isReadResource;

    @XStreamAlias("isReadPhone")
    public boolean isReadPhone;

    @XStreamAlias("everyPrivacyStatement")
    public boolean everyPrivacyStatement;

    @XStreamAlias("isNoNetworkToReplace")
    public boolean noNetworkToReplace;
    @XStreamAlias("isNotNetAd")
    public boolean selectNoNet;
    @XStreamAlias("notNetAdName")
    public String notNetAdName;

    @XStreamAlias("exit_type")
    public String exitType;

    @XStreamAlias("keyListen")
    public boolean keyListen;
    @XStreamAlias("enterType")
    public String enterType;

    @XStreamAlias("back_key_func")
    public int backKeyFunc;

    @XStreamAlias("isJsScreenshot")
    public boolean isJsScreenshot;
    @XStreamAlias("longClickSaveImage")
    public boolean longClickSaveImage;
    @XStreamAlias("longClickCopyUrl")
    public boolean longClickCopyUrl;
    @XStreamAlias("longClickCopyImageUrl")
    public boolean longClickCopyImageUrl;
    @XStreamAlias("isLongClick")
    public boolean longClick;
    @XStreamAlias("browserOpenPrivacy")
    public boolean browserOpenPrivacy;

    @XStreamAlias("isTTSvoice")
    public boolean ttsVoice;
    /**
     * init always overwrites this. It becomes true only when ttsVoice is on and both TTS secret
     * string resources are non-empty.
     */
    @XStreamAlias("isPushToAudio")
    public boolean pushToAudio;

    @XStreamAlias("isFaceLiveness")
    public boolean faceLiveness;
    @XStreamAlias("isOpenStatistics")
    public boolean openStatistics;
    @XStreamAlias("mtjSwitch")
    public boolean mtjSwitch;
    @XStreamAlias("isOpenSSLCheck")
    public boolean openSslCheck;
    @XStreamAlias("NavBarAlpha")
    public String navBarAlpha;
    @XStreamAlias("TabbarAlpha")
    public String tabbarAlpha;
    @XStreamAlias("SlideHideNavWithTabLayout")
    public boolean slideHideNavWithTabLayout;
    @XStreamAlias("slideHideNavWithTabBar")
    public boolean slideHideNavWithTabBar;
    @XStreamAlias("NavigationBarButtonColor")
    public int navigationBarButtonColor;
    @XStreamAlias("start_page_time")
    public String startPageTime;
    @XStreamAlias("nav_back_icon")
    public String navBackIcon;
    @XStreamAlias("notification_icon")
    public String notificationIcon;
    @XStreamAlias("splashAnimator")
    public int splashAnimator;
    @XStreamAlias("x5InstallFinishDialog")
    public boolean x5InstallFinishDialog;
    //新增多个原生Nav的
    @XStreamAlias("isNativeMainNav")
    public boolean nativeMainNav;
    @XStreamAlias("nativeListNavColor")
    public String nativeListNavColor;
    @XStreamAlias("nativeListNavLeftImg")
    public String nativeListNavLeftImg;
    @XStreamAlias("nativeListNavLeftFuntion")
    public String nativeListNavLeftFunction;
    @XStreamAlias("nativeListNavRightImg")
    public String nativeListNavRightImg;
    @XStreamAlias("nativeListNavRightFuntion")
    public String nativeListNavRightFunction;
    @XStreamAlias("isNativeListNav")
    public boolean nativeListNav;
    @XStreamAlias("nativeMemberNavColor")
    public String nativeMemberNavColor;
    @XStreamAlias("nativeMemberNavLeftImg")
    public String nativeMemberNavLeftImg;
    @XStreamAlias("nativeMemberNavLeftFuntion")
    public String nativeMemberNavLeftFunction;
    @XStreamAlias("nativeMemberNavRightImg")
    public String nativeMemberNavRightImg;
    @XStreamAlias("nativeMemberNavRightFuntion")
    public String nativeMemberNavRightFunction;
    @XStreamAlias("isNativeMemberNav")
    public boolean nativeMemberNav;

    @XStreamAlias("is_push_message")
    public boolean pushMessage;

    @XStreamAlias("is_tag_push")
    public boolean tagPush; // 是否标签推送

    @XStreamAlias("jsButtonMethod")
    public String jsButtonMethod;
    @XStreamAlias("isOpenSeepchRecog")
    public boolean speechRecognition;// 是否开启语音识别

    @XStreamAlias("isFinger")
    public boolean isFinger; // 指纹识别

    @XStreamAlias("isQuickLogin")
    public boolean isQuickLogin; // 是否快速登录

    @XStreamAlias("isAudioSwitch")
    public boolean isAudioSwitch;

    @XStreamAlias("IsAutoClearCache")
    public boolean autoClearCache;

    /**
     * Text that parseCacheTime reads with Long.parseLong; non-numeric or non-positive text
     * disables clearing.
     */
    @XStreamAlias("CacheTime")
    public String cacheTime;

    @XStreamAlias("CacheLimitSize")
    public int cacheLimitSize=100;

    @XStreamAlias("IsBrightness")
    public boolean brightness;//实现屏幕常亮

    // JS 下载链接
    @XStreamAlias("jsDownloadFile")
    public boolean jsDownloadFile;

    //app内置分享
    @XStreamAlias("isShareByPlatform")
    public boolean shareByPlatform;
    @XStreamAlias("isOpenHXad")
    public boolean openHxAd;
    @XStreamAlias("hxSplashAd")
    public boolean hxSplashAd;
    @XStreamAlias("isOpenCsjAd")
    public boolean openCsjAd;
    @XStreamAlias("isOpenTxAd")
    public boolean openTxAd;
    @XStreamAlias("isOpenADfilter")
    public boolean openAdFilter;
    @XStreamAlias("isShowSkip")//是否显示跳过按钮
    public boolean isShowSkip;
    @XStreamAlias("csjSplashAd")
    public boolean csjSplashAd;
    @XStreamAlias("txSplashAd")
    public boolean txSplashAd;
    @XStreamAlias("isNativeLinkageNav")
    public boolean nativeLinkageNav;
    @XStreamAlias("nativeLinkageNavColor")
    public String nativeLinkageNavColor;
    @XStreamAlias("nativeLinkageNavLeftImg")
    public String nativeLinkageNavLeftImg;
    @XStreamAlias("nativeLinkageNavLeftFuntion")
    public String nativeLinkageNavLeftFunction;
    @XStreamAlias("nativeLinkageNavRightImg")
    public String nativeLinkageNavRightImg;
    @XStreamAlias("nativeLinkageNavRightFuntion")
    public String nativeLinkageNavRightFunction;
    @XStreamAlias("controlHidenNavBar")
    public String controlHidenNavBar;
    @XStreamAlias("controlHidenTabBar")
    public String controlHidenTabBar;

    @XStreamAlias("isOpenAllStorage")
    public boolean openAllStorage;
    @XStreamAlias("isYMStatistics")
    public boolean isYMStatistics;//友盟统计

    @XStreamAlias("permissionPattern")
    public int permissionPattern;
    @XStreamAlias("isOpenPrivacyStatement")
    public boolean openPrivacyStatement;

    @XStreamAlias("isGuideEvery")
    public boolean isGuideEvery;

    @XStreamAlias("splashImageScaleType")
    public int splashImageScaleType;//首页图片适配
    //Nav相关使用
    @XStreamOmitField
    public UiStyleConfig uiStyle;
    @XStreamOmitField
    public String lastUrl;
    //NavTab方案选用
    @XStreamOmitField
    public NavLayoutConfig navConfig;
    /**
     * Cache for getIpList. It stays null until a query both succeeds and returns a non-null list.
     */
    @XStreamOmitField
    public List<IpRecord> ipList;

    @XStreamAlias("is_location")
    public boolean openLocation; //（定位开关）

    @XStreamAlias("mapCoordinatesystem")
    public String mapCoordinateSystem;

    /**
     * Private, so other code obtains the shared object through getInstance. navConfig is loaded
     * eagerly here, while uiStyle waits for init.
     */
    private AppConfig(Context context) {
        this.context = context;
        // 重新从resource进行赋值
        navConfig = NavConfigLoader.load(context);
    }

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    @XStreamOmitField
    private static volatile AppConfig instance;

    /**
     * Replaces the shared object without locking and without running init, so the caller must
     * still call init before relying on derived fields.
     */
    public static void setInstance(AppConfig appConfig) {
        instance = appConfig;
    }

    /**
     * The outer check avoids locking once the object exists. The inner check, inside the lock,
     * stops two threads that both saw null from each building an object. The context is used only
     * on first creation; later calls ignore it.
     */
    public static AppConfig getInstance(Context con) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(con);
                }
            }
        }
        return instance;
    }

    /**
     * Returns this so the call can be chained after getInstance. The order of steps matters:
     * context is stored before initMatchUrls reads it, and the nav items are pruned before the
     * bottom index is clamped and the left menu flag is checked.
     */
    public AppConfig init(Context context) {
        this.context = context;
        // Throws IllegalStateException when neither getInstance nor setInstance has stored an
        // object yet. It checks the static field, not this object.
        if (instance == null) {
            throw new IllegalStateException("先调用getInstance()方法");
        }
        // 重新赋值
        if (uiStyle == null) {
            // Loaded only when absent, so a style that is already present is kept across repeated
            // init calls.
            uiStyle = UiStyleLoader.load(context);
        }
        if (navConfig == null) {
            navConfig = NavConfigLoader.load(context);
        }
        initNavItems(context);
        refreshLeftMenu(context);

        // Example: ttsVoice is true, tx_tts_secret_id is set and tx_tts_secret_key is empty, so
        // pushToAudio becomes false. The XML value of isPushToAudio therefore never survives init.
        if (ttsVoice && !TextUtils.isEmpty(context.getString(R.string.tx_tts_secret_id)) && !TextUtils.isEmpty(context.getString(R.string.tx_tts_secret_key))) {
            pushToAudio = true;
        } else {
            pushToAudio = false;
        }
        this.navAlphaValue = SpUtils.convertAlpha(navBarAlpha);// 透明值
        this.tabAlphaValue = SpUtils.convertAlpha(tabbarAlpha);// 底部标签透明值
        applyColors(context);
        initIconMap();
        parseCacheTime();
        // Replaces the static ReplaceRules.rules, which is shared across the app. If the JSON is
        // malformed, the exception is caught and the previous rules stay in place.
        loadReplaceConfig();

        // 检查 shareinstall 配置，如果 appkey 或 scheme 为空，强制关闭 shareInstall
        if (TextUtils.isEmpty(context.getResources().getString(R.string.shareinstall_appkey)) 
                || TextUtils.isEmpty(context.getResources().getString(R.string.shareinstall_scheme))) {
            this.shareInstall = false;
        }
        
        return this;
    }

    /**
     * Decides the bottom tab list. If bottomMenu is on and items remain after pruning, it keeps
     * them and points the selected tab at mainUrl. Otherwise it replaces the list with one
     * unnamed, selected tab for mainUrl and turns bottomMenu off.
     */
    private void initNavItems(Context context) {
        initMatchUrls();
        //先将无效的删除
        removeInvalidNavItems();
        if (bottomMenu && (navConfig == null || !navConfig.getBottom().getItems().isEmpty())) {
            if (navConfig != null) {
                int last = navConfig.getBottom().getSelectedIndex();
                LayoutItem item ;
                // Clamps a stale saved index. Example: with three items and a saved index of 5,
                // the test 5 <= 2 fails, so the index resets to 0 and the first item gets mainUrl.
                // A saved index of 2 keeps the third item.
                if(last <= navConfig.getBottom().getItems().size() - 1) {
                    item = navConfig.getBottom().getItems().get(last);
                }else {
                    navConfig.getBottom().setSelectedIndex(0);
                    item = navConfig.getBottom().getItems().get(0);
                }
                // Overwrites the selected tab's own URL, so any address the layout gave that tab
                // is replaced by mainUrl.
                item.setUrl(mainUrl);
            }
            return;
        }
        // 没有底部菜单数据时，只保留主地址一项
        navConfig.getBottom().setSelectedIndex(0);
        List<LayoutItem> list = new ArrayList<>();
        LayoutItem navItem = new LayoutItem();
        navItem.setUrl(mainUrl);
        navItem.setName("");
        list.add(navItem);
        navItem.setSelected(true);
        navConfig.getBottom().setItems(list);
        // Also reached when bottomMenu was true but pruning emptied the list. For example, four
        // items that all lack icons end up as this one-item list, with the menu hidden.
        bottomMenu = false;
    }

    /**
     * Runs after initNavItems. leftMenu ends false whenever the side list is empty, whether it was
     * empty in the config or was emptied by pruning.
     */
    private void refreshLeftMenu(Context context){
        removeInvalidLeftItems();
        //如果是空的
        if(navConfig.getLeft().getItems().isEmpty()){
            leftMenu= false;
        }
    }


    //移除无效的导航
    private void removeInvalidNavItems() {
        // Skipped when the bottom menu is off. Invalid items then stay, but initNavItems replaces
        // that whole list with the fallback tab anyway.
        if (!bottomMenu || navConfig == null || navConfig.getBottom().getItems().isEmpty()) return;
        List<LayoutItem > list = navConfig.getBottom().getItems();
        // Walks from the end, so removing index i never shifts the items still to be visited.
        for(int i = list.size() - 1; i >= 0; i--){
            LayoutItem menuItem = list.get(i);
            // An item is dropped when it has neither a URL nor a tab function, or when it lacks
            // either icon. Example: a tab with a function, no URL and both icons is kept.
            if((TextUtils.isEmpty(menuItem.getUrl())
                    && TextUtils.isEmpty(menuItem.getTabFunction()))
                    || TextUtils.isEmpty(menuItem.getIcon())
                    || TextUtils.isEmpty(menuItem.getSelectedIcon())){
                navConfig.getBottom().getItems().remove(i);
            }
        }
    }
    //移除无效的侧滑菜单项
    private void removeInvalidLeftItems() {
        // Pruning runs only when leftMenu is on. With it off, refreshLeftMenu still checks whether
        // the unpruned list is empty.
        if (!leftMenu || navConfig == null || navConfig.getLeft().getItems().isEmpty()) return;
        List<LayoutItem > list = navConfig.getLeft().getItems();
        for(int i = list.size() - 1; i >= 0; i--){
            LayoutItem menuItem = list.get(i);
            // Removes items with neither a URL nor a menu function, then items without a name.
            // Both branches remove index i, and the backward walk keeps the remaining indexes
            // valid.
            if((TextUtils.isEmpty(menuItem.getUrl())
                    && TextUtils.isEmpty(menuItem.getMenuFunction()))){
                navConfig.getLeft().getItems().remove(i);
            }else if(TextUtils.isEmpty(menuItem.getMenuName())){
                navConfig.getLeft().getItems().remove(i);
            }
        }
    }

    /**
     * Example: with clearCache true, a cacheTime of "3600" stores 3600. The values "0", "-5",
     * "abc" or null all end as -1, because Long.parseLong throws NumberFormatException for
     * non-numeric text and for null.
     */
    private void parseCacheTime() {
        if (clearCache) {
            long parsedTime = -1;
            try {
                parsedTime = Long.parseLong(cacheTime);
            } catch (NumberFormatException e){
                e.printStackTrace();
            }
            if (parsedTime > 0) {
                cacheTimeMillis = parsedTime;
            } else {
                cacheTimeMillis = -1; // 无效配置，重置为未启用状态
            }
        } else {
            cacheTimeMillis = -1; // 配置为 false，直接认为未启用
        }
    }

    // 原生栏目的匹配地址
    private void initMatchUrls() {
        // Creates a new list on each call, so repeated init does not pile up entries. Empty
        // resource strings are added as they are.
        matchUrls = new ArrayList<>();
        matchUrls.add(context.getString(R.string.nativeMainMatchUrl));
        matchUrls.add(context.getString(R.string.nativeListMatchUrl));
        matchUrls.add(context.getString(R.string.nativeMemberMatchUrl));
    }

    // 颜色进行赋值
    private void applyColors(Context context) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on unknown text, which ends init at this step.
        if (nav) {
            navColorValue = Color.parseColor(navColor);
            navTextColorValue = Color.parseColor(navTextColor);
        }
        statusBarColorValue = Color.parseColor(statusBarColor);
        // Turns the side menu background from a drawable name into a resource id through
        // ResourceUtils.
        leftBgImageResource = ResourceUtils.getDrawableId(context, leftBgImage);
    }

    /**
     * Maps string button codes to bundled drawables, and "6", "15" and "16" all share js_back. The
     * map is rebuilt on every init, so changes made to it at run time are lost on the next init.
     */
    private void initIconMap() {
        drawableMap = new HashMap<>();
        drawableMap.put("0", R.drawable.js_share);
        drawableMap.put("1", R.drawable.js_qr);
        drawableMap.put("2", R.drawable.js_about);
        drawableMap.put("3", R.drawable.js_clear);
        drawableMap.put("4", R.drawable.js_link);
        drawableMap.put("5", R.drawable.js_go);
        drawableMap.put("6", R.drawable.js_back);
        //侧滑改变
        drawableMap.put("15", R.drawable.js_back);
        drawableMap.put("16", R.drawable.js_back);
        drawableMap.put("7", R.drawable.js_refresh);
        drawableMap.put("8", R.drawable.js_close);
        //侧滑
        drawableMap.put("9", R.drawable.js_slide);
    }

    @XStreamOmitField
    public String pendingText;

    @XStreamAlias("interceptVideo")
    public boolean interceptVideo; // POP视屏播放是否拦截

    @XStreamAlias("jsCallNativeNav")
    public boolean jsCallNativeNav;

    @XStreamAlias("isBaiduAIText")
    public boolean baiduAiText; // 是否启用百度AI文案生成

    @XStreamAlias("isAutomaticLogin")
    public boolean automaticLogin;

    @XStreamAlias("CustomUA")
    public String customUa; // 自定义UA

    @XStreamAlias("jsOpenXCX")
    public boolean jsOpenXCX; // JS 打开微信小程序

    @XStreamOmitField
    public String tempValue;

    /**
     * Returns the field itself rather than a copy, so a caller that modifies the list modifies the
     * config.
     */
    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public String getDataTag(){
        return dataTag;
    }

    public void setDataTag(String v){
        dataTag = v;
    }
    /**
     * Reads the JSON text stored under the key "replace" through SpUtils and parses it with
     * JsonUtils. Only Gson's JsonSyntaxException is caught here.
     */
    private void loadReplaceConfig() {
        String json = SpUtils.getString(context, "replace");
        try{
            ReplaceRules.rules = JsonUtils.parse(json);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
    }
    /**
     * Loads lazily and caches the first successful query in ipList. If the query throws, it
     * returns null and leaves ipList null, so the next call queries again; a null result from
     * queryAll is likewise queried again on each call.
     */
    public List<IpRecord> getIpList() {
        if(ipList != null) return ipList;
        try {
            this.ipList = MainApplication.ipDao.queryAll();
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return ipList;
    }

    public void reset(String r) {
    }

    @XStreamAlias("nativeMemberViewType")
    public String nativeMemberViewType;//会员中心样式选择

    public void setLastUrl(String lUrl){
       this.lastUrl = lUrl;
    }
    public String getLastUrl(){
        return lastUrl;
    }


}
