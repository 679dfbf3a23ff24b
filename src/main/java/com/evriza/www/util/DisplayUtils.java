package com.evriza.www.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.evriza.jm.R;

public class DisplayUtils {

    public static float dipToPixels(Context context, int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Replaces the launcher shortcut to clazz with one whose icon shows num in a red badge
     * (no badge when showNum is false or num is "0"); stroke draws a white ring round it.
     */
    public static void addNumShortCut(Context context, Class<?> clazz, boolean showNum, String num, boolean stroke) {
        String name = context.getString(R.string.app_name);
        Intent launch = new Intent(context, clazz).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        Intent remove = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        remove.putExtra(Intent.EXTRA_SHORTCUT_NAME, name).putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        context.sendBroadcast(remove);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.callme_icon)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (showNum && !"0".equals(num)) {
            Canvas canvas = new Canvas(icon);
            float r = icon.getWidth() / 5f;
            float cx = icon.getWidth() - r, cy = r;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (stroke) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, r, paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, stroke ? r * 0.85f : r, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(r);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(num, cx, cy + r / 3, paint);
        }
        Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        add.putExtra("duplicate", false).putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, icon).putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        context.sendBroadcast(add);
    }
}
