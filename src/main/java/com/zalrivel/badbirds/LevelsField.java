/*
 * Draws a square grid of level cells over a background tree image and lets the player pick a level
 * by touch. Cells are built once in row-major order and looked up by x + width * y, so creation
 * and lookup must agree on that layout. A down or move touch turns the finger position into a grid
 * cell held in _selectionCenter. Lifting the finger launches that cell's level through the owning
 * LevelsActivity unless the cell is locked. Paging, wiping and persistence act on the cells in
 * turn and then request a redraw.
 */
package com.zalrivel.badbirds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

import junit.framework.Assert;

public class LevelsField extends View implements DataPersistence.Persistable{
	/**
	 * Grid side length in cells; static, so every instance shares it and _arraySize must be
	 * recomputed whenever it changes.
	 */
	static int _areaWidth = 5;
	static int _arraySize = _areaWidth * _areaWidth;
	
	LevelsActivity _activity;
	
	/**
	 * Holds _arraySize cells stored row by row: with width 5, index 7 is column 2, row 1.
	 */
	Vector<LevelCell> _levelCellArray = null;
	Vector<LevelCell> _selectedCells = null;
	/**
	 * Cell coordinates of the current touch, not pixels; starts and resets to the middle cell,
	 * which is (2, 2) for width 5 because 5/2 is 2 in integer division.
	 */
	Coords _selectionCenter = null;

	private Paint _selectedPaint = null;
	private BitmapDrawable _backgroundDrawable = null;

	/**
	 * Extra items painted over the cells in onDraw; filled by addDisplayable and emptied by wipe.
	 */
	private Vector<Displayable> _displayableList = null;



	public LevelsField(Context context) {
		super(context);
		initLevelsField(context);
	}

	public LevelsField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLevelsField(context);
	}

	public LevelsField(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLevelsField(context);
	}
    
	private void initLevelsField(Context context) {
		// The view must be created from a LevelsActivity context, since the cast fails otherwise
		// and releasing a touch calls back into it to launch levels.
		_activity = (LevelsActivity)context;
		_levelCellArray = new Vector<LevelCell>(_arraySize);
		_selectionCenter = new Coords(_areaWidth/2, _areaWidth/2);
		_selectedCells = new Vector<LevelCell>();

		_displayableList = new Vector<Displayable>();

		Assert.assertNull(_selectedPaint);
		_selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_selectedPaint.setAntiAlias(true);

		//create cells
		for(int idx = 0; idx < _arraySize; ++idx){
			// Column is idx % width, row is idx / width and level number is idx + 1: idx 7 gives
			// column 2, row 1, level 8.
			_levelCellArray.add(
					new LevelCell(_activity,
							idx % _areaWidth, 
							idx / _areaWidth,
							idx + 1));
		}

		_backgroundDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.my_tree);
		// Bounds equal the size reported by onMeasure, so the image covers exactly the grid.
		_backgroundDrawable.setBounds(0, 0, _areaWidth * LevelCell.levelCellSize, _areaWidth * LevelCell.levelCellSize);

	}

	void addDisplayable(Vector<Displayable> displayableList){
		_displayableList.addAll(displayableList);
	}

	/**
	 * Result keeps the order of the given coordinates; an empty list gives an empty result.
	 */
	public Vector<LevelCell> getCells(Vector<Coords> coordsList){
		Vector<LevelCell> ret = new Vector<LevelCell>();
		for(Coords coords : coordsList){
			ret.add(getLevelCell(coords));
		}
		return ret;
	}
	
	public Vector<Coords> getCoords(Vector<LevelCell> cells){
		Vector<Coords> ret = new Vector<Coords>();
		for(LevelCell cell : cells){
			ret.add(cell.getCoords());
		}
		return ret;
	}
	
	public LevelCell getLevelCell(int x, int y) {
		// Row-major index matching the creation loop: (2, 1) maps to 7.
		int idx = x + _areaWidth * y;
		Assert.assertTrue(x >= 0 && x <= _areaWidth && y >= 0 && y <= _areaWidth);
		Assert.assertTrue(idx >= 0 && idx < _levelCellArray.size());
		return _levelCellArray.get(x+_areaWidth*y);
	}

	public LevelCell getLevelCell(Coords c) {
		return getLevelCell(c.x, c.y);
	}

	public void wipe() {
		_selectedCells.clear();
		_selectionCenter.set(_areaWidth/2, _areaWidth/2);
		for(int idx = 0; idx < _arraySize; ++idx){
			_levelCellArray.get(idx).clear();
		}
		_displayableList.clear();
		invalidate();
	}

	/**
	 * Passes the same page offset to every cell and then asks for a redraw; each cell decides what
	 * the offset changes.
	 */
	public void refreshLevels(int pageOffset) {
		for(int idx = 0; idx < _arraySize; ++idx){
			_levelCellArray.get(idx).refreshCell(pageOffset);
		}
		invalidate();
	}

	public void getPreviousPage() {
		refreshLevels(-1);
		invalidate();
	}
	public void getNextPage() {
		refreshLevels(1);
		invalidate();
	}

	@SuppressLint("WrongCall")
	@Override
	protected void onDraw(Canvas canvas) {
		// Background first, then cells, then displayables, so each later layer paints over the
		// earlier ones.
		_backgroundDrawable.draw(canvas);
		final int arraySize = _levelCellArray.size();
		for(int idx = 0; idx < arraySize; ++idx){
			LevelCell cell = _levelCellArray.elementAt(idx);
			cell.onDraw(canvas);
		}
		for(Displayable displayable: _displayableList){
			displayable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN){
			// Pixel position divided by cell size gives the cell: with a cell size of 100, a touch
			// at (250, 430) selects (2, 4).
			_selectionCenter.set((int)event.getX() / LevelCell.levelCellSize, (int)event.getY() / LevelCell.levelCellSize);
			_selectionCenter.forceInSquare(_areaWidth);
			updateSelection();
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			// No new position is read on release, so the level launched is the one under the last
			// down or move.
			updateSelection();
			if(!getLevelCell(_selectionCenter).isLocked()){
				_activity.launchLevel(getLevelCell(_selectionCenter).getLevelNumber());
			}
		}else{
			// Any other action is reported as not handled.
			ret = false;
		}
		return ret;
	}	

	public void updateSelection(){
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// Size is fixed at the grid's pixel size whatever the parent offers.
		setMeasuredDimension(_areaWidth * LevelCell.levelCellSize, _areaWidth * LevelCell.levelCellSize);
	}

	public boolean isSelectedLevelCell(LevelCell cell){
		return _selectedCells.contains(cell);
	}

	@Override
	public void readPersistence(DataPersistence dp, String instanceIdPrefix) {
		// The key may be absent, and then the width the cells were built with stays. The static
		// width changes for all instances, so _arraySize is recomputed right after to keep both in step.
		_areaWidth = dp.getPreference().getInt(instanceIdPrefix + "LevelsAreaWidth", _areaWidth);
		_arraySize = _areaWidth * _areaWidth;
		// The cell vector is filled in place, so the cells built in the constructor receive the
		// stored state.
		dp.readIntoVector(instanceIdPrefix+"LevelCells", _levelCellArray);
		dp.read(instanceIdPrefix+"LevelSelectionCenter", _selectionCenter);
		updateSelection();
	}

	@Override
	public void writePersistence(DataPersistence dp, String instanceIdPrefix) {
		dp.getEditor().putInt(instanceIdPrefix+"LevelsAreaWidth", _areaWidth);
		dp.writeVector(instanceIdPrefix+"LevelCells", _levelCellArray);
		dp.write(instanceIdPrefix+"LevelSelectionCenter", _selectionCenter);
	}
}
