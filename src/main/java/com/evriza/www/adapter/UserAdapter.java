/*
 * Lists join records with a head image, a shortened name, a masked number and a date, plus a join
 * count when type is 1. The caller sets both the list and the type through notifyDataChanged. Each
 * row's layout is picked from the type at the moment the row is inflated.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.JoinRecord;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.RoundImage;

import java.util.List;

public class UserAdapter extends InflaterBaseAdapter {
  private List<JoinRecord> users;
  private Context context;
  private int type;

  public UserAdapter(Context context) {
    super(context);
    this.context = context;
  }

  public void notifyDataChanged(List<JoinRecord> users, int type) {
    this.users = users;
    this.type = type;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return users != null ? users.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return users.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    UserViewHolder userViewHolder;
    if (convertView == null) {
      userViewHolder = new UserViewHolder();
      // Only the type 1 layout looks up joinTimesText, so for other types that field stays null
      // and is only read when type is 1.
      if (type == 1) {
        convertView = getInflaterView(R.layout.one_yuan_user_item);
        userViewHolder.joinTimesText = (TextView) convertView
            .findViewById(R.id.txt_joinTimes);
      } else {
        convertView = getInflaterView(R.layout.normal_shopping_user_item);

      }
      userViewHolder.headImage = (RoundImage) convertView.findViewById(R.id.img_head);
      userViewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
      userViewHolder.numText = (TextView) convertView.findViewById(R.id.txt_num);

      userViewHolder.dateText = (TextView) convertView.findViewById(R.id.txt_date);
      convertView.setTag(userViewHolder);
    } else {
      userViewHolder = (UserViewHolder) convertView.getTag();
    }
    if (userViewHolder != null) {
      JoinRecord user = users.get(position);
      if (user != null) {
        // An empty or null image path shows the default icon instead of starting a download.
        if (!TextUtils.isEmpty(user.getImg_head())) {
          ImageLoader2.getInstance();
          ImageLoader2.downLoadImage(user.getImg_head(), userViewHolder.headImage);

        } else {
          userViewHolder.headImage.setImageResource(R.drawable.def_user_icon);
        }

        // Names longer than 5 characters keep their first 5 plus "...", so an 8-character name
        // shows 5 characters and the dots.
        if (user.getName().length() > 5) {
          String name = user.getName().substring(0, 5) + "...";
          userViewHolder.nameText.setText(name);
        } else {
          userViewHolder.nameText.setText(user.getName());
        }
        // 号码第二、三位用**代替
        user.getNum().substring(1, 2);
        // The first character is kept, "**" replaces characters 2 and 3, and the rest follows, so
        // "13812345678" becomes "1**12345678". A number shorter than 3 characters makes substring
        // throw.
        String numPrefix = user.getNum().substring(0, 1);
        String numSuffix = user.getNum().substring(3, user.getNum().length());
        String maskedNum = numPrefix + "**" + numSuffix;
        userViewHolder.numText.setText("(" + maskedNum + ")");
        if (type == 1) {
          userViewHolder.joinTimesText.setText(user.getJoinTimes());
        }
        userViewHolder.dateText.setText(user.getDate());
      }
    }
    return convertView;
  }

  class UserViewHolder {
    RoundImage headImage;
    TextView nameText, numText, joinTimesText, dateText;
  }
}
