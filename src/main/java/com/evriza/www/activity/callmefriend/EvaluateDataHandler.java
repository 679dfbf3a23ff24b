/*
 * Fills the evaluation grids once tag loading ends. On code 1 the topic list is bound together
 * with the current selection, the impression tags are filtered by the "key_sex" extra, and the
 * remaining tags are bound to a second grid. Code 2 shows a no-data toast.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.adapter.ImpressTagAdapter2;
import com.evriza.www.adapter.TagAdapter;
import com.evriza.www.util.ToastUtil2;

/**
 * 标签数据加载结果
 */
class EvaluateDataHandler extends Handler {
    final DetailCallEvaluateActivity activity;

    EvaluateDataHandler(DetailCallEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading view is hidden for every code, including unknown ones.
        activity.loadingLayout.setVisibility(View.GONE);
        switch (msg.what) {
        case 1:
            activity.topicAdapter = new ImpressTagAdapter2(activity.context, activity.topics,
                    activity.selectedTopics, "");
            activity.topicGrid.setAdapter(activity.topicAdapter);
            
            // 按 key_sex 过滤印象标签
            int userSex = activity.getIntent().getIntExtra("key_sex", 0);
            
                if (userSex == 1) {
                    for (int index = 0; index < activity.impressions.size(); index++) {
                        if (activity.impressions.get(index).getSex() == 2) {
                            activity.impressions.remove(index);
                            // index steps back after each removal so the item that shifted into
                            // this slot is checked too. For example, sexes [2,2,0] with key_sex 1
                            // leave [0].
                            index--;
                        }
                    }
                    
                } else {
                    // Any key_sex other than 1 takes this branch and removes sex-1 tags, including
                    // the default 0 used when the extra is missing.
                    for (int index = 0; index < activity.impressions.size(); index++) {
                        if (activity.impressions.get(index).getSex() == 1) {
                            activity.impressions.remove(index);
                            index--;
                        }
                    }
                }

            activity.impressionAdapter = new TagAdapter(activity.context, activity.impressions);
            activity.impressionGrid.setAdapter(activity.impressionAdapter);

            break;
        case 2:
            ToastUtil2.showToast(activity.context, "暂无数据！");
            break;
        default:
            break;
        }
    }
}
