package com.peldavio.swifts;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws GameView on its surface at a steady frame rate while running.
 */
@SuppressLint("WrongCall")
public class GameLoopThread extends Thread {

	static final long FPS = 30;

	private GameView view;
	private volatile boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		long ticksPS = 1000 / FPS;
		while (running) {
			long startTime = System.currentTimeMillis();
			dibuja();
			long sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				sleep(sleepTime > 0 ? sleepTime : 10);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Draws one frame at once; nothing while the surface has no canvas.
	 */
	public void dibuja() {
		SurfaceHolder holder = view.getHolder();
		Canvas c = holder.lockCanvas();
		if (c == null)
			return;
		try {
			synchronized (holder) {
				view.onDraw(c);
			}
		} finally {
			holder.unlockCanvasAndPost(c);
		}
	}
}
