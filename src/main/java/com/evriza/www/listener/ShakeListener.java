/*
 * Detects shakes from the accelerometer; on each one it plays a short vibration and then notifies
 * an OnShakeListener. The constructor calls start, which gets the sensor and vibrator services and
 * registers for accelerometer events at game rate; stop unregisters. onSensorChanged keeps the
 * previous reading and sample time as state. A listener must be set before the first shake,
 * because onShake is called directly.
 */
package com.evriza.www.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeListener implements SensorEventListener {

    /**
     * Compared with the scaled change rate computed in onSensorChanged, not with raw sensor units.
     */
    private static final int SHAKE_THRESHOLD = 3000;
    private static final int MIN_SHAKE_INTERVAL = 70;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private OnShakeListener shakeListener;
    private Context context;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastShakeTime;
    Vibrator vibrator;
    String TAG = "ShakeListener";

    public ShakeListener(Context context) {

        this.context = context;
        start();

    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        if (sensorManager != null) {
            // 获得加速度感应器
            accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.shakeListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastShakeTime;
        // Samples that arrive less than 70 ms after the last processed one are dropped.
        // lastShakeTime moves on every processed sample, not only on shakes, and the first sample
        // only seeds the stored values.
        if (diffTime < MIN_SHAKE_INTERVAL) {
            return;
        }
        lastShakeTime = currentTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Length of the change vector per millisecond, times 10000. For example, a change of 21
        // over 70 ms gives 21 / 70 * 10000 = 3000, just enough to trigger.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / diffTime * 10000;
        if (speed >= SHAKE_THRESHOLD) {
            startVibrato();
            shakeListener.onShake();
        }
    }

    public interface OnShakeListener {
        public void onShake();
    }

    public void startVibrato() {
        // With repeat -1 the pattern plays once: wait 500 ms, vibrate 200 ms, wait 500 ms, vibrate
        // 200 ms.
        long[] pattern = {500, 200, 500, 200}; // OFF/ON/OFF/ON...
        vibrator.vibrate(pattern, -1);  
    }

}
