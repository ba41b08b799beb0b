/*
 * Reads and writes Persistable objects as flat keys in one private SharedPreferences file. read
 * and write open a session and hand the object a key prefix; the object then calls back into the
 * helpers for nested maps, arrays and vectors, each of which extends the prefix. Counters track
 * the nesting, so the preferences are released and the editor committed only when the outermost
 * call returns. Assertions keep reads and writes from mixing and stop the helpers from running
 * outside a session, and each commit also stores Version as 1.
 */
package com.zalrivel.badbirds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import junit.framework.Assert;

public class DataPersistence {
	/**
	 * Implementations read or write their fields under keys that start with the given prefix,
	 * through getPreference or getEditor.
	 */
	public interface Persistable {
		void readPersistence(DataPersistence persistenceInstance,
				String instanceIdPrefix);

		void writePersistence(DataPersistence persistenceInstance,
				String instanceIdPrefix);
	}

	public interface Factory<T> {
		public T make();
	}

	Activity _mainActivity = null;
	static final String PERSISTENCE_FILENAME = "persistence";

	public DataPersistence(Activity mainActivity) {
		_mainActivity = mainActivity;
	}

	private SharedPreferences _preferences = null;
	/**
	 * Depth of nested reads or writes; 0 means no session of that kind is open.
	 */
	private int _reentrantReadCounter = 0;
	private int _reentrantWriteCounter = 0;

	/**
	 * Valid only inside a read session with no editor open; any other call fails an assertion.
	 */
	public SharedPreferences getPreference() {
		Assert.assertNotNull(_preferences);
		Assert.assertNull(_editor);
		Assert.assertTrue(_reentrantWriteCounter == 0);
		Assert.assertTrue(_reentrantReadCounter > 0);
		return _preferences;
	}

	public <K extends Enum<K>, T extends Persistable> void readIntoMap(
			String mapId, HashMap<K, T> map) {
		Assert.assertTrue(_reentrantWriteCounter == 0);
		Assert.assertTrue(_reentrantReadCounter > 0);
		Assert.assertNotNull(_preferences);
		_reentrantReadCounter++;
		Iterator<K> iter = map.keySet().iterator();
		while (iter.hasNext()) {
			K key = iter.next();
			T item = map.get(key);
			// Entries are keyed by enum ordinal: map id Weapons with a key of ordinal 2 gives the
			// prefix WeaponsKey2. Only keys already present in the map are read.
			item.readPersistence(this, mapId + "Key" + key.ordinal());
		}
		_reentrantReadCounter--;
	}

	public <T extends Persistable> void readIntoArray(String vectorId, T[] array) {
		Assert.assertTrue(_reentrantWriteCounter == 0);
		Assert.assertTrue(_reentrantReadCounter > 0);
		Assert.assertNotNull(_preferences);
		_reentrantReadCounter++;
		// Fills existing elements in place; a missing count (-1) leaves them untouched, and the
		// stored count must not exceed the array length or indexing throws.
		int size = _preferences.getInt(vectorId + "VectCount", -1);
		if (size != -1) {
			for (int idx = 0; idx < size; idx++) {
				array[idx].readPersistence(this, vectorId + "VectItem" + idx);
			}
		}
		_reentrantReadCounter--;
	}

	public <T extends Persistable> void readIntoVector(String vectorId,
			Vector<T> vect) {
		Assert.assertTrue(_reentrantWriteCounter == 0);
		Assert.assertTrue(_reentrantReadCounter > 0);
		Assert.assertNotNull(_preferences);
		_reentrantReadCounter++;
		// Works like readIntoArray on an existing vector, which must already hold at least as many
		// items as were saved.
		int size = _preferences.getInt(vectorId + "VectCount", -1);
		if (size != -1) {
			for (int idx = 0; idx < size; idx++) {
				T item = vect.get(idx);
				item.readPersistence(this, vectorId + "VectItem" + idx);
			}
		}
		_reentrantReadCounter--;
	}

	public <T extends Persistable> Vector<T> readVector(String vectorId,
			Factory<T> factory) {
		Assert.assertTrue(_reentrantWriteCounter == 0);
		Assert.assertTrue(_reentrantReadCounter > 0);
		Assert.assertNotNull(_preferences);
		_reentrantReadCounter++;
		Vector<T> vect = new Vector<T>();
		// A missing count defaults to 0 and gives an empty vector; each item is built by the
		// factory and then read.
		int size = _preferences.getInt(vectorId + "VectCount", 0);
		for (int idx = 0; idx < size; idx++) {
			T item = factory.make();
			item.readPersistence(this, vectorId + "VectItem" + idx);
			vect.add(item);
		}
		_reentrantReadCounter--;

		return vect;
	}

	public void read(String instanceId, Persistable instance) {
		Assert.assertTrue(_reentrantWriteCounter == 0);
		// Opens the file only for the outermost read; nested reads reuse it.
		if (_preferences == null) {
			_preferences = _mainActivity.getSharedPreferences(
					PERSISTENCE_FILENAME, Context.MODE_PRIVATE);
		}
		_reentrantReadCounter++;
		instance.readPersistence(this, instanceId);
		_reentrantReadCounter--;
		// Dropping the reference at depth 0 makes getPreference fail until the next read.
		if (_reentrantReadCounter == 0) {
			_preferences = null;
		}
	}

	private SharedPreferences.Editor _editor = null;

	public SharedPreferences.Editor getEditor() {
		Assert.assertNotNull(_editor);
		Assert.assertNull(_preferences);
		Assert.assertTrue(_reentrantWriteCounter > 0);
		Assert.assertTrue(_reentrantReadCounter == 0);
		return _editor;
	}

	public <K extends Enum<K>, T extends Persistable> void writeMap(
			String mapId, HashMap<K, T> map) {
		Assert.assertTrue(_reentrantReadCounter == 0);
		Assert.assertTrue(_reentrantWriteCounter > 0);
		Assert.assertNotNull(_editor);
		_reentrantWriteCounter++;

		Iterator<K> iter = map.keySet().iterator();
		while (iter.hasNext()) {
			K key = iter.next();
			T item = map.get(key);
			item.writePersistence(this, mapId + "Key" + key.ordinal());
		}
		_reentrantWriteCounter--;
	}

	public <T extends Persistable> void writeArray(String vectorId, T[] array) {
		Assert.assertTrue(_reentrantReadCounter == 0);
		Assert.assertTrue(_reentrantWriteCounter > 0);
		Assert.assertNotNull(_editor);
		_reentrantWriteCounter++;
		int size = array.length;
		// The count goes first and the items follow under prefix VectItem index, so a Cell at
		// index 3 of Cells stores its bitmap under CellsVectItem3BitmapId.
		_editor.putInt(vectorId + "VectCount", size);
		for (int idx = 0; idx < size; idx++) {
			T item = array[idx];
			item.writePersistence(this, vectorId + "VectItem" + idx);
		}
		_reentrantWriteCounter--;
	}

	public void writeVector(String vectorId, Vector<? extends Persistable> vect) {
		Assert.assertTrue(_reentrantReadCounter == 0);
		Assert.assertTrue(_reentrantWriteCounter > 0);
		Assert.assertNotNull(_editor);
		_reentrantWriteCounter++;
		int size = vect.size();
		_editor.putInt(vectorId + "VectCount", size);
		for (int idx = 0; idx < size; idx++) {
			Persistable item = vect.get(idx);
			item.writePersistence(this, vectorId + "VectItem" + idx);
		}
		_reentrantWriteCounter--;
	}

	public void write(String instanceId, Persistable instance) {
		Assert.assertTrue(_reentrantReadCounter == 0);
		// Nested writes share one editor, so everything is committed together.
		if (_editor == null) {
			SharedPreferences settings = _mainActivity.getSharedPreferences(
					PERSISTENCE_FILENAME, Context.MODE_PRIVATE);
			_editor = settings.edit();
		}
		_reentrantWriteCounter++;
		instance.writePersistence(this, instanceId);
		_reentrantWriteCounter--;
		// Commit once the outermost write is done
		if (_reentrantWriteCounter == 0) {
			_editor.putInt("Version", 1);
			_editor.commit();
			// Clearing the editor ends the session, so getEditor fails until the next write.
			_editor = null;
		}
	}
}
