/*
 * Drifts a large background bitmap in small steps through four waypoints, looping back to the
 * first. onDraw advances the position on every other call, and updateTranslate keeps x, y and the
 * waypoint index between calls. update is a separate transform that centres the bitmap and rotates
 * it.
 */
package com.renvomex.hipnosisscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.renvomex.manager.C;

import java.util.ArrayList;

public class UniversoSprite {
	private Bitmap bitmap;        // the actual bitmap
	private float x;
	private float y;
	private Matrix position;
	private int rotation;
	/**
	 * Waypoints in the order they are visited; punto indexes the current target.
	 */
	private ArrayList<Cordenada> puntosTomove;
	boolean complX;
	boolean complY;
	int punto;
	
	boolean cambiar;
	public UniversoSprite(Context context) {
	    bitmap = BitmapFactory.decodeResource(context.getResources(),
	    		R.drawable.universo1);
	    position = new Matrix();
	    x = 10;
	    y = -100;
	    
	    puntosTomove = new ArrayList<Cordenada>();
	    puntosTomove.add(new Cordenada(-10,-10));
	    puntosTomove.add(new Cordenada(-300,-300));
	    puntosTomove.add(new Cordenada(-900,-800));
	    puntosTomove.add(new Cordenada(0,-800));
	    
	    
	  }
	public void onDraw(Canvas canvas, int rotacion) {  
		// Only move the background every other frame
		if (cambiar){
			cambiar = !cambiar;
		}else{
			updateTranslate(canvas,puntosTomove.get(punto));
			cambiar = !cambiar;
		}
	    
	   
	    canvas.drawBitmap(bitmap, position, null);
	} 
	
	
	public void updateTranslate(Canvas canvas, Cordenada coordenada) {
	    Matrix m = new Matrix();
	    
	    // Each axis moves by C.VMU toward the target and counts as reached only when it equals the
	    // target exactly. With a step of 5, x moving from 10 toward -10 goes to 5, 0, -5 and -10,
	    // and complX is set on the following call.
	    if (coordenada.x>x)
	    	x = x +(C.VMU); 
	    else if (coordenada.x<x)
	    	x = x -(C.VMU); 
	    else
	    	complX =true;
	    
	    if (coordenada.y>y)
	    	y = y +(C.VMU); 
	    else if (coordenada.y<y)
	    	y = y -(C.VMU); 
	    else
	    	complY = true;
	    
	    // The next waypoint is chosen only once both axes have arrived, and the flags are then
	    // cleared for it. Past the last entry, punto wraps to 0.
	    if (complX&&complY){
	    	punto++;
	    	complX = false;
	    	complY = false;
	    	
	    }
	    m.postTranslate(x, y);
	    position.set(m);
	    if (punto > puntosTomove.size()-1)
	    	punto = 0;
	    
	  }
	public void update(Canvas canvas,int rota) {
	    Matrix m = new Matrix();
	    // Rotates the bitmap about its centre and centres it on the canvas, using the angle from
	    // before this call's increment.
	    m.postRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	    x = ((canvas.getWidth() - bitmap.getWidth()) / 2);
	    y = ((canvas.getHeight() - bitmap.getHeight()) / 2);
	    m.postTranslate(x, y);
	    position.set(m);
	    rotation = rotation + rota;
	  }

}
