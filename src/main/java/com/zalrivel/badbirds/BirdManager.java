/*
 * Creates and tracks the birds of one game. init resets every cloud indicator to the empty image,
 * then a random generator places the birds on the Battlefield and gives each the next cloud slot.
 * The other methods walk the bird list to count live birds, reveal birds or rebuild proximity
 * values. Persistence saves and rebuilds the list under the Groups key.
 */
package com.zalrivel.badbirds;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.ImageView;

import java.util.Random;
import java.util.Vector;

import junit.framework.Assert;

public class BirdManager implements DataPersistence.Persistable {

	public BirdManager(GameMode gameMode) {
		_gameMode = gameMode;
		_battlefield = gameMode._battlefield;
	}
	
	/**
	 * Maps a bird's cloud slot index to a view id: slot 0 is cloud4, slot 1 cloud5, slot 2 cloud3,
	 * ending with cloud9 at slot 9.
	 */
	final static int[] _cloudsSlotsIdList= {
		R.id.cloud4, R.id.cloud5,
		R.id.cloud3, R.id.cloud6,
		R.id.cloud2, R.id.cloud7,
		R.id.cloud1, R.id.cloud8,
		R.id.cloud0, R.id.cloud9,
	};

	
	private GameMode _gameMode = null;
	private Battlefield _battlefield = null;
	private Vector<Bird> _birds = null;
	
		
	@SuppressLint("NewApi")
	public void init (int nbBirds) {
		
		// All ten indicators show cloud 0 before any bird is placed.
		for (int i: _cloudsSlotsIdList) {
			ImageView cloudImage = (ImageView) GameActivity.instance.findViewById(i);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				cloudImage.setBackground( _gameMode._bitmapManager.getCloud(0));
			}
			else {
				cloudImage.setBackgroundDrawable( _gameMode._bitmapManager.getCloud(0));
			}
		}
		
		
		BirdGeneratorAbstract birdGenerator = new BirdGeneratorFullRandom(_battlefield);
		
		_birds = birdGenerator.getPlacedBirdList(nbBirds);
	
	}
	
	public int getRemainingBirds() {
		int result = 0;
		for (Bird bird : _birds) {
			if (!bird.isDestroyed()) {
				result++;
			}
		}
		return result;
	}
	
	public void forceVisible() {
		for (Bird bird : _birds) {
			bird.forceVisible(true);
		}
		_battlefield.invalidate();
	}
	
	public void showRemaining() {
		for (Bird group : _birds) {
			if (!group.isDestroyed()) {
				group.showRemaining();
			}
		}
		_battlefield.invalidate();
	}
	
	public void generateProximityCells () {
		// Proximity is zeroed first because setProximityCells only raises values, so without it
		// destroyed birds would leave their old values.
		_battlefield.wipeProximity();
		for (Bird bird : _birds) {
			if (!bird.isDestroyed()) {
				bird.setProximityAroundBird();
			}
		}
	}
	
	
	// The purpose here is to add birds to Displayable.
	// However, Birds is a separate class and must implement Displayable
	//   this presumes that birds receive painting instructions when Battlefield is draw, 
	// so that birds are painted within the same layer.
	// Note ! this isn't finished yet.
	Vector<Displayable> getBirdsAsDisplayable(){
		return new Vector<Displayable> (_birds);
	}

	
	// Persistence Methods Begin
	
	public void readPersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		_birds = persistenceInstance.readVector(instanceIdPrefix + "Groups", new Bird.Factory(_battlefield));
	}
	
	public void writePersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		persistenceInstance.writeVector(instanceIdPrefix + "Groups", _birds);
	}
	
	// Persistence Methods End

	
	private abstract class BirdGeneratorAbstract {
		
		protected int _cloudSlotIdx = 0;
		protected Battlefield _battlefield = null;
		protected java.util.Random _random = null;
		
		public BirdGeneratorAbstract(Battlefield bf) {
			_battlefield = bf;
			_random = new Random();
		}
		
		abstract public Vector<Bird> getPlacedBirdList(int nbBirds);
			
		
		protected int getRandomVal() {
			// A coordinate from 0 to width-1, read from the current static width.
			return _random.nextInt(Battlefield._areaWidth);
		}
		
		protected int getCloudSlot() {
			return _cloudSlotIdx;
		}
		
		protected void nextCloudSlot() {
			// Checked before incrementing, so the index can reach the list length but go no
			// further.
			Assert.assertTrue(_cloudSlotIdx < _cloudsSlotsIdList.length);
			_cloudSlotIdx++;
		}
		
	}
	
	
	
	private class BirdGeneratorFullRandom extends BirdGeneratorAbstract {
	
		final int[][] cardinals = {
				{1},
				{1,1},
				{1,1,1},
				{1,1,1,1},
				{1,1,1,1,1},
				{1,1,1,1,1,1},
				{1,1,1,1,1,1,1},
				{1,1,1,1,1,1,1,1},
				{1,1,1,1,1,1,1,1,1},
				{1,1,1,1,1,1,1,1,1,1},
		};
		
		final Coords surroundings[] = {
				new Coords(1,0), new Coords(-1,0),
				new Coords(0,1), new Coords(0,-1)
			};

		public BirdGeneratorFullRandom(Battlefield bf) {
			super(bf);
		}
		
		/**
		 * Grows a connected shape from (0,0). Each step picks a random existing coord and a random
		 * orthogonal step, rejecting results already present or failing isWithinBounds(-2, 2). For
		 * size 3 this may give (0,0), (1,0), (1,-1).
		 */
		private Coords[] generateRandomGroupCoords (int size) {
			Assert.assertTrue(size>0);
			Vector<Coords> result = new Vector<Coords>();
			Coords c, newC;
			
			result.add(new Coords(0,0));
			
			while (result.size() < size) {
				do {
					c = result.get(_random.nextInt(result.size()));
					newC = c.plus(surroundings[_random.nextInt(surroundings.length)]);
				} while (newC.isIn(result) == true || newC.isWithinBounds(-2, 2) == false);
				result.add(newC);
			}
			
			Coords[] r = new Coords[size];
			return result.toArray(r);
		}
	
		
		@Override
		public Vector<Bird> getPlacedBirdList(int nbBirds) {

			
			Vector<Bird> result = new Vector<Bird>();

			// Row nbBirds has nbBirds+1 entries and each one makes a Bird, so nbBirds 3 creates
			// four birds; nbBirds must be 0 to 9.
			int[] birdsCardinals = cardinals[nbBirds]; 

			for (int cardinal : birdsCardinals) {
				Bird group = new Bird(_battlefield);
				result.add(group);
				boolean isPlaced = false;
				
				while (!isPlaced) {

					int x = getRandomVal();
					int y = getRandomVal();
					Coords[] groupCoords = generateRandomGroupCoords (cardinal);
					
					// Each attempt draws a fresh random cell, and the loop repeats until place
					// succeeds, so it depends on a free spot existing.
					isPlaced = group.place(x, y, groupCoords, getCloudSlot());
				}
				// The slot advances once per bird, so birds get slots 0, 1, 2 in creation order.
				nextCloudSlot();
			}
			return result;
		}

	
	}	
	
}
