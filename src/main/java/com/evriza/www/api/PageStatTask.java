/*
 * Runnable that sends one page-access statistic of the given type through
 * StatApi.activityAccessStaResp when run.
 */
package com.evriza.www.api;

/**
 * 在后台线程上报页面访问统计
 */
class PageStatTask implements Runnable {
    private final String type;

    PageStatTask(String type) {
        this.type = type;
    }

    @Override
    public void run() {
        StatApi.activityAccessStaResp(type);
    }
}
