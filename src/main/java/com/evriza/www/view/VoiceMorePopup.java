/*
 * Full-screen popup offering four voice chat choices over a blurred copy of the screen. The
 * constructor loads titles from cached JSON. init() must run before showMoreWindow to size the
 * window and record the status bar height; showMoreWindow then inflates the layout, fills the
 * titles, schedules staggered slide-ins through the shared Handler and shows the popup. The close
 * button leads to animateChildrenOut, which staggers slide-outs and posts the dismissal, and
 * destroy() releases the cached bitmaps.
 */
package com.evriza.www.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.voiceshow.VoiceRecordingActivity;
import com.evriza.www.entity.ServiceItem;
import com.evriza.www.e.json.JsonParser;
import com.evriza.www.util.CacheManager2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 语音聊 PopWindow
 */
public class VoiceMorePopup extends PopupWindow implements View.OnClickListener {

    Activity activity;
    private String TAG = VoiceMorePopup.class.getSimpleName();
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;
    private Bitmap screenshot = null;
    private Bitmap blurredBitmap = null;
    private List<ServiceItem> voiceTitles = new ArrayList<ServiceItem>();

    public VoiceMorePopup(Activity activity) {
        this.activity = activity;
        // If the cache is empty or parsing throws, voiceTitles keeps its empty list, so the size
        // checks later leave the layout's own texts and ignore choice taps.
        if (!TextUtils.isEmpty(CacheManager2.getInstance().getJson("voiceTitle"))) {
            String voiceString = CacheManager2.getInstance().getJson("voiceTitle");
            try {
                voiceTitles = JsonParser.parseVoiceTitle(voiceString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void init() {
        // 获取状态栏高度
        Rect frame = new Rect();
        // The visible frame's top edge lies just below the status bar, so its value serves as the
        // status bar height used as the show offset.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Until this runs, statusBarHeight stays 0 and no size is set on the popup.
        setWidth(screenWidth);
        setHeight(screenHeight);
    }

    private Bitmap createBlurredBackground() {
        // The first result is cached, so later shows reuse the screen captured on the first call
        // until destroy() clears it.
        if (blurredBitmap != null) {
            return blurredBitmap;
        }

        long start = System.currentTimeMillis();
        View v = activity.getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        screenshot = v.getDrawingCache();

        int scaleRatio = 8;  
        int blurRadius = 10; // x8=80

        // Downscaling by 8 turns, for example, a 1080 × 1920 screenshot into 135 × 240. The canvas
        // scale lets the full screenshot be drawn at 0,0 into it, and bitmap filtering smooths the
        // reduction.
        blurredBitmap = Bitmap.createBitmap((int) (screenshot.getWidth() / (float) scaleRatio), (int) (screenshot
                .getHeight() / (float) scaleRatio), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBitmap);
        canvas.scale(1 / (float) scaleRatio, 1 / (float) scaleRatio);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);

        blurredBitmap = FastBlur.doBlur(blurredBitmap, (int) blurRadius, true);

        long end = System.currentTimeMillis();
        long total = end-start;
        Log.i(TAG, "blur time is:" + total);

        return blurredBitmap;
    }

    /** 创建显示动画 */
    private Animation createMoreAnimation(View view, int startY, int endY) {
        // Combines a 300 ms slide from startY to endY with a 100 ms shift from -10 to 2 that
        // starts at 250 ms; the two translations add together, giving a small bounce near the end.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation slideAnim = new TranslateAnimation(0, 0, startY, endY);
        slideAnim.setDuration(300);
        TranslateAnimation backAnim = new TranslateAnimation(0, 0, -10, 2);
        backAnim.setDuration(100);
        backAnim.setStartOffset(250);
        set.addAnimation(backAnim);
        set.addAnimation(slideAnim);
        set.setAnimationListener(new MoreAnimationListener(this));
        return set;
    }

    public void showMoreWindow(View parent, int height) {

        View view = LayoutInflater.from(activity).inflate(R.layout.center_music_more_window, null);
        RelativeLayout layout = (RelativeLayout) view;
        setContentView(layout);

        final ImageView ivClose = (ImageView) view.findViewById(R.id.center_music_window_close);
        final TextView voiceTitleOne = (TextView) view.findViewById(R.id.img_voice_title_one);
        final TextView voiceTitleTwo = (TextView) view.findViewById(R.id.img_voice_title_two);
        final TextView voiceTitleThree = (TextView) view.findViewById(R.id.img_voice_title_three);
        final TextView voiceTitleFour = (TextView) view.findViewById(R.id.img_voice_title_four);

        // The list is read at indexes 0 to 3 only when it has at least four entries.
        if (voiceTitles.size() >= 4) {
            voiceTitleOne.setText(voiceTitles.get(0).getTitle());
            voiceTitleTwo.setText(voiceTitles.get(1).getTitle());
            voiceTitleThree.setText(voiceTitles.get(2).getTitle());
            voiceTitleFour.setText(voiceTitles.get(3).getTitle());
        }
        ivClose.setOnClickListener(new MoreWindowCloseListener(this, layout));

        // The slide-ins are posted to the Handler, so even the zero-delay one runs after
        // showAtLocation below has shown the window.
        animateChildrenIn(layout);

        // 加载背景滤镜后的位图
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), createBlurredBackground()));

        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0 + statusBarHeight);
    }

    /** View显示效果 */
    private void animateChildrenIn(ViewGroup parent) {
        // The close button stays visible and keeps its own listener; every other child becomes a
        // choice routed to onClick. Delays use the index among all children, so index 3 starts at
        // 150 ms.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == R.id.center_music_window_close) {
                continue;
            }
            child.setOnClickListener(this);
            child.setVisibility(View.INVISIBLE);
            // remember that we're delaying these by an interval
            handler.postDelayed(new SlideInRunnable(this, child), i * 50);
        }
    }

    /** Popup出来之后，关闭的时候执行的方法 */
    final void animateChildrenOut(ViewGroup parent) {
        // Children run in reverse order: with six children the last starts at 0 ms and index 1 at
        // 120 ms. Dismissal is posted only when the title-one child is met, at (count - i) * 30 +
        // 80 ms (230 ms at index 1), so without that child the popup stays open.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == R.id.center_music_window_close) {
                continue;
            }
            child.setOnClickListener(this);
            handler.postDelayed(new SlideOutRunnable(this, child), (parent.getChildCount() - i - 1) * 30);
            if (child.getId() == R.id.img_voice_title_one) {
                handler.postDelayed(new DismissRunnable(this), (parent.getChildCount() - i) * 30 + 80);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this Handler binds to the Looper of
     * the thread that creates the popup.
     */
    private Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        // Taps count only when at least four titles were loaded. The fourth choice sends an empty
        // voiceType, and a child with any other id starts the activity without the extra.
        if (voiceTitles.size() >= 4) {
            Intent intent = new Intent(activity, VoiceRecordingActivity.class);
            switch (v.getId()) {
                case R.id.img_voice_title_one:
                    intent.putExtra("voiceType", voiceTitles.get(0).getOrderno());
                    break;
                case R.id.img_voice_title_two:
                    intent.putExtra("voiceType", voiceTitles.get(1).getOrderno());
                    break;
                case R.id.img_voice_title_three:
                    intent.putExtra("voiceType", voiceTitles.get(2).getOrderno());
                    break;
                case R.id.img_voice_title_four:
                    intent.putExtra("voiceType", "");
                    break;
            }
            activity.startActivity(intent);
        }
    }

    public void destroy() {
        // Recycling and clearing the field makes the next createBlurredBackground capture and blur
        // the screen again.
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
            System.gc();
        }
        if (screenshot != null) {
            // screenshot came from the decor view's drawing cache, so that cache is released here
            // rather than the bitmap being recycled directly.
            activity.getWindow().getDecorView().destroyDrawingCache();
            screenshot = null;
            System.gc();
        }
    }

}
