/*
 * Mutable integer grid position with arithmetic, bounds tests and lookup by value, persisted as
 * two ints under a key prefix. plus and moins return new objects, while set and forceInSquare
 * change this one in place.
 */
package com.zalrivel.badbirds;

import java.util.Collection;

class Coords implements DataPersistence.Persistable {
	int x;
	int y;

	public Coords () {
		x = 0;
		y = 0;
	}

	public Coords (int xc, int yc) {
		x = xc;
		y = yc;
	}

	public Coords (Coords original) {
		set(original);
	}

	public void set(int xc, int yc) {
		x = xc;
		y = yc;
	}

	public void set(Coords c) {
		x = c.x;
		y = c.y;
	}

	public Coords plus(Coords c) {
		return new Coords(c.x + x, c.y + y);
	}

	public Coords plus(int cxplus, int cyplus) {
		return new Coords(x + cxplus, y + cyplus);
	}

	/**
	 * Returns the argument minus this, not this minus the argument: (1, 2).moins((5, 5)) gives (4,
	 * 3).
	 */
	public Coords moins(Coords c) {
		return new Coords(c.x - x, c.y - y);
	}

	/**
	 * Same order as above: the given numbers minus this position.
	 */
	public Coords moins(int cx, int cy) {
		return new Coords(cx - x, cy - y);
	}

	/**
	 * Half-open range, 0 to squareSize - 1 on both axes.
	 */
	public boolean inSquare(int squareSize) {
		return (x >= 0 && x < squareSize) && (y >=0 && y < squareSize);
	}
	
	/**
	 * Both limits are inclusive, unlike inSquare.
	 */
	public boolean isWithinBounds(int squareMinOffset, int squareMaxOffset) {
		return (x >= squareMinOffset && x <= squareMaxOffset) && (y >= squareMinOffset && y <= squareMaxOffset);
	}
	
	/**
	 * Clamps each axis on its own: with size 8, (-2, 9) becomes (0, 7).
	 */
	public void forceInSquare(int squareSize) {
		if (x < 0) {
			x = 0;
		} else if (x >= squareSize) {
			x = squareSize-1;
		}
		if (y < 0) {
			y = 0;
		} else if (y >= squareSize) {
			y = squareSize-1;
		}
	}
		
	/**
	 * An overload taking Coords rather than an override of Object.equals, so it applies only where
	 * the static type is Coords; Collection.contains and HashMap keys still compare by identity.
	 */
	public boolean equals(Coords c) {
		return x == c.x && y == c.y;
	}

	public boolean isIn(Collection<Coords> coordsCollection) {
		return findIn(coordsCollection) != null;
	}
	
	/**
	 * Returns the stored instance that matches by value, the first one in iteration order, or null
	 * when none matches or the collection is empty.
	 */
	public Coords findIn(Collection<Coords> coordsCollection) {
		for (Coords coords : coordsCollection) {
			if (coords.equals(this)) {
				return coords;
			}
		}
		return null;
	}

	/**
	 * Supplies blank (0, 0) instances that readVector then fills from storage.
	 */
	public static class Factory implements DataPersistence.Factory<Coords> {
		@Override
		public Coords make() {
			return new Coords();
		}
	}
		
	@Override
	public void readPersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		// A missing key keeps the current value as the default.
		x = persistenceInstance.getPreference().getInt(instanceIdPrefix + "x", x);
		y = persistenceInstance.getPreference().getInt(instanceIdPrefix + "y", y);
	}

	@Override
	public void writePersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "x", x);
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "y", y);
	}

	
}
