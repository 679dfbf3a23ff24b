/*
 * Lists FansUser rows, each with a head image, a number, a shortened name and a follow icon.
 * Tapping the icon hands the row position to AttentionTask through the shared clickedPosition
 * field. The task calls FriendApi in the background with that user's number. On success it removes
 * the row from the list and refreshes the view; on any other result it shows a toast instead.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.callmefriend.MyAttentionFriendActivity;
import com.evriza.www.api.FriendApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.FansUser;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.RoundImage;
import com.evriza.www.util.ToastUtil2;

import java.util.List;

public class FriendAdapter extends InflaterBaseAdapter {
  private List<FansUser> friends;
  private Context context;
  /**
   * Package-private so AttentionClickListener can write it; AttentionTask reads it in
   * doInBackground and again in onPostExecute.
   */
  int clickedPosition;
  /**
   * A value of 1 hides the follow icon; any other value, including the default 0 from the
   * one-argument constructor, shows it.
   */
  private int viewType;
  private String friendTag = "MyFriend";

  public FriendAdapter(Context context) {
    super(context);
    this.context = context;
  }

  public FriendAdapter(Context context, int type) {
    super(context);
    this.context = context;
    this.viewType = type;

  }

  /**
   * Passing null empties the list view, because getCount returns 0.
   */
  public void notifyDataChanged(List<FansUser> friends) {
    this.friends = friends;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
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
    FriendViewHolder friendViewHolder;
    // Views are looked up once when a row is inflated and kept in the tag, so reused rows skip the
    // findViewById calls.
    if (convertView == null) {
      friendViewHolder = new FriendViewHolder();
      convertView = getInflaterView(R.layout.my_friend_item);
      friendViewHolder.headImage = (RoundImage) convertView
          .findViewById(R.id.img_myFriend);
      friendViewHolder.numText = (TextView) convertView.findViewById(R.id.num);
      friendViewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
      friendViewHolder.fansIcon = (ImageView) convertView.findViewById(R.id.img_fans);
      convertView.setTag(friendViewHolder);
    } else {

      friendViewHolder = (FriendViewHolder) convertView.getTag();
    }
    if (friendViewHolder != null) {
      FansUser fans = friends.get(position);
      if (fans != null) {
        ImageLoader2.downLoadImage(fans.getImg_head(), friendViewHolder.headImage);
        friendViewHolder.numText.setText("(" + fans.getNum() + ")");
        // Names longer than 7 characters show their first 5 characters plus "...", so "Alexandria"
        // (10 characters) becomes "Alexa...". Names of up to 7 characters are shown whole.
        if (fans.getName().length() > 7) {

          String name = fans.getName().substring(0, 5) + "...";

          friendViewHolder.nameText.setText(name);
        } else {
          friendViewHolder.nameText.setText(fans.getName());
        }
        if (viewType == 1) {
          friendViewHolder.fansIcon.setVisibility(View.GONE);
        } else {
          friendViewHolder.fansIcon.setVisibility(View.VISIBLE);
        }
        // A fresh listener is set on every bind, so a reused row always sends its current
        // position.
        friendViewHolder.fansIcon.setOnClickListener(new AttentionClickListener(this,
            position));
      }
    }

    return convertView;
  }

  class FriendViewHolder {
    TextView numText, nameText;
    RoundImage headImage;
    ImageView fansIcon;
  }

  /**
   * 增加一个关注
   * 
   */
  public class AttentionTask extends AsyncTask<Void, Void, ApiResult> {

    @Override
    protected void onPreExecute() {
      MyAttentionFriendActivity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected ApiResult doInBackground(Void... params) {

      // Runs off the UI thread and reads the shared list at clickedPosition to get the number to
      // follow.
      return FriendApi.addAttentionMessage(friends.get(clickedPosition)
          .getNum());
    }

    @Override
    protected void onPostExecute(ApiResult result) {

      super.onPostExecute(result);
      MyAttentionFriendActivity.loadingLayout.setVisibility(View.GONE);
      if (result != null) {
        switch (result.getSuccess()) {
        case 1:
          ToastUtil2.showToast(context, "关注成功");
          // remove(int) drops the row by index, and the same list is then passed back in to
          // refresh the view.
          friends.remove(clickedPosition);
          notifyDataChanged(friends);
          break;
        // Any code other than 1 shows the server's event text, or a generic failure message when
        // that text is empty. A null result only hides the loading layout.
        default:
          if (!TextUtils.isEmpty(result.getEvent())) {
            ToastUtil2.showToast(context, result.getEvent());
          } else {
            ToastUtil2.showToast(context, "关注失败");
          }
          break;
        }
      }

    }

  }
}
