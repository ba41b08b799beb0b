/*
 * Holds the square game grid of Cells, draws it and turns touches into a selection center. The
 * grid width is static, so Bird and BirdManager read the same size, and setRatio rebuilds the cell
 * vector for a new width. Touches and moveSelectionCenter move _selectionCenter. updateSelection
 * then asks the current Weapon to refresh the selection, lights the GameActivity detector levels
 * from the center cell's bird proximity and redraws. onDraw paints the background, cells, reticles
 * on selected cells, then extra Displayables on top.
 */
package com.zalrivel.badbirds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

import junit.framework.Assert;

public class Battlefield extends View implements DataPersistence.Persistable {

	GameActivity _mainClass = null;
	static final int AREA_WIDTH = 8;
	/**
	 * Static and shared by every instance; the width and _arraySize must change together, as
	 * setRatio does.
	 */
	static  int _areaWidth = AREA_WIDTH;
	static int _arraySize = _areaWidth * _areaWidth;
	Vector<Cell> _cellArray = null;
	Vector<Cell> _selectedCells = null;
	Coords _selectionCenter = null;
	Weapon _currentWeapon = null;
	private int _ratio = 0;
	private Paint _selectedPaint = null;
	private BitmapDrawable _backgroundDrawable = null;
	private Vector<Displayable> _displayableList = null;
	
	private Coords _previousSelectionCenter = new Coords(); // Coordinates of the previous selection center, used to detect whether a touch event
	                                                        //  just moved the selection; at the end of the event the selection is only
	                                                        //  updated if there was no movement.
	private boolean _hasMoved = false;

	public Battlefield(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		_mainClass = (GameActivity) context;
			
		_cellArray = new Vector<Cell>(_arraySize);
		_selectionCenter = new Coords(_areaWidth/2,_areaWidth/2);
		_selectedCells = new Vector<Cell> ();
		_displayableList = new Vector<Displayable>();
		
		Assert.assertNull(_selectedPaint);
		
		_selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_selectedPaint.setAntiAlias(true);
		
		// Cells are stored row by row: index idx holds x = idx % width and y = idx / width, so
		// with width 8 index 19 is (3,2).
		for (int idx=0; idx < _arraySize; ++idx) {
			_cellArray.add(new Cell (_mainClass, idx % _areaWidth,idx / _areaWidth, _ratio));
		}
		
		_backgroundDrawable = (BitmapDrawable) context.getResources().getDrawable( R.drawable.my_tree);
		_backgroundDrawable.setBounds(0, 0, _areaWidth * Cell.cellSize, _areaWidth * Cell.cellSize);
	}
	
	
	void addDisplayable(Vector<Displayable> displayableList) {
		_displayableList.addAll(displayableList);
	}
	

	public Vector<Cell> getCells (Vector<Coords> coordsList) {
		Vector <Cell> cells = new Vector<Cell> ();
		
		for (Coords coords : coordsList) {
			cells.add(getCell(coords));
		}
		
		return cells;
	}
	
	public Vector<Coords> getCoords (Vector<Cell> cells) {
		Vector <Coords> coords = new Vector<Coords> ();
		
		for (Cell cell : cells) {
			coords.add(cell.getCoords());
		}
		
		return coords;
	}	
	
	public Cell getCell(int x, int y) {
		// The inverse of the constructor's layout: (3,2) with width 8 gives 3 + 8*2 = 19.
		int idx = x + _areaWidth * y;
		Assert.assertTrue(x>=0 && x <=_areaWidth && y >=0 && y<=_areaWidth);
		Assert.assertTrue(idx >=0 && idx < _cellArray.size());
		
		return _cellArray.get(_areaWidth * y + x);
	}

	
	
	public Cell getCell(Coords c) {
		return getCell(c.x, c.y);
	}
	
	
	public void wipe() {	
		_selectedCells.clear();
		_selectionCenter.set(_areaWidth/2, _areaWidth/2);
		for (int idx=0; idx < _arraySize; idx++ ) {
			_cellArray.get(idx).clear();
		}
		
		_displayableList.clear();
		invalidate();
	}
	
	public void wipeProximity() {
		for (int idx=0; idx < _arraySize; idx++ ) {
			_cellArray.get(idx).setBirdProximity(0);
		}
	}
	
	
	public void setCherries () {
		
		for (int idx=0; idx < _arraySize; idx++ )
		{
			// Cells are visited in index order, so each one depends on neighbours already decided
			// (left, upper-left, upper, upper-right). A cell gets a cherry only if none of those
			// has one and it holds no bird. Neighbours across the grid's left or right edge don't count.
			int x = idx % _areaWidth;
			if (!    (
					  ((x > 0) && _cellArray.get(idx - 1).hasCherry())
					||((x > 0) && (idx > _areaWidth) && _cellArray.get(idx - _areaWidth-1).hasCherry())
					||((x < _areaWidth-1) && (idx > _areaWidth-1) && _cellArray.get(idx - _areaWidth+1).hasCherry())
					||((idx > _areaWidth-1) && _cellArray.get(idx - _areaWidth).hasCherry())
					||  _cellArray.get(idx).hasBird()
					)
			) {
				// In the top row this gives alternate cells, e.g. x = 0, 2, 4, 6 for width 8 when
				// no bird is there.
				_cellArray.get(idx).setCherry(true);
			} else {				
				_cellArray.get(idx).setCherry(false);
			}
		}
		
	}
	

	/**
	 * Ratios 1 to 4 map to widths 10, 12, 14 and 16, and any other value falls back to 8. The old
	 * cells and displayables are wiped before the vector is replaced, and the center is recreated
	 * in the new middle, e.g. (7,7) for width 14.
	 */
	public void setRatio(int ratio) {
		
		Cell.cellSize = 0;
		wipe();
		_cellArray.clear();
		_ratio = ratio;
		switch (_ratio) {
			case 1:
				_areaWidth =10;
				break;
			case 2:
				_areaWidth =12;
				break;
			case 3:
				_areaWidth =14;
				break;
			case 4:
				_areaWidth =16;
				break;
			default:
				_areaWidth = AREA_WIDTH;
				break;
		}
		
		_arraySize = _areaWidth * _areaWidth;
		_cellArray = new Vector<Cell>(_arraySize);
		_selectionCenter = new Coords(_areaWidth/2,_areaWidth/2);
		
		for (int idx=0; idx < _arraySize; ++idx) {
			Cell cell = new Cell (_mainClass, idx % _areaWidth,idx / _areaWidth, _ratio);
			cell.clear();
			_cellArray.add(cell);
		}
		
		// Runs after the new cells are built, so the bounds use the Cell.cellSize current at that
		// point.
		_backgroundDrawable.setBounds(0, 0, _areaWidth * Cell.cellSize, _areaWidth * Cell.cellSize);
	}
	
	@SuppressLint("WrongCall")
	@Override
	protected void onDraw(Canvas canvas) {
	
		// Drawing order sets the layering: background first, then each cell with its reticle, then
		// displayables on top.
		_backgroundDrawable.draw(canvas);
		
		Cell cell;
		Bitmap bitmap;
		
		int arraySize = _cellArray.size();
		for (int idx=0; idx < arraySize; idx++ )
		{
			cell = _cellArray.elementAt(idx);
			cell.onDraw(canvas);
			if (isSelectedCell(cell)) {
				bitmap = BitmapManager.instance.get(BitmapManager.CELLS_RETICLE[_ratio]);
				canvas.drawBitmap(bitmap, null, cell.getRectF(), _selectedPaint);
			}
		}
		
		for (Displayable displayable : _displayableList) {
			displayable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;

		// Any touch action while a game is in progress and the timer is stopped starts the timer.
		if (!GameActivity.instance._isTimerRunning 
				&& GameActivity.instance._gameMode.gameIsInProgress())
		{
			GameActivity.instance.startTimer();
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Remembering the center at DOWN lets UP tell a tap from a drag.
			_previousSelectionCenter.set(_selectionCenter);
			_hasMoved = false;
		}

		if ((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN))
		{			
			// The pixel position is divided by the cell size, so with 60-pixel cells a touch at
			// (130,250) selects (2,4). forceInSquare is then given the grid width.
			_selectionCenter.set((int) event.getX() / Cell.cellSize, (int) event.getY() / Cell.cellSize);
			_selectionCenter.forceInSquare(_areaWidth);
			
			if (!_selectionCenter.equals(_previousSelectionCenter)) {
				_hasMoved = true;
			}
			
			updateSelection();
        }
		else if ((event.getAction() == MotionEvent.ACTION_UP) && (!_hasMoved))
		{	
			updateSelection();
		} else
		{
			consumed = false;
		}

		return consumed;
		
	}
	
	public void moveSelectionCenter(Coords offset) {
		_selectionCenter = _selectionCenter.plus(offset);
		_selectionCenter.forceInSquare(_areaWidth);
		
		updateSelection();
	}
	
	public void setCurrentWeapon (Weapon weapon) {
		_currentWeapon = weapon;
		updateSelection();
	}

			// Detector levels light up according to the bird proximity of the selected cell:
			// level 0 lights above 1, level 1 above 2, level 2 above 3, level 3 above 4.
	public void updateSelection () {
		
		 // With no weapon the selected cells are left unchanged, but the detector still updates.
		 if (_currentWeapon != null) {
			 _currentWeapon.updateSelectedCells();
			 }
		
	
		// With the values Bird spreads, the bird's own cell holds 5 and lights all four levels, a
		// neighbour holds 4 and lights three, and a cell two steps away holds 3 and lights two.
		Cell myCell = getCell(_selectionCenter);
		GameActivity.instance._viewDetectorLevelList[3].lightOn(myCell.getBirdProximity() > 4);
		GameActivity.instance._viewDetectorLevelList[2].lightOn(myCell.getBirdProximity() > 3);
		GameActivity.instance._viewDetectorLevelList[1].lightOn(myCell.getBirdProximity() > 2);
		GameActivity.instance._viewDetectorLevelList[0].lightOn(myCell.getBirdProximity() > 1);
		
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// The view is always square, width times cell size on each side, whatever the parent
		// offers.
		setMeasuredDimension(_areaWidth * Cell.cellSize, _areaWidth * Cell.cellSize);
	}
	
	public boolean isSelectedCell(Cell cell) {
		// A linear search of the selected vector, run once per cell on each onDraw.
		return _selectedCells.contains(cell);
	}
	
	// Persistence Methods Begin
	
	public void readPersistence(DataPersistence dp, String prefix) {
		dp.readIntoVector(prefix + "Cells", _cellArray );
		dp.read(prefix + "SelectionCenter", _selectionCenter);
		updateSelection(); // So that selected cells are updated.
	}
	
	/**
	 * Keys are the prefix plus Cells and SelectionCenter, so readPersistence must be given the
	 * same prefix.
	 */
	public void writePersistence(DataPersistence dp, String prefix) {
		dp.writeVector(prefix + "Cells", _cellArray );
		dp.write(prefix + "SelectionCenter", _selectionCenter);
	}
	
// Persistence Methods End
	

}
