/*
 * Copies a prebuilt SQLite file from the app assets to the database path once, then reads the
 * questions table into a list of Question objects. The copy runs in the constructor, before any
 * getReadableDatabase call opens the file, so that open finds the copied database.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the question bank that ships prebuilt in the assets, copying it into the database path on
 * first use. The file's user_version is 1, so onCreate and onUpgrade never run.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	public ExternalDbOpenHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		File file = context.getDatabasePath(dbName);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				InputStream in = context.getAssets().open(dbName);
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int length;
				// For a non-empty buffer, read returns -1 at the end of the stream and never 0, so
				// the loop stops only there.
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				throw new RuntimeException("Cannot copy " + dbName, e);
			}
		}
	}

	public List<Question> getAllQuestions() {
		List<Question> quesList = new ArrayList<Question>();
		// The selected column order gives the cursor indexes 0 to 6, which go to Question in the
		// same order. With no ORDER BY, the list follows SQLite's row order.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER, EXPLANATION FROM questions",
				null);
		while (cursor.moveToNext()) {
			quesList.add(new Question(cursor.getString(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor
							.getString(4), cursor.getString(5), cursor
							.getString(6)));
		}
		cursor.close();
		return quesList;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
