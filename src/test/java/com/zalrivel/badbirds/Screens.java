package com.zalrivel.badbirds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: walks the screens as a player does, by touches, and starts each activity that a
 * screen asks for.
 */
class Screens {

	/**
	 * The controller of the activity of each class that started() built last.
	 */
	static Map<Class<?>, ActivityController<? extends Activity>> controllers = new HashMap<Class<?>, ActivityController<? extends Activity>>();

	static MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	static LevelsActivity levels() {
		MenuActivity menu = menu();
		touch(menu.findViewById(R.id.ButtonPlay));
		return started(menu, LevelsActivity.class);
	}

	/**
	 * Unlocks the level and opens its game by a touch on its cell of the levels screen. Unless
	 * firstGame, the help that the first game ever shows is marked as seen first.
	 */
	static GameActivity game(int levelNumber, boolean firstGame) {
		LevelsActivity levels = levels();
		while (MenuActivity.instance.getMaxUnlockedLevel() < levelNumber) {
			MenuActivity.instance.incMaxUnlockedLevel();
		}
		levels._levelsField.refreshLevels(0);
		for (int page = 1; page < (levelNumber + 24) / 25; page++) {
			touch(levels.findViewById(R.id.ButtonNext));
		}
		LevelsField field = levels._levelsField;
		int index = (levelNumber - 1) % 25;
		touchAt(field, (index % 5 + 0.5f) * LevelCell.levelCellSize, (index / 5 + 0.5f) * LevelCell.levelCellSize);
		if (!firstGame) {
			levels.getSharedPreferences(DataPersistence.PERSISTENCE_FILENAME, 0).edit()
					.putBoolean("game_isFirstLaunch", false).commit();
		}
		GameActivity game = started(levels, GameActivity.class);
		assertEquals(levelNumber, game._gameMode._currentLevel._levelNumber);
		return game;
	}

	static <T extends Activity> T started(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> built = Robolectric.buildActivity(expected, intent).setup();
		controllers.put(expected, built);
		return built.get();
	}

	static void touch(View view) {
		touchAt(view, 1, 1);
	}

	static void touchAt(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Aims at the cell and fires, then lets the shot's animation run.
	 */
	static void shootAt(GameActivity game, Cell cell) {
		touchAt(game._battlefield, (cell.getCoords().x + 0.5f) * Cell.cellSize, (cell.getCoords().y + 0.5f) * Cell.cellSize);
		touch(game.findViewById(R.id.ShootButton));
		idle(300);
	}

	static Object field(Object object, String name) throws Exception {
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/**
	 * Shoots every bird, then lets the results dialog come.
	 */
	static void win(GameActivity game) {
		for (Cell bird : cells(game, true)) {
			shootAt(game, bird);
		}
		idle(800);
	}

	static String results(GameActivity game) {
		return game._resultsDialog._textView.getText().toString();
	}

	static Vector<Cell> cells(GameActivity game, boolean withBird) {
		Vector<Cell> cells = new Vector<Cell>();
		for (Cell cell : game._battlefield._cellArray) {
			if (cell.hasBird() == withBird) {
				cells.add(cell);
			}
		}
		return cells;
	}
}
