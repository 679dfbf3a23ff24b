package com.evriza.www.activity.callmefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.entity.CallEvaluation;
import com.evriza.www.person.activity.PersonCallRecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class EvaluateTest extends WithServer {


    @Test
    public void aCallRecordIsEvaluatedAndShowsOnItsTab() throws Exception {
        Activity main = Screens.startLoggedIn("13800000004", "222222");
        Activity records = Robolectric.buildActivity(PersonCallRecordsActivity.class,
                new Intent(main, PersonCallRecordsActivity.class)).setup().get();
        Screens.run(1000);
        ListView list = (ListView) records.findViewById(R.id.call_records_list);
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof CallEvaluation)) row++;
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_eval).performClick();
        Activity evaluate = Screens.next();
        Screens.run(1000);
        assertTrue(Screens.texts(evaluate).contains("本次通话6分钟，请对TA做出评价"));
        evaluate.findViewById(R.id.detailCallNeutral).performClick();
        GridView topics = (GridView) evaluate.findViewById(R.id.grid_topic);
        topics.performItemClick(null, 0, 0);
        GridView impressions = (GridView) evaluate.findViewById(R.id.grid_impression);
        impressions.performItemClick(null, 0, 0);
        evaluate.findViewById(R.id.btn_send_evaluate).performClick();
        Activity dialog = Screens.next();
        assertEquals("中评", ((android.widget.TextView) dialog.findViewById(R.id.tv_evaluate_goodEvaluate)).getText().toString());
        dialog.findViewById(R.id.linear_sure).performClick();
        Screens.run(500);
        ShadowActivity d = shadowOf(dialog);
        shadowOf(evaluate).receiveResult(dialog.getIntent(), d.getResultCode(), d.getResultIntent());
        Screens.run(100);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        assertEquals(2, server.store.calls.get(1).getInt("st"));

        // the evaluated user's evaluations, as the profile's reputation row opens them

        Activity view = Robolectric.buildActivity(DetailEvaluateActivity.class,
                new Intent(main, DetailEvaluateActivity.class).putExtra("key_num", "13800000002")).setup().get();
        Screens.run(1000);
        assertTrue(Screens.texts(view).containsAll(java.util.List.of("好评(1)", "中评(1)", "差评(0)", "小**")));
        view.findViewById(R.id.tx_center).performClick();
        Screens.run(1000);
        assertTrue(Screens.texts(view).containsAll(java.util.List.of("丽**", "情感", "幽默")));

        // the impression given counts among 小红's own: on her profile and in a search by it
        Activity profile = Robolectric.buildActivity(FriendPersonActivity.class,
                new Intent(main, FriendPersonActivity.class).putExtra("num", "13800000002")).setup().get();
        Screens.run(1000);
        assertTrue(Screens.texts(profile).contains("温柔  可爱  幽默  "));
        android.view.View label = ((android.view.ViewGroup) profile.findViewById(R.id.layout_personTag)).getChildAt(0);
        int[] labelAt = new int[2], tagsAt = new int[2];
        label.getLocationOnScreen(labelAt);
        profile.findViewById(R.id.tv_personTag).getLocationOnScreen(tagsAt);
        assertTrue(labelAt[0] + label.getWidth() <= tagsAt[0]); // the tags stand right of the label, not over it
        main.findViewById(R.id.btn_serch).performClick();
        Activity find = Screens.next();
        Screens.run(1000);
        ((GridView) find.findViewById(R.id.grid_boy_search_tag)).performItemClick(null, 0, 0);
        Activity found = Screens.next();
        Screens.run(1000);
        assertEquals(java.util.List.of("小明", "小红"), FriendFindFragActivityTest.results(found));
    }
}
