package com.evriza.www.person.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.service.DownDataService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The person centre tests' part of the host: the way in, results handed back, the camera and the gallery. */
final class Centre {
    private Centre() {
    }

    /** Starts the app for a returning user and opens the profile entry of the main menu; the person centre's view. */
    static View open(String account, String password) {
        FragmentActivity main = (FragmentActivity) Screens.startLoggedIn(account, password);
        Screens.run(1000);
        main.findViewById(R.id.rl_sliding_person_info).performClick();
        Screens.run(300);
        return main.getSupportFragmentManager().findFragmentByTag("personCenterFragment").getView();
    }

    /** Opens the screen that a row of the person centre starts. */
    static Activity row(View centre, int id) {
        centre.findViewById(id).performClick();
        return Screens.next();
    }

    /** The text of the latest toast, once the main looper has shown what was posted. */
    static String toast() {
        Screens.run(100);
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Hands the result that a finished screen set back to the screen that started it for one. */
    static void giveBack(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Runs the base-data service that the start asked for (cities, topics), as the system would. */
    static void runDataService() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownDataService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(DownDataService.class, i).create().startCommand(0, 1);
            }
        }
        Screens.run(1000);
    }

    /**
     * Plays the camera (a path in EXTRA_OUTPUT) or the gallery (a picked file) for the screen that asked, then crops:
     * the crop screen's result goes back to the screen, as the system would hand it.
     */
    static void takeAndCrop(Activity screen) throws IOException {
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.net.Uri out = ask.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File f = out != null ? new File(out.getPath()) : new File(screen.getCacheDir(), "picked.jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, out != null ? null : new Intent().setData(android.net.Uri.fromFile(f)));
        Activity crop = Screens.next();
        crop.findViewById(R.id.imagefactory_btn_right).performClick();
        giveBack(screen, crop);
    }
}
