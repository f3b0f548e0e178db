/*
 * Each pass locks the GameView holder's canvas, has the view draw into it, posts it, then sleeps
 * out the rest of the frame slot.
 */
package com.renvomex.hipnosisscanner;

import android.graphics.Canvas;

/**
 * Draws the GameView at a steady frame rate while running. A frame without a surface is skipped.
 */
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
		while (running) {
			long inicio = System.currentTimeMillis();
			Canvas canvas = view.getHolder().lockCanvas();
			if (canvas != null) {
				view.onDraw(canvas);
				view.getHolder().unlockCanvasAndPost(canvas);
			}
			try {
				// 1000 / FPS is 33 ms in integer division; a 40 ms frame sleeps 0, so lost time is
				// not made up.
				sleep(Math.max(0, 1000 / FPS - (System.currentTimeMillis() - inicio)));
			} catch (InterruptedException e) {
				running = false;
			}
		}
	}
}
