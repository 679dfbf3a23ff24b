/*
 * Gathers the addresses of the server pages the app requests as string constants, so callers name
 * an endpoint instead of spelling its path. Most are API_ROOT_URL, or a folder prefix built from
 * it such as WALLET_URL or VOICE_URL, joined to a page name; UPLOAD_ROOT_URL and IP_BASE_URL are
 * separate literal hosts. Every field is static final and built from literals or earlier fields,
 * so each is a compile-time constant that javac folds and copies into the classes that read it. An
 * edit here reaches them only when they are recompiled, and a prefix must be declared above its
 * users.
 */
package com.evriza.www.config;

/**
 * 网络请求地址接口
 * 
 */
public class ApiUrls {

	/**
	 * 是否为调试模式
	 */
	public static final boolean DEBUG = false;

	// ======================主地址===============================
	/**
	 * 正式接口主地址
	 */
	public static final String API_ROOT_URL = "http://app2.service.example/";

	/**
	 * 正式接口主地址下移一级
	 */
	public static final String API_BASE_URL = "http://app2.service.example//";
	
	public static final String EMPTY_PREFIX_URL = "";

	// ======================旧版接口===============================
	/**
	 * 登录接口
	 */
	public static final String LOGIN_URL = API_ROOT_URL + "LoginAction.aspx";

	/**
	 * 注册预处理，提交手机号
	 */
	public static final String REGIST_PRE_URL = API_ROOT_URL
			+ "RegistPreAction.aspx";

	/**
	 * 获取短信接口
	 */
	public static final String VALIDATE_CODE_URL = API_ROOT_URL
			+ "ValidateCode.aspx";

	/**
	 * 注册接口
	 */
	public static final String REGIST_SIMPLE_URL = API_ROOT_URL
			+ "RegistSimpleAction.aspx";

	/**
	 * 获取省份
	 */
	public static final String PROVINCE_URL = API_ROOT_URL
			+ "Province.aspx?t=province";

	/**
	 * 获取市
	 */
	public static final String CITY_URL = API_ROOT_URL
			+ "Province.aspx?t=city&Id=-1";

	/**
	 * 找回密码发送短信验证码地址
	 */
	public static final String SEND_PASSWORD_CODE_URL = API_ROOT_URL
			+ "SendGetPasswordCode.aspx";

	/**
	 * 找回密码地址
	 */
	public static final String FIND_PASSWORD_URL = API_ROOT_URL
			+ "FindPasswordAction.aspx";

	/**
	 * 个人信息编辑页获取用户信息
	 */
	public static final String DATA_EDIT_URL = API_ROOT_URL
			+ "DataEditAction.aspx";

	/**
	 * 上传头像
	 */
	public static final String HEAD_IMAGE_URL = DATA_EDIT_URL + "/upfiles/s32Heads/";

	/**
	 * 大厅动态表情
	 */
	public static final String HALL_ACTIVE_URL = API_ROOT_URL
			+ "HallActiveAction.aspx";

	/**
	 * 大厅列表
	 */
	public static final String HALL_REG_LIST_URL = API_ROOT_URL
			+ "HallRegListAction.aspx";

	/**
	 * 大厅列表
	 */
	public static final String HALL_DISCHARGE_URL = API_ROOT_URL
			+ "HallDischargeAction.aspx";

	/**
	 * 大厅列表
	 */
	public static final String HALL_GIFT_TOP_LIST_URL = API_ROOT_URL
			+ "HallGiftTopListAction.aspx";

	/**
	 * 送花天使列表
	 */
	public static final String HALL_DISCHARGE_ANGEL_URL = API_ROOT_URL
			+ "HallDischargeAngelAction.aspx";

	/**
	 * 普通用户列表
	 */
	public static final String HALL_NORMAL_URL = API_ROOT_URL
			+ "HallNormalAction.aspx";

	/**
	 * 声音列表
	 */
	public static final String VOICE_LIST_URL = API_ROOT_URL
			+ "VoiceListAction.aspx";

	/**
	 * 单独的声音Url
	 */
	public static final String SINGLE_VOICE_URL = API_ROOT_URL
			+ "SingleVoiceAction.aspx";

	/**
	 * 删除声音
	 */
	public static final String DELETE_VOICE_URL = API_ROOT_URL
			+ "DeleteVoiceAction.aspx";

	/**
	 * 喜欢这条声音地址
	 */
	public static final String PRAISE_VOICE_URL = API_ROOT_URL
			+ "PraiseVoiceAction.aspx";

	/**
	 * 表明我读过了url
	 */
	public static final String TREAD_VOICE_URL = API_ROOT_URL
			+ "TreadVoiceAction.aspx";

	/**
	 * 节目列表接口
	 */
	public static final String PROGRAM_LIST_URL = API_ROOT_URL
			+ "ProgramListAction.aspx";

	/**
	 * 单个节目
	 */
	public static final String SINGLE_PROGRAM_URL = API_ROOT_URL
			+ "SingleProgramAction.aspx";

	/**
	 * 订阅节目
	 */
	public static final String SUBSCRIPTION_PROGRAM_URL = API_ROOT_URL
			+ "SubscriptionProgramAction.aspx";

	/**
	 * 录入声音
	 */
	public static final String RECORD_VOICE_URL = API_ROOT_URL
			+ "RecordVoiceAction.aspx";

	/**
	 * 编辑声音
	 */
	public static final String EDIT_VOICE_URL = API_ROOT_URL
			+ "EditVoice.aspx";

	/**
	 * 用户详细信息Action
	 */
	public static final String METER_DETAIL_URL = API_ROOT_URL
			+ "MeterDetailAction.aspx";

	/**
	 * 用户资料接口
	 */
	public static final String METER_DATA_URL = API_ROOT_URL
			+ "MeterDataAction.aspx";

	/**
	 * 用户声音列表
	 */
	public static final String METER_VOICE_LIST_URL = API_ROOT_URL
			+ "MeterVoiceListAction.aspx";

	/**
	 * 问答数量
	 */
	public static final String CHAT_COUNT_URL = API_ROOT_URL
			+ "ChatCountAction.aspx";

	/**
	 * 问答评价
	 */
	public static final String CHAT_EVALUATE_URL = API_ROOT_URL
			+ "ChatEvaluateAction.aspx";

	/**
	 * 评价列表
	 */
	public static final String CHAT_EVALUATE_LIST_URL = API_ROOT_URL
			+ "ChatEvaluateList.aspx";

	/**
	 * 标签
	 */
	public static final String METER_IMPRESSION_URL = API_ROOT_URL
			+ "MeterImpressionAction.aspx";

	/**
	 * 设置个人标签
	 */
	public static final String IMPRESSION_DATA_URL = API_ROOT_URL
			+ "ImpressionDataAction.aspx";

	/**
	 * 收听主题表
	 */
	public static final String TOPIC_DATA_URL = API_ROOT_URL
			+ "TopicDataAction.aspx";

	/**
	 * 收听目的表
	 */
	public static final String AIM_DATA_URL = API_ROOT_URL
			+ "AimDataAction.aspx";

	/**
	 * 天使头衔申请
	 */
	public static final String ANGLE_SERVICE_URL = API_ROOT_URL
			+ "AngleSerice.aspx";

	/**
	 * 暖糖使者申请
	 */
	public static final String VOLUNTEERS_URL = API_ROOT_URL
			+ "VolunteersServer.aspx";

	/**
	 * 打招呼地址
	 */
	public static final String METER_GREET_URL = API_ROOT_URL
			+ "MeterGreetAction.aspx";

	/**
	 * 提问Url
	 */
	public static final String CALL_PANEL_URL = API_ROOT_URL
			+ "CallPanelAction.aspx";

	/**
	 * 确认提问Url
	 */
	public static final String CALL_REFRESH_URL = API_ROOT_URL
			+ "CallRefresh.aspx";

	/**
	 * 赠送鲜花接口
	 */
	public static final String PRESENT_FLOWER_URL = API_ROOT_URL
			+ "PresentFlowerAction.aspx";

	/**
	 * 获取礼物数量接口
	 */
	public static final String GIFT_COUNT_URL = API_ROOT_URL
			+ "GiftCount.aspx";

	/**
	 * 获取礼物列表接口
	 */
	public static final String GIFT_LIST_URL = API_ROOT_URL
			+ "GiftList.aspx";

	/**
	 * 获取过期礼物列表接口
	 */
	public static final String GIFT_OUT_URL = API_ROOT_URL
			+ "GiftOut.aspx";

	/**
	 * 获取礼物详情
	 */
	public static final String GIFT_DETAIL_URL = API_ROOT_URL
			+ "GiftDetail.aspx";

	/**
	 * 获取礼物字典
	 */
	public static final String GIFT_DICT_URL = API_ROOT_URL
			+ "GiftDict.aspx";

	/**
	 *  赠送礼物接口
	 */
	public static final String SEND_GIFT_URL = API_ROOT_URL
			+ "SendGift.aspx";

	/**
	 * 预约发布接口
	 */
	public static final String PUBLISH_APPOINTMENT_URL = API_ROOT_URL
			+ "PublishAppointmentAction.aspx";

	/**
	 * 预约面板接口
	 */
	public static final String APPOINTMENT_PANEL_URL = API_ROOT_URL
			+ "AppointmentPanelAction.aspx";

	/**
	 * 用户预约状态接口
	 */
	public static final String METER_APPOINTMENT_URL = API_ROOT_URL
			+ "MeterAppointmentAction.aspx";

	/**
	 * 预约列表
	 */
	public static final String APPOINTMENT_CHAT_URL = API_ROOT_URL
			+ "AppointmentChatAction.aspx";

	/**
	 * 网络敏感词url
	 */
	public static final String FRIEND_BOARD_URL = API_ROOT_URL
			+ "FriendBoardAction.aspx";

	/**
	 * 查看好友
	 */
	public static final String FRIENDS_URL = API_ROOT_URL
			+ "SNS/Friend/FriendsAction.aspx";

	/**
	 * 关注（收藏）
	 */
	public static final String ATTENTION_URL = API_ROOT_URL
			+ "SNS/Friend/AttentionAction.aspx";

	/**
	 * 粉丝
	 */
	public static final String FANS_URL = API_ROOT_URL
			+ "SNS/Friend/FansAction.aspx";

	/**
	 * 最近浏览
	 */
	public static final String RECENTLY_VIEWED_URL = API_ROOT_URL
			+ "RecentlyViewedAction.aspx";

	/**
	 * 我的歪歪标签
	 */
	public static final String FUNNEL_SIMPLE_URL = API_ROOT_URL
			+ "FunnelSimpleAction.aspx";

	/**
	 * 设置陌聊交友标签Url
	 */
	public static final String FUNNEL_TAG_URL = API_ROOT_URL
			+ "FunnelTagAction.aspx";

	/**
	 * 设置陌聊交友
	 */
	public static final String FUNNEL_CONDITION_URL = API_ROOT_URL
			+ "FunnelConditionAction.aspx";

	/**
	 * 我的陌聊Url
	 */
	public static final String METER_CENTER_URL = API_ROOT_URL
			+ "MeterCenterAction.aspx";

	/**
	 * 设置陌聊个人信息Url
	 */
	public static final String SET_METER_INFO_URL = API_ROOT_URL
			+ "SetMeterInfo.aspx";

	/**
	 * 设置陌聊免打扰Url
	 */
	public static final String METER_DISTURB_URL = API_ROOT_URL
			+ "MeterDisturbAction.aspx";

	/**
	 * 收听列表数据加载页面
	 */
	public static final String METER_DISCHARGE_URL = API_ROOT_URL
			+ "MeterDischargeAction.aspx";

	/**
	 * 用户信息修改页面Url
	 */
	public static final String DATA_EDIT_PAGE_URL = API_ROOT_URL
			+ "DataEditAction.aspx";

	/**
	 * 网络版敏感词页面
	 */
	public static final String FRIEND_BOARD_PAGE_URL = API_ROOT_URL
			+ "FriendBoardAction.aspx";

	/**
	 * 金钱总额列表
	 */
	public static final String USER_MONEY_LIST_URL = API_ROOT_URL
			+ "UserMoneyList.aspx";

	/**
	 * 提问列表Url
	 */
	public static final String CALL_LIST_URL = API_ROOT_URL
			+ "CallList.aspx";

	/**
	 * 互动方回答列表Url
	 */
	public static final String CALL_ANSWER_LIST_URL = API_ROOT_URL
			+ "CallAnswerList.aspx";

	/**
	 * 关系互动接口
	 */
	public static final String RELATIONSHIP_URL = API_ROOT_URL
			+ "RelationShipAction.aspx";

	/**
	 * 取消关系
	 */
	public static final String REMOVE_RELATIONSHIP_URL = API_ROOT_URL
			+ "RemoveRelationShipAction.aspx";

	/**
	 * 申请好友
	 */
	public static final String ASK_ADD_FRIEND_URL = API_ROOT_URL
			+ "AskAddfriend.aspx";

	/**
	 * 会话设置
	 */
	public static final String CHAT_SET_URL = API_ROOT_URL
			+ "ChatSetAction.aspx";

	/**
	 * 删除会话
	 */
	public static final String DELETE_CHAT_URL = API_ROOT_URL
			+ "DeleteChat.aspx";

	/**
	 * 设置他人为提问对象
	 */
	public static final String SET_CALL_PEOPLE_URL = API_ROOT_URL
			+ "SetCallPeople.aspx";

	/**
	 * 查看一天内的会话
	 */
	public static final String VIEW_DAY_CHAT_URL = API_ROOT_URL
			+ "ViewDayChat.aspx";

	/**
	 * 查看聊天
	 */
	public static final String VIEW_CHAT_URL = API_ROOT_URL
			+ "ViewChatAction.aspx";

	/**
	 * 修改手机号
	 */
	public static final String BIND_TEL_URL = API_ROOT_URL
			+ "BindTelAction.aspx";

	/**
	 * 验证手机号
	 */
	public static final String VERIFY_BIND_URL = API_ROOT_URL
			+ "VerifyBindAction.aspx";

	/**
	 * 相册编辑
	 */
	public static final String METER_PHOTOS_URL = API_ROOT_URL
			+ "MeterPhotosAction.aspx";

	/**
	 * 删除照片
	 */
	public static final String DELETE_PHOTO_URL = API_ROOT_URL
			+ "deletephoto.aspx";

	/**
	 * 版本更新
	 */
	public static final String UPDATE_URL = API_ROOT_URL
			+ "UpdateAction.aspx";

	/**
	 * 鲜花列表
	 */
	public static final String METER_FLOWERS_URL = API_ROOT_URL
			+ "MeterFlowersAction.aspx";

	/**
	 * 未读消息
	 */
	public static final String MESSAGE_COUNT_URL = API_ROOT_URL
			+ "MessageCount.aspx";

	/**
	 * 系统私信
	 */
	public static final String SYSTEM_LETTER_URL = API_ROOT_URL
			+ "SystemLetterAction.aspx";

	/**
	 * 普通私信
	 */
	public static final String MESSAGE_INFO_URL = API_ROOT_URL
			+ "MessageInfo.aspx";

	/**
	 * 删除私信
	 */
	public static final String DELETE_MESSAGE_URL = API_ROOT_URL
			+ "DeleteMessage.aspx";

	/**
	 * 私信分组
	 */
	public static final String ATTENTION_MESSAGE_LIST_URL = API_ROOT_URL
			+ "AttionMessageList.aspx";

	/**
	 * 意见反馈
	 */
	public static final String FEEDBACK_URL = API_ROOT_URL
			+ "FeedBack.aspx";

	/**
	 * 修改个人TUid
	 */
	public static final String UPDATE_PUBLIC_URL = API_ROOT_URL
			+ "UpdatePublic.aspx";

	/**
	 * 印象详情
	 */
	public static final String IMPRESSION_INFO_URL = API_ROOT_URL
			+ "ImpressionInfoAction.aspx";

	/**
	 * 单个商店商品
	 */
	public static final String SINGLE_COMMODITY_URL = API_ROOT_URL
			+ "SingleCommodityAction.aspx";

	/**
	 * 获取购买者列表
	 */
	public static final String ORDER_USER_LIST_URL = API_ROOT_URL
			+ "OrderUserListAction.aspx";

	/**
	 * 获取收货地址列表
	 */
	public static final String SHIPPING_ADDRESS_LIST_URL = API_ROOT_URL
			+ "ShippingAddressListAction.aspx";

	/**
	 * 添加收货地址
	 */
	public static final String ADD_SHIPPING_ADDRESS_URL = API_ROOT_URL
			+ "AddShippingAddress.aspx";

	/**
	 * 修改收货地址
	 */
	public static final String UPDATE_ADDRESS_URL = API_ROOT_URL
			+ "UpdateAddress.aspx";

	/**
	 * 提交订单
	 */
	public static final String SUBMIT_ORDER_URL = API_ROOT_URL
			+ "SubmitOrderAction.aspx";

	/**
	 * Built straight on API_ROOT_URL. Nearby, SUBMIT_ORDER_URL and SUBMIT_ORDER_PAGE_URL both
	 * resolve to API_ROOT_URL + "SubmitOrderAction.aspx", so they are one interned string and ==
	 * between them is true. This field names a different page, and the request uses the literal
	 * exactly as spelled.
	 */
	public static final String SUBMIT_SHIPPING_ADDRESS_URL = API_ROOT_URL
			+ "SubmitShippingAddressrAction.aspx";

	/**
	 * 精彩商店列表
	 */
	public static final String COMMODITY_LIST_URL = API_ROOT_URL
			+ "CommodityListAction.aspx";

	/**
	 * 设置提现密码
	 */
	public static final String SET_PASS_URL = API_ROOT_URL
			+ "SetPassAction.aspx";

	/**
	 * 金钱记录，我的卡卷
	 */
	public static final String COMMODITY_ORDER_LIST_URL = API_ROOT_URL
			+ "Commodity_OrderListAction.aspx";

	/**
	 * 提交订单页面
	 */
	public static final String SUBMIT_ORDER_PAGE_URL = API_ROOT_URL
			+ "SubmitOrderAction.aspx";

	/**
	 * 上传图片地址前缀
	 */
	public static final String UPLOAD_ROOT_URL = "http://up.service.example/";

	/**
	 * 统计PV
	 */
	public static final String STAT_PV_URL = API_ROOT_URL
			+ "StatApp/StatPVAction.aspx";

	// ======================新版接口===============================

	/**
	 * 订单列表
     */
	public static final String SNS_ORDER_LIST_URL = API_ROOT_URL
			+ "SNS/Commodity/OrderListAction.aspx";
	/**
	 * 云猫充值
     */
	public static final String SUBMIT_CLOUD_ORDER_URL = API_ROOT_URL
			+ "SNS/Commodity/SubmitCloudOrderAction.aspx";
	/**
	 * 分享增加积分
     */
	public static final String ADD_SCORE_BY_SHARE_URL = API_ROOT_URL
			+ "SNS/Commodity/AddScoreByShare.aspx";
	// ======================第三方相关接口===============================
	/**
	 * 第三方登录
	 */
	public static final String THIRD_PARTY_LOGIN_URL = API_ROOT_URL
			+ "ThirdPartyLogin/";

	// ======================通讯录相关接口===============================
	/**
	 * 通讯录接口
     */
	public static final String FRIEND_URL = API_ROOT_URL + "SNS/Friend/";
	// ======================我的钱包相关接口===============================
	/**
	 * 钱包接口
     */
	public static final String WALLET_URL = API_ROOT_URL + "User/Wallet/";

	// ======================语音相关接口===============================
	/**
	 * 语音接口
	 */
	public static final String VOICE_URL = API_ROOT_URL + "SNS/Voice/";

	// ======================实时聊天相关接口===============================
	/**
	 * 实时聊天接口
     */
	public static final String LIVE_CHAT_URL = API_ROOT_URL + "SNS/LiveChat/";

	// ======================陌聊大厅相关接口===============================
	/**
	 * 陌聊大厅接口
     */
	public static final String HALL_URL = API_ROOT_URL + "SNS/Hall/";

	// ======================陌聊用户信息相关接口===============================
	/**
	 * 陌聊用户信息接口
     */
	public static final String USER_SET_INFO_URL = API_ROOT_URL + "User/SetInfo/";

	/**
	 * SNS用户信息接口
	 */
	public static final String SNS_SET_INFO_URL = API_ROOT_URL + "SNS/SetInfo/";

	// ======================商品相关接口===============================
	/**
	 * 商城接口
     */
	public static final String COMMODITY_URL = API_ROOT_URL + "SNS/Commodity/";
	// ======================初始化接口===============================
	/**
	 * 初始化接口
     */
	public static final String LOAD_INIT_DATA_URL = API_ROOT_URL + "LoadInitData/";
    // ======================日志地址===============================
	/**
	 * 存储功能日志
     */
    public static final String ADD_LOG_URL = API_ROOT_URL + "System/AddLog.aspx";

    /**
     * Action接口中转地址
     */
    public static final String EMPTY_SUFFIX_URL = "";

    /**
     * Root-level page like LOGIN_URL and REGIST_PRE_URL. API_ROOT_URL already ends in a slash, so
     * the page name is appended without one, giving API_ROOT_URL + "SendRegistCode.aspx"; adding a
     * leading slash here would double it in the path.
     */
    public static final String SEND_REGIST_CODE_URL = API_ROOT_URL + "SendRegistCode.aspx";

    /**
     * Resolves to API_ROOT_URL + "ReportAction.aspx" with no query part, so a caller adding
     * parameters supplies the "?" itself. By contrast, PROVINCE_URL and CITY_URL already carry a
     * query, so extra parameters there start with "&", and the IP_BASE_URL payment pages end in
     * "?num=" or "?".
     */
    public static final String REPORT_URL = API_ROOT_URL + "ReportAction.aspx";

    /**
     * Built in two steps. LOAD_INIT_DATA_URL is API_ROOT_URL + "LoadInitData/", so this resolves
     * to API_ROOT_URL + "LoadInitData/Load_ImpressionInfo.aspx". That is a different address from
     * the root-level IMPRESSION_INFO_URL, and it moves with LOAD_INIT_DATA_URL if that folder is
     * edited.
     */
    public static final String LOAD_IMPRESSION_INFO_URL = LOAD_INIT_DATA_URL + "Load_ImpressionInfo.aspx";

    /**
     * First of three pages on WALLET_URL, which is API_ROOT_URL + "User/Wallet/"; this one
     * resolves to API_ROOT_URL + "User/Wallet/UserOverview.aspx".
     */
    public static final String USER_OVERVIEW_URL = WALLET_URL + "UserOverview.aspx";

    /**
     * Shares WALLET_URL with the pages above and below, so editing that prefix moves all three
     * wallet pages together.
     */
    public static final String USER_SCORE_DETAILS_URL = WALLET_URL + "UserScoreDetails.aspx";

    /**
     * Resolves to API_ROOT_URL + "User/Wallet/UserMoneyDetails.aspx". This differs from the
     * root-level USER_MONEY_LIST_URL, which does not follow WALLET_URL.
     */
    public static final String USER_MONEY_DETAILS_URL = WALLET_URL + "UserMoneyDetails.aspx";

    /**
     * Built directly on API_ROOT_URL with no folder, so it keeps its address when WALLET_URL or
     * COMMODITY_URL is changed.
     */
    public static final String ADD_VIP_URL = API_ROOT_URL + "AddVIPAction.aspx";

    /**
     * First of three pages on VOICE_URL, which is API_ROOT_URL + "SNS/Voice/", giving API_ROOT_URL
     * + "SNS/Voice/VoiceTitleAction.aspx". The older voice pages such as VOICE_LIST_URL and
     * RECORD_VOICE_URL sit at the root and do not use this prefix.
     */
    public static final String VOICE_TITLE_URL = VOICE_URL + "VoiceTitleAction.aspx";

    /**
     * Same SNS/Voice/ folder as VOICE_TITLE_URL; only the page name differs, so both move together
     * with VOICE_URL.
     */
    public static final String VOICE_DESCRIPTION_URL = VOICE_URL + "VoiceDescriptionAction.aspx";

    /**
     * Goes to the API host under SNS/Voice/, not to UPLOAD_ROOT_URL, which is a distinct literal
     * not built from API_ROOT_URL.
     */
    public static final String VOICE_UPLOAD_URL = VOICE_URL + "VoiceUploadAction.aspx";

    /**
     * The only page built on HALL_URL, which is API_ROOT_URL + "SNS/Hall/", so it resolves to
     * API_ROOT_URL + "SNS/Hall/LocationByLBSList.aspx". The older hall endpoints such as
     * HALL_REG_LIST_URL sit at the root and are untouched by edits to HALL_URL.
     */
    public static final String LBS_LOCATION_LIST_URL = HALL_URL + "LocationByLBSList.aspx";

    /**
     * The only page built on SNS_SET_INFO_URL, giving API_ROOT_URL +
     * "SNS/SetInfo/UpdateBaiduLocation.aspx". That SNS/SetInfo/ folder is distinct from the
     * User/SetInfo/ folder in USER_SET_INFO_URL, so the two prefixes are not interchangeable.
     */
    public static final String UPDATE_BAIDU_LOCATION_URL = SNS_SET_INFO_URL + "UpdateBaiduLocation.aspx";

    /**
     * Built on USER_SET_INFO_URL, as is SET_USER_IMAGE_URL, so it resolves to API_ROOT_URL +
     * "User/SetInfo/SetUserInfo.aspx" and moves with that prefix.
     */
    public static final String SET_USER_INFO_URL = USER_SET_INFO_URL + "SetUserInfo.aspx";

    /**
     * Root-level page distinct from SET_PASS_URL, which resolves to API_ROOT_URL +
     * "SetPassAction.aspx". The two names are similar but point at different pages, so one cannot
     * stand in for the other.
     */
    public static final String SET_PASSWORD_URL = API_ROOT_URL + "SetPassword.aspx";

    /**
     * Resolves to API_ROOT_URL + "User/SetInfo/SetUserImage.aspx". By contrast, HEAD_IMAGE_URL is
     * DATA_EDIT_URL followed by a folder, that is API_ROOT_URL +
     * "DataEditAction.aspx/upfiles/s32Heads/", and does not follow USER_SET_INFO_URL.
     */
    public static final String SET_USER_IMAGE_URL = USER_SET_INFO_URL + "SetUserImage.aspx";

	/**
	 * The only page built on LIVE_CHAT_URL, giving API_ROOT_URL +
	 * "SNS/LiveChat/AnswerPanelAction.aspx"; the root-level CALL_PANEL_URL does not share this
	 * prefix.
	 */
	public static final String ANSWER_PANEL_URL = LIVE_CHAT_URL + "AnswerPanelAction.aspx";


	/**
	 * Writes the SNS/ folder inline, since no constant here holds a bare SNS/ prefix. The result
	 * is API_ROOT_URL + "SNS/AD_ListAction.aspx", outside every SNS/ subfolder prefix.
	 */
	public static final String AD_LIST_URL = API_ROOT_URL + "SNS/AD_ListAction.aspx";

	/**
	 * Writes the User/ folder inline and sits directly in it, so it follows neither WALLET_URL
	 * (User/Wallet/) nor USER_SET_INFO_URL (User/SetInfo/).
	 */
	public static final String CHECK_FIELD_ILLEGAL_URL = API_ROOT_URL + "User/IsCheckFieldIllegal.aspx";

	/**
	 * Lands in the same folder as USER_SET_INFO_URL, giving API_ROOT_URL +
	 * "User/SetInfo/SetChatTarget.aspx", but the folder is written as a literal. Editing
	 * USER_SET_INFO_URL therefore moves SET_USER_INFO_URL and SET_USER_IMAGE_URL but leaves this
	 * address as it is.
	 */
	public static final String SET_CHAT_TARGET_URL = API_ROOT_URL + "User/SetInfo/SetChatTarget.aspx";

	/**
	 * One of three StatApp/ pages, with STAT_PV_URL and STAT_COMMODITY_URL. Each writes StatApp/
	 * inline, so a change to that folder has to be made in all three strings. The page name is
	 * used exactly as spelled, including its letter case.
	 */
	public static final String STAT_CHARGE_DISTURB_URL = API_ROOT_URL + "StatApp/statChargeSturb.aspx";

	/**
	 * Resolves to API_ROOT_URL + "StatApp/StatCommodity.aspx".
	 */
	public static final String STAT_COMMODITY_URL = API_ROOT_URL + "StatApp/StatCommodity.aspx";

    /**
     * Root-level page like ADD_SHIPPING_ADDRESS_URL and UPDATE_ADDRESS_URL, which are also built
     * directly on API_ROOT_URL rather than on COMMODITY_URL.
     */
    public static final String DELETE_ADDRESS_URL = API_ROOT_URL + "DeleteAddress.aspx";

    /**
     * First of four pages on THIRD_PARTY_LOGIN_URL, which is API_ROOT_URL + "ThirdPartyLogin/", so
     * this resolves to API_ROOT_URL + "ThirdPartyLogin/WX_VerifyReality.aspx". All four move
     * together if that prefix changes.
     */
    public static final String WX_VERIFY_REALITY_URL = THIRD_PARTY_LOGIN_URL + "WX_VerifyReality.aspx";

	/**
	 * The requested path comes only from the string literal, so renaming this field leaves the
	 * address unchanged, while editing the literal changes which page is called.
	 */
	public static final String WX_CHECK_MOBILE_URL = THIRD_PARTY_LOGIN_URL + "WX_CheakMobile.aspx";

	/**
	 * Resolves to API_ROOT_URL + "ThirdPartyLogin/WX_RegisterLogin.aspx", again through
	 * THIRD_PARTY_LOGIN_URL.
	 */
	public static final String WX_REGISTER_LOGIN_URL = THIRD_PARTY_LOGIN_URL + "WX_RegisterLogin.aspx";

	/**
	 * Last constant built on THIRD_PARTY_LOGIN_URL. The IP_BASE_URL group below uses its own
	 * literal host and shares no prefix constant with anything above, so edits to API_ROOT_URL do
	 * not reach it.
	 */
	public static final String CHECK_THIRD_PARTY_BIND_URL = THIRD_PARTY_LOGIN_URL + "CheakThirdPartyBind.aspx";

    // ======================旧版接口===============================start
    /**
     * 网页接口主地址
     */
    public static final String IP_BASE_URL = "http://203.0.113.38:51715/";

    /**
     * 帮助接口
     */
    public static final String HELP_URL = IP_BASE_URL + "help.aspx";

    /**
     * 微博页面接口
     */
    public static final String WEIBO_URL = IP_BASE_URL + "weibo.aspx";

    /**
     * 关于平台页面接口
     */
    public static final String ABOUT_URL = IP_BASE_URL + "about.aspx";

    /**
     * 协议页面接口
     */
    public static final String AGREEMENT_URL = IP_BASE_URL + "xieyi.aspx";

    /**
     * 360地址
     */
    public static final String URL_360 = IP_BASE_URL + "360.aspx";

    /**
     * 微信充值接口
     */
    public static final String WCU_PAY_URL = IP_BASE_URL + "payment/WcuPay.aspx?num=";

    /**
     * 易道充值接口
     */
    public static final String EASY_OWN_LIST_URL = IP_BASE_URL + "payment/easyownlist.aspx?num=";

    /**
     * VPay8充值接口
     */
    public static final String VPAY8_URL = IP_BASE_URL + "payment/VPay8.aspx?num=";

    /**
     * 支付宝接口
     */
    public static final String ALIPAY_URL = IP_BASE_URL + "payment/alipay.aspx?num=";

    /**
     * 支付宝webview快速接口
     */
    public static final String NOTE_SDK_PAY_URL = IP_BASE_URL + "payment/notesdkpay.aspx?";


    // ======================旧版接口===============================end
}
