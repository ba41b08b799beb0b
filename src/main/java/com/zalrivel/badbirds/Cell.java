/*
 * One square of the play grid as an Android view, drawing up to three stacked bitmap layers: a
 * bird image that fades after it appears, a cherry layer painted with that same fading paint, and
 * a transient overlay tinted by a color filter shared by all cells. The constructor fixes the grid
 * position and derives the pixel origin from a size shared by every cell, then clears the cell.
 * Game state (the bird reference and a proximity number) sits beside the images; clear resets
 * both, while clearVisual resets only the images. Persistence keeps only the bird-layer bitmap and
 * the proximity value.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import junit.framework.Assert;

class Cell extends View implements DataPersistence.Persistable {
	private Bird _bird;
	private Bitmap _bitmap = null;
	private Bitmap _cherryBitmap = null;
	private Bitmap _transientBitmap = null;
	private BitmapManager _bm = null;
	private Paint _bitmapPaint = null;
	private int _bitmapId = -1;
	/**
	 * Pixel edge of every cell, taken from the ratio of the first cell built with grid
	 * coordinates; cells built later with another ratio keep this size.
	 */
	static int cellSize = 0;

	/**
	 * One generator shared by all cells, created by the first cell built with grid coordinates.
	 */
	static Random _random = null;
	private Coords _coords = null;
	private int _birdProximity = 0;
	/**
	 * Index into the per-ratio bitmap tables such as CELLS_BIRDS, selecting the set that matches
	 * the screen ratio.
	 */
	private int _ratio = 0;
	private boolean _hasCherry;

	/**
	 * Static, so every cell shares one paint and the color filter read when the first cell was
	 * built.
	 */
	static private Paint _colorPaint = null;

	public Cell(Context context) {
		super(context);
	}

	Cell(Context context, int x, int y, int ratio) {
		super(context);
		if (_random == null) {
			_random = new Random();
		}
		_bm = BitmapManager.instance;
		_hasCherry = false;
		_cherryBitmap = null;
		_transientBitmap = null;
		_ratio = ratio;
		_coords = new Coords(x, y);
		if (_colorPaint == null) {
			_colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			_colorPaint.setAntiAlias(true);
			_colorPaint.setColorFilter(MenuActivity.instance
					.getColorFilter(0));
		}

		// Always null here for a new instance, so each cell gets its own paint, and its alpha
		// holds this cell's fade state.
		if (_bitmapPaint == null) {
			_bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			_bitmapPaint.setAntiAlias(true);
		}
		_bitmapPaint.setAlpha(255);

		if (cellSize == 0) {
			cellSize = _bm.getCellSize(ratio);
		}
		// Pixel origin of the cell, e.g. cellSize 40 at grid (3, 2) gives (120, 80).
		_xDrawable = cellSize * x;
		_yDrawable = cellSize * y;
		clear();
	}

	public Cell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Cell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Coords getCoords() {
		return _coords;
	}

	public int getBirdProximity() {
		return _birdProximity;
	}

	public void setBirdProximity(int birdProximity) {
		_birdProximity = birdProximity;
	}

	public void showBird() {
		// An existing bird bitmap is kept, so repeated calls do not reshuffle the picture.
		if (_bitmap == null) {
			int rand = _random.nextInt(BitmapManager.CELLS_BIRDS[_ratio].length);
			setBitmap(BitmapManager.CELLS_BIRDS[_ratio][rand]);
		}
	}

	public void setCherry(boolean addCherry) {
		if (_cherryBitmap == null) {
			if (addCherry) {
				int rand = _random.nextInt(BitmapManager.CELLS_CHERRIES[_ratio].length);
				setCherryBitmap(BitmapManager.CELLS_CHERRIES[_ratio][rand]);
				// Only the second half of the cherry bitmaps count as a cherry
				if (rand >= BitmapManager.CELLS_CHERRIES[_ratio].length / 2) {
					_hasCherry = true;
				}
			} else {
				// Without a cherry to add, the cherry layer still gets a bitmap, so later calls to
				// setCherry do nothing.
				setCherryBitmap(BitmapManager.CELLS_NONE[_ratio][0]);
			}
		}
	}

	public boolean hasCherry() {
		return _hasCherry;
	}

	public boolean hasBird() {
		return _bird != null;
	}

	void setBitmap(BitmapManager.CELL bitmapId) {
		_bitmap = _bm.get(bitmapId);
	}

	void setCherryBitmap(BitmapManager.CELL bitmapId) {
		_cherryBitmap = _bm.get(bitmapId);
	}

	void setTransientBitmap(BitmapManager.CELL bitmapId) {
		_transientBitmap = _bm.get(bitmapId);
	}

	/**
	 * Picks the entry for this cell's ratio from a table indexed by ratio.
	 */
	void setTransientBitmap(BitmapManager.CELL[] bitmapId) {
		_transientBitmap = _bm.get(bitmapId[_ratio]);
	}

	void removeTransientBitmap() {
		_transientBitmap = null;
	}

	void removeCherryBitmap() {
		_cherryBitmap = null;
	}

	void removeBitmap() {
		_bitmapId = -1;
		_bitmap = null;
		// The next bitmap starts its fade from opaque again.
		_bitmapPaint.setAlpha(255);
	}

	int getBitmapId() {
		return _bitmapId;
	}

	public void clearVisual() {
		removeBitmap();
		removeCherryBitmap();
		removeTransientBitmap();
	}

	/**
	 * Full reset of game state and images; clearVisual alone keeps the bird and its proximity.
	 */
	public void clear() {
		clearVisual();
		_bird = null;
		_birdProximity = 0;
	}

	Bird getBird() {
		return _bird;
	}

	public void setBird(Bird bird) {
		Assert.assertNotNull(bird);
		_bird = bird;
	}

	private float _xDrawable;
	private float _yDrawable;

	public RectF getRectF() {
		return new RectF(_xDrawable, _yDrawable,
				_xDrawable + Cell.cellSize, _yDrawable
						+ Cell.cellSize);
	}

	/**
	 * Builds a new rectangle on each call, with the float origin truncated to int.
	 */
	public Rect getRect() {
		return new Rect((int)_xDrawable, (int)_yDrawable,
				(int)_xDrawable + Cell.cellSize, (int)_yDrawable
						+ Cell.cellSize);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (_bitmap != null) {
			canvas.drawBitmap(_bitmap, null, getRect(), _bitmapPaint);

			// Fade the bird bitmap out step by step
			if (_bitmapPaint.getAlpha() > 5) {
				// Each frame lowers alpha by 5 and asks for another frame: from 255 it takes 50
				// frames to reach 5, where it stays, so the image never fully vanishes.
				_bitmapPaint.setAlpha(_bitmapPaint.getAlpha() - 5);
				invalidate();
			}
		}

		if (_cherryBitmap != null) {
			// Shares the bird's paint, so the cherry layer is drawn at the same fading alpha.
			canvas.drawBitmap(_cherryBitmap, null, getRect(), _bitmapPaint);
		}
		if (_transientBitmap != null) {
			// The shared color paint carries no fade, so the overlay stays at full strength.
			canvas.drawBitmap(_transientBitmap, null, getRect(), _colorPaint);
		}
	}

	@Override
	public void readPersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) {

		// A stored -1, or a missing key, means no bird bitmap; in that case the current bird
		// bitmap is left as it is.
		int bitmapid = persistenceInstance.getPreference().getInt(
				instanceIdPrefix + "BitmapId", -1);
		_birdProximity = persistenceInstance.getPreference().getInt(
				instanceIdPrefix + "BirdProximity", 0);
		_transientBitmap = null;
		_cherryBitmap = null;
		if (bitmapid != -1) {
			// The stored number is an ordinal of the CELL enum, so reordering that enum changes
			// what saved games load.
			setBitmap(BitmapManager.CELL.values()[bitmapid]);
		}
	}

	@Override
	public void writePersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) {
		// getBitmapId gives 0 (NONE0) for a missing bitmap too, so an empty cell is written as -1.
		int bitmapId = _bitmap == null ? -1 : _bm.getBitmapId(_bitmap);
		// Must run inside DataPersistence.write, because getEditor asserts that a write session is
		// open.
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "BitmapId",
				bitmapId);
		persistenceInstance.getEditor().putInt(
				instanceIdPrefix + "BirdProximity", _birdProximity);
	}
}
