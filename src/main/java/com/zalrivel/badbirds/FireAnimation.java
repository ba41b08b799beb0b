/*
 * Plays a shot as a wave spreading out from the selected cell, one Manhattan distance per step,
 * reposting itself on the game handler between steps. Each step first finishes the cells fired in
 * the previous step, then fires the weapon at every in-grid offset at the current distance. When
 * the wave stops, it counts a find if any bird was hit and calls postFire.
 */
package com.zalrivel.badbirds;

import java.util.Vector;

public class FireAnimation implements Runnable {
	protected int _animationTime;
	protected Weapon _weapon;
	protected int _currentShootingDistance;
	protected int _numberOfCells;
	protected Coords _selectionCenter;
	protected Vector<Cell> _shotCells;
	protected boolean _thereIsBird;
	protected int _nbShotCells;

	public FireAnimation(Weapon weapon, Coords selectionCenter,
			int numberOfCells, int animationTime) {
		_currentShootingDistance = 0;
		_thereIsBird = false;
		_weapon = weapon;
		// Copied so later moves of the caller's selection do not shift the wave.
		_selectionCenter = new Coords(selectionCenter);
		_numberOfCells = numberOfCells;
		_animationTime = animationTime;
		_shotCells = new Vector<Cell>();
		_nbShotCells = 0;
	}

	@Override
	public void run() {
		Battlefield bf = GameActivity.instance._battlefield;
		for (Cell cell : _shotCells) {
			boolean birdPainted = _weapon.postShootCell(cell);
			if (birdPainted) {
				_nbShotCells++;
				if (cell.getBird().isDestroyed()) {
					GameActivity.instance._gameMode._birdManager
							.generateProximityCells();
					bf.updateSelection();
				}

				_thereIsBird = birdPainted;
			}
			bf.invalidate(cell.getRect());
			_numberOfCells--;
		}
		_shotCells.clear();

		for (Coords offset : _weapon.getOffsets()) {
			Coords coord = offset.plus(_selectionCenter);
			if (coord.inSquare(Battlefield._areaWidth)) {
				// Distance 1 selects offsets such as (1, 0) and (0, -1).
				if (_currentShootingDistance == Math.abs(offset.x)
						+ Math.abs(offset.y)) {// Fire!
					Cell cell = bf.getCell(coord);
					_shotCells.add(cell);
					_weapon.shootCell(cell);

					bf.invalidate(cell.getRect());
				}
			}
		}

		_currentShootingDistance++;
		if (_numberOfCells > 0
				&& _currentShootingDistance < Battlefield._areaWidth * 2) {// Keep on
			// progressing
			GameActivity.instance._handler.postDelayed(this, _animationTime);
		} else {// End of shooting
			if (_thereIsBird) {
				Stats.instance._nbFound++;
			}
			GameActivity.instance._gameMode.postFire();
		}
	}

}
