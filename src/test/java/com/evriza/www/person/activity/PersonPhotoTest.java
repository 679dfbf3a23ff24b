package com.evriza.www.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class PersonPhotoTest extends WithServer {


    @Test
    public void theAvatarAndANamedAlbumPhotoGoUpThroughTheCrop() throws Exception {
        SetPersonActivity a = (SetPersonActivity) Centre.row(Centre.open("13800000001", "123456"), R.id.rl_myBaseInfo);
        String before = server.store.user("13800000001").getString("img");
        a.findViewById(R.id.img_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_takePhoto).performClick();
        Centre.takeAndCrop(a);
        Screens.run(1500);
        assertEquals("上传头像成功，请等待管理员审核！", Centre.toast());
        assertTrue(!before.equals(server.store.user("13800000001").getString("img")));

        a.findViewById(R.id.img_photo1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_selectPhoto).performClick();
        Centre.takeAndCrop(a);
        Activity name = Screens.next();
        name.findViewById(R.id.btn_publish).performClick();
        assertEquals("图片名称不能为空", Centre.toast());
        Centre.type(name, R.id.edit_record_title, "海边");
        name.findViewById(R.id.btn_publish).performClick();
        Screens.run(1500);
        assertEquals("上传成功！", Centre.toast());
        Centre.giveBack(a, name);
        assertEquals("海边", server.store.user("13800000001").getJSONArray("photos").getJSONObject(0).getString("name"));
    }

    @Test
    public void theAlbumKeepsItsSelectionDeletesItAndOpensTheBigPhoto() throws Exception {
        SetPersonActivity a = (SetPersonActivity) Centre.row(Centre.open("13800000002", "654321"), R.id.rl_myBaseInfo);
        a.findViewById(R.id.ll_photo).performClick();
        ActivityController<PersonPhotoActivity> album = Robolectric.buildActivity(PersonPhotoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Screens.run(1000);
        GridView grid = album.get().findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("b.jpg", Screens.texts(Screens.next()).get(2));

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        album.pause().stop().restart().start().resume();
        Screens.run(1000);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        album.get().findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_delete).performClick();
        Screens.run(1000);
        assertEquals("删除成功", Centre.toast());
        assertEquals(1, server.store.user("13800000002").getJSONArray("photos").length());
    }
}
