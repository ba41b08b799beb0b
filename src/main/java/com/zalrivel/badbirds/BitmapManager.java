/*
 * Loads every game bitmap once, in the constructor, and serves them by enum key or integer size.
 * Cell images come in five sizes: the first square cell image read fixes the source edge length,
 * from which _cellSizeScaled derives five pixel edges using MenuActivity.instance._ratio, and
 * every later cell image must have that same edge or an Assert fails. Level images use a single
 * scaled size, while clouds and water tanks are kept as unscaled drawables. The constructor stores
 * itself in the static instance, and MenuActivity.instance must already exist when it runs.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import java.util.HashMap;

import junit.framework.Assert;

public class BitmapManager {
	
	//======================================================================================================================================
	// Class BitmapManager
	//======================================================================================================================================
	
	public static BitmapManager		instance					= null;
		
	//======================================================================================================================================
	// CELL bitmaps
	//======================================================================================================================================
	enum CELL {
		
		/**
		 * The digit suffix 0-4 is the size index into _cellSizeScaled. getBitmapId returns ordinals,
		 * so reordering these values changes its results.
		 */
		NONE0,
		NONE1,
		NONE2,
		NONE3,
		NONE4,
		CHERRY_A0,
		CHERRY_A1,
		CHERRY_A2,
		CHERRY_A3,
		CHERRY_A4,
		CHERRY_B0,
		CHERRY_B1,
		CHERRY_B2,
		CHERRY_B3,
		CHERRY_B4,
		CHERRY_C0,
		CHERRY_C1,
		CHERRY_C2,
		CHERRY_C3,
		CHERRY_C4,
		/**
		 * BIRD_C and BIRD_D hold horizontally mirrored copies of the images behind BIRD_A and
		 * BIRD_B, loaded through loadCellImageWithScale.
		 */
		BIRD_A0,
		BIRD_A1,
		BIRD_A2,
		BIRD_A3,
		BIRD_A4,
		BIRD_B0,
		BIRD_B1,
		BIRD_B2,
		BIRD_B3,
		BIRD_B4,
		BIRD_C0,
		BIRD_C1,
		BIRD_C2,
		BIRD_C3,
		BIRD_C4,
		BIRD_D0,
		BIRD_D1,
		BIRD_D2,
		BIRD_D3,
		BIRD_D4,
		MOTION0,
		MOTION1,
		MOTION2,
		MOTION3,
		MOTION4,
		RETICLE0,
		RETICLE1,
		RETICLE2,
		RETICLE3,
		RETICLE4
	};
		
	
	/**
	 * Source edge length in pixels of the cell images; 0 means no cell image has been read yet,
	 * and the first load sets it.
	 */
	private int						_cellSizeOrig 				= 0;
	/**
	 * Pixel edge for each size index 0-4, filled once by the first cell load; index 0 is the full
	 * scaled edge and index 4 half of it.
	 */
	private int[]					_cellSizeScaled;
	
	
	/**
	 * Used for cell and level image loads; clouds and water tanks read their resources through
	 * MenuActivity.instance instead.
	 */
	private Context					_context					= null; 
	private HashMap<CELL, Bitmap>	_cellBitmaps				= null;
	
	
	
	//======================================================================================================================================
	// LevelCell bitmaps
	//======================================================================================================================================
	enum LEVEL_CELL {
		
		NONE,
		LOCKED,
		CHERRY,
		BRONZE,
		SILVER,
		GOLD
	};
	private HashMap<LEVEL_CELL, Bitmap> _levelCellBitmaps		= null;
	/**
	 * Source and scaled edge of the level images, set by the first level image loaded; later level
	 * images are scaled to the same edge without a size check.
	 */
	private int				 			_levelCellSize			= 0;
	private int			 				_levelCellSizeScaled	= 0;
	
	
	//======================================================================================================================================
	// Special Cells
	//======================================================================================================================================
	public static final 	CELL[][]	CELLS_NONE				= {
			{ CELL.NONE0	},
			{ CELL.NONE1	},
			{ CELL.NONE2	},
			{ CELL.NONE3	},
			{ CELL.NONE4	},
	};
	
	/**
	 * Indexed by size index, matching the digit suffix of each CELL value.
	 */
	public static final 	CELL[]	 	CELLS_RETICLE			= {
			 CELL.RETICLE0 ,
			 CELL.RETICLE1 ,
			 CELL.RETICLE2 ,
			 CELL.RETICLE3 ,
			 CELL.RETICLE4 ,
	};
	
	public static final 	CELL[]		CELLS_MOTION			= {
		     CELL.MOTION0 ,
		     CELL.MOTION1 ,
		     CELL.MOTION2 ,
		     CELL.MOTION3 ,
		     CELL.MOTION4 ,
	};

	/**
	 * Rows are size indices; columns 0-2 are empty cells and 3-5 the three cherry images, so a
	 * column in 0..5 picks the image at that size.
	 */
	public static final 	CELL[][] 	CELLS_CHERRIES			= {
			{ CELL.NONE0 , 	CELL.NONE0 , 	CELL.NONE0 , 	CELL.CHERRY_A0 , 	CELL.CHERRY_B0 , 	CELL.CHERRY_C0  },
			{ CELL.NONE1 , 	CELL.NONE1 , 	CELL.NONE1 , 	CELL.CHERRY_A1 , 	CELL.CHERRY_B1 , 	CELL.CHERRY_C1  },
			{ CELL.NONE2 , 	CELL.NONE2 , 	CELL.NONE2 , 	CELL.CHERRY_A2 , 	CELL.CHERRY_B2 , 	CELL.CHERRY_C2  },
			{ CELL.NONE3 , 	CELL.NONE3 , 	CELL.NONE3 , 	CELL.CHERRY_A3 , 	CELL.CHERRY_B3 , 	CELL.CHERRY_C3  },
			{ CELL.NONE4 , 	CELL.NONE4 , 	CELL.NONE4 , 	CELL.CHERRY_A4 , 	CELL.CHERRY_B4 , 	CELL.CHERRY_C4  },
	};
			
	/**
	 * Rows are size indices; columns 0 and 1 are the two bird images, 2 and 3 their mirrored
	 * copies.
	 */
	public static final 	CELL[][]	CELLS_BIRDS				= {
			{ CELL.BIRD_A0 , 	CELL.BIRD_B0 , 	CELL.BIRD_C0 , 	CELL.BIRD_D0  },
			{ CELL.BIRD_A1 , 	CELL.BIRD_B1 , 	CELL.BIRD_C1 , 	CELL.BIRD_D1  },
			{ CELL.BIRD_A2 , 	CELL.BIRD_B2 , 	CELL.BIRD_C2 , 	CELL.BIRD_D2  },
			{ CELL.BIRD_A3 , 	CELL.BIRD_B3 , 	CELL.BIRD_C3 , 	CELL.BIRD_D3  },
			{ CELL.BIRD_A4 , 	CELL.BIRD_B4 , 	CELL.BIRD_C4 , 	CELL.BIRD_D4  },
	};	
	
	//======================================================================================================================================
	// Clouds bitmaps
	//======================================================================================================================================	
	private SparseArray<BitmapDrawable> _cloudsPerSize			= null;
	
	//======================================================================================================================================
	// Water Tank 
	//======================================================================================================================================	
	private SparseArray<BitmapDrawable> _waterTankSize			= null;
	
	
	//======================================================================================================================================
	// Constructor and init
	//======================================================================================================================================
	public BitmapManager(Context context) {
		
		_context = context; 
		// Static reference for other classes; each new BitmapManager replaces it.
		instance = this;
		
		// Must exist before the first load, which fills it.
		_cellSizeScaled = new int[5];
		
		_cellBitmaps = new HashMap<CELL, Bitmap>();
		
		// cell_none goes through the unrotated path first, so it fixes _cellSizeOrig and the five
		// scaled edges before any mirrored image is loaded.
		_cellBitmaps.put(CELL.NONE0		, loadCellImage(R.drawable.cell_none  , 0));
		_cellBitmaps.put(CELL.NONE1		, loadCellImage(R.drawable.cell_none  , 1));
		_cellBitmaps.put(CELL.NONE2		, loadCellImage(R.drawable.cell_none  , 2));
		_cellBitmaps.put(CELL.NONE3		, loadCellImage(R.drawable.cell_none  , 3));
		_cellBitmaps.put(CELL.NONE4		, loadCellImage(R.drawable.cell_none  , 4));
		
		_cellBitmaps.put(CELL.CHERRY_A0	, loadCellImage(R.drawable.cell_cherry1 , 0));
		_cellBitmaps.put(CELL.CHERRY_A1	, loadCellImage(R.drawable.cell_cherry1 , 1));
		_cellBitmaps.put(CELL.CHERRY_A2	, loadCellImage(R.drawable.cell_cherry1 , 2));
		_cellBitmaps.put(CELL.CHERRY_A3	, loadCellImage(R.drawable.cell_cherry1 , 3));
		_cellBitmaps.put(CELL.CHERRY_A4	, loadCellImage(R.drawable.cell_cherry1 , 4));
		
		_cellBitmaps.put(CELL.CHERRY_B0	, loadCellImage(R.drawable.cell_cherry2 , 0));
		_cellBitmaps.put(CELL.CHERRY_B1	, loadCellImage(R.drawable.cell_cherry2 , 1));
		_cellBitmaps.put(CELL.CHERRY_B2	, loadCellImage(R.drawable.cell_cherry2 , 2));
		_cellBitmaps.put(CELL.CHERRY_B3	, loadCellImage(R.drawable.cell_cherry2 , 3));
		_cellBitmaps.put(CELL.CHERRY_B4	, loadCellImage(R.drawable.cell_cherry2 , 4));
		
		_cellBitmaps.put(CELL.CHERRY_C0	, loadCellImage(R.drawable.cell_cherry3 , 0));
		_cellBitmaps.put(CELL.CHERRY_C1	, loadCellImage(R.drawable.cell_cherry3 , 1));
		_cellBitmaps.put(CELL.CHERRY_C2	, loadCellImage(R.drawable.cell_cherry3 , 2));
		_cellBitmaps.put(CELL.CHERRY_C3	, loadCellImage(R.drawable.cell_cherry3 , 3));
		_cellBitmaps.put(CELL.CHERRY_C4	, loadCellImage(R.drawable.cell_cherry3 , 4));
		
		_cellBitmaps.put(CELL.BIRD_A0	, loadCellImage(R.drawable.cell_bird1 , 0));
		_cellBitmaps.put(CELL.BIRD_B0	, loadCellImage(R.drawable.cell_bird2 , 0));
		_cellBitmaps.put(CELL.BIRD_C0	, loadCellImageWithScale(R.drawable.cell_bird1 , 0));
		_cellBitmaps.put(CELL.BIRD_D0	, loadCellImageWithScale(R.drawable.cell_bird2 , 0));
		
		_cellBitmaps.put(CELL.BIRD_A1	, loadCellImage(R.drawable.cell_bird1 , 1));
		_cellBitmaps.put(CELL.BIRD_B1	, loadCellImage(R.drawable.cell_bird2 , 1));
		_cellBitmaps.put(CELL.BIRD_C1	, loadCellImageWithScale(R.drawable.cell_bird1 , 1));
		_cellBitmaps.put(CELL.BIRD_D1	, loadCellImageWithScale(R.drawable.cell_bird2 , 1));

		_cellBitmaps.put(CELL.BIRD_A2	, loadCellImage(R.drawable.cell_bird1 , 2));
		_cellBitmaps.put(CELL.BIRD_B2	, loadCellImage(R.drawable.cell_bird2 , 2));
		_cellBitmaps.put(CELL.BIRD_C2	, loadCellImageWithScale(R.drawable.cell_bird1 , 2));
		_cellBitmaps.put(CELL.BIRD_D2	, loadCellImageWithScale(R.drawable.cell_bird2 , 2));

		_cellBitmaps.put(CELL.BIRD_A3	, loadCellImage(R.drawable.cell_bird1 , 3));
		_cellBitmaps.put(CELL.BIRD_B3	, loadCellImage(R.drawable.cell_bird2 , 3));
		_cellBitmaps.put(CELL.BIRD_C3	, loadCellImageWithScale(R.drawable.cell_bird1 , 3));
		_cellBitmaps.put(CELL.BIRD_D3	, loadCellImageWithScale(R.drawable.cell_bird2 , 3));
		
		_cellBitmaps.put(CELL.BIRD_A4	, loadCellImage(R.drawable.cell_bird1 , 4));
		_cellBitmaps.put(CELL.BIRD_B4	, loadCellImage(R.drawable.cell_bird2 , 4));
		_cellBitmaps.put(CELL.BIRD_C4	, loadCellImageWithScale(R.drawable.cell_bird1 , 4));
		_cellBitmaps.put(CELL.BIRD_D4	, loadCellImageWithScale(R.drawable.cell_bird2 , 4));
		
		_cellBitmaps.put(CELL.MOTION0, loadCellImage(R.drawable.cell_shoot , 0));
		_cellBitmaps.put(CELL.MOTION1, loadCellImage(R.drawable.cell_shoot , 1));
		_cellBitmaps.put(CELL.MOTION2, loadCellImage(R.drawable.cell_shoot , 2));
		_cellBitmaps.put(CELL.MOTION3, loadCellImage(R.drawable.cell_shoot , 3));
		_cellBitmaps.put(CELL.MOTION4, loadCellImage(R.drawable.cell_shoot , 4));
		
		
		_cellBitmaps.put(CELL.RETICLE0, loadCellImage(R.drawable.reticle , 0));
		_cellBitmaps.put(CELL.RETICLE1, loadCellImage(R.drawable.reticle , 1));
		_cellBitmaps.put(CELL.RETICLE2, loadCellImage(R.drawable.reticle , 2));
		_cellBitmaps.put(CELL.RETICLE3, loadCellImage(R.drawable.reticle , 3));
		_cellBitmaps.put(CELL.RETICLE4, loadCellImage(R.drawable.reticle , 4));
		
		
		_cloudsPerSize = new SparseArray<BitmapDrawable>();
		
		// Key -1 gives the empty cell drawable; the only cloud keys are -1, 0 and 1.
		_cloudsPerSize.put( -1,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.cell_none));
		_cloudsPerSize.put(  0,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.cloud0  ));
		_cloudsPerSize.put(  1,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.cloud1  ));
		
		_waterTankSize = new SparseArray<BitmapDrawable>();
		// Keys 0 to 10 are inserted in ascending order, so in this SparseArray position n holds
		// key n, which the valueAt check in getWaterTank depends on.
		_waterTankSize.put(  0,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo0));
		_waterTankSize.put(  1,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo1));
		_waterTankSize.put(  2,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo2));
		_waterTankSize.put(  3,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo3));
		_waterTankSize.put(  4,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo4));
		_waterTankSize.put(  5,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo5));
		_waterTankSize.put(  6,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo6));
		_waterTankSize.put(  7,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo7));
		_waterTankSize.put(  8,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo8));
		_waterTankSize.put(  9,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo9));
		_waterTankSize.put(  10,  (BitmapDrawable) MenuActivity.instance.getResources().getDrawable(R.drawable.ammo10));
		
		

		_levelCellBitmaps = new HashMap<LEVEL_CELL, Bitmap>();
		
		// The first level image loaded sets the level edge used for all six.
		_levelCellBitmaps.put(LEVEL_CELL.NONE	, loadLevelCellImage(R.drawable.level_none));
		_levelCellBitmaps.put(LEVEL_CELL.LOCKED	, loadLevelCellImage(R.drawable.level_lock));
		_levelCellBitmaps.put(LEVEL_CELL.CHERRY	, loadLevelCellImage(R.drawable.level_cherry));
		_levelCellBitmaps.put(LEVEL_CELL.BRONZE	, loadLevelCellImage(R.drawable.level_bronze));
		_levelCellBitmaps.put(LEVEL_CELL.SILVER	, loadLevelCellImage(R.drawable.level_silver));
		_levelCellBitmaps.put(LEVEL_CELL.GOLD   , loadLevelCellImage(R.drawable.level_gold));
		
	}
	
	
	
	
	////////////////////////////////////////////////////////////////////////////////
	// Get the cloud
	////////////////////////////////////////////////////////////////////////////////
	public BitmapDrawable getCloud(int size) {
	
		// junit Assert throws an AssertionFailedError for any size other than -1, 0 or 1.
		Assert.assertTrue (_cloudsPerSize.get(size) != null);
		
		return _cloudsPerSize.get(size);
	}
	

	////////////////////////////////////////////////////////////////////////////////
	// Get the Water Tank
	////////////////////////////////////////////////////////////////////////////////
	public BitmapDrawable getWaterTank(int nbAmmo) {
	
		// valueAt takes a position, not a key; for 0..10 the two coincide because of the insertion
		// order in the constructor.
		Assert.assertTrue (_waterTankSize.valueAt(nbAmmo) != null);
		
		return _waterTankSize.get(nbAmmo);
	}
	

	////////////////////////////////////////////////////////////////////////////////
	// Data Accessors
	////////////////////////////////////////////////////////////////////////////////
	public int getCellSize(int ratio){
		
		// ratio is a size index 0-4, not a scale factor; any other value throws
		// ArrayIndexOutOfBoundsException.
		return _cellSizeScaled[ratio];
		
	}
	

	public Bitmap get(CELL bitmapId) {
		
		// Every CELL value is put in the constructor, so any non-null key returns a bitmap.
		return _cellBitmaps.get(bitmapId);
		
	}

	/**
	 * Reverse lookup by reference identity, walking the enum in declaration order and returning
	 * the ordinal of the first match.
	 */
	public int getBitmapId(Bitmap bitmap) {
		
		// A bitmap not held in the map yields 0, the ordinal of NONE0, so it cannot be told apart
		// from the empty cell.
		int ret = 0;
		
		for (CELL idx: CELL.values()) {
			
			if (_cellBitmaps.get(idx) == bitmap ) {
				ret = idx.ordinal();
				break;
			}
			
		}
			
		return ret;
	}

	
	////////////////////////////////////////////////////////////////////////////////
	// Load cell image from resource file
	////////////////////////////////////////////////////////////////////////////////
	private Bitmap loadCellImage (int fileResource, int ratio) {
		
		// Same as loadCellImageWithRotation with an angle of 0.
		return loadCellImageWithRotation( fileResource, 0.0f, ratio);
		
	}
	
	////////////////////////////////////////////////////////////////////////////////
	// Load mirrored cell image from resource file
	////////////////////////////////////////////////////////////////////////////////
	private Bitmap loadCellImageWithScale (int fileResource, int ratio) {
		
		// Each call resolves the resource again; only the bitmap returned below is stored.
		BitmapDrawable drawable= (BitmapDrawable) _context.getResources().getDrawable(fileResource);
		
		Bitmap result = drawable.getBitmap();
		
		// The first cell image only sets the sizes and is not mirrored; the constructor loads
		// cell_none before this path runs, so mirrored images always take the else branch.
		if (_cellSizeOrig == 0) {
			
			_cellSizeOrig 	= result.getWidth();
			
			Assert.assertTrue (_cellSizeOrig == result.getHeight());
						
			// Example: a 64 px source with ratio 1.5 gives edges 96, 76, 64, 54 and 48, each
			// truncated by the int cast.
			_cellSizeScaled[0] = (int)(_cellSizeOrig * MenuActivity.instance._ratio);
			_cellSizeScaled[1] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 1.25 );
			_cellSizeScaled[2] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 1.5  );
			_cellSizeScaled[3] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 1.75 );
			_cellSizeScaled[4] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 2.0f );

			
		} else {
			
			// Later cell images must be square with the first image's edge, since the crop below
			// uses that edge.
			Assert.assertEquals (result.getWidth (), _cellSizeOrig);
			Assert.assertEquals (result.getHeight(), _cellSizeOrig);
			
			Matrix m = new Matrix();
			
			// Mirror the result
			m.postScale (-1, 1);			// Horizontal flip			
			// Flips the whole source with filtering; the mirrored copy is then scaled like any
			// other cell.
			result = Bitmap.createBitmap (result, 0, 0, _cellSizeOrig, _cellSizeOrig, m, true);		    
            
		}
		
		int size = _cellSizeScaled[ratio];
		
		// Filtered scaling to a square of the chosen size index, so the result is size by size
		// pixels.
		result = Bitmap.createScaledBitmap (result, size, size, true);		
				
		return result;
	}
	
	private Bitmap loadCellImageWithRotation (int fileResource, float angle, int ratio) {
		
		BitmapDrawable drawable= (BitmapDrawable) _context.getResources().getDrawable(fileResource);
		
		Bitmap result = drawable.getBitmap();
		
		// Same size setup as loadCellImageWithScale; whichever of the two runs first sets the
		// shared edges.
		if (_cellSizeOrig == 0) {
			
			_cellSizeOrig 	= result.getWidth();
			
			Assert.assertTrue (_cellSizeOrig == result.getHeight());
			
			_cellSizeScaled[0] = (int)(_cellSizeOrig * MenuActivity.instance._ratio);
			_cellSizeScaled[1] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 1.25 );
			_cellSizeScaled[2] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 1.5  );
			_cellSizeScaled[3] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 1.75 );
			_cellSizeScaled[4] = (int)(_cellSizeOrig * MenuActivity.instance._ratio / 2.0f );

			
		} else {
	
			Assert.assertEquals (result.getWidth (), _cellSizeOrig);
			Assert.assertEquals (result.getHeight(), _cellSizeOrig);

			Matrix m = new Matrix();
			
			// Rotate the result
			m.postRotate (angle);		    
			// Rotates about the origin; createBitmap sizes the result to hold the rotated image,
			// and the scaling below forces it back to a square.
			result = Bitmap.createBitmap(result, 0, 0, _cellSizeOrig, _cellSizeOrig, m, true);		    
            
		}
		
		int size = _cellSizeScaled[ratio];
		
		result = Bitmap.createScaledBitmap (result, size, size, true);		
				
		return result;	
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////////
	// Cell Size accessor.   Only one size for the levels.
	////////////////////////////////////////////////////////////////////////////////	
	public int getLevelCellSize() {
		
		// 0 until a level image has been loaded; the constructor loads six, so it is set
		// afterwards.
		return _levelCellSizeScaled;
		
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	// Data Accessors
	////////////////////////////////////////////////////////////////////////////////
	public Bitmap get(LEVEL_CELL bitmapId) {
		
		// All six LEVEL_CELL values are loaded in the constructor.
		return _levelCellBitmaps.get(bitmapId);
	}

	
	
	////////////////////////////////////////////////////////////////////////////////
	// Load level cell image from resource file
	////////////////////////////////////////////////////////////////////////////////
	private Bitmap loadLevelCellImage (int fileResource) {
		
		BitmapDrawable drawable= (BitmapDrawable) _context.getResources().getDrawable(fileResource);
		
		Bitmap result = drawable.getBitmap();
		
		if (_levelCellSize == 0) {
			
			_levelCellSize = result.getWidth();
			
			Assert.assertTrue (_levelCellSize == result.getHeight());
			
			// Example: a 120 px level image with ratio 1.5 gives 180 px; unlike cells there is no
			// per-size step.
			_levelCellSizeScaled = (int)(_levelCellSize * MenuActivity.instance._ratio);
			
		}
		
		int size = _levelCellSizeScaled;
		
		// Every level image, the first included, is scaled to the same edge.
		result = Bitmap.createScaledBitmap (result, size, size, true);		
		
		return result;
	
	}

	
}
