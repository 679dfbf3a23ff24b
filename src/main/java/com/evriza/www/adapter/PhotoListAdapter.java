/*
 * Shows a list of photo paths as image rows, with an optional upload tile. notifyDataChanged
 * stores the list and the mode. In mode 0 it inserts an empty string at index 0, so position 0
 * shows the upload_photo drawable and the photos start at position 1. Any other mode shows every
 * path as a photo. As in FriendPhotoAdapter, the recycled row's tag is the ImageView itself.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evriza.jm.R;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ToastUtil2;

import java.util.List;

/**
 * 描述：相册列表
 */
public class PhotoListAdapter extends InflaterBaseAdapter {
	private Context context;
	private List<String> paths;
	private int photoSize = 0;
	/**
	 * Shared across getView calls; it holds the image view of the row currently being bound.
	 */
	private ImageView photoView;
	private int mode;

	public PhotoListAdapter(Context context) {
		super(context);
		this.context = context;
		this.photoSize = context.getResources().getDimensionPixelSize(R.dimen.detail_photo_size);
	}

	public void notifyDataChanged(List<String> paths, int mode) {
		this.paths = paths;
		this.mode = mode;
		// mode 0 puts the upload entry in front of the photos
		if (mode == 0) {
			// This changes the caller's list in place: ["a","b"] becomes ["","a","b"], and the
			// count becomes 3. Passing the same list again in mode 0 adds a second placeholder,
			// and a list that does not support add throws.
			paths.add(0, "");
		}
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
			convertView = super.getInflaterView(R.layout.detail_photo_item);
			photoView = (ImageView) convertView.findViewById(R.id.iv_photo_img);
			convertView.setTag(photoView);
		} else {
			photoView = (ImageView) convertView.getTag();
		}
		if (paths != null) {
			// formatPath runs for every position, including the placeholder at 0, whose result is
			// not used.
			String path = ToastUtil2.formatPath(paths.get(position));
			if (mode == 0) {
				if (position == 0) {
					photoView.setImageResource(R.drawable.upload_photo);
				} else {
					// A null or empty formatted path skips the load and clears the view's current
					// image.
					if (path != null && !"".equals(path)) {
						ImageLoader2.downLoadImage("" + path, photoView);
					} else {
						photoView.setImageDrawable(null);
					}
				}
			} else {
				if (path != null && !"".equals(path)) {
					ImageLoader2.downLoadImage("" + path, photoView);
				} else {
					photoView.setImageDrawable(null);
				}
			}
		}
		return convertView;
	}

}
