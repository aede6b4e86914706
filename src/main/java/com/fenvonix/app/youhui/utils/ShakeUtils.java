/*
 * Turns accelerometer readings into shake events by sampling at most every 100 ms. It measures how
 * far the x, y and z values moved since the last sample, scales that change by the elapsed time
 * and calls the registered OnShakeListener when the result exceeds shakeThreshold. onResume
 * registers this object with the sensor service and onPause removes it, so the two must be paired
 * with the host's lifecycle.
 */
package com.fenvonix.app.youhui.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class ShakeUtils implements SensorEventListener {
    private SensorManager mSensorManager = null;
    private OnShakeListener mOnShakeListener = null;

    private static final int SENSOR_VALUE = 15;
    private static final int SPEED_SHRESHOLD = 30;
    // 两次检测的时间间隔
    static final int UPDATE_INTERVAL = 100;

    long mLastUpdateTime;
    float mLastX;
    float mLastY;
    float mLastZ;

    /**
     * 摇一摇 构造函数
     */
    public ShakeUtils(Context context) {
        // 获取传感器管理器
        mSensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    public void onResume() {
        // 注册重力感应器监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onPause() {
        // 取消监听器
        mSensorManager.unregisterListener(this);
    }

    /**
     * 摇一摇接口
     *
     */
    public interface OnShakeListener {
        public void onShake();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Public and mutable, so callers can raise it to need harder shakes or lower it to react to
     * gentler ones.
     */
    public int shakeThreshold = 1000;

    /**
     * 重力感应器感应获得变化数据
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long diffTime = currentTime - mLastUpdateTime;

        // 判断是否达到了检测时间间隔
        if (diffTime < UPDATE_INTERVAL) {
            // Samples arriving within UPDATE_INTERVAL are dropped without touching the stored
            // values, so deltas always span at least 100 ms.
            return;
        }

        // 现在的时间变成last时间
        mLastUpdateTime = currentTime;

        // 获得x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 获得x,y,z的变化值
        float deltaX = x - mLastX;
        float deltaY = y - mLastY;
        float deltaZ = z - mLastZ;

        // 将现在的坐标变成last坐标
        mLastX = x;
        mLastY = y;
        mLastZ = z;

        Log.i("=======", "x轴方向的重力加速度" + x + "；y轴方向的重力加速度" + y + "；z轴方向的重力加速度" + z);

        // Euclidean length of the change vector between two accepted samples.
        double a = (double) Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        // Change per millisecond scaled by 10000. A change of 15 over 100 ms gives 15 / 100 *
        // 10000 = 1500, which passes the default 1000. On the first event the stored time is zero,
        // so diffTime is the whole epoch time and speed is near zero.
        float speed = (float) (a / (double) diffTime * 10000);
        if (speed > shakeThreshold) {
            // 达到速度阀值，发出提示
            if(mOnShakeListener!=null){
                mOnShakeListener.onShake();
            }

        }

    }
}
