/*
 * Draws one cell of the level-selection grid and starts its level when touched. Each cell stacks
 * up to three bitmaps (cherry, lock-or-medal, transient), then draws the level number and a
 * highlight while pressed. A release on an unlocked cell calls LevelsActivity.launchLevel. Grid
 * coordinates are multiplied by a static cell size that is read from BitmapManager by the first
 * cell built. refreshCell pages the level number and picks lock or medal from MenuActivity's max
 * unlocked level and LevelsActivity's medal array. MenuActivity.instance, BitmapManager.instance
 * and LevelsActivity.instance must therefore exist before cells are built or refreshed.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

//---------------------------------------------------------------------------------
class LevelCell extends View implements DataPersistence.Persistable {
    // Random

    static Random	_random			= null;
    
    /**
     * These are the values stored in LevelsActivity._levelsNbMedals. Zero or any other value shows
     * no medal.
     */
    static final int			GOLD			= 3;
    static final int			SILVER			= 2;
    static final int			BRONZE			= 1;
	
    LevelCell(Context context, int x, int y, int levelNumber) {
	super(context);

	if (_random == null)
	    _random = new Random(); // shared generator, created once
	_bm = BitmapManager.instance;
	_bitmap = null;
	_cherryBitmap = null;
	_transientBitmap = null;

	_currentLevelNumber = levelNumber;

	_coords = new Coords(x, y);

	// _colorPaint is static, so the colour filter picked by the first cell is shared by every
	// cell's transient bitmap.
	if (_colorPaint == null) {
	    _colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    _colorPaint.setAntiAlias(true);
	    _colorPaint.setColorFilter(MenuActivity.instance.getColorFilter(0));
	}
	
	if (_bitmapPaint == null)
	{
	    _bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    _bitmapPaint.setAntiAlias(true);

	}
	
	_bitmapPaint.setAlpha(255);
	
	if (_textPaint == null) {
	    _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    _textPaint.setColor(MenuActivity.instance.getResources().getColor(R.color.cream));
	    // Scales the 18-unit base size by both screen ratios. For example, ratio 1.5 and text
	    // ratio 1 give 27.
	    float textSize = 18f * MenuActivity.instance._textRatio * MenuActivity.instance._ratio;
	    _textPaint.setTextSize(textSize);
	    _textPaint.setTypeface(MenuActivity.instance._comicsFont);
	}

	

	// The static size is fetched only once, and every later cell reuses it.
	if (levelCellSize == 0)
	    levelCellSize = _bm.getLevelCellSize();
	 
	// Converts grid position to pixels. For example, x=2 with a cell size of 100 gives a left edge
	// of 200.
	_xDrawable = levelCellSize * x;
	_yDrawable = levelCellSize * y;

	_ovalPos = getRectF();

	_touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	_touchPaint.setColor(MenuActivity.instance.getResources().getColor(R.color.cream));
	_touchPaint.setAlpha(96);

	// clear wipes all three bitmaps and showCherry then adds the cherry, so a new cell starts with
	// only the cherry.
	clear();
	showCherry();
    }

    public Coords getCoords() {
	return _coords;
    }

    public void showCherry() {
	if (_cherryBitmap == null) {
	    setCherryBitmap(BitmapManager.LEVEL_CELL.CHERRY);
	}
    }

    private void setMedal() {
	
	// The array is 0-based and levels are 1-based. Level numbers outside 1..NB_MAX_LEVELS would
	// index out of bounds.
	int nbMedals = LevelsActivity.instance._levelsNbMedals[_currentLevelNumber-1];	
	
	switch(nbMedals)
	{
	case GOLD:setGold();break;
	case SILVER: setSilver();break;
	case BRONZE: setBronze();break;
	}
	
    }

    private void setGold() {
	// Only fills an empty slot, so a cell that already shows the lock image keeps it instead of a
	// medal.
	if (_bitmap == null)
	    setBitmap(BitmapManager.LEVEL_CELL.GOLD);
    }

    private void setSilver() {
	if (_bitmap == null)
	    setBitmap(BitmapManager.LEVEL_CELL.SILVER);
    }

    private void setBronze() {
	if (_bitmap == null)
	    setBitmap(BitmapManager.LEVEL_CELL.BRONZE);
    }

    private void lock() {
	_isLocked = true;
	setBitmap(BitmapManager.LEVEL_CELL.LOCKED);
    }

    public void unlock() {
	_isLocked = false;
	removeBitmap();
	invalidate();
    }

    public boolean isLocked() { return _isLocked; }
    
    public int getLevelNumber() { return _currentLevelNumber; }
    
    void setBitmap(BitmapManager.LEVEL_CELL bitmapId) {
	_bitmap = _bm.get(bitmapId);
    }

    void setCherryBitmap(BitmapManager.LEVEL_CELL bitmapId) {
	_cherryBitmap = _bm.get(bitmapId);
    }

    void setTransientBitmap(BitmapManager.LEVEL_CELL bitmapId) {
	_transientBitmap = _bm.get(bitmapId);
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
    }

    int getBitmapId() {
	return _bitmapId;
    }

    public void clearVisual() {
	removeBitmap();
	removeCherryBitmap();
	removeTransientBitmap();
    }

    public void clear() {
	clearVisual();
    }

    public RectF getRectF() {
	return new RectF(_xDrawable, _yDrawable, _xDrawable + levelCellSize, _yDrawable + levelCellSize);
    }

    public Rect getRect() {
	return new Rect((int) _xDrawable, (int) _yDrawable, (int) _xDrawable + levelCellSize, (int) _yDrawable + levelCellSize);
    }

    public void refreshCell(int pageOffset) {
	
	// Moves the cell by one page of 25 levels only if the result stays within 1..NB_MAX_LEVELS.
	// Level 10 with pageOffset 1 becomes 35, level 90 with pageOffset 1 stays 90, and pageOffset 0
	// changes nothing.
	if(_currentLevelNumber>pageOffset*-25 && _currentLevelNumber+pageOffset*25<=LevelsActivity.NB_MAX_LEVELS)
	{
		_currentLevelNumber+=pageOffset*25;
	}
	// The order of steps decides what shows. lock sets the LOCKED image first, so setMedal's null
	// checks leave the lock in place. unlock clears the slot first, so the medal can appear. With
	// a max unlocked level of 12, level 13 shows only the lock.
	if(_currentLevelNumber>MenuActivity.instance.getMaxUnlockedLevel())
	{
	    lock();
	    setMedal();
	}
	else
	{
	    unlock();
	    setMedal();
	    
	}
	
	invalidate();
	
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	boolean consumed = true;
	if (event.getAction() == MotionEvent.ACTION_DOWN) {
	    _isBeingClicked = true;
	    invalidate();
	}
	else if (event.getAction() == MotionEvent.ACTION_UP) {
	    _isBeingClicked = false;
	    invalidate();
	    // Releasing on a locked cell only removes the highlight.
	    if(!isLocked())
		LevelsActivity.instance.launchLevel(getLevelNumber());
	}
	else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
	    // A cancelled gesture drops the highlight without starting a level.
	    _isBeingClicked = false;
	    invalidate();
	}
	else
	    consumed = false;

	return consumed;
    }

    @Override
    public void onDraw(Canvas canvas) {
	super.onDraw(canvas);

	// Draw order sets the stacking: cherry, then lock or medal, then the tinted transient image,
	// then the number and the highlight on top.
	if (_cherryBitmap != null) {
	    canvas.drawBitmap(_cherryBitmap, null, getRect(), _bitmapPaint);
	}

	if (_bitmap != null) {
	    canvas.drawBitmap(_bitmap, null, getRect(), _bitmapPaint);
	}

	if (_transientBitmap != null) {
	    canvas.drawBitmap(_transientBitmap, null, getRect(), _colorPaint);
	}

	// The point given is the text's baseline start, so with the paint's default left alignment the
	// number begins at the cell centre.
	canvas.drawText(""+_currentLevelNumber, _xDrawable + levelCellSize/2, _yDrawable + levelCellSize/2, _textPaint);
	
	if (_isBeingClicked) {
	    canvas.drawOval(_ovalPos,_touchPaint);
	}
    }

    
    @Override
    public void readPersistence(DataPersistence dp, String prefix)
    {
	// Only the main bitmap is restored, by its LEVEL_CELL ordinal. A stored -1 leaves the slot as
	// it is and clears the cherry and transient images.
	int bitmapid = dp.getPreference().getInt(prefix + "BitmapId", -1);
	_transientBitmap = null;
	_cherryBitmap = null;
	if (bitmapid != -1) {
	    setBitmap(BitmapManager.LEVEL_CELL.values()[bitmapid]);
	}
    }

    @Override
    public void writePersistence(DataPersistence dp, String prefix)
    {
	// The stored id is read back as an index into LEVEL_CELL.values(), so getBitmapId must number
	// bitmaps the same way.
	int bitmapId = _bm.getBitmapId(_bitmap);
	dp.getEditor().putInt(prefix + "BitmapId", bitmapId);
    }

    
    
    // Data
    private Bitmap		_bitmap		= null;
    /**
     * Shared by all cells and set by the first one built, in the constructor.
     */
    static int			levelCellSize	= 0;

    private Bitmap		_cherryBitmap	= null;
    private Bitmap		_transientBitmap= null;

    private static Paint	_colorPaint	= null;
    private int			_bitmapId	= -1;
    private Coords		_coords		= null;

    private float 		_xDrawable;
    private float 		_yDrawable;
    
    private RectF 		_ovalPos;
    private boolean   		_isBeingClicked = false;

    private Paint 		_textPaint = null;
    private Paint 		_bitmapPaint = null;
    private Paint 		_touchPaint = null;

    private boolean		_isLocked = false;

    private int 		_currentLevelNumber = 0;
    
    private BitmapManager	_bm = null;

}
//---------------------------------------------------------------------------------
