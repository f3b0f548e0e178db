/*
 * Keeps a bitmap and its corner; isCollition tests a point against the current bitmap's size.
 */
package com.renvomex.hipnosisscanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A control drawn at a fixed x,y; a touch inside its bitmap hits it.
 */
public class Sprite {
	private Bitmap bmp;
	private int x;
	private int y;

	public Sprite(GameView gameView, Bitmap bmp, int x, int y) {
		this.bmp = bmp;
		this.x = x;
		this.y = y;
	}

	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmp, x, y, null);
	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}

	public boolean isCollition(int xx, int yy) {
		// Left and top edges hit, right and bottom miss: a bitmap 100 px wide at x 0 is hit from 0
		// to 99.
		return xx >= x && xx < x + bmp.getWidth() && yy >= y && yy < y + bmp.getHeight();
	}
}
