/*
 * Base fragment offering loadAllData and four refreshData overloads that take one to four ints.
 * All have empty bodies, so subclasses override only the ones they use, and calling any other is a
 * no-op.
 */
package com.evriza.www.fragment;

import android.support.v4.app.Fragment;

/**
 * 首页基础Fragment，主要用于更新每个页面需要显示的信息
 */
public class BaseFragment extends Fragment {
    public void loadAllData() {
    }

    /**
     * 刷新单个属性
     */
    public void refreshData(final int clientGrade) {

    }

    /**
     * 刷新两个属性
     */
    public void refreshData(final int homeType, final int seatType) {

    }

    /**
     * 刷新多个属性
     */
    public void refreshData(final int homeType, final int seatType, final int clientGrad) {

    }

    /**
     * 刷新多个属性
     */
    public void refreshData(final int homeType, final int vipType, final int seatType, final int clientGrad) {

    }
}
