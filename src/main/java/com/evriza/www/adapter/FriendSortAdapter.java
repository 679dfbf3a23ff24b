/*
 * Binds a friend list sorted by letter to list rows and works as a SectionIndexer. The list and a
 * mode arrive together through updateListView, and getView uses both, with getSectionForPosition
 * and getPositionForSection, to decide whether a row shows its letter header. In mode 0 the first
 * two rows are fixed entries with their own icons, and the friend rows after them are written to
 * FriendDao as they are bound.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.dao.FriendDao;
import com.evriza.www.entity.FansUser;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.RoundImage;

import java.util.List;

public class FriendSortAdapter extends InflaterBaseAdapter implements SectionIndexer {
	private List<FansUser> friends;
	private Context context;
	/**
	 * Mode 0 reserves rows 0 and 1 as fixed entries with no header and no downloaded avatar; any
	 * other value treats every row as a friend.
	 */
	private int mode;

	public FriendSortAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public FriendSortAdapter(Context context, List<FansUser> mAllFriends) {
		super(context);
		this.context = context;
		friends = mAllFriends;
	}

	/**
	 * The list and the mode are set together because header placement and the row count offset in
	 * getPositionForSection depend on both.
	 */
	public void updateListView(List<FansUser> friends, int mode) {
		this.friends = friends;
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view asks for no views before data arrive.
		return friends != null ? friends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call, so convertView is never reused and the holder
		// lookups below run for each bind.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_listview, null);

		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
		}
		holder.nameText = (TextView) convertView.findViewById(R.id.name);
		holder.avatarImage = (RoundImage) convertView.findViewById(R.id.img_myFriend);
		holder.num = (TextView) convertView.findViewById(R.id.num);
		holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
		holder.fansCount = (TextView) convertView.findViewById(R.id.txt_fanscount);
		holder.tips = (TextView) convertView.findViewById(R.id.tv_friend_tips);
		holder.dividerView = convertView.findViewById(R.id.sortDivide);
		convertView.setTag(holder);
		
		// One listener instance serves both the divider and the tips view of this row.
		SortClickListener clickListener = new SortClickListener(this);
		holder.dividerView.setOnClickListener(clickListener);
		holder.tips.setOnClickListener(clickListener);
		
		// Headers never appear on the first two rows in mode 0. Otherwise, a row shows its
		// letter only if it is the first row with that letter.
		if (mode != 0 || position > 1) {
			// 获取当前位置的分类首字母
			int section = getSectionForPosition(position);
			// 如果当前位置等于该分类首字母的Char的位置
			// 则认为是第一次出现
			if (position == getPositionForSection(section)) {
				// Example in mode 0 with sort letters A, A, B at positions 2, 3 and 4: position 2
				// gets section 'A', the scan finds 2, so the header shows; position 3 also maps to
				// 2, so its header is hidden.
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText(friends.get(position).getSortLetters());
			} else {
				holder.catalog.setVisibility(View.GONE);
			}
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		if (friends.get(position) != null) {
			FansUser mContent = friends.get(position);
			// Names longer than 7 characters keep their first 5 plus "..."; an 8-character name
			// becomes 5 characters and the ellipsis, while 6 or 7 characters show whole.
			if (mContent.getName().length() > 7) {
				String mName = mContent.getName().substring(0, 5) + "...";
				holder.nameText.setText(mName);
			} else {
				holder.nameText.setText(mContent.getName());
			}
			if (mode == 0) {
				if (position == 0) {
					// Row 0 shows a fixed icon and row 1 another, and row 1 clears its number
					// text.
					holder.avatarImage.setImageResource(R.drawable.my_attention_friend);
				} else if (position == 1) {
					holder.avatarImage.setImageResource(R.drawable.my_fans);
					holder.num.setText("");
				} else {
					holder.num.setText("(" + mContent.getNum() + ")");
					ImageLoader2.downLoadImage(mContent.getImg_head(), holder.avatarImage);
					// 保存好友基本信息
					FriendDao mFriendDao = new FriendDao(context);
					// The friend is inserted only when no record with that account number exists,
					// so scrolling back over a row does not add it again.
					if (mFriendDao.selectFriendDataByAccount(friends.get(position).getNum()) == false) {
						mFriendDao.insertFriendData(friends.get(position).getNum(), friends.get(position).getName(), friends.get(position).getImg_head());
					}
				}
				// 粉丝
				if (mContent.isFans()) {
					holder.tips.setVisibility(View.VISIBLE);
					holder.dividerView.setVisibility(View.VISIBLE);
					// Fans show the tips and divider, and the count badge only when the count is
					// above zero.
					int count = mContent.getFansNum();
					if (count > 0) {
						holder.fansCount.setVisibility(View.VISIBLE);
						holder.fansCount.setText(count + "");
					} else {
						holder.fansCount.setVisibility(View.GONE);
					}
				} else {
					holder.tips.setVisibility(View.GONE);
					holder.dividerView.setVisibility(View.GONE);
					holder.fansCount.setVisibility(View.GONE);
				}
			} else {
				// Outside mode 0 each row shows its number and downloaded avatar, and never the
				// fans count badge.
				holder.num.setText("(" + mContent.getNum() + ")");
				ImageLoader2.downLoadImage(friends.get(position).getImg_head(), holder.avatarImage);
				holder.fansCount.setVisibility(View.GONE);
			}
		}
		return convertView;
	}



	class ViewHolder {
		TextView nameText;
		RoundImage avatarImage;
		TextView num;
		TextView catalog;
		TextView fansCount;
		TextView tips;
		View dividerView;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ASCII值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the row's first sort letter, or 0 for the two fixed rows in
		// mode 0.
		if (mode == 0 && (position == 0 || position == 1)) {
			// 0,1 两个位置不显示分类
			return 0;
		}
		return friends.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan that skips the two fixed rows in mode 0; it compares the upper-cased first
		// letter against the section and returns -1 when no row matches, so each header check
		// costs up to one pass over the list.
		for (int i = mode == 0 ? 2 : 0; i < getCount(); i++) {
			String sortStr = friends.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String toSortLetter(String str) {
		// Takes the first character of the trimmed string in upper case, so " bob" gives "B" and
		// "7x" gives "#"; a string that is empty after trimming makes substring throw
		// StringIndexOutOfBoundsException.
		String pinyin = str.trim().substring(0, 1).toUpperCase();
		if (pinyin.matches("[A-Z]")) {
			return pinyin;
		}
		return "#";
	}

	/**
	 * No section array is supplied, so the indexer offers only position and section lookups.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}
	
	
}
