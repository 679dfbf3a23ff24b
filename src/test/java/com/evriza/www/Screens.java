package com.evriza.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.www.activity.WelcomeActivity;
import com.evriza.www.dao.CustomerDao;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part for the start and the tests: runs the main looper and opens the screens the app starts. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper for the given time, letting worker threads answer in between. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next activity that the app started, created and resumed as the system would; null if none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to the given time for the app to start an activity, and opens it. */
    public static Activity awaitNext(long millis) {
        for (long t = 0; t < millis; t += 100) {
            run(100);
            Activity a = next();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /**
     * Starts the app as a returning user would: the guide was seen and the account is stored, so WelcomeActivity logs
     * in by itself. Returns the screen it opens (MainActivity for a complete seed profile).
     */
    public static Activity startLoggedIn(String account, String password) {
        storeAccount(account, password);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return awaitNext(10000);
    }

    /** Marks the guide as seen and stores the account, as a returning user's phone holds them. */
    public static void storeAccount(String account, String password) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit().putString("version", "1.0").commit();
        new CustomerDao(app).insertCustomerData(account, password, "", "", "", System.currentTimeMillis(), "", "", "");
    }

    /** A finger down and up at the middle of the view's place on the screen, as a user taps. */
    public static void tap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        run(50);
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
