/*
 * Shows a paged tutorial in a horizontally scrolling layout, with a row of dot indicators under
 * it. initView pairs each page with the dot at the same index in the point layout, and marks the
 * current page by disabling its dot, so a disabled dot means the page is selected. When the scroll
 * layout reports a new page through OnViewChange, setCurrentPage moves the disabled state from the
 * old dot to the new one and records the index. The back button finishes the activity, and
 * onResume and onPause bracket the page for analytics.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.listener.ViewChangeListener;
import com.evriza.www.util.MyScrollLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName: NoviceGuideActivity
 * @Description: 新手教程
 */
public class NoviceGuideActivity extends Activity implements
        View.OnClickListener, ViewChangeListener {
    private MyScrollLayout scrollLayout;

    // 底部小红点(页面指示)
    private ImageView[] pointViews;
    private int pageCount;
    private int currentPage;

    private Button backButton;

    private Context mContext;
    private String pageName = "NoviceGuideActivity";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.novice_guide);
        initView();
    }

    private void initView() {
        backButton = (Button) findViewById(R.id.registerBack);
        ((TextView) findViewById(R.id.titleTxt)).setText("新手教程");
        scrollLayout = (MyScrollLayout) findViewById(R.id.scrollLayout);
        LinearLayout pointLayout = (LinearLayout) findViewById(R.id.scroll_point_layout);
        // The page count comes from the scroll layout's children, and the dot layout is read at
        // the same indexes, so it needs at least as many child views as there are pages.
        pageCount = scrollLayout.getChildCount();
        pointViews = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            pointViews[i] = (ImageView) pointLayout.getChildAt(i);
            pointViews[i].setEnabled(true);
            pointViews[i].setOnClickListener(this);
            pointViews[i].setTag(i);
        }

        // The tutorial starts on page 0, so dot 0 is the one disabled and every other dot stays
        // enabled.
        currentPage = 0;// 当前页
        pointViews[currentPage].setEnabled(false);
        scrollLayout.SetOnViewChangeListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * @param scrollpage void
     * @Title: setCurrentPage
     * @Description: 为当前页赋值和改变背景
     */
    private void setCurrentPage(int scrollpage) {
        // 页面序列在合理范围内便执行
        if (scrollpage >= 0 && scrollpage <= pageCount - 1
                && currentPage != scrollpage) {
            // 之前选中的“圆点”设置为默认点
            pointViews[currentPage].setEnabled(true);
            // 现选中的点
            pointViews[scrollpage].setEnabled(false);
            // Example with three pages while on page 0: a change to 2 enables dot 0, disables dot
            // 2 and stores 2. A report of 3, or of 2 again, changes nothing.
            currentPage = scrollpage;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计开始
        MobclickAgent.onPageStart(pageName);
        //.onPause需要回调这个
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计结束
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * The scroll layout calls this once it settles on a page, and the index is passed on
     * unchanged, so setCurrentPage's range check is what filters it.
     */
    @Override
    public void OnViewChange(int view) {
        setCurrentPage(view);
    }
}
