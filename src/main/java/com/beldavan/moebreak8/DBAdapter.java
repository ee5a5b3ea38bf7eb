/*
 * Keeps the game's save data in a SQLite file through SQLiteOpenHelper. On first open, onCreate
 * builds both tables and seeds the balance at FIRST_POINT and stages 1 to STAGES, all locked and
 * uncleared. Every read and write asks the helper for the database on demand, so callers never
 * need to open it first.
 */
package com.beldavan.moebreak8;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The point balance (one row) and each stage's open and clear flags ("true" or "false").
 */
public class DBAdapter extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "moebreak8.db";
	static final int DATABASE_VERSION = 1;
	// The price of the first unlock.
	static final int FIRST_POINT = 1000;
	static final int STAGES = 10;

	public DBAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE point (_id INTEGER PRIMARY KEY, point INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE stage (stage TEXT PRIMARY KEY, openflg TEXT NOT NULL, clearflg TEXT NOT NULL)");
		ContentValues point = new ContentValues();
		point.put("point", FIRST_POINT);
		db.insert("point", null, point);
		// Stage keys are stored as text, so getStage casts them back to integers to sort 10 after
		// 9 rather than after 1.
		for (int i = 1; i <= STAGES; i++) {
			ContentValues stage = new ContentValues();
			stage.put("stage", String.valueOf(i));
			stage.put("openflg", "false");
			stage.put("clearflg", "false");
			db.insert("stage", null, stage);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getPoint() {
		Cursor c = getReadableDatabase().query("point", new String[] {"point"}, null, null, null, null, null);
		try {
			// Reads the single row that onCreate inserted; the finally block closes the cursor
			// even if the read throws.
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
		}
	}

	public void pointUpdate(int point) {
		ContentValues values = new ContentValues();
		values.put("point", point);
		// With no where clause every row of the point table is set, and that table holds just the
		// one balance row.
		getWritableDatabase().update("point", values, null, null);
	}

	/** Column 0 is the stage number as text, column 1 its open flag. */
	public Cursor getStage() {
		return getReadableDatabase().query("stage", new String[] {"stage", "openflg"}, null, null, null, null,
				"CAST(stage AS INTEGER)");
	}

	public void stageUpdate(int stage, String openflg, String clearflg) {
		ContentValues values = new ContentValues();
		values.put("openflg", openflg);
		values.put("clearflg", clearflg);
		// A stage number with no row updates nothing and raises no error.
		getWritableDatabase().update("stage", values, "stage = ?", new String[] {String.valueOf(stage)});
	}
}
