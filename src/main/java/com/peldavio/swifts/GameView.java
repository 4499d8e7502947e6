/*
 * A SurfaceView that runs the game. When the surface is created it builds the configuration, one
 * object per screen state and the background. On each onDraw call it draws whichever states have
 * their flag set. Touches move control between the menu, ready, play, scores, settings and
 * game-over states by setting those flags and by waking, starting or restarting the
 * GameLoopThread. Accelerometer readings steer the bird. New best scores and nick changes are
 * saved to shared preferences and sent from background threads, which post to a Handler when done.
 */
package com.peldavio.swifts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.peldavio.background.Background;
import com.peldavio.conexion.Conexion;
import com.peldavio.estados.AjustesState;
import com.peldavio.estados.GameOverState;
import com.peldavio.estados.MenuState;
import com.peldavio.estados.PlayState;
import com.peldavio.estados.ReadyState;
import com.peldavio.estados.ScoresState;
import com.peldavio.sonido.AndroidAudio;
import com.peldavio.sprites.GameOverSprite;
import com.peldavio.sprites.secundarios.ReadySprite;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongCall")
public class GameView extends SurfaceView implements
		SurfaceHolder.Callback, SensorEventListener {

	/**
	 * Touch and game-over handling show and hide indices 0 and 1, so this list must hold at least
	 * two views by then.
	 */
	public ArrayList<View> vistas = new ArrayList<View>();

	public boolean isMobFox = false;
	public boolean isInMobi = false;
	public boolean isMoPub = false;
	
	String URL="http://scores.example/Puntuaciones/index.php";
	
	public boolean gameover = true;
	public Context context;

	public int widthPixels;
	public int heightPixels;

	public GameLoopThread gameLoopThread;

	public ReadyState readyState;
	public PlayState playState;
	public GameOverState gameOverState;
	public MenuState menuState;
	public ScoresState scoresState;
	public AjustesState ajustesState;

	private Background backgrounds;

	public ReadySprite ready;
	public GameOverSprite gameOver;

	public PowerManager.WakeLock wl;

	private Config config;

	// Accelerometer values
	public static final int SENSOR_DELAY = 1;

	public Sensor sensor = null;
	public SensorManager accelSensor = null;

	private long last_update = 0;
	private long last_movement = 0;

	/**
	 * Previous accelerometer reading. All three at zero means no reading has been taken since the
	 * last reset.
	 */
	private float prevX = 0;
	private float prevY = 0;
	private float prevZ = 0;
	private float curX = 0;
	private float curY = 0;
	private float curZ = 0;
	public boolean accelSupport;
	
	AndroidAudio audio = null;

	private boolean publi=false;
	
	/**
	 * The Handler is bound to the thread that builds the view, and the save threads post their
	 * completion logs to it.
	 */
	final Handler mHandler = new Handler();
	final Runnable scoreEnviado = new Runnable() {
		@Override
		public void run() {
			Log.i("Conexion", "OK");
		}
	};
	
	final Runnable nickEnviado = new Runnable() {
		@Override
		public void run() {
			Log.i("Conexion", "OK");
		}
	};
	
	private SharedPreferences pref;
	private String nick;
	private String Usuario;
	private int score;
	
	/**
	 * Loads the saved user id, nick (default "Swifts") and best score first, because inicio and
	 * the save threads read them.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.pref = PreferenceManager.getDefaultSharedPreferences(this.context);
		this.Usuario=pref.getString("Usuario", "");
		this.nick=pref.getString("nick", "Swifts");
		this.score=pref.getInt("score0", 0);
		
		setFocusable(true);

		// The loop thread is only created here; ReiniciarHiloJuego starts it, or replaces it once
		// it has finished.
		gameLoopThread = new GameLoopThread(this);

		holder = getHolder();
		holder.addCallback(this);
	}

	/**
	 * surfaceCreated calls this each time, so every new surface gets a fresh Config, fresh states
	 * and fresh audio. The first accelerometer is registered again if one exists.
	 */
	public void inicio() {

		config = new Config(this.context);

		widthPixels = (int) config.DWIDTH;
		heightPixels = (int) config.DHEIGHT;

		gameOverState = new GameOverState(this.context, this, config);
		readyState = new ReadyState(this.context, this, config);
		playState = new PlayState(this.context, this, config);
		menuState = new MenuState(this.context, this, config);
		scoresState= new ScoresState(this.context, this, config);
		ajustesState= new AjustesState(this.context, this,nick, config);
		
		audio = new AndroidAudio(this.context);

		SensorManager sm = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> sensors;

		sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);

		if (sensors.size() > 0)
			sm.registerListener(this, sensors.get(0),
					SensorManager.SENSOR_DELAY_GAME);
		
		// Mantiene la pantalla encendida durante la partida
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// The wake lock is acquired when play starts from the ready screen and released on a
		// collision or when the surface is destroyed.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		SensorManager sm = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		sm.unregisterListener(this);
		// The round is rebuilt when the surface comes back, so its wake lock goes now.
		if (wl.isHeld())
			wl.release();

		// finish it up first
		boolean retry = true;
		// Stops the loop, then waits for it. join is retried after each interruption, so this
		// method returns only after the thread has ended and can no longer draw on the surface.
		gameLoopThread.setRunning(false);
		while (retry) {
			try {
				gameLoopThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// inicio must run before createSprites, because Background is built from the new config.
		this.inicio();
		createSprites();

		menuState.setEstado(true);
		gameLoopThread.dibuja();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	private void createSprites() {

		backgrounds = new Background(this, config);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.save();

		// Scales from the screen size stored in config to the real canvas size, so the states can
		// draw in screen coordinates.
		float sx = canvas.getWidth() / config.DWIDTH;
		float sy = canvas.getHeight() / config.DHEIGHT;
		canvas.scale(sx, sy);

		if (this.playState.getEstado()) {

			// The background returns the current scroll offset, and playState draws one cell
			// further along.
			float coordenada = backgrounds.onDraw(canvas, config.coordenada);
			playState.onDraw(canvas, coordenada
					+ config.tamanoCelda);

			int i;
			// Each whole cell scrolled past removes one background line and restructures the
			// trees. For example, a returned 70 with 32-pixel cells removes two lines and lowers
			// config.coordenada by 64.
			for (i = 0; i < (int) (coordenada / config.tamanoCelda); i++) {
				backgrounds.borraLinea(i);
				playState.RestructuraArboles();
			}

			config.coordenada = config.coordenada - i * config.tamanoCelda;

			// When fewer than minCelda rows remain, the background is refilled. Trees are placed
			// in the new part, which is located using the size measured before the refill.
			if (backgrounds.tamano() < backgrounds.minCelda) {
				int tamanoBackground = backgrounds.tamano();
				backgrounds.RellenaBackground();
				ArrayList<int[]> vector = backgrounds
						.PosicionNuevoArbol(tamanoBackground);
				for (int p = 0; p < vector.size(); p++) {
					int[] posicion = vector.get(p);
					playState.createarbol(posicion[0], posicion[1]);
				}
			}

			// The game-over check stops firing once its state is set, so the wake lock is released
			// only once per round.
			if (playState.isColision()&& !this.gameOverState.getEstado()) {
				this.gameOverState.setEstado(true);
				wl.release();
			}

		} else {

			backgrounds.onDraw(canvas, 0);

		}

		if (readyState.getEstado()) {
			readyState.onDraw(canvas);
		}

		if (gameOverState.getEstado()) {
			this.gameOverState.onDraw(canvas);
			if (this.gameOverState.finGameOver) {
				playState.setColision(!playState.isColision());
				playState.borrarArboles();
				playState.setEstado(false);
				gameLoopThread.setRunning(false);

				// Only a score above the stored best is sent. The field is updated at once, so
				// later draws do not send the same score again.
				if (this.score<this.playState.puntuacion.puntos())
				{
					this.score=this.playState.puntuacion.puntos();
					HiloGuardaScores(0,this.playState.puntuacion.puntos());
				}
				
				// The two views are shown again only after the loop thread has fully ended.
				if (gameLoopThread.getState() == Thread.State.TERMINATED) {
					vistas.get(0).setVisibility(View.VISIBLE);
					vistas.get(1).setVisibility(View.VISIBLE);
				}
			}
		}
		if (scoresState.getEstado()) {
			scoresState.onDraw(canvas);
		}
		if (menuState.getEstado()) {
			this.menuState.onDraw(canvas);

			// In the menu, view 0 is shown once the loop thread is no longer running.
			if (gameLoopThread.getState() == Thread.State.TERMINATED
					|| !gameLoopThread.isAlive()) {
				vistas.get(0).setVisibility(View.VISIBLE);
			}
		}
		if (ajustesState.getEstado()) {
			this.ajustesState.onDraw(canvas);
		}

		canvas.restore();

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// SensorEvent timestamps are in nanoseconds.
		long current_time = event.timestamp;

		curX = event.values[0];
		curY = event.values[1];
		curZ = event.values[2];

		// force an update with first data, even if zero
		if (prevX == 0 && prevY == 0 && prevZ == 0) {
			last_update = current_time;
			last_movement = current_time;
			prevX = curX;
			prevY = curY;
			prevZ = curZ;
			// The first reading after a reset also sets the bird's starting orientation.
			playState.bird.InicialXYZ(curX, curY, curZ);
		}

		long time_difference = current_time - last_update;
		if (time_difference > 0) {

			// This is the change in the sum of the three axes per nanosecond. For example, a
			// change of 2 over 20,000,000 ns gives 1E-7, which is above the 1E-8 threshold.
			float movement = Math.abs((curX + curY + curZ) - (prevX + prevY + prevZ))
					/ time_difference;

			int limit = 1500;
			float min_movement = 1E-8f;

			if (movement > min_movement) {
				// The bird moves only if the last movement was at least 1500 ns earlier.
				// last_movement advances on every movement above the threshold, even when the bird
				// was not moved.
				if (current_time - last_movement >= limit) {
					playState.bird.MoveXYZ(curX, curY, curZ);
				}
				last_movement = current_time;
			}
			prevX = curX;
			prevY = curY;
			prevZ = curZ;
			last_update = current_time;
		}

	}

	/**
	 * Unregisters this listener from every sensor, as surfaceDestroyed also does.
	 */
	public void onSensorDestroy() {
		SensorManager sm = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		sm.unregisterListener(this);
	}

	private SurfaceHolder holder;

	/**
	 * At most one branch handles each event, tested in the order play, menu, ready, scores, game
	 * over, settings. The menu test includes ACTION_DOWN, so other menu events fall through to the
	 * later checks. Each branch that handles an event passes it to SurfaceView and returns that
	 * result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean salida=true;

		int evento = event.getAction();
		int accion = evento & MotionEvent.ACTION_MASK;
			
		float x = event.getX();
		float y = event.getY();

		if (playState.getEstado()) {
			salida=super.onTouchEvent(event);
		} else

		if (menuState.getEstado()
				&& event.getAction() == MotionEvent.ACTION_DOWN) {

				// The buttons are tested one after another, so a single touch inside overlapping
				// boxes would trigger each of them.
				if (menuState.play.isPulsado(x, y)) {
					readyState.setEstado(true);
					vistas.get(0).setVisibility(View.VISIBLE);
					vistas.get(1).setVisibility(View.VISIBLE);
					menuState.setEstado(false);
					gameLoopThread.dibuja();

				
				}
				
				if (menuState.scores.isPulsado(x, y)) {

					vistas.get(0).setVisibility(View.INVISIBLE);
					vistas.get(1).setVisibility(View.INVISIBLE);
					menuState.setEstado(false);
					scoresState.setEstado(true);
					
					// The scores and settings buttons start or restart the loop thread, while the
					// play and music buttons only call dibuja.
					ReiniciarHiloJuego();

				
				}

				if (menuState.compartir.isPulsado(x, y)) {
					// Share opens the system chooser with a plain-text message.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, "Swifts");

					i.putExtra(
							Intent.EXTRA_TEXT,
							"Te recomiendo el juego https://play.google.com/store/apps/details?id=YOUR_APP_ID");
					context.startActivity(Intent.createChooser(i,
							context.getString(R.string.tit_share)));
				}

				if (menuState.ajustes.isPulsado(x, y)) {

					vistas.get(0).setVisibility(View.INVISIBLE);
					vistas.get(1).setVisibility(View.INVISIBLE);
					menuState.setEstado(false);
					ajustesState.setEstado(true);
					
					ReiniciarHiloJuego();

				}

				if (menuState.music.isPulsado(x, y)) {
					config.musica=!config.musica;
					gameLoopThread.dibuja();
				}

				salida=super.onTouchEvent(event);

		} else if (readyState.getEstado()) {

			if (readyState.isPulsado(x, y)
					&& event.getAction() == MotionEvent.ACTION_DOWN) {

				// Starting a round acquires the wake lock and zeroes the previous reading, so the
				// next sensor event recalibrates the bird.
				wl.acquire();
				playState.setMusic(config.musica);
				prevX = 0;
				prevY = 0;
				prevZ = 0;
				
				vistas.get(0).setVisibility(View.INVISIBLE);
				vistas.get(1).setVisibility(View.INVISIBLE);

				readyState.setEstado(false);
				playState.setEstado(true);
				ReiniciarHiloJuego();

			}
			salida=super.onTouchEvent(event);
		}else 
			if (scoresState.getEstado()) {

				

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (scoresState.Bt_atras.isPulsado(x, y)) {
						
						
						scoresState.setEstado(false);
						menuState.setEstado(true);
						gameLoopThread.dibuja();

					}else 
						scoresState.Touch(x, y);

				}
				salida=super.onTouchEvent(event);
		} else if (gameOverState.getEstado()) {

			// Once the game-over sequence has finished, a touch of any action type returns to the
			// menu.
			if (gameOverState.finGameOver) {
				menuState.setEstado(true);
				gameOverState.finGameOver=false;
				gameOverState.setEstado(false);
				gameLoopThread.dibuja();
				
			}
			salida=super.onTouchEvent(event);
		}else 
				if (ajustesState.getEstado()) {

					

					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						if (ajustesState.Bt_atras.isPulsado(x, y)) {						
														
							ajustesState.setEstado(false);
							menuState.setEstado(true);
							gameLoopThread.dibuja();
														
							// The nick comes from the settings state, and a blank one falls back
							// to "Swifts". It is saved locally at once but sent only if it differs
							// from the previous nick.
							String nickAnterior=this.nick;
							
							SharedPreferences.Editor editor = pref.edit();

							this.nick=ajustesState.nick;
							
							if (this.nick.equals(""))
								this.nick="Swifts";
								
							editor.putString("nick", this.nick);
							editor.commit();
							
							if (!nickAnterior.equals(this.nick)){
								
								HiloGuardaNick();
								
							}
							
						}else 
							ajustesState.Touch(x, y);

					}
					salida=super.onTouchEvent(event);
			}
		
		return salida;
	}

	/**
	 * The running flag is set before any start. A Thread can be started only once, so a finished
	 * thread is replaced; a thread that is already running keeps going with the flag set.
	 */
	private void ReiniciarHiloJuego() {

		gameLoopThread.setRunning(true);

		if (gameLoopThread.getState() == Thread.State.NEW) {
			gameLoopThread.start();
		}

		if (gameLoopThread.getState() == Thread.State.TERMINATED) {

			gameLoopThread = new GameLoopThread(this);
			gameLoopThread.setRunning(true);
			gameLoopThread.start();

		}
	}

	/**
	 * Sends the score off the UI thread, then stores the round's points as score0 and posts
	 * scoreEnviado. If the short sleep is interrupted, the send is skipped but the local save and
	 * the post still happen.
	 */
	protected void HiloGuardaScores(final int nivel,final int score) {

		Thread t = new Thread() {

			public void run() {

				try {
					sleep(10);
																		
					Conexion conexion=new Conexion(URL,context);
					conexion.GuardaScore("guardascore", "swifts", Usuario,nick, nivel,score,60	);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("score0", playState.puntuacion.puntos());
				editor.commit();
				
				mHandler.post(scoreEnviado);

			}

		};
		t.start();

	}
	
/**
 * Follows the same pattern for the nick, but writes nothing locally, because the caller has
 * already committed it.
 */
protected void HiloGuardaNick() {
		
		Thread t = new Thread() {

			public void run() {

				try {
					sleep(10);
																		
					Conexion conexion=new Conexion(URL,context);
					conexion.GuardaNick("guardanick", "swifts", Usuario,nick,60	);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			
				mHandler.post(nickEnviado);

			}

		};
		t.start();

	}
	
}
