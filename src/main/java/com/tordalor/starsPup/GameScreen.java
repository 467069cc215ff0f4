/*
 * Drives one active MultiScreen at a time: setScreen hides the old one and shows the new one,
 * render clears the frame and then advances and draws that screen's stage, and the lifecycle calls
 * are passed through. Input goes to the active screen's stage. The pause flag freezes actor
 * updates but not drawing, and a back press is stored as a flag and handled during the next
 * render.
 */
package com.tordalor.starsPup;

import static com.tordalor.starsPup.StarPup.exist;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen {

	public static GameScreen create() {
		return new GameScreen();
	}

	private MultiScreen screen;
	private boolean pause, onBackPressed;

	private GameScreen() {
	}

	public void setScreen(MultiScreen newScreen) {
		if (exist(screen)) {
			screen.hide();
			// The old screen's stage stops getting input before the new one takes over.
			StarPup.input.setInputProcessor(null);
		}
		screen = newScreen;
		if (exist(screen)) {
			// Each new screen starts unpaused and is resized at once to the current window, so its
			// viewport is set before the first frame.
			pause = false;
			screen.show();
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			StarPup.input.setInputProcessor(screen.getStage());
		}
	}

	public void render() {
		StarPup.gl.glClearColor(0, 0, 0, 0);
		StarPup.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (exist(screen)) {
			// While paused, actions and actors don't advance but the stage is still drawn, so the
			// last frame stays on screen.
			if (!pause) {
				screen.getStage().act(Gdx.graphics.getDeltaTime());
			}
			screen.getStage().draw();
			// Called after the stage draws, so anything the screen draws here lands on top of the
			// actors.
			screen.render(Gdx.graphics.getDeltaTime());
		}
		// Handled here, inside the render loop, instead of when onBackPressed is called; the flag
		// is cleared so one press is handled once.
		if (onBackPressed) {
			screen.onBackPressed();
			onBackPressed = false;
		}
	}

	public void pause() {
		if (exist(screen)) {
			screen.pause();
		}
	}

	public void resume() {
		if (exist(screen)) {
			screen.resume();
		}
	}

	public void resize(int width, int height) {
		if (exist(screen)) {
			screen.resize(width, height);
		}
	}

	public void dispose() {
		if (exist(screen)) {
			screen.hide();
			screen.getStage().dispose();
			screen.dispose();
			screen = null;
		}
	}

	public Screen getScreen() {
		return screen;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void onBackPressed() {
		onBackPressed = true;
	}

	public static class MultiScreen extends ScreenAdapter {

		private Stage stage;

		public MultiScreen() {
			// Stretch scaling to StarPup's 480x800 gives every screen the same logical coordinates
			// on any window, at the cost of distorting the aspect ratio.
			stage = new Stage(new ScalingViewport(Scaling.stretch, StarPup.width, StarPup.height, new OrthographicCamera()));
		}

		public void onBackPressed() {
		}

		public Stage getStage() {
			return stage;
		}

		public void clearActors() {
			stage.getRoot().clear();
		}

		public void addActor(Actor actor) {
			stage.addActor(actor);
		}

		public void addAction(Action action) {
			stage.addAction(action);
		}

	}

}
