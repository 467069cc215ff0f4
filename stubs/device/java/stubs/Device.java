package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.tordalor.starsPup.AndroidLauncher;
import com.tordalor.starsPup.GameScreen;
import com.tordalor.starsPup.StarPup;
import com.tordalor.starsPup.wages.Menu;
import com.tordalor.starsPup.wages.MenuButton;
import com.tordalor.starsPup.wages.PopStar;
import com.tordalor.starsPup.wages.PopStarProp;
import com.tordalor.starsPup.wages.PopStarStar;
import com.tordalor.starsPup.wages.PopStarWorld;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the phone around the game, under Robolectric, which has no GPU: it starts
 * AndroidLauncher, plays the GL surface's callbacks and its frames in real time, taps the screen
 * at stage points (480x800, y up), and tells what is up.
 */
public class Device {

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("glGetString")) {
						return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
					}
					return null;
				}
			});

	/**
	 * Launches the app as the phone's launcher would, in a process of its own: no screen is left
	 * from an earlier launch, and billing answers unpaid.
	 */
	public static Device start() {
		ShadowLog.stream = System.out;
		BillingService.setPaid(false);
		Menu.exit();
		PopStar.exit();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(200, 0);
			}
		});
		return new Device();
	}

	private Device() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		View view = graphics.getView();
		graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		frame();
	}

	public void frame() {
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draws frames for the given real time, since the game's clock is the system's, and never fewer
	 * than three, so that what a frame posts to the next one has run on a slow machine too.
	 */
	public void run(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		int frames = 0;
		do {
			sleep(16);
			frame();
		} while (++frames < 3 || System.nanoTime() < end);
	}

	/**
	 * Sleeps in real time; Robolectric's SystemClock.sleep only moves its own clock on.
	 */
	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void tap(float x, float y) {
		View view = graphics.getView();
		float screenX = x * graphics.getWidth() / StarPup.width;
		float screenY = graphics.getHeight() - y * graphics.getHeight() / StarPup.height;
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
		run(0.05f);
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, screenX, screenY, 0));
		run(0.05f);
	}

	/**
	 * The back key goes to the prompt that shows, which it cancels, or else to the activity.
	 */
	public void back() {
		AlertDialog prompt = prompt();
		if (prompt != null) {
			prompt.cancel();
		} else {
			activity.onBackPressed();
		}
		frame();
	}

	/**
	 * The activity's pause waits for the GL thread to take it, so a GL thread draws meanwhile.
	 */
	public void pause() {
		final AtomicBoolean paused = new AtomicBoolean();
		Thread glThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!paused.get()) {
					graphics.onDrawFrame(gl);
					sleep(10);
				}
			}
		});
		glThread.start();
		controller.pause();
		paused.set(true);
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void resume() {
		controller.resume();
		frame();
	}

	/**
	 * Confirms the prompt that is showing, as the player's tap on its OK button would.
	 */
	public void confirm() {
		prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		frame();
	}

	/**
	 * The exit prompt while it shows, else null.
	 */
	private static AlertDialog prompt() {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		return prompt != null && prompt.isShowing() ? prompt : null;
	}

	public String describe() {
		StringBuilder text = new StringBuilder();
		if (activity.isFinishing()) {
			return text.append("the activity has finished").toString();
		}
		GameScreen.MultiScreen screen = (GameScreen.MultiScreen) StarPup.screen.getScreen();
		text.append("screen: ").append(screen.getClass().getSimpleName()).append("; dialogs:");
		for (Actor actor : screen.getStage().getRoot().getChildren()) {
			if (actor instanceof Group && !(actor instanceof MenuButton || actor instanceof PopStarWorld
					|| actor instanceof PopStarProp)) {
				text.append(' ').append(actor.getClass().getSimpleName());
			}
		}
		if (prompt() != null) {
			text.append(" exit-prompt");
		}
		text.append("\nlevel ").append(StarPup.setting.getSaveLevel()).append(", score ")
				.append(StarPup.setting.getSaveScore()).append(", best ").append(StarPup.setting.getBestScore())
				.append(", diamonds ").append(StarPup.setting.getDiamondAmount());
		if (screen instanceof PopStar) {
			text.append('\n').append(board());
		}
		return text.toString();
	}

	/**
	 * The board's colours, top row first: B blue, G green, P purple, R red, Y yellow, . empty.
	 */
	public static String board() {
		char[][] rows = new char[10][10];
		for (char[] row : rows) {
			Arrays.fill(row, '.');
		}
		for (Actor actor : PopStar.starWorld.getChildren()) {
			if (actor instanceof PopStarStar && actor.isVisible()) {
				PopStarStar star = (PopStarStar) actor;
				rows[9 - star.getGridY()][star.getGridX()] = "BGPRY".charAt(star.getStarColor());
			}
		}
		StringBuilder text = new StringBuilder();
		for (char[] row : rows) {
			text.append(row).append('\n');
		}
		return text.toString();
	}
}
