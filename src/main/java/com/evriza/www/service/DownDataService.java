/*
 * onCreate prepares the stop receiver, and onStartCommand registers it and runs InitDataTask. The
 * task reports to DownDataHandler, whose code-2 branch broadcasts ACTION_DOWN_DATA so that
 * DownDataStopReceiver calls stopSelf. The DAOs and the fetched lists are fields shared with the
 * task, written from its background thread. When the task sends no message, the service keeps
 * running.
 */
package com.evriza.www.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.evriza.jm.R;
import com.evriza.www.api.EvaluateApi;
import com.evriza.www.api.FriendApi;
import com.evriza.www.e.json.JsonParser;
import com.evriza.www.dao.CityDao;
import com.evriza.www.dao.ImpressionDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.dao.TopicDao;
import com.evriza.www.entity.CityEntity;
import com.evriza.www.entity.ImpressionTag;
import com.evriza.www.entity.SelectableItem;
import com.evriza.www.util.StreamUtil;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;

/**
* [注释]基础数据服务：在后台获取印象标签和话题，本地没有省份数据时从资源文件读取省市数据，
* 把省市、话题、印象数据存入本地数据库，完成后停止服务。
*/
public class DownDataService extends Service {
	public static String ACTION_DOWN_DATA = "com.downdata.service";
	private TopicDao topicDao;
	private CityDao cityDao;
	private ProvinceDao provinceDao;
	private ImpressionDao impressionDao;
	private List<CityEntity> provinces, cities;
	private List<ImpressionTag> impressions;
	private List<SelectableItem> topics;
	Context context;
	public static final int MSG_DONE = 1;
	private Handler handler = new DownDataHandler(this);
	public DownDataStopReceiver stopReceiver;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public DownDataService() {
	}

	public DownDataService(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		stopReceiver = new DownDataStopReceiver();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_DOWN_DATA);
		// Registered before the task starts, so the stop broadcast sent after a successful import
		// is received.
		registerReceiver(stopReceiver, filter);
		new InitDataTask().execute();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(stopReceiver);
	}

	public class InitDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			provinceDao = new ProvinceDao(context);
			cityDao = new CityDao(context);
			topicDao = new TopicDao(context);
			impressionDao = new ImpressionDao(context);
			// Both network lists are fetched on every start, whatever the local database already
			// holds.
			impressions = FriendApi.getAllTag(0L);
			topics = EvaluateApi.getTopic();
			// Existing province rows act as the marker. When any exist, the raw files are not
			// parsed, provinces and cities keep their earlier values (null on a fresh instance),
			// and both insert loops are skipped.
			List<CityEntity> bean = provinceDao.getProvinceData(context);
			if (bean == null || bean.size() < 1) {
				InputStream inputStream2 = getResources().openRawResource(
						R.raw.province);
				InputStream inputStream3 = getResources().openRawResource(
						R.raw.city);
				// If the city parse throws, provinces is already set, so provinces are inserted
				// while cities stays null and is skipped.
				try {
					provinces = JsonParser.parseProvince(StreamUtil
							.getString(inputStream2));
					cities = JsonParser.parseCity(StreamUtil
							.getString(inputStream3));

				} catch (JSONException e) {
					e.printStackTrace();

				}
			}
			if (provinces != null) {
				for (int i = 0; i < provinces.size(); i++) {
					// Ids are parsed from strings, so a non-numeric id throws
					// NumberFormatException and ends the task before the later inserts and before
					// any message is sent.
					provinceDao.insertProvinceData(
							Integer.parseInt(provinces.get(i).getId()),
							provinces.get(i).getCity_name());
				}
			}

			if (cities != null) {
				for (int i = 0; i < cities.size(); i++) {
					cityDao.insertCityData(
							Integer.parseInt(cities.get(i).getId()),
							Integer.parseInt(cities.get(i).getParentId()),
							cities.get(i).getCity_name());
				}

			}

			// Topics and impressions are stored only when both fetches returned a list; if either
			// is null, neither is inserted and no message is sent.
			if (impressions != null && topics != null) {

				for (int i = 0; i < topics.size(); i++) {
					topicDao.insertTopicData(topics.get(i).getId(), topics
							.get(i).getContent());
				}
				for (int j = 0; j < impressions.size(); j++) {
					impressionDao.insertImpressionData(
							impressions.get(j).getId(), impressions.get(j)
									.getImpressName(), impressions.get(j)
									.getSex());
				}
				// Needs at least two of each. With exactly one topic, the data is still stored,
				// but no message is sent and the service does not stop.
				if (topics.size() > 1 && impressions.size() > 1) {
					handler.sendEmptyMessage(2);
				}
			}
			return null;
		}
	}

	private class DownDataStopReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int msg = intent.getIntExtra("stopService", 0);
			// Any other value, including the default 0 when the extra is missing, leaves the
			// service running.
			if (msg == 1) {
				DownDataService.this.stopSelf();
			}
		}
	}
}
