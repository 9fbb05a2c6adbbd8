/*
 * Registers for accelerometer events when constructed and keeps orientation updated from each
 * event. Other code only reads the field.
 */
package melvodor.facesign.util.face;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * How the device is held, from the accelerometer: 0 upright, 1 turned left, 2 turned right,
 * 3 upside down.
 */
public class SensorEventUtil implements SensorEventListener {
    /**
     * Written on sensor callbacks and read from elsewhere. It stays 0 until the first event, or
     * for good when the device has no accelerometer.
     */
    public int orientation = 0;

    public SensorEventUtil(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // The axis carrying more gravity decides, and a tie goes to y. For example, x 1 with y 9.8
        // gives 0, x 9.8 gives 1, and y -9.8 gives 3.
        if (Math.abs(y) >= Math.abs(x)) {
            orientation = y >= 0 ? 0 : 3;
        } else {
            orientation = x > 0 ? 1 : 2;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
