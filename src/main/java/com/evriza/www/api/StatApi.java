/*
 * Sends usage statistics to the server. Three methods post directly and return the parsed
 * ApiResult. pageStatistic and dischargeStatistic each start a new thread with PageStatTask or
 * DischargeStatTask, which call activityAccessStaResp or dischargeStaResp. The threaded forms
 * return at once and drop the result.
 */
package com.evriza.www.api;

import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;

public class StatApi {
    /**
     * 电表充值和勿扰功能（上传服务器）
     */
    public static ApiResult dischargeStaResp(String type, String num) {
        return HttpHelper.post("http://api.service.example/StatApp/statChargeSturb.aspx", ApiResult.class, "type", type, "num", num);
    }

    /**
     * 商品兑换统计（上传服务器）
     */
    public static ApiResult goodsExchStaResp(String gid, String type) {
        return HttpHelper.post("http://api.service.example/StatApp/StatCommodity.aspx", ApiResult.class, "type", type, "num", AppConfig.uid, "gid", gid);
    }

    /**
     * 活动页面访问率（上传服务器）
     */
    public static ApiResult activityAccessStaResp(String type) {
        return HttpHelper.post("http://api.service.example/StatApp/StatPVAction.aspx", ApiResult.class, "type", type, "num", AppConfig.uid);
    }

    public static void pageStatistic(String type) {
        // Each call starts its own thread; no pool is used.
        new Thread(new PageStatTask(type)).start();
    }

    public static void dischargeStatistic(String type, String num) {
        new Thread(new DischargeStatTask(type, num)).start();
    }


}
