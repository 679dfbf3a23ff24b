/*
 * Lets the user choose when they can be called on one weekday: all day, not at all, or in listed
 * time ranges. On start it reads the weekday, the current mode and the time lists from the
 * launching intent, ticks the matching box, and loads that day's ChatSet rows with an AsyncTask
 * that stores them in dayChats and then posts message 0 to dataHandler. Choosing a mode, adding a
 * range from TimePickerDialog or deleting a row each shows progressDialog and then sends the
 * request on a plain background thread.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.callmefriend.TimePickerDialog;
import com.evriza.www.adapter.InflaterBaseAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ChatSet;
import com.evriza.www.util.DialogFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonAddChatTimeActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for TimePickerDialog; onActivityResult reads a result only when both this code
     * and TimePickerDialog.RESULT_CODE match.
     */
    private static final int REQUEST_TIME_PICKER = 1;
    private int position;
    String timeType;
    private String startTime;
    private String endTime;
    private int pendingFlag;
    private TextView addTimeView;
    private Button returnButton;
    private ArrayList<String> timeList;
    private ArrayList<String> timeIdList;
    private RelativeLayout allDayLayout;// 全天
    private RelativeLayout noDayLayout;// 全天不在
    private RelativeLayout someTimeLayout;// 某些时间段
    CheckBox allDayCheck;
    CheckBox noDayCheck;
    CheckBox someTimeCheck;
    private ListView timeListView;
    boolean allDayFlag = false;
    int selectedCount;
    Context context;
    TimeAdapter timeAdapter;
    private LoadChatTimeTask loadTask;
    /**
     * Rows for the list. The load task replaces this field wholesale on its background thread, so
     * it holds whatever reqDayChat returned.
     */
    List<ChatSet> dayChats;
    LinearLayout loadingLayout;
    LinearLayout listLayout;
    private String pageName="PersonAddChatTimeActivity";
    /**
     * Holds only the most recently created dialog; each update or delete replaces it.
     */
    Dialog progressDialog = null;
    private int weekIndex;
    Handler timeHandler = new PersonAddChatTimeHandler(this);
    protected Handler dataHandler = new PersonAddChatTimeLoadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_add_chattime);
        context = PersonAddChatTimeActivity.this;
        timeList = new ArrayList<String>();
        dayChats = new ArrayList<ChatSet>();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Cancels any running load first, so at most one LoadChatTimeTask is tracked, and shows the
     * loading layout before the new task starts.
     */
    final void loadData() {
        cancelLoad();
        loadingLayout.setVisibility(View.VISIBLE);
        loadTask = new LoadChatTimeTask();
        loadTask.execute();
    }

    /**
     * Cancels with interruption and drops the reference; a null loadTask means no load is tracked.
     */
    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void initViews() {
        returnButton = (Button) findViewById(R.id.btn_return);
        returnButton.setBackgroundResource(R.drawable.start_back_bg);
        TextView titleTextView = (TextView) findViewById(R.id.title_tx);
        titleTextView.setText("通话设置");
        timeType = getIntent().getStringExtra("key_tt");
        weekIndex = getIntent().getIntExtra("key_wd", -1);
        // The "key_wd" extra is stored one lower here, and the load and save requests add 1 back. A
        // missing extra gives -2.
        weekIndex--;
        position = getIntent().getIntExtra("key_position", -1);
        // Replaces the empty list made in onCreate; getStringArrayListExtra gives null when the
        // extra is absent.
        timeList = getIntent().getStringArrayListExtra("timeList");
        timeIdList = getIntent().getStringArrayListExtra("timeIdList");
        loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
        addTimeView = (TextView) findViewById(R.id.tv_add_time);
        addTimeView.setOnClickListener(this);
        allDayLayout = (RelativeLayout) findViewById(R.id.rl_all_day);
        noDayLayout = (RelativeLayout) findViewById(R.id.rl_all_day_no);
        someTimeLayout = (RelativeLayout) findViewById(R.id.rl_some_time);
        allDayLayout.setOnClickListener(this);
        noDayLayout.setOnClickListener(this);
        someTimeLayout.setOnClickListener(this);
        allDayCheck = (CheckBox) findViewById(R.id.cb_all_day);
        noDayCheck = (CheckBox) findViewById(R.id.cb_no_day);
        someTimeCheck = (CheckBox) findViewById(R.id.cb_some_time);
        listLayout = (LinearLayout) findViewById(R.id.linear_listView);
        allDayCheck.setOnClickListener(new PersonAddChatTimeCancelListener(this));
        noDayCheck.setOnClickListener(new PersonAddChatTimeOpenListener(this));
        someTimeCheck.setOnClickListener(new PersonAddChatTimeSaveListener(this));
        returnButton.setOnClickListener(this);
        
        // Mode codes: "0" ticks all day, "1" ticks not available, and any other non-empty value
        // ticks some time ranges; a null or empty type leaves all three boxes unticked.
        if(!TextUtils.isEmpty(timeType)){
        if (timeType.equals("0")) {// 全天
            allDayCheck.setChecked(true);
        } else if (timeType.equals("1")) {// 全天不在
            noDayCheck.setChecked(true);
        } else {// 某些时间段
            someTimeCheck.setChecked(true);
            
            
        }
        }

        timeListView = (ListView) findViewById(R.id.lv_time_fragment);
        timeAdapter = new TimeAdapter(this);
        timeListView.setAdapter(timeAdapter);
        // Loading starts straight from onCreate; onStop cancels it and onResume does not restart
        // it.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                PersonAddChatTimeActivity.this.finish();
                break;
            case R.id.rl_all_day:// 全天
                selectAllDay();
                break;
            case R.id.rl_all_day_no:// 全天不在
                selectNoDay();
                break;
            case R.id.rl_some_time:// 某些时间段
                selectSomeTime();
                break;
            case R.id.tv_add_time:// 添加时间段
                Intent intent = new Intent();
                intent.setClass(context, TimePickerDialog.class);
                startActivityForResult(intent, REQUEST_TIME_PICKER);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_TIME_PICKER == requestCode && TimePickerDialog.RESULT_CODE == resultCode) {
            // The picker returns its times in a "time_select" bundle under the keys "timeStart"
            // and "timeEnd".
            Bundle bundle = data.getBundleExtra("time_select");
            startTime = bundle.getString("timeStart");
            // A start time means the day now has ranges, so the all-day flag is cleared and the
            // list is shown.
            if (!TextUtils.isEmpty(startTime)) {
                allDayFlag = false;
                listLayout.setVisibility(View.VISIBLE);
            }
            endTime = bundle.getString("timeEnd");
            // An update is sent when either end is set; if both are empty, nothing is sent.
            if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
                updateTimeRange(weekIndex, startTime, endTime);
            }
        }
    }

    /**
     * Only ticks the boxes and sends no request; ranges are saved one at a time through the
     * picker.
     */
    final void selectSomeTime() {
        someTimeCheck.setChecked(true);
        noDayCheck.setChecked(false);
        allDayCheck.setChecked(false);
    }

    /**
     * Clears the local rows before sending 00:00-00:00, the range this screen sends for not
     * available all day. If dayChats is null, which can happen because the load result replaces
     * it, nothing is ticked or sent.
     */
    final void selectNoDay() {
        if (dayChats != null) {
            dayChats.clear();
            noDayCheck.setChecked(true);
            allDayCheck.setChecked(false);
            someTimeCheck.setChecked(false);
            updateTimeRange(weekIndex, "00:00", "00:00");
        }
    }

    /**
     * Sends 00:00-24:00 as the all-day range and leaves the rows in dayChats as they are.
     */
    final void selectAllDay() {
        allDayCheck.setChecked(true);
        noDayCheck.setChecked(false);
        someTimeCheck.setChecked(false);
        updateTimeRange(weekIndex, "00:00", "24:00");
    }

    /**
     * Shows the dialog on the UI thread, then runs the network request on a new thread.
     */
    private void updateTimeRange(int weekIndex, String beginTime, String endTime) {
        progressDialog = DialogFactory.createDialog(context);
        progressDialog.show();
        new Thread(new PersonAddChatTimeRequestTask(this, weekIndex + 1, beginTime, endTime)).start();

    }

    /**
     * Returns false when the new range overlaps any stored one and true otherwise, including when
     * the lists are empty. Two ranges overlap when each starts before the other ends: new
     * 09:00-10:00 (900, 1000) against stored 09:30-11:00 (930, 1100) gives 900 < 1100 and 1000 >
     * 930, so the result is false. Ranges that only touch, such as 10:00-11:00 after 09:00-10:00,
     * pass because 1000 < 1000 fails. The end list must be at least as long as the begin list.
     */
    public boolean insertValidate(String beginTime, String endTime, List<String> timeList2,
            List<String> timeList22) {
        boolean result = false;
        Integer beginTimeInt = trimChar(beginTime);
        Integer endTimeInt = trimChar(endTime);
        // Parallel lists: index i holds the begin and the end of the same stored range.
        List<Integer> timeList = new ArrayList<Integer>();
        List<Integer> timeList22Integers = new ArrayList<Integer>();
        for (int i = 0; i < timeList2.size(); i++) {
            String tempBeginTime = timeList2.get(i);
            String tempEndTime = timeList22.get(i);
            Integer tempBeginTimeInt = trimChar(tempBeginTime);
            Integer tempEndTimeInt = trimChar(tempEndTime);
            timeList.add(tempBeginTimeInt);
            timeList22Integers.add(tempEndTimeInt);
        }
        for (int i = 0; i < timeList22Integers.size(); i++) {
            Integer integer = timeList22Integers.get(i);
            if (beginTimeInt < integer && endTimeInt > timeList.get(i)) {
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * Removes the first colon and parses the rest, so "09:30" becomes 930 and "24:00" becomes
     * 2400. A string with no colon makes substring throw, and non-digits make parseInt throw
     * NumberFormatException.
     */
    public Integer trimChar(String str) {
        int pos = str.indexOf(":");
        String str1 = str.substring(0, pos);
        String str2 = str.substring(pos + 1, str.length());
        String str3 = str1 + str2;
        Integer str3Integer = Integer.parseInt(str3);
        return str3Integer;
    }

    /**
     * Adapter over the day's ChatSet rows; it shows nothing until notifyDataChanged supplies a
     * list.
     */
    class TimeAdapter extends InflaterBaseAdapter {
        private List<ChatSet> data;
        final PersonAddChatTimeActivity activity = PersonAddChatTimeActivity.this;

        public TimeAdapter(Context context) {
            super(context);
        }

        /**
         * Keeps the caller's list itself rather than a copy, then redraws.
         */
        public void notifyDataChanged(List<ChatSet> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int count = 0;
            if (data != null) {
                count = data.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows are reused through the ViewHolder tag, so findViewById runs only once
            // per new row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getInflaterView(R.layout.item_time_fragment);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.deleteButton = (Button) convertView.findViewById(R.id.bt_delect_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (data != null) {
                ChatSet set = data.get(position);
                // A row without a begin time shows blank text and loses its delete listener, so a
                // recycled row cannot delete an entry it no longer shows.
                if (!TextUtils.isEmpty(set.getBegin())) {
                    holder.timeText.setText(set.getBegin() + "-" + set.getEnd());
                    holder.deleteButton.setOnClickListener(new ItemSelectListener(this, position, set));
                } else {
                    holder.timeText.setText("");
                    holder.deleteButton.setOnClickListener(null);
                }
            }
            return convertView;
        }

        public final class ViewHolder {
            TextView timeText;
            Button deleteButton;
        }
    }

    /**
     * Like updateTimeRange, it shows the dialog first and removes the given id on a new thread.
     */
    final void deleteTime(String timeId) {
        progressDialog = DialogFactory.createDialog(context);
        progressDialog.show();
        new Thread(new DeleteChatRunnable(this, timeId)).start();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        cancelLoad();
    }
    //加載日聊天設置的時間
    private class LoadChatTimeTask extends AsyncTask<Object, Integer, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            // Runs on the background thread and writes dayChats directly before signalling
            // dataHandler; the weekday is sent as a string.
            dayChats = ServerApi.reqDayChat((weekIndex + 1) + "");
            dataHandler.sendEmptyMessage(0);
            return null;
        }

        /**
         * Does nothing; the result reaches the UI only through dataHandler.
         */
        @Override
        protected void onPostExecute(Void result) {
        }

    }
}
