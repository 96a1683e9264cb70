/*
 * Records per-article flags for a product in two tables, ArticlesTest and ArticlesUseFul, each row
 * keyed by ProductId and ArticleId. Each insert method writes only when no row for that pair
 * exists yet, so the first value written stays. getTestFlagByArticlesId treats the mere presence
 * of a row as the flag, while getCommentByArticlesId returns the stored UsefullorUselsee text.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class T_ArticlesTestDao extends BaseDao {

    public T_ArticlesTestDao(Context context) {
        super(context);
    }

    public void insertTestFlag(String productId, String articleId,
                               String testFlag) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Resolves to the three-string overload below, which checks the given table for a row
        // rather than running a COUNT query like BaseDao's version.
        if (!isExistBySQL("ArticlesTest", productId, articleId)) {
            try {
                ContentValues newInfoValues = new ContentValues();
                newInfoValues.put("ProductId", productId);
                newInfoValues.put("ArticleId", articleId);
                newInfoValues.put("TestFlag", testFlag);
                db.insert("ArticlesTest", null, newInfoValues);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the helper's database after an insert; the next getWritableDatabase or
                // getReadableDatabase call on this DAO opens it again.
                db.close();
            }
        } else {
            // A row already exists for this pair, so the new flag is dropped rather than
            // overwriting it.
            return;
        }

    }

    public boolean getTestFlagByArticlesId(String productId, String articlesId) {
        boolean getFlag = false;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
            Cursor cursor = db
                    .rawQuery(
                            "select * from ArticlesTest where ProductId=? and ArticleId=?",
                            new String[]{productId, articlesId});
            // True if any row matches; the stored TestFlag value is not read.
            getFlag = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFlag;
    }

    public void insertUsefulFlag(String productId, String articleId,
                                 String useFlag, String usefulOruseless) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if (!isExistBySQL("ArticlesUseFul", productId, articleId)) {
            try {
                ContentValues newInfoValues = new ContentValues();
                newInfoValues.put("ProductId", productId);
                newInfoValues.put("ArticleId", articleId);
                newInfoValues.put("UsefullorUselsee", usefulOruseless);
                newInfoValues.put("UseFlag", useFlag);
                db.insert("ArticlesUseFul", null, newInfoValues);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
        } else {
            return;
        }
    }

    public String getCommentByArticlesId(String productid, String articlesId) {
        String type = "";
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
            Cursor cursor = db
                    .rawQuery(
                            "select * from ArticlesUseFul where ProductId=? and ArticleId=?",
                            new String[]{productid, articlesId});
            // Only the first matching row is read; with none, or on an error, "" is returned.
            if (cursor.moveToNext()) {
                type = cursor.getString(cursor
                        .getColumnIndex("UsefullorUselsee"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    protected boolean isExistBySQL(String table, String productId,
                                   String articleId) {
        boolean rtn = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        Cursor cur = null;
        try {
            // The table name is concatenated in, so only a table with ProductId and ArticleId
            // columns works here; the two ids are bound.
            cur = db.rawQuery("select * from " + table
                            + " where ProductId=? and ArticleId=?",
                    new String[]{productId, articleId});
            // 查到任意一行即表示记录已存在
            if (cur.moveToNext()) {
                rtn = true;
            }
        } finally {
            try {
                // Also reached with cur still null when rawQuery threw; the failure from close is
                // logged, but the query's own exception still propagates, since there is no catch.
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }
}
