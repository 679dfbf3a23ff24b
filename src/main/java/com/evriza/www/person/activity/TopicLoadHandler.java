/*
 * On message 2 it saves each loaded topic's id and content through topicDao, then attaches a new
 * ImpressTagAdapter2 built from the topics, selections and topic to the grid. Any other message
 * toasts a load failure.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.adapter.ImpressTagAdapter2;
import com.evriza.www.util.ToastUtil2;

class TopicLoadHandler extends Handler {
	final PersonInfoTopicActivity activity;

	TopicLoadHandler(PersonInfoTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			// With null topics on message 2, nothing is saved, no adapter is set and no toast
			// appears.
			if (activity.topics != null) {
				for (int i = 0; i < activity.topics.size(); i++) {
					activity.topicDao.insertTopicData(activity.topics.get(i).getId(), activity.topics.get(i).getContent());
				}
				activity.topicAdapter = new ImpressTagAdapter2(activity.context, activity.topics,
						activity.selectedTopics, activity.topic);
				activity.topicGrid.setAdapter(activity.topicAdapter);
			}
			break;
		default:
			ToastUtil2.showToast(activity.context, "初始化数据失败！请联网...");
			break;
		}

	}
}
