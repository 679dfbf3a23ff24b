/*
 * Shows province names, one text row per province, over a list the caller supplies and that is
 * kept by reference. setSelectedPosition records an index, with -1 at the start.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

  Context ctx;
  private List<ProvinceInfo> provinces = new ArrayList<ProvinceInfo>();
  private ProvinceInfo selected;
  private int selectedPosition = -1;
  LayoutInflater inflater;

  public ProvinceAdapter(Context mCtx, List<ProvinceInfo> provinces) {
    this.ctx = mCtx;
    this.provinces = provinces;
    inflater = LayoutInflater.from(mCtx);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A new row is inflated on every call, and convertView is ignored. Because the parent passed
    // is null, the root layout params from the XML are not applied.
    convertView = LayoutInflater.from(ctx).inflate(
        R.layout.province_list_item, null);
    TextView txtProvinceItem = (TextView) convertView
        .findViewById(R.id.txtProvinceItem);
    txtProvinceItem.setText(provinces.get(position).getProvinceName());
    return convertView;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public Object getItem(int position) {
    return provinces.get(position);
  }

  @Override
  public int getCount() {
    // Unlike the other adapters here, this one does not guard against a null list.
    return provinces.size();
  }

  public void setSelectedPosition(int position) {

    selectedPosition = position;
  }

  public static class ProvinceViewHolder {
    public TextView provinceText;
  }

}
