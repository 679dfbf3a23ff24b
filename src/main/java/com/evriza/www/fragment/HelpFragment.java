/*
 * Builds the help screen: a title bar whose extra text item opens CallHotLineDialogActivity, a
 * back button, and an expandable question list filled by QuestionListAdapter. Group clicks, group
 * expansion and the back button go to small listener classes given this fragment, while the
 * hotline text uses this fragment's own onClick. Page statistic 51 is recorded on each resume and
 * 52 on each hotline tap.
 */
package com.evriza.www.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.CallHotLineDialogActivity;
import com.evriza.www.adapter.QuestionListAdapter;
import com.evriza.www.api.StatApi;

public class HelpFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Context context;
    private TextView titleView;
    private Button backButton;
    ExpandableListView expandList;
    QuestionListAdapter adapter;
    private TextView scoreText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container; initViews must run after this because it reads rootView.
        rootView = inflater.inflate(R.layout.help_list, null);
        context = getActivity();
        initViews();
        return rootView;
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.title_tx);
        titleView.setText(R.string.sliding_help);
        scoreText = (TextView) rootView.findViewById(R.id.tx_score);
        // The title bar's score text is reused as the hotline link, made visible and wired to this
        // fragment's onClick.
        scoreText.setText("联系400客服");
        scoreText.setVisibility(View.VISIBLE);
        scoreText.setOnClickListener(this);
        backButton = (Button) rootView.findViewById(R.id.btn_return);
        backButton.setOnClickListener(new HelpMenuClickListener(this));
        adapter = new QuestionListAdapter(context);
        expandList = (ExpandableListView) rootView.findViewById(R.id.help_list);
        // 不显示默认箭头
        expandList.setGroupIndicator(null);
        expandList.setAdapter(adapter);
        expandList.setOnGroupClickListener(new HelpGroupClickListener(this));
        expandList.setOnGroupExpandListener(new HelpGroupExpandListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only tx_score reaches this switch; the back button and the list use their own listeners.
        switch (v.getId()) {
            case R.id.tx_score:
                Intent intent = new Intent(context,
                        CallHotLineDialogActivity.class);
                startActivity(intent);
                StatApi.pageStatistic("52");
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        StatApi.pageStatistic("51");
        super.onResume();
    }
}
