/*
 * Feeds system notices to a swipe list and deletes them on the server in the background.
 * generateView inflates a row, and fillValues sets its read icon, time and content. getItemId
 * stores the last requested position in a field. DeleteMessageTask reads that field to choose the
 * message to delete, and SystemMessageHandler removes the same index on success, so the field must
 * not change between the two.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.NoticeMessage;
import com.evriza.www.swipe.adapter.SwipeBaseAdapter;

import java.util.List;

/**
 * 系统消息列表适配器
 */
public class SystemMessageAdapter extends SwipeBaseAdapter {
	Context context;
	List<NoticeMessage> messages;
	int position;
	private boolean firstLoad = true;
	/**
	 * Stays -1 until notifyDataChanged first runs, then holds the size of the latest list.
	 */
	public int itemCount = -1;
	public SystemMessageAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 刷新数据
	 * 
	 * @param messages
	 */
	public void notifyDataChanged(List<NoticeMessage> messages) {
		this.messages = messages;
		// messages must not be null here, because size() is read before the redraw.
		itemCount = messages.size();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		this.position = position;
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return 0;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// attachToRoot is false, so the parent's layout params apply while the list adds the view
		// itself.
		View view = LayoutInflater.from(context).inflate(R.layout.system_msg_item, parent, false);
		return view;
	}

	@Override
	public void fillValues(int position, View v) {
		ImageView icon = (ImageView) v.findViewById(R.id.img_manager);
		TextView title = (TextView) v.findViewById(R.id.tx_msgName);
		TextView time = (TextView) v.findViewById(R.id.tx_msgDate);
		TextView content = (TextView) v.findViewById(R.id.tx_msgContent);
		NoticeMessage msg = messages.get(position);
		if (msg != null) {
			if (msg.getIsRead() == 1)// 如果已读
			{
				icon.setImageResource(R.drawable.isread);
			} else {
				icon.setImageResource(R.drawable.noread);
			}
			time.setText(msg.getAddTime());
			content.setText(msg.getContent());
		}
	}

	public class DeleteMessageTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			firstLoad = false;
			Log.i("wjn", "thisposition1-->" + position + "  ,  ID1-->" + messages.get(position).getId());
			// Runs on a background thread and sends the success flag as the message's what; a null
			// result sends 0, which the handler treats as a failure.
			ApiResult bean = ServerApi.delSystemMessage(messages.get(position).getId(), messages.get(position).getType());
			if (bean != null) {
				handler.sendEmptyMessage(bean.getSuccess());
			} else {
				handler.sendEmptyMessage(0);
			}
			return null;
		}
	}

	/**
	 * Built together with the adapter, so results are handled on that thread's Looper.
	 */
	Handler handler = new SystemMessageHandler(this);
	public static boolean dataChanged = false;
}
