/*
 * Runnable that holds a report type and number and sends them through StatApi.dischargeStaResp
 * when run on a thread.
 */
package com.evriza.www.api;

/**
 * 在后台线程上报电表充值和勿扰统计
 */
class DischargeStatTask implements Runnable {
    private final String type;
    private final String num;

    DischargeStatTask(String type, String num) {
        this.type = type;
        this.num = num;
    }

    @Override
    public void run() {
        StatApi.dischargeStaResp(type, num);
    }
}
