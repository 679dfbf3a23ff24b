/*
 * Shows the user's friend list in a letter-indexed ListView with a search box, a side letter bar,
 * and two rows that open the followed-friends and fans screens. onResume starts a LoadFriendsTask
 * unless shouldRefresh was cleared, and onStop cancels it. The task stores the server result in
 * friendData and signals FriendListHandler with message 1 on success or 0 on a null result. Typed
 * text drives filterFriends, which narrows allFriends and hands the list and filterMode to
 * FriendSortAdapter. The back button opens the sliding menu and the search button opens
 * FriendFindFragActivity.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.adapter.FriendSortAdapter;
import com.evriza.www.api.FriendApi;
import com.evriza.www.entity.FansUser;
import com.evriza.www.entity.FriendSummary;
import com.evriza.www.ui.sortlistview.CharacterParser;
import com.evriza.www.ui.sortlistview.ClearEditText;
import com.evriza.www.ui.sortlistview.PinyinComparator;
import com.evriza.www.ui.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 我的好友列表（包括我关注的好友和我的粉丝）
public class MyFriendFragment extends Fragment implements View.OnClickListener
{
    private View rootView;
    private TextView titleText;
    private Button backButton;
    private Button selectButton;
    Context context;

    private RelativeLayout attentionLayout;
    private RelativeLayout fansLayout;

    private CharacterParser characterParser;
    PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialogText;
    ListView friendListView;
    FriendSortAdapter adapter;
    private ClearEditText filterEdit;

    private LoadFriendsTask loadTask;
    FriendSummary friendData;
    // 过滤器状态(搜索好友操作)，0：未过滤，1：过滤数据
    int filterMode = 0;
    /**
     * These two fixed entries are built in initView and stand for the followed-friends group and
     * the fans group; only the fans flag tells them apart.
     */
    FansUser attentionGroup = new FansUser();
    FansUser fansGroup = new FansUser();

    List<FansUser> allFriends = new ArrayList<FansUser>();
    List<FansUser> filteredFriends = new ArrayList<FansUser>();
    /**
     * This is static, so every instance shares it: onResume reloads only while it is true and then
     * sets it back to true, so code that clears it before this fragment resumes skips exactly one
     * reload.
     */
    public static boolean shouldRefresh = true;

    Handler handler = new FriendListHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = this.getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.my_friend, null);

        initView();

        return rootView;

    }

    public void initView()
    {
        titleText = (TextView) rootView.findViewById(R.id.title_tx);
        titleText.setText(R.string.myfriend);
        backButton = (Button) rootView.findViewById(R.id.btn_return);
        selectButton = (Button) rootView.findViewById(R.id.btn_select);
        selectButton.setBackgroundResource(R.drawable.hall_search);
        selectButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        adapter = new FriendSortAdapter(context);

        attentionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myAttentionFriend);
        attentionLayout.setOnClickListener(this);
        fansLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myFans);
        fansLayout.setOnClickListener(this);
        attentionGroup.setName("我关注的好友");
        // Both group entries get the fixed sort letter "A" rather than one derived from their
        // names, as buildFriendList would do.
        attentionGroup.setSortLetters("A");
        attentionGroup.setImg_head("");
        attentionGroup.setFans(false);
        fansGroup.setName("我的粉丝");
        fansGroup.setSortLetters("A");
        fansGroup.setImg_head("");
        fansGroup.setFans(true);

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialogText = (TextView) rootView.findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        friendListView = (ListView) rootView.findViewById(R.id.country_lvcountry);
        // A ColorDrawable of 0 is fully transparent, so a pressed row shows no selector highlight.
        friendListView.setSelector(new ColorDrawable(0));
        friendListView.setAdapter(adapter);
        friendListView.setOnItemClickListener(new FriendListItemClickListener(this));
        // 根据输入框输入值的改变来过滤搜索
        filterEdit = (ClearEditText) rootView.findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new SearchTextWatcher(this));

    }

   
    /**
     * 为ListView填充数据
     * 
     * @param dataList 联系人列表
     */
    List<FansUser> buildFriendList(List<FansUser> dataList)
    {
        // Builds a fresh FansUser for each input entry, carrying only num, head image and name
        // plus a sort letter taken from the name's spelling; no other field of the input is
        // copied.
        List<FansUser> content = new ArrayList<FansUser>();
        for (int i = 0; i < dataList.size(); i++)
        {
            FansUser sortModel = new FansUser();
            sortModel.setNum(dataList.get(i).getNum());
            sortModel.setImg_head(dataList.get(i).getImg_head());
            sortModel.setName(dataList.get(i).getName());
            // 每一个汉字转换成拼音
            String pinyin = characterParser.getSelling(dataList.get(i).getName());
            // Takes the first character of the spelling, so the spelling must not be empty; a
            // spelling starting with a letter gives that letter in upper case, while one starting
            // with a digit or symbol falls through to "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]"))
            {
                sortModel.setSortLetters(sortString.toUpperCase());
            }
            else
            {
                sortModel.setSortLetters("#");
            }
            content.add(sortModel);
        }
        return content;
    }

    // 根据输入框中的值来过滤数据并更新ListView
    void filterFriends(String filterStr)
    {
        if (allFriends != null)
        {

            // An empty query shows allFriends itself with filterMode 0 and leaves filteredFriends
            // as it was; any other text sets mode 1 and collects the matches.
            List<FansUser> filterDateList = new ArrayList<FansUser>();

            if (TextUtils.isEmpty(filterStr))
            {
                filterDateList = allFriends;
                filterMode = 0;
            }
            else
            {
                filterDateList.clear();
                filterMode = 1;
                List<FansUser> realFriendList = new ArrayList<FansUser>();
                // Starts at index 2, so the first two entries of allFriends are never matched by a
                // search.
                for (int i = 2; i < allFriends.size(); i++)
                {
                    realFriendList.add(allFriends.get(i));
                }
                for (FansUser friend : realFriendList)
                {
                    String name = friend.getName();
                    // A friend matches when the query occurs anywhere in the name or when the
                    // name's spelling starts with it; the query is compared as typed, with no case
                    // folding.
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))
                    {
                        filterDateList.add(friend);
                    }
                }
            }
            if (filterMode == 1)
            {
                // Only filtered results are re-sorted here; the unfiltered list goes to the
                // adapter in its existing order.
                Collections.sort(filterDateList, pinyinComparator);
                adapter.updateListView(filterDateList,filterMode);
                
                // filteredFriends keeps its own copy of the latest filtered result, so it survives
                // the local list going out of scope.
                filteredFriends.clear();
                filteredFriends.addAll(filterDateList);
            }
            else
            {
                adapter.updateListView(filterDateList,filterMode);
            }
        }

    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {
        case R.id.btn_return:
            // 显示左边栏
            MainActivity.ShowSlidingMenu();

            break;
        case R.id.btn_select:// 跳到查找好友界面
        {
            intent.setClass(context, FriendFindFragActivity.class);
            startActivity(intent);

            break;
        }
        // Both rows open MyAttentionFriendActivity, and only the "type" extra (1 for followed
        // friends, 2 for fans) tells the two requests apart.
        case R.id.rl_myAttentionFriend:// 我的关注
            startActivity(intent.setClass(context, MyAttentionFriendActivity.class).putExtra("type", 1));
            break;
        case R.id.rl_myFans:// 我的粉丝
            startActivity(intent.setClass(context, MyAttentionFriendActivity.class).putExtra("type", 2));
            break;
        default:
            break;
        }

    }

    private void loadFriends()
    {
        loadTask = new LoadFriendsTask();
        loadTask.execute();
    }

    private void cancelLoad()
    {
        // Cancelling and clearing the field lets onResume and onStop call this whether or not a
        // task exists.
        if (loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (shouldRefresh)
        {
            // Any earlier task is cancelled before a fresh one replaces it in loadTask.
            cancelLoad();
            loadFriends();
        }
        shouldRefresh = true;
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        cancelLoad();
    }   

    // 加载好友列表
    class LoadFriendsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... unused)
        {
            // Runs on a worker thread; the result is left in the shared friendData field, and the
            // handler receives only a message code.
            friendData = FriendApi.myAllFriend(0);
            if (friendData != null)
            {
                handler.sendEmptyMessage(1);
            }
            else
            {
                handler.sendEmptyMessage(0);
            }
            return null;
        }
    }
}
