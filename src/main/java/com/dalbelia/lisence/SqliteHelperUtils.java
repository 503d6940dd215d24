/*
 * Wraps one SqliteHelper and runs SQL inside transactions: batch writes, a single write and a raw
 * query. Each write opens a writable database, commits only if no statement throws, and closes it.
 * The query ends its transaction but leaves the database open, so the returned cursor stays
 * readable.
 */
package com.dalbelia.lisence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

public class SqliteHelperUtils {

	private SqliteHelper sqlitehelper = null;

	public SqliteHelperUtils(Context context, String Dbname, int Version) {
		sqlitehelper = new SqliteHelper(this, context, Dbname, Version); // 创建帮助类，这样就能创建和打开数据
	}


	//批量执行，事务
	//1.当传递的数据为空的时候，不会执行事务
	//2.当传递的数据不空的时候，要属性什么都不干，有异常了，才回滚
	public boolean executeBatch(String[] ExecuteSql, List ListData) {
		boolean isSuccess = true; // 执行是否成功的标志
		if(ExecuteSql !=null && ExecuteSql.length>0){
			SQLiteDatabase db = sqlitehelper.getWritableDatabase();
			if (db!= null && db.isOpen() && !db.isReadOnly()) {
				db.beginTransaction();
				try {
					// With no argument rows, every non-null statement runs without arguments;
					// otherwise the i-th Object[] row is bound to the i-th statement, so ListData
					// may not be longer than ExecuteSql.
					if (ListData == null || ListData.size() <= 0) {
						for (String ess : ExecuteSql) {
							if (ess != null) {
								db.execSQL(ess);
							}
						}
					} else {
						int i = 0;
						for (Iterator iterator = ListData.iterator(); iterator
								.hasNext();) {
							Object[] objects = (Object[]) iterator.next();
							if (objects == null || objects.length <= 0) {
								db.execSQL(ExecuteSql[i++]);
							} else {
								db.execSQL(ExecuteSql[i++], objects);
							}
						}
					}
					// Reached only when no statement threw; exceptions are swallowed, and
					// endTransaction without this mark rolls back every statement in the batch.
					db.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					if (db != null) {
						db.endTransaction();
						db.close();
					}
				}
			}
			isSuccess = false;
		}
		return isSuccess;
	}

	// 执行单条语句，事务
	public boolean executeData(String ExecuteSql, Object[] ListData) {
		// True only when the statement ran without an exception and the transaction was marked
		// successful; any failure is printed and rolled back.
		boolean isSuccess = false;
		SQLiteDatabase db = sqlitehelper.getWritableDatabase();
		db.beginTransaction();
		if (db!= null) {
			try {
				if (db.isOpen() && !db.isReadOnly()) {   //判断是否正常打开
					if (ListData == null || ListData.length <= 0) {
						db.execSQL(ExecuteSql);
					} else {
						db.execSQL(ExecuteSql, ListData);
					}
					isSuccess = true;
					db.setTransactionSuccessful();  //设置事务为成功状态
				}
			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				if (db != null) {
					db.endTransaction();  //结束事务
					db.close();
				}
			}
		}
		return isSuccess;
	}


	public Cursor queryData(String ExecuteSql, Object[] ListData) {
		Cursor cursor = null;		
		// Returns null when the database is not open, the SQL is null, or the query throws;
		// arguments must really be a String[], or the cast fails inside the try and null is
		// returned.
		SQLiteDatabase db = sqlitehelper.getReadableDatabase();  //获取SQLiteDatabase的对象
		if (db== null || !db.isOpen()) return cursor;  //判断是否正常打开
		if (ExecuteSql== null) return cursor;
		db.beginTransaction();
		try {
			if (ListData == null || ListData.length <= 0) {  //传递数据
				cursor = db.rawQuery(ExecuteSql, null);
			} else {
				cursor = db.rawQuery(ExecuteSql, (String[])ListData);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			System.out.println("异常");		
		} finally {
			// The database is not closed here, since closing it would invalidate the cursor handed
			// back to the caller.
			if (db != null) {				
				db.endTransaction();
			}
		}
		return cursor;
	}
}
