/*
 * Draws a bitmap centred on the canvas and turned a little further on each frame. onDraw calls
 * update to rebuild the transform before each draw, and the rotation field keeps the angle between
 * calls.
 */
package com.renvomex.hipnosisscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class CirculoHipnotico  {

	private Bitmap bitmap;		// the actual bitmap
	private Matrix position;
	private float x;
	private float y;
	private int rotation;

	public CirculoHipnotico(Context context) {
	 bitmap = BitmapFactory.decodeResource(context.getResources(),
		     R.drawable.ball4);
	    position = new Matrix();
	    x = 10;
	    y = -100;
		
	}
	public void onDraw(Canvas canvas, int rotacion) {  
	    update(canvas,rotacion);
	    canvas.drawBitmap(bitmap, position, null);
	} 
	public void update(Canvas canvas,int rota) {
	    Matrix m = new Matrix();
	    // The bitmap is rotated about its own centre first and then moved so that it sits centred
	    // on the canvas. The angle used is the value from before this call adds rota, so with rota
	    // 3 the frames draw at 0, 3 and 6 degrees.
	    m.postRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	    x = ((canvas.getWidth() - bitmap.getWidth()) / 2);
	    y = ((canvas.getHeight() - bitmap.getHeight()) / 2);
	    m.postTranslate(x, y);
	    position.set(m);
	    rotation = rotation + rota;
	  }

}
