/*
 * Offers a keyword search box and two grids of impression tags, read from `ImpressionDao` (sex 1
 * fills the boy grid, sex 2 the girl grid). When no sex-1 tags are stored, an `ImpressionLoadTask`
 * fetches every tag from `FriendApi`, replaces the local table on the background thread, then
 * rebuilds both adapters from the DAO on the UI thread. The search button and both grids lead to
 * `openSearchResult`, which opens `SearchFriendResultActivity`.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.evriza.jm.R;
import com.evriza.www.adapter.ImpressTagAdapter;
import com.evriza.www.api.FriendApi;
import com.evriza.www.dao.ImpressionDao;
import com.evriza.www.entity.ImpressionTag;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.SearchGridView;

import java.util.List;

public class FriendFastFragment extends Fragment implements OnClickListener {

	private Button searchButton;
	private EditText keyEditText;
	private SearchGridView girlGrid;
	private SearchGridView boyGrid;
	private View rootView;
	private List<ImpressionTag> allTags;
	private ImpressionDao impressionDao;
	List<ImpressionTag> girlTags, boyTags;
	ImpressTagAdapter girlAdapter, boyAdapter;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = LayoutInflater.from(context).inflate(R.layout.fast_search,
				null);
		initViews();
		impressionDao = new ImpressionDao(context);
		// Only the sex-1 rows are checked, so stored boy tags skip the fetch even when no girl
		// tags are stored.
		if (impressionDao.getImpressionData(context, 1).size()<1) {
			ImpressionLoadTask loadTask=new ImpressionLoadTask();
			loadTask.execute();
		}else{
			boyTags = impressionDao.getImpressionData(context, 1);
			girlTags = impressionDao.getImpressionData(context, 2);
			boyAdapter = new ImpressTagAdapter(context, boyTags);
			girlAdapter = new ImpressTagAdapter(context, girlTags);
			boyGrid.setAdapter(boyAdapter);
			girlGrid.setAdapter(girlAdapter);
		}
		return rootView;
	}

	private void initViews() {
		keyEditText = (EditText) rootView.findViewById(R.id.friendSearchKey);
		searchButton = (Button) rootView.findViewById(R.id.btn_search);
		girlGrid = (SearchGridView) rootView
				.findViewById(R.id.grid_girl_search_tag);
		boyGrid = (SearchGridView) rootView
				.findViewById(R.id.grid_boy_search_tag);
		searchButton.setOnClickListener(this);
		girlGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		boyGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		girlGrid.setOnItemClickListener(girlItemClickListener);
		boyGrid.setOnItemClickListener(boyItemClickListener);
	}

	/**
	 * Created by field initializers, so both listeners exist before `initViews` attaches them.
	 */
	AdapterView.OnItemClickListener girlItemClickListener = new FastFriendItemClickListener(
			this);
	AdapterView.OnItemClickListener boyItemClickListener = new FastFriendOtherItemClickListener(
			this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			String key = keyEditText.getText().toString();
			// An empty box shows a toast and opens nothing.
			if (key==null||"".equals(key)) {
				ToastUtil2.showToast(context, "输入内容为空!");
			}else{
				openSearchResult(0, key);
			}
			break;
		}
	}

	/**
	 * Type 0 sends `code` as `key_keywords`; any other type sends it as `key_stid`.
	 */
	final void openSearchResult(int type, String code) {
		Intent intent = new Intent(context, SearchFriendResultActivity.class);
		intent.putExtra("key_type", type);
		if (type == 0)
			intent.putExtra(
					"key_keywords", code);
		else
			intent.putExtra("key_stid", code);
		startActivity(intent);
	}

	public class ImpressionLoadTask extends AsyncTask<Void, Void, List<ImpressionTag>> {
		@Override
		protected List<ImpressionTag> doInBackground(Void... params) {
			return fetchTags(params);
		}
		protected List<ImpressionTag> fetchTags(Void... params) {
			// Sends the stored tag count with the request. A null reply leaves the local table
			// untouched and the task returns null.
			allTags=FriendApi.getAllTag(impressionDao.findImpressionCount());
			if (allTags!=null) {
				// Every stored tag is deleted before the new list is inserted row by row, so the
				// table ends up holding only the fetched tags.
				impressionDao.delImpression();
				for (int i = 0; i < allTags.size(); i++) {
					impressionDao.insertImpressionData(allTags.get(i).getId(), allTags.get(i).getImpressName(), allTags.get(i).getSex());
				}
			}
			return allTags;
		}
		
		protected void updateAdapters(List<ImpressionTag> result) {
			super.onPostExecute(result);
			// The grids are rebuilt from the DAO rather than from `result`, so they show whatever
			// is stored even when the fetch returned null.
			girlTags = impressionDao.getImpressionData(context, 2);
			boyTags = impressionDao.getImpressionData(context, 1);
			boyAdapter = new ImpressTagAdapter(context,
					boyTags);
			girlAdapter = new ImpressTagAdapter(context,
					girlTags);
			boyGrid.setAdapter(boyAdapter);
			girlGrid.setAdapter(girlAdapter);
		}
		@Override
		protected void onPostExecute(List<ImpressionTag> result) {
			updateAdapters(result);
		}
	}

}
