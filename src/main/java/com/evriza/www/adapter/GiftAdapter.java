/*
 * Shows gifts in an adapter view with an image, a name cut to 4 characters, a price or free label,
 * and a highlighted background for the selected gift. The three-argument constructor copies just
 * one page of PAGE_SIZE gifts from the full list. notifyDataChanged instead takes a list whole,
 * without paging it.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends InflaterBaseAdapter {
  /**
   * Number of gifts on one page of the paged constructor.
   */
  public static final int PAGE_SIZE = 10;
  private List<GiftInfo> gifts;
  private Context context;

  public GiftAdapter(Context context) {
    super(context);
    this.context = context;
  }

  public GiftAdapter(Context context, ArrayList<GiftInfo> gifts, int page) {
    super(context);
    this.context = context;
    this.gifts = new ArrayList<GiftInfo>();
    // 只取出当前页的礼物
    for (int i = page * PAGE_SIZE; i < PAGE_SIZE + page * PAGE_SIZE
        && i < gifts.size(); i++) {

      this.gifts.add(gifts.get(i));
    }
  }

  /**
   * Replaces the page slice with the given list as it is; no paging is applied here.
   */
  public void notifyDataChanged(List<GiftInfo> gifts) {
    this.gifts = gifts;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return gifts != null ? gifts.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return gifts.get(position);
  }

  @Override
  public long getItemId(int position) {

    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GiftViewHolder giftViewHolder;
    if (convertView == null) {
      giftViewHolder = new GiftViewHolder();
      convertView = getInflaterView(R.layout.im_gift_item);
      giftViewHolder.mainLayout = (RelativeLayout) convertView
          .findViewById(R.id.rl_sendGift_main);
      giftViewHolder.giftImage = (ImageView) convertView
          .findViewById(R.id.iv_im_gift);
      giftViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_im_giftname);
      giftViewHolder.priceText = (TextView) convertView
          .findViewById(R.id.tv_im_giftvalue);
      giftViewHolder.coinIcon = (ImageView) convertView
          .findViewById(R.id.iv_callmeCoin);
      convertView.setTag(giftViewHolder);
    } else {
      giftViewHolder = (GiftViewHolder) convertView.getTag();
    }
    ImageLoader2.downLoadImage(gifts.get(position).getImg(), giftViewHolder.giftImage);
    // The background is set on both branches because row views are reused and would otherwise keep
    // an earlier row's highlight.
    if(gifts.get(position).isSelected()){
    	giftViewHolder.mainLayout.setBackgroundResource(R.drawable.im_send_gift_item_shape);
    }else{
    	giftViewHolder.mainLayout.setBackgroundResource(R.color.white);
    }
    // Names longer than 4 characters keep their first 4 plus "...", so a 6-character name shows 4
    // characters and the dots.
    if(gifts.get(position).getGiftname().length()>4){
    	String name=gifts.get(position).getGiftname().substring(0, 4)+"...";
    	giftViewHolder.nameText.setText(name);
    }else{
    	giftViewHolder.nameText.setText(gifts.get(position).getGiftname());
    }
    // Only the exact string "0" counts as free; it shows the free label and hides the coin icon.
    // Any other text is shown as the price with the icon.
    if(gifts.get(position).getPrice().equals("0")){
    	giftViewHolder.priceText.setText("免费");
    	giftViewHolder.coinIcon.setVisibility(View.GONE);
    }else{
	    giftViewHolder.priceText.setText(gifts.get(position).getPrice());
	    giftViewHolder.coinIcon.setVisibility(View.VISIBLE);
    }
    return convertView;
  }

  class GiftViewHolder {

    RelativeLayout mainLayout;
    ImageView giftImage;
    TextView nameText;
    TextView priceText;
    ImageView coinIcon;
  }
}
