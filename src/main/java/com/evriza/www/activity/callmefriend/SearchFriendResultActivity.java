/*
 * Shows paged friend search results in a pull-to-refresh list. key_type picks the query: 0
 * searches by keywords, 1 by tag, and any other value by sex, age, area and the key_role
 * condition. Each fetch runs in a SearchTask: a first load replaces allResults, a later page is
 * appended, and entries whose state is 2 or 5 are gathered into newResults. The task then posts
 * message 0 to SearchResultHandler and, on the UI thread, calls stopRefresh and sets the load-more
 * flag. onRefresh restarts at page 1, and onLoadMore asks for the next page.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.HallListAdapter;
import com.evriza.www.api.FriendApi;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.view.ActionPopup;
import com.evriza.www.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendResultActivity extends Activity implements View.OnClickListener,
        PullToRefreshListView.PullListViewListener
{

    private TextView titleText;
    private Button selectButton;
    private Button backButton;
    PullToRefreshListView listView;
    private String[] popMenuItems;
    ActionPopup popupMenu;
    LinearLayout noResultLayout;
    TextView noResultText;

    // 参数
    private int searchType = 0;
    private String keywords;
    private String tagId;
    /**
     * Defaults to 1, but in condition mode it is replaced by key_sex, which falls back to 0 when
     * absent.
     */
    private int sex = 1;
    private String age;
    private String area;
    private int conditionCode = 0;

    private int page = 1;
    /**
     * Chooses whether a fetched page replaces allResults (true) or is appended to it (false);
     * onRefresh sets it back to true.
     */
    boolean firstLoad = true;

    /**
     * Passed unchanged to every search call.
     */
    int userId = -1;
    Context context;
    LinearLayout loadingLayout;
    /**
     * newResults holds only the results whose state is 2 or 5, across all loaded pages; after a
     * first load currentResults is the same list object as allResults, so appended pages show up
     * in both.
     */
    List<FriendInfo> newResults;
    List<FriendInfo> currentResults;

    List<FriendInfo> allResults;
    /**
     * Decides the load-more setting in updateResultView; this class only reads it.
     */
    List<FriendInfo> resultList = new ArrayList<FriendInfo>();
    
    private SearchTask searchTask;

    HallListAdapter adapter;

    protected Handler handler = new SearchResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        newResults = new ArrayList<FriendInfo>();
        currentResults = new ArrayList<FriendInfo>();
        context = this;
        initViews();
    }

    private void initViews()
    {
        Resources res = getResources();
        popupMenu = new ActionPopup(context, 0);
        popMenuItems = res.getStringArray(R.array.search_friend_popMenu);
        popupMenu.addItems(popMenuItems);
        popupMenu.setOnItemClickListener(itemClickListener);
        backButton = (Button) findViewById(R.id.btn_return);
        selectButton = (Button) findViewById(R.id.btn_select);
        backButton.setOnClickListener(this);
        selectButton.setVisibility(View.VISIBLE);
        selectButton.setOnClickListener(this);
        noResultLayout = (LinearLayout) this.findViewById(R.id.noResultLinearLayout);
        noResultText = (TextView) this.findViewById(R.id.tv_no_search_result);
        backButton.setBackgroundResource(R.drawable.start_back_bg);

        searchType = getIntent().getIntExtra("key_type", 0);
        if (searchType == 0)
        {
            // 根据关键字查找
            keywords = getIntent().getStringExtra("key_keywords");
        }
        else if (searchType == 1)
        {
            // 根据标签查找
            tagId = getIntent().getStringExtra("key_stid");
        }
        else
        {
            // 根据筛选条件查找
            sex = getIntent().getIntExtra("key_sex", 0);
            age = getIntent().getStringExtra("key_age");
            area = getIntent().getStringExtra("key_area");
            conditionCode = getIntent().getIntExtra("key_role", 0);
        }
        titleText = (TextView) findViewById(R.id.title_tx);
        titleText.setText("搜索结果");

        listView = (PullToRefreshListView) findViewById(R.id.search_friend_list);
        listView.setPullListViewListener(this);
        listView.setFastScrollEnabled(false);
        listView.setPullLoadVisible(false);

        loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);

        adapter = new HallListAdapter(this, searchType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));     
        this.startSearch();
    }

    /**
     * Field initializers run during construction, before onCreate, so initViews can already
     * register this listener with the popup menu.
     */
    AdapterView.OnItemClickListener itemClickListener = new SearchFilterItemClickListener(this);

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.btn_return:
        {
            finish();
            break;
        }
        case R.id.btn_select:
        {
            // Shows the filter menu, built from the search_friend_popMenu string array, below the
            // tapped button.
            popupMenu.showAsDropDown(view);
            break;
        }
        default:
            break;
        }

    }

    @Override
    public void onRefresh()
    {
        // A refresh resets to page 1 and marks a first load, so the results replace the old list
        // instead of being appended.
        firstLoad = true;
        page = 1;
        this.startSearch();
    }

    @Override
    public void onLoadMore()
    {
        // Moves on before fetching; the new page is appended to allResults only while firstLoad is
        // false.
        page++;

        this.startSearch();

    }
    
    private void startSearch()
    {
        // Each call creates a new task, since an AsyncTask instance can be executed only once.
        searchTask = new SearchTask();
        searchTask.execute();
    }

    private class SearchTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... arg0)
        {
            return searchInBackground(arg0);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Delegates to updateResultView, which therefore runs on the UI thread like
            // onPostExecute.
            updateResultView(result);
        }
        

        protected Void searchInBackground(Void... arg0)
        {
            try
            {
                // First load: the fetched page becomes allResults, and newResults is rebuilt from
                // scratch.
                if(firstLoad){
                    if(searchType==0){
                        allResults = FriendApi.searchFriendByKeywords(userId, keywords,page);
                        currentResults=allResults;
                    }else if(searchType==1){
                        allResults = FriendApi.searchFriendByTag(userId,tagId,page);
                        currentResults=allResults;
                    }else{
                        allResults = FriendApi.searchFriendByCondition(userId, sex, age, area, conditionCode,page);
                        currentResults=allResults;
                    }
                    newResults.clear();
                    for(int i=0;i<allResults.size();i++){
                        if(allResults.get(i).getState()==2||allResults.get(i).getState()==5){
                            newResults.add(allResults.get(i));
                        }
                    }
                }else{
                    // Later pages extend the existing lists, so allResults must come from an
                    // earlier successful first load.
                    List<FriendInfo> newFriendList;
                    if(searchType==0){
                        newFriendList = FriendApi.searchFriendByKeywords(userId, keywords,page);
                    }else if(searchType==1){
                        newFriendList = FriendApi.searchFriendByTag(userId,tagId,page);
                    }else{
                        newFriendList = FriendApi.searchFriendByCondition(userId, sex, age, area, conditionCode,page);
                    }
                    allResults.addAll(newFriendList);
                    for(int i=0;i<newFriendList.size();i++){
                        if(newFriendList.get(i).getState()==2||newFriendList.get(i).getState()==5){
                            newResults.add(newFriendList.get(i));
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // A failed request gives no list: a later page is asked for again next time, and
                // the handler shows the failure.
                e.printStackTrace();
                if (!firstLoad) {
                    page--;
                }
            }
            // Sent after success and after failure alike, so the handler gets a message on every
            // run.
            handler.sendEmptyMessage(0);
            return null;

        }
        
        
        protected void updateResultView(Void result){
            super.onPostExecute(result);
            
            
            if (listView != null && adapter != null)
            {
                listView.stopRefresh();
                
                // Only a non-empty resultList changes the load-more setting: 7 entries give 0 and
                // 10 or more give 1, while an empty list leaves the earlier setting.
                if (resultList != null && resultList.size() > 0)
                {
                    if (resultList.size() < 10)
                    {
                        // 当前结果数目ListView没有下一页标示
                        listView.setPullLoadMore(0);
                    }
                    else
                    {
                        listView.setPullLoadMore(1);
                    }
                }
                // Refreshes the adapter even when the request failed or resultList is empty.
                adapter.notifyDataSetChanged();
            }
        }
        
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
