/*
 * Contract for anything that paints itself onto a supplied canvas.
 */
package com.zalrivel.badbirds;

import android.graphics.Canvas;

public interface Displayable {
	public void draw(Canvas canvas);
}
