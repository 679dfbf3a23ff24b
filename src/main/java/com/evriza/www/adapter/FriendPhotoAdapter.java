/*
 * Shows a list of photo path strings as round image rows from the friend_gift_item layout.
 * notifyDataChanged stores the list and redraws. getView passes each path through
 * ToastUtil2.formatPath and hands the result to ImageLoader2 along with the row's image view. The
 * recycled row's tag holds the RoundImageView itself rather than a holder object.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evriza.jm.R;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.RoundImageView;
import com.evriza.www.util.ToastUtil2;

import java.util.List;

/**
 * 描述：私信照片
 */
public class FriendPhotoAdapter extends InflaterBaseAdapter {
	private Context context;
	private List<String> paths;
	private int photoSize = 0;
	/**
	 * Shared across getView calls; it points at the image view of the row being bound at that
	 * moment.
	 */
	private RoundImageView photoView;

	public FriendPhotoAdapter(Context context) {
		super(context);
		this.context = context;
		this.photoSize = context.getResources().getDimensionPixelSize(R.dimen.detail_photo_size);
	}

	public void notifyDataChanged(List<String> paths) {
		this.paths = paths;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return paths != null ? paths.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = super.getInflaterView(R.layout.friend_gift_item);
			// The image view is stored as the tag, so a recycled row gets it back without another
			// lookup.
			photoView = (RoundImageView) convertView.findViewById(R.id.iv_photo_img);
			convertView.setTag(photoView);
		} else {
			photoView = (RoundImageView) convertView.getTag();
		}
		if (paths != null) {
			// The path is formatted per row. A null or empty result skips the load and clears the
			// view's current image.
			String path = ToastUtil2.formatPath(paths.get(position));
			if (path != null && !"".equals(path)) {
				ImageLoader2.downLoadImage("" + path, photoView);
			} else {
				photoView.setImageDrawable(null);
			}

		}
		return convertView;
	}

}
