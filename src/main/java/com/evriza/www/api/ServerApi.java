/*
 * Wraps each server endpoint in a static method that builds form fields, posts them and returns
 * the outcome directly to the caller. Plain requests go through HttpHelper.post, either with a
 * target class for direct mapping or as raw text that JsonParser then parses. File uploads build a
 * MultipartRequest and map its reply with fastjson. Many methods read the current user from
 * AppConfig.uid, while others take the user number as an argument. Parse and upload failures are
 * printed and turned into a null return, and two wallet detail queries keep the last non-empty
 * reply per page in a shared CacheManager.
 */
package com.evriza.www.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evriza.www.activity.CallMeApp;
import com.evriza.www.e.json.JsonParser;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CallEvaluation;
import com.evriza.www.entity.ChatSet;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.entity.NoticeMessage;
import com.evriza.www.entity.Photo;
import com.evriza.www.entity.TransactionRecord;
import com.evriza.www.entity.UpdateInfo;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.entity.UserWallet;
import com.evriza.www.entity.WalletSummary;
import com.evriza.www.util.CacheManager;

import java.util.List;

import org.json.JSONException;

/**
 * @Name：ServerAPI
 * @Description：服务器的远程请求接口，将会用于对服务器发起请求
 */
public class ServerApi {
    /**
     * Shared by all calls and created when the class is first loaded, so the application context
     * must already be available by then; only myScore and myCallmeCoin use it.
     */
    private static CacheManager cache = CacheManager.get(CallMeApp.getAppContext());

    /**
     * 电表充值
     */
    public static ApiResult reqDischarge(int dischargeType) {
        // dischargeType is sent as its decimal text, so 2 goes out as "dt"="2", next to the
        // current user's number.
        String url = "http://api.service.example/MeterDischargeAction.aspx";
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid, "dt", dischargeType + "");
    }

    /**
     * 电表勿扰
     */
    public static ApiResult reqDisturb(int disturbType) {
        // Same field layout as reqDischarge, with disturbType placed in "dt", but posted to the
        // disturb endpoint.
        String url = "http://api.service.example/MeterDisturbAction.aspx";
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid, "dt", disturbType + "");
    }

    /**
     * Uploads an image for the given user number as multipart form data; any exception thrown
     * while building, sending or parsing is printed and null is returned.
     */
    public static ApiResult updateAvatarReq(String filePath, String num) {
        ApiResult data = null;
        String url = "http://api.service.example/DataEditAction.aspx";
        try {
            MultipartRequest multipartRequest = new MultipartRequest(url);
            // 添加文件
            multipartRequest.addFileParameter("img", filePath);
            // 添加字符串参数
            multipartRequest.addTextParameter("num", num);
            multipartRequest.addTextParameter("imei", AppInfo.deviceId);
            multipartRequest.addTextParameter("ident", AppConfig.ident);
            multipartRequest.addTextParameter("aid", "1");
            // The uploaded name is the part after the last slash, so "/sdcard/pic/a.jpg" gives
            // "a.jpg"; a path with no slash gives lastIndexOf -1, so the whole path is used.
            multipartRequest.addTextParameter("name", filePath.substring(filePath.lastIndexOf("/") + 1));
            String result = multipartRequest.send();
            /** 返回的数据转化为ApiResult对象 */
            Log.i("result:", result);
            // The raw reply is mapped straight onto ApiResult by fastjson; data stays null if any
            // earlier step threw.
            data = JSON.parseObject(result, ApiResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same upload as updateAvatarReq, but for the current user from AppConfig.uid and to the
     * SetUserImage endpoint, and without logging the reply.
     */
    public static ApiResult uploadAvatarReq(String filePath) {
        ApiResult data = null;
        String url = "http://api.service.example/User/SetInfo/SetUserImage.aspx";
        try {
            MultipartRequest multipartRequest = new MultipartRequest(url);
            // 添加文件
            multipartRequest.addFileParameter("img", filePath);
            // 添加字符串参数
            multipartRequest.addTextParameter("num", AppConfig.uid);
            multipartRequest.addTextParameter("imei", AppInfo.deviceId);
            multipartRequest.addTextParameter("ident", AppConfig.ident);
            multipartRequest.addTextParameter("aid", "1");
            multipartRequest.addTextParameter("name", filePath.substring(filePath.lastIndexOf("/") + 1));
            String result = multipartRequest.send();
            data = JSON.parseObject(result, ApiResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 电表中心数据请求
     */
    public static UserDetail reqMeterCenterData() {
        UserDetail data = null;
        String url = "http://api.service.example/MeterCenterAction.aspx";
        // The raw reply text goes to JsonParser; a JSONException leaves data null, so callers must
        // handle a null UserDetail.
        String result = HttpHelper.post(url, "num", AppConfig.uid + "");
        try {
            data = JsonParser.parseDetailUserJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 更新昵称
     *
     * @param nickName
     * @return
     */
    public static ApiResult updateNickNameReq(String uid, String nickName) {
        String url = "http://api.service.example/DataEditAction.aspx";
        // Only the nick field is sent with the user number, to the same DataEditAction endpoint
        // that updateAimReq, updateBirthday, updateAddr and updateHobby use with their own keys.
        return HttpHelper.post(url, ApiResult.class, "num", uid, "nick", nickName);
    }

    /**
     * 更新感情状态
     *
     * @param aim
     * @return
     */
    public static ApiResult updateAimReq(String uid, String aim) {
        String url = "http://api.service.example/DataEditAction.aspx";
        return HttpHelper.post(url, ApiResult.class, "num", uid, "aim", aim);
    }

    /**
     * 更新聊天主题
     *
     * @param se
     * @return
     */
    public static ApiResult updateTopicReq(String uid, String se) {
        String url = "http://api.service.example/User/SetInfo/SetChatTarget.aspx";
        // Unlike the neighbouring profile updates, the topic goes to the SetChatTarget endpoint
        // rather than DataEditAction, under the key "topic".
        return HttpHelper.post(url, ApiResult.class, "num", uid, "topic", se);
    }

    /**
     * 更新扭角服务
     *
     * @param tag
     * @return
     */
    public static ApiResult updateAngleServiceReq(String uid, String tag) {
        String url = "http://api.service.example/DataEditAction.aspx";
        // The tag string is posted unchanged under "tag" next to the given user number.
        return HttpHelper.post(url, ApiResult.class, "num", uid, "tag", tag);
    }

    /**
     * 更新生日
     *
     * @param birth
     * @return
     */
    public static ApiResult updateBirthday(String uid, String birth) {
        String url = "http://api.service.example/DataEditAction.aspx";
        return HttpHelper.post(url, ApiResult.class, "num", uid, "birth", birth);
    }

    public static ApiResult updateAddr(String uid, String area) {
        String url = "http://api.service.example/DataEditAction.aspx";
        // The area argument is posted under "area"; nothing is checked or reformatted here.
        return HttpHelper.post(url, ApiResult.class, "num", uid, "area", area);
    }

    public static ApiResult updateHobby(String uid, String hobby) {
        String url = "http://api.service.example/DataEditAction.aspx";
        return HttpHelper.post(url, ApiResult.class, "num", uid, "hobby", hobby);
    }

    /**
     * 获取钱包明细数据
     */
    public static List<TransactionRecord> reqPersonMoneyList(String uid, int pageIndex) {
        List<TransactionRecord> data = null;
        String url = "http://api.service.example/UserMoneyList.aspx";
        // pageIndex is posted as "pi", so page 3 is sent as "3"; a JSONException while parsing
        // gives null rather than an empty list.
        String result = HttpHelper.post(url, "num", uid, "pi", pageIndex + "");
        try {
            data = JsonParser.parseMoneyDetailListJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取呼话记录
     *
     * @param uid 呼叫人uid
     * @return
     */
    public static List<CallEvaluation> reqCallList(String uid, int pageIndex) {
        List<CallEvaluation> data = null;
        String url = "http://api.service.example/CallList.aspx";
        // Posts the same fields as reqCallAnswerList but to a different endpoint, and both replies
        // go through parseCallRecordJson.
        String result = HttpHelper.post(url, "num", uid, "pi", pageIndex + "");

        try {
            data = JsonParser.parseCallRecordJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取接话记录
     *
     * @param uid 被呼叫人uid
     * @return
     */
    public static List<CallEvaluation> reqCallAnswerList(String uid, int pageIndex) {
        List<CallEvaluation> data = null;
        String url = "http://api.service.example/CallAnswerList.aspx";
        // Shares parseCallRecordJson with reqCallList, so both lists hold CallEvaluation items of
        // the same shape.
        String result = HttpHelper.post(url, "num", uid, "pi", pageIndex + "");

        try {
            data = JsonParser.parseCallRecordJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 电表中心获取接话时间数据
     */
    public static List<ChatSet> reqDayChat(String weekday) {
        List<ChatSet> data = null;
        String url = "http://api.service.example/ViewDayChat.aspx";
        // weekday is passed through as given under "wd", while reqAddUpdatePhoneTimeData takes an
        // int for the same key and turns it into text.
        String result = HttpHelper.post(url, "num", AppConfig.uid + "", "wd", weekday);
        try {
            data = JsonParser.parseChatSetList(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 增加,或编辑修改接话时间段
     *
     * @param weekday
     * @param timeBegin
     * @param timeEnd
     * @return
     */
    public static ApiResult reqAddUpdatePhoneTimeData(int weekday, String timeBegin, String timeEnd) {
        String url = "http://api.service.example/ChatSetAction.aspx";
        // Adds or edits a time range for one weekday; begin and end are sent as the caller's
        // strings with no format check here.
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid + "", "wd", weekday + "", "begin", timeBegin, "end", timeEnd);
    }

    /**
     * 删除某一时段
     *
     * @param num
     * @param id
     * @return
     */
    public static ApiResult reqDelectChat(String num, String id) {
        String url = "http://api.service.example/DeleteChat.aspx";
        // The slot is identified by "id", and the user number posted is the current AppConfig.uid.
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid + "", "id", id);
    }

    /**
     * 自己打开电表中心时的数据请求
     */
    public static ChatSet reqMeterCenterPhoneSetData() {
        String url = "http://api.service.example/ViewChatAction.aspx";
        // Same endpoint and parser as reqMeterDetailPhoneSetData, but fixed to the current user.
        String result = HttpHelper.post(url, "num", AppConfig.uid + "");
        ChatSet chatSet = null;
        try {
            chatSet = JsonParser.parseMeterChatSetJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatSet;
    }

    /**
     * 查看指定用户的接话设置
     *
     * @param uid
     * @return
     */
    public static ChatSet reqMeterDetailPhoneSetData(String uid) {
        ChatSet data = null;
        String url = "http://api.service.example/ViewChatAction.aspx";
        // Any user number can be queried here; a parse failure yields null.
        String result = HttpHelper.post(url, "num", uid);
        try {
            data = JsonParser.parseMeterChatSetJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 电表中心- -设置呼叫对象
     */
    public static ApiResult reqSetCallPeople(String callPeople) {
        String url = "http://api.service.example/SetCallPeople.aspx";
        // callPeople is sent as given under "callType".
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid + "", "callType", callPeople);
    }

    /**
     * 电表中心- -手机号验证发送
     *
     * @param phone
     * @return
     */
    public static ApiResult reqMeterCenterSendVerificationCode(String phone) {
        String url = "http://api.service.example/BindTelAction.aspx";
        // Logs the current user number, then asks for a code for phone; the code is submitted
        // afterwards through reqMeterCenterBindPhone.
        Log.i("dev","acc:"+AppConfig.uid);
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid + "", "tel", phone);
    }

    /**
     * 电表中心- -手机号与呼么号绑定提交
     *
     * @param phone
     * @param code
     * @return
     */
    public static ApiResult reqMeterCenterBindPhone(String phone, String code) {
        String url = "http://api.service.example/VerifyBindAction.aspx";
        // Second step of binding: the same phone is sent again with the received code under
        // "vcode".
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid + "", "tel", phone, "vcode", code);
    }

    /**
     * 电表内的相册列表请求
     *
     * @param uid
     * @return
     */
    public static List<Photo> reqMeterPhotosData(String uid, int pageIndex) {
        List<Photo> callme = null;
        String url = "http://api.service.example/MeterPhotosAction.aspx";
        // Posts both the profile owner under "num" (from uid) and the current user under "fnum"
        // (from AppConfig.uid), together with the page index.
        String result = HttpHelper.post(url, "num", uid, "fnum", AppConfig.uid, "pi", pageIndex + "");
        try {
            callme = JsonParser.parseMeterPhotosListJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callme;
    }

    /**
     * Uploads one photo file into album albumId under the given display name; the reply is logged
     * and mapped by fastjson, and any exception yields null.
     */
    public static ApiResult uploadPhoto(int albumId, String name, String filePath) {
        ApiResult data = null;
        String url = "http://api.service.example/UpdateAction.aspx";
        try {
            MultipartRequest multipartRequest = new MultipartRequest(url);
            // 添加文件
            multipartRequest.addFileParameter("vfile", filePath);
            // 添加字符串参数
            multipartRequest.addTextParameter("aid", albumId + "");
            multipartRequest.addTextParameter("name", name);
            multipartRequest.addTextParameter("num", AppConfig.uid + "");
            multipartRequest.addTextParameter("ident", AppConfig.ident);
            multipartRequest.addTextParameter("imei", AppInfo.deviceId);
            String sendStr = multipartRequest.send();
            // sendStr + "" turns a null reply into the text "null" for the log call.
            Log.i("sendStr:", sendStr + "");
            data = JSON.parseObject(sendStr, ApiResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 删除相片
     *
     * @param uid
     * @param photos
     * @return
     */
    public static ApiResult reqDeletePhoto(String uid, List<Photo> photos) {
        // Builds a comma-separated id list: ids 5, 8 and 13 become "5,8,13", and a single photo
        // with id 5 becomes "5". photos must not be null; an empty list skips the loop and sends
        // an empty "id".
        StringBuilder builder = new StringBuilder();
        if (photos.size() == 1) {
            builder.append(photos.get(0).getId() + "");
        } else {
            for (int i = 0; i < photos.size(); i++) {
                // The last id is appended without a trailing comma, so the list never ends in one.
                if (i == photos.size() - 1) {
                    builder.append(photos.get(i).getId() + "");
                } else {
                    builder.append(photos.get(i).getId() + "" + ",");
                }
            }
        }
        String url = "http://api.service.example/deletephoto.aspx";
        // builder + "" turns the StringBuilder into its text before posting.
        return HttpHelper.post(url, ApiResult.class, "num", uid, "id", builder + "");
    }

    /**
     * 好友信息牌
     */
    public static List<FriendInfo> reqFriendBoardData(String uid, int friendType, int pageIndex, int includeUnCall) {
        List<FriendInfo> data = null;
        String url = "http://api.service.example/FriendBoardAction.aspx";
        // Keys are sent in a different order from the parameters: friendType as "ft",
        // includeUnCall as "cancall", then pageIndex as "pi".
        String result = HttpHelper.post(url, "num", uid, "ft", friendType + "",
                "cancall", includeUnCall + "", "pi", pageIndex + "");
        try {
            data = JsonParser.parseFriendBadListJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 上传投诉意见
     *
     * @param num
     * @param context
     * @return
     */
    public static ApiResult upSuggestion(String num, String context) {
        String url = "http://api.service.example/FeedBack.aspx";
        // The context argument holds the feedback text and is posted as "content".
        return HttpHelper.post(url, ApiResult.class, "num", num, "content", context);
    }

    /**
     * 升级
     */
    public static UpdateInfo reqAppUpgrade(String versionCode, String from) {
        String url = "http://api.service.example/UpdatePublic.aspx";
        // Maps the reply straight onto UpdateInfo; no user number is sent, only the given version
        // code and source.
        return HttpHelper.post(url, UpdateInfo.class,
                "ver", versionCode, "from", from);
    }

    /**
     * 系统消息列表请求
     *
     * @param pageIndex
     * @return
     */
    public static List<NoticeMessage> getAllSystemMessage(int pageIndex) {
        List<NoticeMessage> data = null;
        String url = "http://api.service.example/SystemLetterAction.aspx";
        // Paged list for the current user; getSystemMessage fetches one entry by id and type, and
        // delSystemMessage removes one.
        String result = HttpHelper.post(url, "num", AppConfig.uid, "pi", pageIndex + "");

        try {
            data = JsonParser.parseSystemMessage(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 系统详细消息
     *
     * @param letterid
     * @param nType
     * @return
     */
    public static NoticeMessage getSystemMessage(int letterid, int nType) {
        NoticeMessage data = null;
        String url = "http://api.service.example/MessageInfo.aspx";
        // letterid goes out as "tid" and nType as "type", so 12 and 1 become "12" and "1".
        String result = HttpHelper.post(url, "num", AppConfig.uid, "tid", letterid + "",
                "type", nType + "");

        try {
            data = JsonParser.parseMessageInfo(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 删除系统消息
     *
     * @param letterid
     * @param ntype
     * @return
     */
    public static ApiResult delSystemMessage(int letterid, int ntype) {
        String url = "http://api.service.example/DeleteMessage.aspx";
        // Here the message type is sent as "st", not "type" as in getSystemMessage.
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid,
                "tid", letterid + "", "st", ntype + "");
    }

    /**
     * 我的钱包
     */
    public static UserWallet getWalletData() {
        String url = "http://api.service.example/User/Wallet/UserOverview.aspx";
        // The wallet endpoints identify the user with the key "m" rather than "num".
        String result = HttpHelper.post(url, "m", AppConfig.uid);
        UserWallet o = null;
        try {
            o = JsonParser.parseMyWallet(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return o;
    }

    /**
     * 我的积分明细
     */
    public static WalletSummary myScore(int pageIndex) {
        WalletSummary o = null;
        String url = "http://api.service.example/User/Wallet/UserScoreDetails.aspx";
        // Each page has its own cache entry, so page 2 reads and writes the key "MyScore2".
        String result = HttpHelper.post(url, "m", AppConfig.uid, "pi", pageIndex + "");
        // 请求失败时使用缓存数据，成功时更新缓存
        if (TextUtils.isEmpty(result)) {
            // If both the reply and the cached entry are empty, the empty reply is passed on to
            // the parser unchanged.
            if (!TextUtils.isEmpty(cache.getAsString("MyScore" + pageIndex))) {
                result = cache.getAsString("MyScore" + pageIndex);
            }
        } else {
            // Any non-empty reply overwrites the cache before parsing, so a reply that then fails
            // to parse still replaces the previous entry.
            cache.put("MyScore" + pageIndex, result);
        }
        try {
            o = JsonParser.parseMyScore(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 我的呼币明细
     */
    public static WalletSummary myCallmeCoin(int pageIndex) {
        WalletSummary o = null;
        String url = "http://api.service.example/User/Wallet/UserMoneyDetails.aspx";
        // Same fallback as myScore, under keys such as "MyCallmeCoin2", but the reply is parsed by
        // parseMyCallmeCoin.
        String result = HttpHelper.post(url, "m", AppConfig.uid, "pi", pageIndex + "");
        // 请求失败时使用缓存数据，成功时更新缓存
        if (TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(cache.getAsString("MyCallmeCoin" + pageIndex))) {
                result = cache.getAsString("MyCallmeCoin" + pageIndex);
            }
        } else {
            cache.put("MyCallmeCoin" + pageIndex, result);
        }
        try {
            o = JsonParser.parseMyCallmeCoin(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return o;
    }

    /**
     * 开通vip
     */
    public static ApiResult openVip(int month) {
        String url = "http://api.service.example/AddVIPAction.aspx";
        // month is sent as its decimal text, so 3 becomes "3".
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid, "month", month + "");
    }

    /**
     * 更新百度经纬度
     */
    public static ApiResult upDateLBS(double bdlon, double bdlat) {
        String url = "http://api.service.example/SNS/SetInfo/UpdateBaiduLocation.aspx";
        // Longitude is sent first as "lo" and latitude as "la", both in Java's default
        // double-to-text form.
        return HttpHelper.post(url, ApiResult.class, "m", AppConfig.uid,
                "lo", bdlon + "", "la", bdlat + "");
    }

    /**
     * 更新个人基本信息
     */
    public static ApiResult upDatePersonBaseInfo(String nick, String birth,
                                                 String area, int height, int weight, String mottor,
                                                 int emtionState, int incom, String job, String xingzuo,
                                                 int edu, String school, String hobby, String usually,
                                                 String myInfo, String other) {

        String url = "http://api.service.example/User/SetInfo/SetUserInfo.aspx";
        // Some arguments go to server keys with other names: mottor to "topic", emtionState to
        // "emotionstate", xingzuo to "constellation", usually to "oftentoplace", myInfo to
        // "personalnote" and other to "home"; int fields go out as decimal text.
        return HttpHelper.post(url, ApiResult.class, "num", AppConfig.uid, "nick", nick, "birth", birth, "area", area,
                "height", height + "", "weight", weight + "", "topic", mottor,
                "emotionstate", emtionState + "", "income", incom + "", "job", job,
                "constellation", xingzuo, "education", edu + "", "school", school,
                "hobby", hobby, "oftentoplace", usually, "personalnote", myInfo,
                "home", other);
    }
}
