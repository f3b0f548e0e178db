/*
 * Robolectric tests of the start screen PortadaActivity: opening it clears C.isEnSeseion, shows an
 * AdView banner and a pulsing play text, and its play, share and rate views each start one intent,
 * read back with getNextStartedActivity.
 */
package com.renvomex.hipnosisscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupMenu;

import com.google.ads.AdView;
import com.renvomex.manager.C;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class PortadaActivityTest {
	/**
	 * Store link that both the share text and the rate intent must carry.
	 */
	private static final String ENLACE = "https://play.google.com/store/apps/details?id=com.renvomex.hipnosisscanner";
	private PortadaActivity portada;

	@Before
	public void abrir() {
		// Raised first, so the false check shows that the start screen lowers it.
		C.isEnSeseion = true;
		// With the choreographer paused, animation frames move only as unSegundo advances the
		// looper clock.
		ShadowChoreographer.setPaused(true);
		portada = Robolectric.buildActivity(PortadaActivity.class).setup().get();
	}

	/** Runs the screen's frames for a little over a second and gives the play text's animation. */
	private Animation unSegundo() {
		// 70 steps of 16 ms, about one 60 Hz frame each, advance 1120 ms.
		for (int frame = 0; frame < 70; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return portada.findViewById(R.id.textView1).getAnimation();
	}

	@Test
	public void abreConBannerPulsoYMenu() {
		assertTrue(portada.findViewById(R.id.adView) instanceof AdView);
		assertFalse(C.isEnSeseion);
		Animation pulso = portada.findViewById(R.id.textView1).getAnimation();
		assertTrue(pulso instanceof ScaleAnimation);
		Animation vuelta = unSegundo();
		// The pulse is replaced after the first 1120 ms and the same pulse object returns after
		// the next 1120 ms.
		assertNotSame(pulso, vuelta);
		assertSame(pulso, unSegundo());

		PopupMenu menu = new PopupMenu(portada, portada.findViewById(R.id.textView1));
		assertTrue(portada.onCreateOptionsMenu(menu.getMenu()));
		assertNotNull(menu.getMenu().findItem(R.id.action_settings));
	}

	@Test
	public void jugarAbreLaSesion() {
		portada.findViewById(R.id.textView1).performClick();
		Intent sesion = shadowOf(portada).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), sesion.getComponent().getClassName());
	}

	@Test
	public void compartirEnviaElEnlace() {
		portada.findViewById(R.id.imageView1).performClick();
		Intent selector = shadowOf(portada).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// The chooser carries the ACTION_SEND intent inside EXTRA_INTENT.
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains(ENLACE));
	}

	@Test
	public void calificarAbreLaTienda() {
		portada.findViewById(R.id.imageView2).performClick();
		Intent tienda = shadowOf(portada).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals(Uri.parse(ENLACE), tienda.getData());
	}
}
