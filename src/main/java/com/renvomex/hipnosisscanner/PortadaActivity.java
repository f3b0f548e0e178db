/*
 * Cover screen with a pulsing play label, a banner ad and an interstitial ad, plus handlers that
 * start the session, share a text or open the store page. llamarAnuncio runs at creation and again
 * after each handler, and creates a fresh interstitial each time. Its listener shows the ad as
 * soon as it arrives unless C.isEnSeseion is set, and onResume shows one that has already loaded.
 * onCreate clears that flag so that ads can show on this screen.
 */
package com.renvomex.hipnosisscanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.renvomex.manager.C;

public class PortadaActivity extends Activity {

private InterstitialAd interstitial;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // requestWindowFeature must come before setContentView. The layout must be set before
		 // llamarAnuncio and animarPlay look up their views.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_portada);
		this.llamarAnuncio();
		this.animarPlay();
		//si vuelve de alguna activity se setea bien el estado
		C.isEnSeseion = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// interstitial is assigned by llamarAnuncio during onCreate, which always runs before
		// onResume, so the field is set here.
		if (interstitial.isReady()) {
			interstitial.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.portada, menu);
		return true;
	}

	
	/**
	 * Click handler that opens MainActivity and then requests new ads for this screen.
	 */
	public void play(View v){
		Log.i("INFO", "Comienza la Seccion");
		
	    Intent i1 = new Intent(getApplicationContext (), MainActivity.class);
	    System.gc();
	    startActivity (i1);
	    llamarAnuncio();
	}
	
	
	/**
	 * Offers the text through the system chooser to any app that accepts plain text.
	 */
	public void share(View view){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = " >Hipnosis Scanner https://play.google.com/store/apps/details?id=com.renvomex.hipnosisscanner";
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "La Bomba Sensual"));
				llamarAnuncio();
	}


	/**
	 * Opens the store listing in whatever app handles the link.
	 */
	public void rankeame(View view){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renvomex.hipnosisscanner"));
		startActivity(intent);
		llamarAnuncio();
	}
	
	public void llamarAnuncio(){
		// Anuncios

		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest2 = new AdRequest();
        interstitial.loadAd(adRequest2);
        interstitial.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(Ad arg0) {
				Log.d("MY_TEST_LOG", "Did Receive Ad");

				// Shows the ad as soon as it arrives unless a session is flagged as running.
				if (C.isEnSeseion == false){
					interstitial.show();	
				}
			}
			
			@Override
			public void onPresentScreen(Ad arg0) {
				Log.d("MY_TEST_LOG", "onPresentScreen");
			}
			
			@Override
			public void onLeaveApplication(Ad arg0) {
				Log.d("MY_TEST_LOG", "onLeaveApplication");
			}
			
			@Override
			public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
				Log.d("MY_TEST_LOG", "failed to receive ad (" + arg1 + ")");
			}
			
			@Override
			public void onDismissScreen(Ad arg0) {
				Log.d("MY_TEST_LOG", "onDismissScreen");
			}
		});
	}
	
	
	/**
	 * Endless pulse: each animation's end starts the other, so the label grows from 90% to full
	 * size and shrinks back, one second each way. fillAfter holds the end scale between the two,
	 * and the four-argument ScaleAnimation scales about the view's top-left corner.
	 */
	public void animarPlay(){
		final TextView imgPlay = (TextView)this.findViewById(R.id.textView1);
		
		final ScaleAnimation trans = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f);
		final ScaleAnimation trans2 = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f);
		imgPlay.startAnimation(trans);
		trans.setDuration(1000);
		trans.setFillAfter(true);
		trans.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				imgPlay.startAnimation(trans2);
				trans2.setDuration(1000);
				trans2.setFillAfter(true);
			}
		});
		
		trans2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				imgPlay.startAnimation(trans);
				trans.setDuration(1000);
				trans.setFillAfter(true);
			}
		});
	}
	
	

}
