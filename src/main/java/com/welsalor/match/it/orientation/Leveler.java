package com.welsalor.match.it.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.welsalor.match.it.main.SView;

/**
 * Spirit level: reads the accelerometer while the activity is in front and keeps a smoothed
 * sideways tilt of the screen for the background pan.
 */
public class Leveler implements SensorEventListener
{
	// Latest reading and its smoothed value, -1 (left side down) to 1 (right side down).
	private static volatile float latestTilt;
	private static float tilt;

	private SView sView;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private int rotation;

	public Leveler(SView sView)
	{
		this.sView = sView;
		sensorManager = (SensorManager) sView.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void onResume()
	{
		rotation = sView.getWindowManager().getDefaultDisplay().getRotation();
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void onPause()
	{
		sensorManager.unregisterListener(this);
	}

	/**
	 * Called once per frame: moves the smoothed tilt a tenth of the way to the latest reading.
	 */
	public static void update()
	{
		tilt += (latestTilt - tilt) / 10f;
	}

	public static float getTilt() {return tilt;}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Gravity along the screen's x axis; the device axes turn with the display rotation.
		float x;
		switch (rotation)
		{
			case Surface.ROTATION_90: x = -event.values[1]; break;
			case Surface.ROTATION_180: x = -event.values[0]; break;
			case Surface.ROTATION_270: x = event.values[1]; break;
			default: x = event.values[0];
		}
		latestTilt = Math.max(-1f, Math.min(1f, -x / SensorManager.GRAVITY_EARTH));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
