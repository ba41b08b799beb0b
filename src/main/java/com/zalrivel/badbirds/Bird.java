/*
 * A bird placed on one Battlefield cell, with the cells it still occupies kept in _cells. Placing
 * it marks the cell, spreads a bird-proximity value outward and updates its cloud indicator view
 * in GameActivity. Each hit removes a cell and updates the indicator again, and the bird counts as
 * destroyed once _cells is empty. forceVisible and showRemaining switch its paints to gray and
 * reveal the remaining cells, and Factory creates instances when DataPersistence rebuilds a vector
 * of birds.
 */
package com.zalrivel.badbirds;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import java.util.Vector;

import junit.framework.Assert;

public class Bird  implements DataPersistence.Persistable, Displayable {
	
	 final static int BIRD_PROXIMITY_MAX = 5;
	 /**
	  * All eight neighbours, diagonals included, so distance is counted in king moves.
	  */
	 private final static Coords proximityCells[] = {
			(new Coords(1,0)), (new Coords(-1,0)),
			(new Coords(0,1)), (new Coords(0,-1)),
			(new Coords(1,1)), (new Coords(-1,1)),
			(new Coords(-1,-1)), (new Coords(1,-1)),
	};
	
	Vector<Coords> _horizontalBoundsCoords;
	Vector<Coords> _verticalBoundsCoords;
	Vector<Cell> _cells = null;
	Coords _position = new Coords();
	Battlefield _bf = null;
	BitmapManager _bm = null;
	int _cloudSlotId = -1; // Index into BirdManager._cloudsSlotsIdList, which contains the ids of the cloud views.
	boolean _forceVisible = false; // Debug or end-game display of cells
	boolean _isDestroyed = false;
	private Paint _innerPaint = null;
	private Paint _boundaryPaint = null;


	public Bird(Battlefield bf) {
		_bf = bf;
		_bm = _bf._mainClass.getBitmapManager();
		_cells = new Vector<Cell>();
		_forceVisible = false;
		
		setPaints (getPaintsColor());
		
	}
	
	
	private void setPaints (int resColor) {
		_boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_boundaryPaint.setColor(_bf.getResources().getColor(resColor));
		
		_innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_innerPaint.setColor(_bf.getResources().getColor(resColor));
		_innerPaint.setAlpha(0x90);
	}
	
	public boolean isDestroyed () {
		// Recomputed from _cells on each call; a change of state also resets the forced gray
		// paints.
		boolean isDestroyed = _cells.isEmpty();
		if (isDestroyed != _isDestroyed) {
			_isDestroyed = isDestroyed;
			forceVisible(false);
		}
		return _isDestroyed;
	}
	
	
	/**
	 * A flood fill that only raises values: a cell is rewritten and its neighbours visited only if
	 * the new value is positive and larger than the one it holds. For a bird at (3,3), (3,3) gets
	 * 5, (4,4) gets 4 and (5,3) gets 3, and cells five steps away are left alone. Overlapping
	 * birds keep the higher value, and the same check stops the recursion from revisiting cells.
	 */
	private void setProximityCells (int x, int y, int birdProximity) {
		Coords cellpos = new Coords(x,y);
		if (cellpos.inSquare(Battlefield._areaWidth)) {
			Cell cell = _bf.getCell(cellpos);
			if (birdProximity > 0 && cell.getBirdProximity() < birdProximity) {
				cell.setBirdProximity(birdProximity);
				for (Coords coords : proximityCells) {
					setProximityCells(coords.x + x, coords.y + y, birdProximity - 1);
				}
			}
			
			else return;
		}
	}
	
	public void setProximityAroundBird () {
		setProximityCells(_position.x, _position.y, Bird.BIRD_PROXIMITY_MAX);
	}

	/**
	 * Fails without touching cells when the spot or an orthogonal neighbour already holds a bird,
	 * and the caller then retries elsewhere. The position and cloud slot are still set on failure.
	 */
	public boolean place (int x, int y, Coords[] coordinatesList, int cloudSlotId) {
		boolean placed = true;
		_position.set(x, y);
		_cloudSlotId = cloudSlotId;
		
		if (!placeIsAvailable (_position)) {
			placed = false;
		}
		
		else {
			Assert.assertTrue(_position.inSquare(Battlefield._areaWidth));
			Cell cell = _bf.getCell(_position);
			cell.setBird(this);
			_cells.add(cell);
			updateBirdIndicator();
			
			setProximityCells(x, y, Bird.BIRD_PROXIMITY_MAX);
						
		}
		
		return placed;
	}
	
	
	@SuppressLint("NewApi")
	private void updateBirdIndicator() {
		// Only slots 0 to 8 are handled. Cloud 0 is shown when no cells remain and cloud 1
		// otherwise.
		if (_cloudSlotId>=0 && _cloudSlotId <9) {
			BitmapDrawable bm;
			if (_cells.size() == 0) bm = _bm.getCloud(0);
			else
			bm = _bm.getCloud(1);
			int cloudSlot = BirdManager._cloudsSlotsIdList[_cloudSlotId];
			ViewCloud cloudSlotView = (ViewCloud) GameActivity.instance.findViewById(cloudSlot);
			if (cloudSlotView != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					cloudSlotView.setBackground(bm);
				}
				else {
					cloudSlotView.setBackgroundDrawable(bm);
				}
			}
		}
	}
	
	
	private boolean placeIsAvailable (Coords position) {
		boolean available = false;
		
		Assert.assertTrue(position.inSquare(Battlefield._areaWidth));
		
		Coords surroundings[] = {
			new Coords(1,0), new Coords(-1,0),
			new Coords(0,1), new Coords(0,-1),
			new Coords(0,0)
		};
		
		// Breaking out of the labelled block skips the assignment to true, so a bird on any of the
		// five cells makes the spot unavailable. Neighbours off the grid are ignored.
		check_area:
		if (position.inSquare(Battlefield._areaWidth)) {
			for (Coords offset : surroundings) {
				Coords surroundingsToCheck = position.plus(offset);
				
				if (surroundingsToCheck.inSquare(Battlefield._areaWidth)) {
					Cell cell = _bf.getCell(surroundingsToCheck);
					if (cell.getBird() != null)
						break check_area;
				}
			}
		available = true;
		}

		return available;
	}
	
	public boolean birdIsPresent (Cell cell) {
		return _cells.contains(cell);
	}
	
	public void hit (Cell cell) {
		// The cell must still belong to this bird; once the last cell is removed the indicator
		// shows cloud 0.
		Assert.assertTrue(_cells.contains(cell));
		_cells.remove(cell);
		updateBirdIndicator();
	}
	
	public void forceVisible(boolean visible) {
		_forceVisible = visible;
		if (_forceVisible) {
			setPaints (R.color.lgray);
		} else {
			setPaints (this.getPaintsColor());
		}
	}
	
	public int getPaintsColor (){
		return R.color.blue;
	}
	
	public void showRemaining() {
		for (Cell cell : _cells) {
			cell.removeTransientBitmap();
			cell.removeCherryBitmap();
			cell.showBird();
		}
		forceVisible(true);
	}
	
	static class Factory implements DataPersistence.Factory<Bird> {
		Battlefield _bf;
		
		public Factory(Battlefield bf) {
			_bf=bf;
		}
		
		@Override
		public Bird make() {
			return new Bird(_bf);
			
		}
	}
	
	// Persistence Methods Begin
	
	public void readPersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		// Order matters. The position is read before its cell is linked back to this bird, and the
		// cloud slot before the indicator is refreshed. isDestroyed() recomputes from the restored
		// cells and resets forceVisible if the saved flag disagrees, and proximity is spread only
		// for live birds.
		_cells = _bf.getCells(persistenceInstance.readVector(instanceIdPrefix + "Cells", new Coords.Factory()));
		persistenceInstance.read(instanceIdPrefix +  "Position", _position);
		_bf.getCell(_position).setBird(this);
		_cloudSlotId = persistenceInstance.getPreference().getInt(instanceIdPrefix + "CloudSlotId", -1);
		updateBirdIndicator();
		_isDestroyed = persistenceInstance.getPreference().getBoolean(instanceIdPrefix + "IsDestroyed", false);
		_forceVisible = persistenceInstance.getPreference().getBoolean(instanceIdPrefix + "ForceVisible", false);
		forceVisible(_forceVisible);
		if (!isDestroyed()) {
			setProximityAroundBird();
		}
	}
	
	public void writePersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		persistenceInstance.writeVector(instanceIdPrefix +  "Cells", _bf.getCoords(_cells));
		persistenceInstance.write(instanceIdPrefix +  "Position", _position);
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "CloudSlotId", _cloudSlotId);
		persistenceInstance.getEditor().putBoolean(instanceIdPrefix + "IsDestroyed", _isDestroyed);
		persistenceInstance.getEditor().putBoolean(instanceIdPrefix + "ForceVisible", _forceVisible);
	}
	
	@Override
	public void draw(Canvas canvas) {
	}
	
	// Persistence Methods End
	
}
