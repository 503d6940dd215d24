/*
 * Opens the SQLite database for SqliteHelperUtils and creates the wt_lsc table of auto-numbered
 * text rows when the database is first created; upgrades leave the schema unchanged.
 */
package com.dalbelia.lisence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SqliteHelper extends SQLiteOpenHelper {
	final SqliteHelperUtils utils;
	
	public SqliteHelper(SqliteHelperUtils sqliteHelperUtils, Context context, String name,
			int version) {
		super(context, name, null, version);
		utils = sqliteHelperUtils;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		 //创建表格
		db.execSQL("Create table IF NOT EXISTS wt_lsc("
				+ " _id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " wt_content TEXT)");
		
		System.out.println("创建表");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("更新了");
	}
}
