/*
 * The base weapon hits a single cell, the selection center, through its one (0,0) offset.
 * updateSelectedCells turns the offsets into on-board cells around Battlefield's selection center.
 * fired spends one unit of ammo, counts a shot in Stats, clears the selection and posts a
 * FireAnimation that calls back into shootCell and postShootCell. Subclasses can override
 * getOffsets, specificFire and the animation factory. The ammo count is mirrored on the
 * ShootButton and persisted.
 */
package com.zalrivel.badbirds;

import junit.framework.Assert;

//=============================================================================================================================
public class Weapon implements DataPersistence.Persistable
{
//=============================================================================================================================
	private static final Coords[] _offsetsArray = { new Coords (0, 0) };

	protected FireAnimation _fireAnimation;

	protected int _bitmapsIdx = 0;
	
  protected int _nbAmmo = 0;
  protected int _randomSize = 0;
  
  protected ShootButton _view = null;
  
  protected BitmapManager.CELL _bitmapIdList[][] = BitmapManager.CELLS_NONE;
  protected int _animationTime = 100;
  
  //---------------------------------------------------------------------------------
  protected Weapon (GameActivity activity)
  {
    _nbAmmo = 0;
    _randomSize = 1;
    
    // The activity's layout must already be set, because the ShootButton is looked up and cast
    // here.
    _view = (ShootButton)activity.findViewById (R.id.ShootButton);
    _view.setTypeface(activity._comicsFont);
    updateView();
  }

  //---------------------------------------------------------------------------------
  public Coords[] getOffsets ()
  {
    return _offsetsArray;
  }

  //---------------------------------------------------------------------------------
  public void setAmmo (int pnAmmo)
  {
    _nbAmmo = pnAmmo;
    updateView ();
  }

  //---------------------------------------------------------------------------------
  public int getRemainingAmmo ()
  {
    return _nbAmmo;
  }

  //---------------------------------------------------------------------------------
  // Always allows firing, though it can be overridden.
  protected boolean specificFire (Cell cell)
  {
    return true;
  }
  
  //---------------------------------------------------------------------------------
  protected boolean postShootCell (Cell cell)
  {
    // Clears this cell's temporary and cherry images first, then reports a hit only if a bird is
    // present on this cell. In that case it damages the bird and reveals it.
    Bird bird;
    boolean isFound = false;
    
    bird = cell.getBird ();

    cell.removeTransientBitmap ();

    cell.removeCherryBitmap ();
    
    if ((bird != null) && (bird.birdIsPresent (cell)))
    {
    	isFound = true;
    	bird.hit (cell);
    	cell.showBird ();
    }

    return isFound;
  }

  //---------------------------------------------------------------------------------
  protected void shootCell (Cell cell)
  {
    // Shows the motion image as the transient bitmap, which postShootCell removes later.
    cell.setTransientBitmap (BitmapManager.CELLS_MOTION);
  }

  //---------------------------------------------------------------------------------
  protected FireAnimation buildFireAnimation (Coords position, int size)
  {
    // The subclasses can override this to supply their own animation, and the base version uses
    // _animationTime of 100.
    return new FireAnimation(this, position, size, _animationTime);
  }

  //---------------------------------------------------------------------------------
  // Clear the selected cell collection and fire.
  public void fired ()
  {
    // junit's Assert throws AssertionFailedError when there is no ammo, so callers must check
    // getRemainingAmmo first.
    Assert.assertTrue(_nbAmmo > 0);
      
    Battlefield battlefield = GameActivity.instance._battlefield;

    // The selection size is read before the clear below, because the animation needs the cell
    // count.
    int animationSize = battlefield._selectedCells.size();

    // Erase selection.
    battlefield._selectedCells.clear();
    battlefield.invalidate();
  
    // Inc stats.
    _nbAmmo--;
    // Each firing counts as one shot, whatever the number of cells it covers.
    Stats.instance._nbShots++;
    updateView ();
    
    // Post an animation to the handler.
    _fireAnimation = buildFireAnimation(battlefield._selectionCenter, animationSize);
    // The animation runs later on the game handler, after this method returns.
    GameActivity.instance._handler.post(_fireAnimation);
  }

  //---------------------------------------------------------------------------------
  // Update the selected cells collection according to the weapon's offsets.
  public void updateSelectedCells ()
  {
    Coords screenCoord;
    
    Battlefield battlefield = GameActivity.instance._battlefield;
      
    // Add the cells to be animated.
    battlefield._selectedCells.clear();
    
    for (Coords pt : getOffsets ())
    {
      // Add the selection center to the offset.
      screenCoord = pt.plus (battlefield._selectionCenter);
      // Offsets that land off the board are dropped, so near an edge the selection holds fewer
      // cells than there are offsets.
      if (screenCoord.inSquare (Battlefield._areaWidth))
      {
        battlefield._selectedCells.add (battlefield.getCell (screenCoord));
      }
    }
  }

  //---------------------------------------------------------------------------------
  protected void updateView ()
  {
    _view.setWaterTankAmmo(_nbAmmo);
  }
  
  //---------------------------------------------------------------------------------
  @Override
  public void readPersistence (DataPersistence persistence, String persistenceId)
  {
    // A missing key reads as 0 ammo, and the button is refreshed so it shows the restored value.
    _nbAmmo = persistence.getPreference ().getInt (persistenceId + "Ammo", 0);

    updateView ();
  }

  //---------------------------------------------------------------------------------
  @Override
  public void writePersistence (DataPersistence persistence, String persistenceId)
  {
    persistence.getEditor ().putInt (persistenceId + "Ammo", _nbAmmo);
  }
}
