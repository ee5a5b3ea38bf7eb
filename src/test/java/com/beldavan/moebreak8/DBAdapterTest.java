/*
 * Checks DBAdapter on the app's database under Robolectric: the rows onCreate seeds, and that each
 * update changes only its target row and persists for a new helper.
 */
package com.beldavan.moebreak8;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	private DBAdapter db;

	@Before
	public void open() {
		db = new DBAdapter(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads one stage's open and clear flags as a single text such as true/false.
	 */
	private String flags(int stage) {
		Cursor c = db.getReadableDatabase().rawQuery("SELECT openflg, clearflg FROM stage WHERE stage = ?",
				new String[] {String.valueOf(stage)});
		c.moveToFirst();
		String flags = c.getString(0) + "/" + c.getString(1);
		c.close();
		return flags;
	}

	@Test
	public void firstCreationHoldsTenLockedStagesAndTheFirstPrice() {
		assertEquals(1000, db.getPoint());
		Cursor c = db.getStage();
		assertEquals(10, c.getCount());
		// getStage orders by stage number, so row i must be stage i, and all rows start locked.
		for (int i = 1; c.moveToNext(); i++) {
			assertEquals(String.valueOf(i), c.getString(0));
			assertEquals("false", c.getString(1));
		}
		c.close();
	}

	@Test
	public void updatesTouchOnlyTheirOwnRow() {
		db.pointUpdate(2750);
		db.stageUpdate(10, "true", "true");
		db.stageUpdate(2, "true", "false");
		assertEquals(2750, db.getPoint());
		assertEquals("true/true", flags(10));
		assertEquals("true/false", flags(2));
		assertEquals("false/false", flags(1));
		// A second helper on the same file reads the stored balance, which shows the update was
		// written.
		assertEquals(2750, new DBAdapter(RuntimeEnvironment.getApplication()).getPoint());
	}
}
