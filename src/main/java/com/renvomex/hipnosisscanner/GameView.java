/*
 * Full-screen surface that draws a drifting background and four touch icons. Depending on touch
 * state it adds a fingerprint scan, a spinning circle with audio, or text prompts. onTouchEvent
 * only sets the flags touching, isMas, isMenos and isVibrador, and onDraw reads them together with
 * the shared flags in C. A touch on the fingerprint starts a timed scan, and a finished scan
 * clears C.scanear so the session runs while the finger stays down. Lifting the finger pauses the
 * audio and re-arms the scan. The sprites list is rebuilt each time the surface is created, and
 * both methods read it by index.
 */
package com.renvomex.hipnosisscanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.os.Vibrator;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renvomex.manager.AudioClip;
import com.renvomex.manager.C;

import java.util.ArrayList;
import java.util.List;

public class GameView extends SurfaceView {

	/** The thread that actually draws the animation */
	private GameLoopThread gameLoopThread;

	
	private CirculoHipnotico circuloHipnotico;
	private UniversoSprite universoSprite;
	private SurfaceHolder holder;
	private long lastClick;
	/**
	 * Icons are kept in a fixed order: 0 fingerprint, 1 plus, 2 minus, 3 vibration toggle. The
	 * index lookups in onDraw and onTouchEvent depend on this order.
	 */
	private List<Sprite> sprites     = new ArrayList<Sprite>();
    
    Bitmap bmpVibrador;
    Bitmap bmpNoVibrador;
    Bitmap bmpMenos;
    Bitmap bmpMas;
    Bitmap bmpHuella;
    private boolean isMenos;
    private boolean isMas;
	MainActivity activity;
	/**
	 * Holds the scan percentage while scanning. During the session it counts frames, and both the
	 * pause screen and the end of a scan reset it.
	 */
	private int count = 1;
	/**
	 * True while a pointer that went down on the fingerprint icon has not been lifted off it.
	 */
	private boolean touching = false;

	private boolean isVibrador = true;

	Vibrator vr;
	AudioClip audio;
	
	
	
	public GameView(Context context) {
		super(context);
		this.context = context;
		gameLoopThread = new GameLoopThread(this);
		 circuloHipnotico = (new CirculoHipnotico(getContext()));
		 universoSprite =  (new UniversoSprite(getContext()));
		 audio = new AudioClip(getContext(),R.raw.audio);
		 audio.play(false);
		 audio.pauseMusic();
		 vr = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		 
		 bmpVibrador = BitmapFactory.decodeResource(getResources(), R.drawable.vibrar);
		 bmpNoVibrador = BitmapFactory.decodeResource(getResources(), R.drawable.novibrar);
		 bmpMenos = BitmapFactory.decodeResource(getResources(), R.drawable.menos);
		 bmpMas = BitmapFactory.decodeResource(getResources(), R.drawable.mas);
		 bmpHuella = BitmapFactory.decodeResource(getResources(), R.drawable.huella);
		 holder = getHolder();
		 holder.addCallback(new SurfaceHolder.Callback() {
			 
			@Override
	        public void surfaceDestroyed(SurfaceHolder holder) {
			}
			 
			@Override
	        public void surfaceCreated(SurfaceHolder holder) { 
				// Runs on every surfaceCreated and places the sprites anew. The sprites.get(0..3)
				// lookups rely on the add order in createSprites.
				createSprites();
				 // start is guarded because a Java Thread can be started only once, and this
				 // callback runs again whenever the surface is recreated while the thread may
				 // still be alive.
				 gameLoopThread.setRunning(true);
				
			      if (!gameLoopThread.isAlive()) {
			    	  
			       gameLoopThread.start();

			      }
	        	
	        }
			

	        @Override
	        public void surfaceChanged(SurfaceHolder holder, int format, int width,
	                int height) {
	        }
		 });
		
	}
	
	public void setActivity(MainActivity activity){
		this.activity = activity;
	}
	

	private void createSprites() {
        // The list is cleared first so that a recreated surface does not append a second set of
        // icons.
        sprites.clear();
        // The fingerprint sits in the bottom-left corner and the other icons stack up the right
        // edge. With an 800 px view and 100 px icons, plus is at y 700, minus at 600 and the
        // vibration icon at 500.
        sprites.add(createSprite(bmpHuella,0,getHeight()-(bmpHuella.getHeight())));
        sprites.add(createSprite(bmpMas,getWidth()-bmpMas.getWidth(),getHeight()-(bmpMas.getHeight())));
        sprites.add(createSprite(bmpMenos,getWidth()-bmpMenos.getWidth(),getHeight()-(bmpMenos.getHeight())-(bmpMas.getHeight())));
        sprites.add(createSprite(bmpNoVibrador,getWidth()-bmpNoVibrador.getWidth(),getHeight()-(bmpNoVibrador.getHeight())-(bmpNoVibrador.getHeight())-(bmpNoVibrador.getHeight())));
    }

     private Sprite createSprite(Bitmap bmp,int w,int h) {
        return(new Sprite(this, bmp,w,h));
    }
	
	// Must override onDraw() to draw the scene.
    @Override
    @SuppressLint("WrongCall")
    protected void onDraw(Canvas canvas) {
        // Draw a black background (erase previous drawing).
        canvas.drawColor(Color.BLACK);

        // The background is drawn before the icons and text so that they stay on top.
        universoSprite.onDraw(canvas,1);
        for (Sprite sprite : sprites) {
            sprite.onDraw(canvas);
        }
        
        // Scanning state. The idle branch sets C.scanear, so a touch on the fingerprint lands here
        // until count passes 99.
        if (C.scanear && touching){
        	
        	// Only non-scanning frames refresh scanerMili. The count therefore starts climbing 300
        	// ms after the last of those frames and then rises by one each frame.
        	if ((System.currentTimeMillis()-scanerMili)>300){
        		count ++;
        	}

    	    Paint textoLvlScanner = new Paint();
    	    textoLvlScanner.setTextAlign(Align.CENTER);
    		textoLvlScanner.setTextSize(Math.round((canvas.getWidth()*0.03)));
    	    textoLvlScanner.setColor(Color.YELLOW);
			canvas.drawText("Escaneando huella..... "+count+"%", canvas.getWidth()/2, (canvas.getHeight()/5)+200, textoLvlScanner);
    		
    		
    		// At 100 the scan ends. Clearing C.scanear sends the next frame, with the finger still
    		// down, into the session branch.
    		if (count > 99){
    			C.scanear = false;
    			count = 0;
        	}
    		
	       	}else {
	       	// Session branch, reached only after a completed scan while the finger is still on the
	       	// fingerprint.
	       	if ((touching && !C.scanear)){
	    		if (isVibrador){
	    			vr.vibrate(10);
	    			// The toggle icon is swapped only here, so a change to isVibrador appears on
	    			// the next session frame, not while idle.
	    			sprites.get(3).setBmp(bmpVibrador);
	    		}else{
	    			sprites.get(3).setBmp(bmpNoVibrador);
	    		}
	    		
	        	count ++;

	        	// Once the audio reports that it is over, the activity is asked to end the
	        	// session. The audio is still resumed and the circle still drawn for this frame.
	        	if (audio.isOver()){
	        		activity.terminalSesion();
	        	}
	        	audio.resumen();
	        	C.iniciado = true;
	            // C.rotar is the angle step added each frame, and the plus and minus icons change
	            // it.
	            circuloHipnotico.onDraw(canvas,C.rotar);
	
    		}else{
        		// Idle branch: the finger is not on the fingerprint, so the audio is paused.
        		audio.pauseMusic();

        	    Paint textoLvl = new Paint();

        	    textoLvl.setTextAlign(Align.CENTER);
        	    textoLvl.setTextSize(Math.round((canvas.getWidth()*0.03)));
        	    textoLvl.setColor(Color.YELLOW);
        	    // After a session has started, the pause prompt is shown and count is reset.
        	    // Before that, the four instruction lines are drawn 50 px apart.
        	    if (C.iniciado){
        	    	canvas.drawText("<Pausa>... Coloca tu dedo en el Scanner para Continuar. ", canvas.getWidth()/2, (canvas.getHeight()/40)+200, textoLvl);
        	    	count = 0;
        	    }else{
        	    	canvas.drawText("Te recomendamos estar en un lugar cómodo", canvas.getWidth()/2, (canvas.getHeight()/40)+200, textoLvl);
        	    	canvas.drawText("y utilizar auriculares/headphones.", canvas.getWidth()/2, (canvas.getHeight()/40)+250, textoLvl);
        	    	canvas.drawText("Ajusta el volumen a tu preferencia.", canvas.getWidth()/2, (canvas.getHeight()/40)+300, textoLvl);
        	    	canvas.drawText("Coloca tu dedo en el Scanner para iniciar.", canvas.getWidth()/2, (canvas.getHeight()/40)+350, textoLvl);
        	    }
        		// Re-arms the scan, so every new touch on the fingerprint must scan again before
        		// the session resumes.
        		C.scanear = true;
    		}
    		// Marks the last non-scanning frame, which the 300 ms delay above measures from.
    		scanerMili=System.currentTimeMillis();
				// Holding plus lowers C.rotar by one each frame and holding minus raises it, and
				// both show the current value. Neither runs during a scan, and if both are held,
				// both apply in the same frame.
				if (isMas){
	        		Paint textoLvl = new Paint();
	        	    textoLvl.setTextAlign(Align.CENTER);
	            	    textoLvl.setTextSize(Math.round((canvas.getWidth()*0.05)));
	        	    textoLvl.setColor(Color.YELLOW);
	        	    canvas.drawText("v: "+C.rotar, canvas.getWidth()/2, (canvas.getHeight()/40)+200, textoLvl);
	        	    C.rotar--;
        	}
	        	
	      	if (isMenos){
	      		Paint textoLvl = new Paint();
	      	    textoLvl.setTextAlign(Align.CENTER);
	          	textoLvl.setTextSize(Math.round((canvas.getWidth()*0.05)));
	      	    textoLvl.setColor(Color.YELLOW);
	      	    canvas.drawText("v: "+C.rotar, canvas.getWidth()/2, (canvas.getHeight()/40+200), textoLvl);  
	      		C.rotar++;

	      	}
	       	}

    }
	private Context context;
	long scanerMili;
    /** Handle the touch event */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // Relies on createSprites having filled the list; before the surface exists, get would
            // throw IndexOutOfBoundsException.
            Sprite        huella     = sprites.get(0);
            Sprite        mas     = sprites.get(1);
            Sprite        menos     = sprites.get(2);
            Sprite        Vibracion     = sprites.get(3);
    		
            // Coordinates come from the pointer that caused this action, so a second finger going
            // down or up is tested at its own position. Both branches below read them the same
            // way.
            int index = MotionEventCompat.getActionIndex(event);
            int xx,yy;
            
            if (event.getPointerCount() > 1) {
            	xx = (int)MotionEventCompat.getX(event, index);
                yy = (int)MotionEventCompat.getY(event, index);

            } else {
                // Single touch event
            	xx = (int)MotionEventCompat.getX(event, index);
                yy = (int)MotionEventCompat.getY(event, index);

            }

            // The masked action drops the pointer-index bits, so POINTER_DOWN/UP match any pointer.
            switch (MotionEventCompat.getActionMasked(event)) {
		    	case MotionEvent.ACTION_DOWN:           // Intentional Stick due to no break
		        case MotionEvent.ACTION_POINTER_DOWN:   // Intentional Stick due to no break
		    		
		    		// Hit tests run only when a pointer goes down. ACTION_MOVE falls to the
		    		// default case, so sliding onto or off an icon changes nothing.
		    		if (huella.isCollition(xx, yy)) {
		    			touching = true;
		            }
		    		if (mas.isCollition(xx, yy)) {
		    			isMas = true;
		            }
		    		if (menos.isCollition(xx, yy)) {
		    			isMenos = true;
		            }
		    		
		    		if (Vibracion.isCollition(xx, yy)) {
		    			// Flips isVibrador on each press of the toggle icon.
		    			isVibrador = !isVibrador?true:false;
		    			
		    		}
		            break;
		        // The last finger lifting, or a cancelled gesture, clears every hold; count is set to 3.
		        case MotionEvent.ACTION_UP:
		        case MotionEvent.ACTION_CANCEL:
		        	touching = false;
		        	isMas = false;
		        	isMenos = false;
		        	count = 3;
		        	break;
		        case MotionEvent.ACTION_POINTER_UP:  
		        	
		    		// Only the icon under the lifting finger is released. A hold whose finger slid
		    		// off its icon stays set until the last finger lifts.
		    		if (huella.isCollition(xx, yy)) {
		    			touching =false;
		            }
		    		if (mas.isCollition(xx, yy)) {
		    			isMas =false;
		            }
		    		if (menos.isCollition(xx, yy)) {
		    			isMenos =false;
		            }
		    		if (Vibracion.isCollition(xx, yy)) {
		            }
		    		
		        	break;
		        default:
		        	break;
		        }
		    
		    // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
		    // coming to this view.
		    return true;
     }


    /** Get a string representation of an Action */
    public static String actionToString(int action) {
        // Gives labels for the masked action constants. Any other value, such as an unmasked
        // pointer action that carries a pointer index, gives an empty string.
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                return "Down" ;
            case MotionEvent.ACTION_UP:
                return "Up" ;
            case MotionEvent.ACTION_CANCEL:
                return "Cancel" ;
            case MotionEvent.ACTION_OUTSIDE:
                return "Outside" ;
            case MotionEvent.ACTION_MOVE:
                return "Move" ;
            case MotionEvent.ACTION_POINTER_DOWN:
                return "Pointer Down" ;
            case MotionEvent.ACTION_POINTER_UP:
                return "Pointer Up" ;
            }
        return "" ;
    }
}
