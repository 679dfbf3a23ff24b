/*
 * Shows a photo grid with an optional select mark on each cell. selectedPaths holds the positions
 * of marked cells as strings; addNumber, delNumber and clear edit it, and getView shows the mark
 * when a cell's position string is in it. addPhoto and deletePhoto change the caller's photo list
 * in place and then refresh.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evriza.jm.R;
import com.evriza.www.entity.Photo;
import com.evriza.www.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends InflaterBaseAdapter {
  private List<Photo> photos;
  private Context context;
  /**
   * Entries are positions written as strings, such as "3", since getView looks up position + "".
   */
  private List<String> selectedPaths = new ArrayList<String>();
  private boolean selectMode;

  public PhotoAdapter(Context context) {
    super(context);
    this.context = context;
  }

  public void notifyDataChanged(List<Photo> photos) {

    this.photos = photos;
    notifyDataSetChanged();
  }

  public void setSelect(boolean select) {
    this.selectMode = select;
    notifyDataSetChanged();
  }

  public void addNumber(String position) {
    // Duplicates are allowed, and delNumber's List.remove(Object) takes out only the first equal
    // entry.
    selectedPaths.add(position);
  }

  public void delNumber(String img_id) {
    selectedPaths.remove(img_id);
  }

  public void clear() {
    selectedPaths.clear();
    notifyDataSetChanged();
  }

  /**
   * A photo list must already be set; the new photo goes at the end of that same list.
   */
  public void addPhoto(Photo photo) {
    photos.add(photo);
    notifyDataSetChanged();
  }

  /**
   * Photos are removed by equals. The selection is then cleared because the remaining photos shift
   * to new positions.
   */
  public void deletePhoto(List<Photo> selectedPhotos) {
    for (Photo photo : selectedPhotos) {
      if (photos.contains(photo)) {
        photos.remove(photo);
      }
    }
    selectedPaths.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return photos != null ? photos.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return photos.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PhotoViewHolder photoViewHolder = null;
    if (null == photoViewHolder) {
      photoViewHolder = new PhotoViewHolder();
      convertView = getInflaterView(R.layout.person_photo_item);
      photoViewHolder.photoImage = (ImageView) convertView.findViewById(R.id.icon);
      photoViewHolder.selectIcon = (ImageView) convertView
          .findViewById(R.id.iv_select);

      convertView.setTag(photoViewHolder);
    } else {
      photoViewHolder = (PhotoViewHolder) convertView.getTag();
    }
    if (photos != null) {
      Photo photo = photos.get(position);
      if (photo != null) {
        // A local file at the img path is loaded from that path; otherwise the simg value is
        // loaded.
        if (null != photo.getImg()) {
          if (new File(photo.getImg()).exists()) {
            ImageLoader2.downLoadImage(photo.getImg(), photoViewHolder.photoImage);
          } else {
            ImageLoader2.downLoadImage("" + photo.getSimg(), photoViewHolder.photoImage);
          }
        }
      }
    }
    // For example, an entry "2" marks the third cell.
    if (selectedPaths.contains(position + "")) {
      photoViewHolder.selectIcon.setVisibility(View.VISIBLE);
    } else {
      photoViewHolder.selectIcon.setVisibility(View.GONE);
    }
    return convertView;
  }

  public static class PhotoViewHolder {
    public ImageView photoImage;
    public ImageView selectIcon;

  }
}
