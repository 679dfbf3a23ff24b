/*
 * Lists CityInfo entries by city name, using the list and selected position given to the
 * constructor. Each getView call inflates a new city_list_item row and sets its text view to the
 * name at that position.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

	private List<CityInfo> cities = new ArrayList<CityInfo>();
	private CityInfo cityEntity;
	Context context;
	LayoutInflater inflater;

	public int selectedPosition;

	/**
	 * The given list replaces the field's empty default. getCount and getView read it directly
	 * with no null check.
	 */
	public CityListAdapter(Context context, List<CityInfo> cities,
			int selectedPosition) {
		this.context = context;
		this.cities = cities;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflating with a null root gives the row no layout parameters from the list; a new row
		// is built for every position.
		View view = LayoutInflater.from(context).inflate(
				R.layout.city_list_item, null);
		TextView txtView = (TextView) view.findViewById(R.id.txtCityItem);
		txtView.setText(cities.get(position).getCityName());
		return view;
	}

	public static class CityViewHolder {
		public TextView nameView;
	}
}
