/*
 * Robolectric tests that drive the session screen by hand: abrir builds MainActivity, calls the
 * surface callbacks itself and reads the laid-out size, frame draws one frame and returns the
 * recorded drawing, tocar sends one- to three-finger touches and escanear runs a whole footprint
 * scan. The tests then check drawn bitmaps, their positions, texts and the static fields of C,
 * which abrir resets before each test.
 */
package com.renvomex.hipnosisscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.renvomex.manager.C;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

/** The session screen, with the host's part done: media info, surfaceCreated and frames drawn into a Bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MainActivityTest {
	/**
	 * Playback length in ms given to every media source, and the time
	 * alAcabarElSonidoTerminaLaSesion advances the looper to end the sound.
	 */
	private static final int DURACION = 3000;
	private MainActivity activity;
	private GameView gameView;
	private ShadowVibrator vibrador;
	private int ancho;
	private int alto;
	/**
	 * GameLoopThread count taken before surfaceCreated, so a thread left alive by an earlier test
	 * does not upset the one-more check.
	 */
	private long hilosAntes;

	@Before
	public void abrir() {
		// C's fields are static, so each test sets them here instead of inheriting them; the speed
		// assertions count from -6.
		C.rotar = -6;
		C.iniciado = false;
		C.scanear = false;
		C.isEnSeseion = false;
		// Every media source reports DURACION ms and no preparation delay, so the view's player
		// can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(DURACION, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		gameView = (GameView) ((LinearLayout) activity.findViewById(R.id.LinearLayoutMain)).getChildAt(0);
		hilosAntes = hilosDelJuego();
		// Calls the surface callbacks by hand; the thread check in abreConLosControlesYElConsejo
		// relies on this starting one GameLoopThread.
		crearSuperficie();
		vibrador = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		ancho = gameView.getWidth();
		alto = gameView.getHeight();
	}

	private void crearSuperficie() {
		for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(gameView.getHolder());
		}
	}

	private static long hilosDelJuego() {
		return Thread.getAllStackTraces().keySet().stream().filter(hilo -> hilo instanceof GameLoopThread).count();
	}

	/** Draws one frame, as GameLoopThread does, and gives what it drew, its texts last. */
	private String frame() {
		// A fresh canvas per call, so its LEGACY-mode description and text history hold this frame
		// alone.
		Canvas canvas = new Canvas(Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888));
		gameView.onDraw(canvas);
		ShadowCanvas dibujo = shadowOf(canvas);
		// Bitmap draws come first as "drawable/name at (x,y)" entries, then each text on its own
		// line, so endsWith checks the last text drawn.
		StringBuilder visto = new StringBuilder(dibujo.getDescription());
		for (int i = 0; i < dibujo.getTextHistoryCount(); i++) {
			visto.append('\n').append(dibujo.getDrawnTextEvent(i).text);
		}
		return visto.toString();
	}

	/** A touch of the first finger, or with pointerCount 2 or 3 the last finger at x, y beside one on the footprint. */
	private void tocar(int action, int pointerCount, int x, int y) {
		PointerProperties[] dedos = {new PointerProperties(), new PointerProperties(), new PointerProperties()};
		PointerCoords[] donde = {new PointerCoords(), new PointerCoords(), new PointerCoords()};
		dedos[1].id = 1;
		dedos[2].id = 2;
		// Finger 0 holds (50, alto - 50), where tests press the footprint drawn at (0, alto -
		// 100); pointerCount 1 then moves it to x, y, and with 3 the middle finger stays at 0, 0.
		donde[0].x = 50;
		donde[0].y = alto - 50;
		donde[pointerCount - 1].x = x;
		donde[pointerCount - 1].y = y;
		gameView.onTouchEvent(MotionEvent.obtain(0, 0, action, pointerCount, dedos, donde, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Holds the footprint through a whole scan; the next held frame plays. */
	private void escanear() throws InterruptedException {
		frame();
		tocar(MotionEvent.ACTION_DOWN, 1, 50, alto - 50);
		// The touch shows 1%; after this wait the next frame shows 2% and each later one 1% more,
		// so C.scanear turns false on the 99th frame, well inside the 200 cap.
		Thread.sleep(301);
		for (int frames = 0; C.scanear && frames < 200; frames++) {
			frame();
		}
	}

	@Test
	public void abreConLosControlesYElConsejo() {
		assertTrue(C.isEnSeseion);
		String visto = frame();
		assertEquals(hilosAntes + 1, hilosDelJuego());
		assertTrue(visto.contains("drawable/universo1"));
		// Controls sit in 100 px steps: huella in the bottom-left corner, then mas, menos and
		// novibrar stacked up from the bottom-right.
		assertTrue(visto.contains("drawable/huella at (0," + (alto - 100) + ")"));
		assertTrue(visto.contains("drawable/mas at (" + (ancho - 100) + "," + (alto - 100) + ")"));
		assertTrue(visto.contains("drawable/menos at (" + (ancho - 100) + "," + (alto - 200) + ")"));
		assertTrue(visto.contains("drawable/novibrar at (" + (ancho - 100) + "," + (alto - 300) + ")"));
		assertTrue(visto.endsWith("Te recomendamos estar en un lugar cómodo\ny utilizar auriculares/headphones.\n"
				+ "Ajusta el volumen a tu preferencia.\nColoca tu dedo en el Scanner para iniciar."));
	}

	@Test
	public void alRecrearLaSuperficieLosControlesSeColocanUnaVez() {
		gameView.layout(0, 0, ancho, alto - 200);
		alto = gameView.getHeight();
		crearSuperficie();
		// split with limit -1 keeps trailing empty parts, so parts minus one counts occurrences:
		// one huella gives two parts.
		assertEquals(1, frame().split("drawable/huella", -1).length - 1);
		tocar(MotionEvent.ACTION_DOWN, 1, 50, alto - 50);
		assertTrue(frame().endsWith("Escaneando huella..... 1%"));
	}

	@Test
	public void escaneaLaHuellaHasta100() throws InterruptedException {
		frame();
		tocar(MotionEvent.ACTION_DOWN, 1, 50, alto - 50);
		assertTrue(frame().endsWith("Escaneando huella..... 1%"));
		Thread.sleep(301);
		assertTrue(frame().endsWith("Escaneando huella..... 2%"));
		for (int porcentaje = 3; porcentaje <= 100; porcentaje++) {
			assertTrue(C.scanear);
			assertTrue(frame().endsWith("Escaneando huella..... " + porcentaje + "%"));
		}
		assertFalse(C.scanear);
	}

	@Test
	public void sostenerReproduceVibraYGira_soltarPausa() throws InterruptedException {
		escanear();
		// First frame after the scan: audio plays, a 10 ms vibration, ball4 at rotation 0; the
		// next frame rotates it by C.rotar, -6.
		String primero = frame();
		assertTrue(gameView.audio.isPlaying());
		assertEquals(10, vibrador.getMilliseconds());
		assertTrue(primero.contains("drawable/ball4 transformed by Matrix[pre=[], set={}, post=[rotate 0.0 "));
		String segundo = frame();
		assertTrue(segundo.contains("drawable/vibrar"));
		assertTrue(segundo.contains("drawable/ball4 transformed by Matrix[pre=[], set={}, post=[rotate -6.0 "));

		tocar(MotionEvent.ACTION_UP, 1, 50, alto - 50);
		String pausa = frame();
		assertFalse(gameView.audio.isPlaying());
		assertFalse(pausa.contains("ball4"));
		assertTrue(pausa.endsWith("<Pausa>... Coloca tu dedo en el Scanner para Continuar. "));
	}

	@Test
	public void masYMenosCambianLaVelocidad() {
		frame();
		tocar(MotionEvent.ACTION_DOWN, 1, ancho - 50, alto - 50);
		// (ancho - 50, alto - 50) is on mas; the text shows the speed as the frame starts, and
		// each held frame on mas lowers C.rotar by 1, -6 to -8 over two frames, while menos raises
		// it, -8 to -5 over three.
		assertTrue(frame().endsWith("v: -6"));
		frame();
		assertEquals(-8, C.rotar);
		tocar(MotionEvent.ACTION_UP, 1, ancho - 50, alto - 50);
		tocar(MotionEvent.ACTION_DOWN, 1, ancho - 50, alto - 150);
		assertTrue(frame().endsWith("v: -8"));
		frame();
		frame();
		assertEquals(-5, C.rotar);
	}

	@Test
	public void laVibracionSeApagaYSeEnciende() throws InterruptedException {
		frame();
		// Tapping the vibration control before the scan turns vibration off, so playing gives no
		// vibration.
		tocar(MotionEvent.ACTION_DOWN, 1, ancho - 50, alto - 250);
		tocar(MotionEvent.ACTION_UP, 1, ancho - 50, alto - 250);
		escanear();
		assertTrue(frame().contains("drawable/novibrar"));
		assertEquals(0, vibrador.getMilliseconds());

		// ACTION_POINTER_2_DOWN is pointer index 1 going down; this second finger turns vibration
		// back on while the first holds the footprint.
		tocar(MotionEvent.ACTION_POINTER_2_DOWN, 2, ancho - 50, alto - 250);
		frame();
		assertEquals(10, vibrador.getMilliseconds());
		assertTrue(frame().contains("drawable/vibrar"));
	}

	@Test
	public void alAcabarElSonidoTerminaLaSesion() throws InterruptedException {
		escanear();
		frame();
		assertFalse(activity.isFinishing());
		// Advancing the main looper by DURACION ms lets the shadow player reach the end of the
		// sound; by the next frame the session has ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURACION));
		frame();
		assertTrue(activity.isFinishing());
		assertFalse(C.isEnSeseion);
	}

	@Test
	public void segundoDedoEnMas_yAlSoltarTodoSeSuelta() throws InterruptedException {
		escanear();
		tocar(MotionEvent.ACTION_POINTER_2_DOWN, 2, ancho - 50, alto - 50);
		assertTrue(frame().endsWith("v: -6"));
		assertEquals(-7, C.rotar);
		tocar(MotionEvent.ACTION_POINTER_2_UP, 2, ancho - 50, alto - 50);
		assertTrue(frame().contains("ball4"));
		assertEquals(-7, C.rotar);

		tocar(MotionEvent.ACTION_POINTER_2_DOWN, 2, ancho - 50, alto - 150);
		// ACTION_UP of the first finger releases everything: the finger still down on menos
		// neither changes speed nor shows its text.
		tocar(MotionEvent.ACTION_UP, 1, 50, alto - 50);
		String suelto = frame();
		assertFalse(suelto.contains("ball4"));
		assertFalse(suelto.contains("v: "));
		assertEquals(-7, C.rotar);
	}

	@Test
	public void tercerDedoYCancelarSueltan() throws InterruptedException {
		escanear();
		// ACTION_POINTER_DOWN (5) | 2 << 8 is 517: the third pointer, index 2, goes down, which
		// ACTION_POINTER_2_DOWN, index 1, cannot express.
		tocar(MotionEvent.ACTION_POINTER_DOWN | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 3, ancho - 50, alto - 150);
		assertTrue(frame().endsWith("v: -6"));
		tocar(MotionEvent.ACTION_POINTER_UP | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 3, 50, alto - 50);
		assertFalse(frame().contains("ball4"));
		tocar(MotionEvent.ACTION_CANCEL, 1, 50, alto - 50);
		assertFalse(frame().contains("v: "));
	}

	@Test
	public void menuYNombresDeLasAcciones() {
		PopupMenu menu = new PopupMenu(activity, gameView);
		assertTrue(activity.onCreateOptionsMenu(menu.getMenu()));
		assertNotNull(menu.getMenu().findItem(R.id.action_settings));
		// Actions without a name give the empty string, as ACTION_SCROLL shows.
		assertEquals("Pointer Down", GameView.actionToString(MotionEvent.ACTION_POINTER_DOWN));
		assertEquals("", GameView.actionToString(MotionEvent.ACTION_SCROLL));
	}

	@Test
	public void elFondoRecorreSusPuntosYVuelveAlPrimero() {
		UniversoSprite fondo = new UniversoSprite(activity);
		String[] llegadas = {"translate -10.0 -10.0", "translate -300.0 -300.0", "translate -900.0 -800.0", "translate 0.0 -800.0"};
		int punto = 0;
		for (int frames = 0; frames < 2000 && punto < 4; frames++) {
			Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
			fondo.onDraw(canvas, 1);
			// A change in fondo.punto marks an arrival, checked against llegadas in order; punto %
			// 4 turns the expected index after the fourth arrival into 0.
			if (fondo.punto != punto % 4) {
				assertTrue(shadowOf(canvas).getDescription().contains(llegadas[punto]));
				punto++;
				assertEquals(punto % 4, fondo.punto);
			}
		}
		assertEquals(4, punto);
	}
}
