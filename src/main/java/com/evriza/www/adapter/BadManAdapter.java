/*
 * Lists blacklisted users as FriendInfo rows showing nickname, number and avatar, each with a
 * remove button. A tap runs RemoveClickListener, which calls removeBlackOrFriend. That method
 * shows a progress dialog and starts RemoveBlackRunnable on a new thread, which posts the server
 * result to handler. BadManHandler then closes that same dialog, shows a toast and, on success,
 * asks the activity to refresh, so the dialog field is shared between the click path and the
 * handler.
 */
package com.evriza.www.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.person.activity.PersonBadManActivity;
import com.evriza.www.util.ImageLoader;
import com.evriza.www.util.DialogFactory;

import java.util.List;

public class BadManAdapter extends InflaterBaseAdapter {
	Context context;
	private List<FriendInfo> badMen;
	PersonBadManActivity activity;
	/**
	 * Progress dialog created by removeBlackOrFriend and cancelled by BadManHandler when the
	 * result arrives.
	 */
	Dialog dialog;

	public BadManAdapter(Context context, PersonBadManActivity activity) {
		super(context);
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Replaces the list reference rather than copying it, then redraws; null is allowed and shows
	 * an empty list.
	 */
	public void notifyDataChanged(List<FriendInfo> badMen) {
		this.badMen = badMen;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return badMen != null ? badMen.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return badMen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getInflaterView(R.layout.person_bad_man_item);
			holder.nick = (TextView) convertView.findViewById(R.id.bad_nick);
			holder.num = (TextView) convertView.findViewById(R.id.bad_num);
			holder.removeButton = (Button) convertView.findViewById(R.id.btn_remove);
			holder.avatar = (ImageView) convertView.findViewById(R.id.badman_item_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (badMen != null) {
			final FriendInfo badMan = badMen.get(position);
			if (badMan != null) {
				// A null or empty image skips loading and clears the avatar, so a recycled row
				// shows no previous picture.
				if (badMan.getImg() != null	&& !"".equals(badMan.getImg())) {
					String imgUrl = badMan.getImg() + "";
					ImageLoader.getInstance().requestBitmap(imgUrl,
							holder.avatar);
				} else {
					holder.avatar.setImageDrawable(null);
				}
				holder.nick.setText(badMan.getNick());
				holder.num.setText("考米号：" + badMan.getNum());
				// A new listener is set on every bind because rows are recycled; it captures this
				// position's FriendInfo, so a reused button removes the user it now shows.
				holder.removeButton.setOnClickListener(new RemoveClickListener(this, badMan));
			}
		}
		return convertView;
	}

	final void removeBlackOrFriend(final String number) {
		dialog = DialogFactory.createDialog(context); // 进度框
		dialog.show();
		new Thread(new RemoveBlackRunnable(this, number)).start();

	}

	/**
	 * Built together with the adapter, so it delivers on the Looper of the constructing thread;
	 * RemoveBlackRunnable posts here from its worker thread.
	 */
	Handler handler = new BadManHandler(this);

	public final class ViewHolder {
		TextView nick;
		TextView num;
		Button removeButton;
		ImageView avatar;
	}
}
