/*
 * Binds FriendInfo records into hall_list_item rows for a list view. notifyDataChanged swaps in
 * the list and captures the current coordinates from AppConfig. getView then builds a row per
 * position and fills in the name, number, age, sex styling, phone and VIP badges, photo count and
 * topic; in the gift or distance mode it also replaces the tag text or shows the distance to the
 * captured location. Each bound row also stores the friend's number, nick and image in FriendDao
 * when no record for that number exists yet. The mode is fixed at construction, and the
 * one-argument constructor leaves it at 0, so neither the gift nor the distance display is used.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.evriza.jm.R;
import com.evriza.www.dao.FriendDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.util.ImageLoader2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class HallListAdapter2 extends InflaterBaseAdapter {
    
    private List<FriendInfo> items;
    
    private Context context;
    
    public final static int MODE_PLAIN = 1;
    
    public final static int MODE_FRIEND = 2;
    
    public final static int MODE_GIFT_VALUE = 3;
    
    public final static int MODE_VOICE = 4;
    
    public final static int MODE_DISTANCE = 5;
    
    /**
     * Selects extra row content; only MODE_GIFT_VALUE and MODE_DISTANCE change what getView does,
     * so MODE_PLAIN, MODE_FRIEND and MODE_VOICE render the same as the default 0.
     */
    private int mode;
    
    // 当前的位置
    private LatLng currentLocation;
    
    // 保留两位小数点
    DecimalFormat distanceFormat = new DecimalFormat("#.##",
            new DecimalFormatSymbols( Locale.US ));
    
    public HallListAdapter2(Context context) {
        super( context );
        this.context = context;
    }
    
    public HallListAdapter2(Context context, int mode) {
        super( context );
        this.context = context;
        this.mode = mode;
    }
    
    /**
     * Replaces the list and refreshes currentLocation from AppConfig before notifying. Distance
     * mode reads currentLocation and nothing else sets it, so this must run before rows are drawn
     * in that mode.
     */
    public void notifyDataChanged(List<FriendInfo> items) {
        
        this.items = items;
        currentLocation = new LatLng( AppConfig.latitude, AppConfig.longitude );
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // A null list, as before the first notifyDataChanged, yields zero rows instead of an
        // exception.
        return items != null ? items.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return items.get( position );
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes if the list is reordered.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) LayoutInflater.from( context )
                .inflate( R.layout.hall_list_item, null ).getTag();
        if (holder == null) {
            holder = new ViewHolder();
        }
        
        // Each row is a view freshly obtained from getInflaterView, and convertView is not reused,
        // so every call looks up all child views again.
        View view = getInflaterView( R.layout.hall_list_item );
        holder.sexAndAgeLayout = (RelativeLayout) view
                .findViewById( R.id.sexAndAgeLayout );
        holder.voiceShowLayout = (RelativeLayout) view
                .findViewById( R.id.voiceshowLayout );
        holder.photoLayout = (RelativeLayout) view
                .findViewById( R.id.photoLayout );
        
        holder.nameText = (TextView) view.findViewById( R.id.hall_list_name );
        holder.numText = (TextView) view.findViewById( R.id.hall_list_num );
        holder.vipIcon = (ImageView) view.findViewById( R.id.hall_list_isvip );
        holder.phoneIcon = (ImageView) view
                .findViewById( R.id.hall_list_isPhone );
        holder.voiceShowText = (TextView) view
                .findViewById( R.id.hall_list_voiceshow );
        holder.photoText = (TextView) view.findViewById( R.id.hall_list_photo );
        holder.portraitImage = (ImageView) view
                .findViewById( R.id.hall_list_portrait );
        holder.ageText = (TextView) view
                .findViewById( R.id.hall_list_age );
        holder.tagText = (TextView) view
                .findViewById( R.id.hall_list_tag );
        holder.distanceText = (TextView) view.findViewById( R.id.txt_distance );
        holder.sexIcon = (ImageView) view.findViewById( R.id.imgSex );
        
        // The voice section is hidden on every row, whatever the mode.
        holder.voiceShowLayout.setVisibility( View.GONE );
        
        view.setTag( holder );
        
        if (holder != null) {
            FriendInfo item = items.get( position );
            if (item != null) {
                
                // 头像url不为空，显示头像
                if (!TextUtils.isEmpty( item.getImg() )) {
                    // The default icon is set as the background first so something shows while
                    // ImageLoader2 fetches the trimmed URL into the same view; with an empty URL
                    // neither step runs.
                    holder.portraitImage
                            .setBackgroundResource( R.drawable.def_user_icon );
                    ImageLoader2.getInstance();
                    ImageLoader2.downLoadImage(
                            item.getImg().trim(), holder.portraitImage );
                }
                
                // 显示性别 1为男生 2为女生
                if (item.getSex() == 1) {
                    // Sex values other than 1 and 2 skip both branches, leaving the layout's own
                    // background and icon.
                    holder.sexAndAgeLayout
                            .setBackgroundResource( R.drawable.hall_list_item_male );
                    holder.sexIcon
                            .setImageResource( R.drawable.user_male );
                } else if (item.getSex() == 2) {
                    holder.sexAndAgeLayout
                            .setBackgroundResource( R.drawable.hall_list_item_female );
                    holder.sexIcon
                    .setImageResource( R.drawable.user_female );
                }
                
                // 设置昵称 超过5个字符时截取前4个字符显示
                if (item.getNick().length() > 5) {
                    // Nicks longer than five characters show their first four plus an ellipsis: a
                    // six-character nick becomes four characters and "...", while a five-character
                    // nick is shown whole.
                    String str = item.getNick().substring( 0, 4 );
                    holder.nameText.setText( str + "..." );
                } else {
                    holder.nameText.setText( item.getNick() );
                }
                
                // 设置号码
                holder.numText.setText( "(" + item.getNum() + ")" );
                
                // 设置年龄
                holder.ageText.setText( item.getAge() );
                
                // 设置电话状态
                if (item.getState() == 2 || item.getState() == 5) {
                    // States 2 and 5 share the phone background; every other state gets the
                    // no-phone one.
                    holder.phoneIcon
                            .setBackgroundResource( R.drawable.hall_list_item_isphone );
                } else {
                    holder.phoneIcon
                            .setBackgroundResource( R.drawable.hall_list_item_no );
                }
                
                // 设置vip状态
                if (item.getIsvip() == 1) {
                    holder.vipIcon.setVisibility( View.VISIBLE );
                } else {
                    holder.vipIcon.setVisibility( View.GONE );
                }
                
                // 设置照片数量
                if (item.getPcount() > 0) {
                    holder.photoLayout.setVisibility( View.VISIBLE );
                    // The count is concatenated into a String because TextView.setText with a bare
                    // int would treat it as a string resource id.
                    holder.photoText.setText( "" + item.getPcount() );
                } else {
                    holder.photoLayout.setVisibility( View.GONE );
                }
                
                // 热门话题
                if (!item.getTopic().equals( "" )) {
                    holder.tagText.setText( item.getTopic() );
                } else {
                    holder.tagText.setText( "" );
                }
                
                // 送礼
                if (mode == MODE_GIFT_VALUE) {
                    // Gift mode overwrites the topic text set just above with the gift total and
                    // makes the tag visible.
                    holder.tagText.setVisibility( View.VISIBLE );
                    holder.tagText.setText( "礼物总值  "+item.getGift()+"考米币");
                }
                
                // 距离
                if (mode == MODE_DISTANCE) {
                    holder.distanceText.setVisibility( View.VISIBLE );
                    // Pairs the friend's coordinates with currentLocation from the last
                    // notifyDataChanged.
                    LatLng llB = new LatLng( items.get( position )
                            .getLatitude(), items.get( position )
                            .getLongitude() );
                    // Baidu's DistanceUtil returns metres, so dividing by 1000 gives kilometres.
                    double distance = DistanceUtil.getDistance(
                            currentLocation, llB ) / 1000;
                    // Formatting and reparsing rounds the value to at most two decimals. The US
                    // symbols keep the decimal separator a dot, which parseDouble needs; for
                    // 12345.678 m this gives 12.345678 km, the string "12.35", and then 12.35.
                    double distance2 = Double.parseDouble( distanceFormat
                            .format( distance ) );
                    // Any distance above 9999 km is shown as the fixed ">10000km" label instead of
                    // a number.
                    if (distance2 > 9999) {
                        holder.distanceText.setText( "离我：>10000km" );
                    } else {
                        holder.distanceText.setText( "离我：" + distance2
                                + "km" );
                    }
                    
                } else {
                    // Every mode other than distance hides the distance text.
                    holder.distanceText.setVisibility( View.GONE );
                }
                
                // Runs on every bind, so scrolling back over a row repeats the lookup. Only
                // numbers not yet stored get an insert of number, nick and image.
                FriendDao fd = new FriendDao( context );
                // 判断是否已完成缓存记录,当前账号信息不存在则缓存
                if (!fd.selectFriendDataByAccount( items.get( position )
                        .getNum() )) {
                    fd.insertFriendData( items.get( position ).getNum(),
                            items.get( position ).getNick(),
                            items.get( position ).getImg() );
                }
            }
        }
        
        return view;
    }
    
    /**
     * Holds the child views of one row; getView fills a new holder on each call and attaches it as
     * the row's tag.
     */
    class ViewHolder {
        
        // 背景
        RelativeLayout sexAndAgeLayout;
        
        RelativeLayout voiceShowLayout;
        
        RelativeLayout photoLayout;
        
        // 昵称
        TextView nameText;
        
        // 号码
        TextView numText;
        
        // VIP状态
        ImageView vipIcon;
        
        // 通话状态
        ImageView phoneIcon;
        
        // 未使用
        TextView unusedText;
        
        TextView voiceShowText;
        
        // 照片数量
        TextView photoText;
        
        // 头像
        ImageView portraitImage;
        
        // 年龄
        TextView ageText;
        
        // 标签
        TextView tagText;
        
        // 距离
        TextView distanceText;
        
        /**
         * Shows the male or female icon, set only for sex values 1 and 2.
         */
        ImageView sexIcon;
    }
}
