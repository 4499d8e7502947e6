/*
 * Runs the whole game under Robolectric. A fake accelerometer is registered before the activity is
 * built, and every holder callback then gets surfaceCreated, so the view starts as it would on a
 * device. Tests drive the game by touching points or button centres and by sending accelerometer
 * readings with rising timestamps. Frames are drawn by hand onto bitmaps whose shadow canvas
 * records what was drawn. close stops the hawk thread and sends surfaceDestroyed to every
 * callback.
 */
package com.peldavio.swifts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.peldavio.sprites.secundarios.BotonSprite;
import com.peldavio.sprites.secundarios.MusicSprite;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;

/**
 * The game as Android runs it: the launcher activity, the surface created through the holder's
 * callbacks, frames drawn onto a bitmap, touches and accelerometer events.
 */
class Partida implements AutoCloseable {
	final MainActivity activity;
	final GameView gameView;
	private final SensorManager sensores;
	private final Sensor acelerometro;
	/**
	 * Starts at one second in nanoseconds; each reading adds 20 ms, so every event is later than
	 * the one before.
	 */
	private long tiempo = 1_000_000_000L;

	Partida() {
		Context app = RuntimeEnvironment.getApplication();
		sensores = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		acelerometro = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// It is added before the activity is built, so it is already registered when the game view
		// is set up.
		shadowOf(sensores).addSensor(acelerometro);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		gameView = activity.findViewById(R.id.gameView);
		// The fake holder does not fire these callbacks itself, so each registered callback is
		// called with the view's holder, as the system would do when the surface appears.
		for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(gameView.getHolder());
	}

	Bitmap imagen() {
		Bitmap bitmap = Bitmap.createBitmap(gameView.widthPixels, gameView.heightPixels,
				Bitmap.Config.ARGB_8888);
		gameView.onDraw(new Canvas(bitmap));
		return bitmap;
	}

	private ShadowCanvas dibuja() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(gameView.widthPixels,
				gameView.heightPixels, Bitmap.Config.ARGB_8888));
		gameView.onDraw(canvas);
		return shadowOf(canvas);
	}

	/** Draws one frame and tells whether it shows the drawable (LEGACY graphics). */
	boolean muestra(String drawable) {
		// The drawable name must be followed by a space, so "choque" does not also match a longer
		// name that starts with it.
		return dibuja().getDescription().contains("drawable/" + drawable + " ");
	}

	/** Draws one frame and gives back the texts drawn in it (LEGACY graphics). */
	List<String> frame() {
		ShadowCanvas sombra = dibuja();
		List<String> textos = new ArrayList<>();
		for (int i = 0; i < sombra.getTextHistoryCount(); i++)
			textos.add(sombra.getDrawnTextEvent(i).text);
		return textos;
	}

	void toca(float x, float y) {
		// Only a down event is sent, with no up event after it.
		gameView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	void toca(BotonSprite boton) {
		// The centre of the box lies strictly inside any box at least one pixel wide and tall,
		// which isPulsado requires.
		toca((boton.x + boton.xX) / 2f, (boton.y + boton.yY) / 2f);
	}

	/**
	 * The music button is touched the same way, at the centre of its box.
	 */
	void toca(MusicSprite boton) {
		toca((boton.x + boton.xX) / 2f, (boton.y + boton.yY) / 2f);
	}

	void inclina(float x, float y, float z) {
		// 20 ms in nanoseconds.
		tiempo += 20_000_000L;
		shadowOf(sensores).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(acelerometro).setValues(new float[] { x, y, z }).setTimestamp(tiempo)
				.build());
	}

	/** Draws frames and runs the main looper until the condition holds. */
	void espera(BooleanSupplier condicion, long milisegundos) throws InterruptedException {
		long fin = System.currentTimeMillis() + milisegundos;
		while (!condicion.getAsBoolean()) {
			// Throws once the deadline has passed with the condition still false.
			if (System.currentTimeMillis() > fin)
				throw new AssertionError("timed out");
			// Between checks it waits 20 ms, runs the work posted to the main looper, then draws a
			// frame so the game can move on.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			frame();
		}
	}

	@Override
	public void close() {
		// Stops the hawk thread's loop before the surface is destroyed.
		gameView.playState.hiloHalcon.setRunning(false);
		for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceDestroyed(gameView.getHolder());
	}
}
