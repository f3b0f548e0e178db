/*
 * Sets up the session screen: a full-screen layout with a new GameView added to LinearLayoutMain,
 * and the static flag C.isEnSeseion raised until terminalSesion lowers it and finishes the
 * activity.
 */
package com.renvomex.hipnosisscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvomex.manager.C;

/**
 * Session screen: hosts the GameView, which calls terminalSesion when the sound is over.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which would otherwise make it
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		GameView gameView = new GameView(this);
		gameView.setActivity(this);
		LinearLayout layoutMain = (LinearLayout)this.findViewById(R.id.LinearLayoutMain);
		layoutMain.addView(gameView);
		C.isEnSeseion = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void terminalSesion(){
		C.isEnSeseion = false;
		finish();
	}
}
