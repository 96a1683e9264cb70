/*
 * Caches a product's article list in the TestDocument table and tracks each article's text and
 * read flag, plus a maintain status in TestMaintain. insertTest seeds rows with empty Text and
 * IsRead "0"; updateArticleText later fills the text and getArticleTextByID reads it back, both
 * keyed by product and article. Read and maintain states are stored as text and count as true only
 * for the exact string "true". Errors are logged and swallowed, so callers see an empty or partial
 * result rather than an exception.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.Article;
import com.torvaren.homeapp.bean.CheckTestImageResult;

import java.util.ArrayList;
import java.util.List;

public class T_ArticlesDao extends BaseDao {

    public T_ArticlesDao(Context context) {
        super(context);

    }

    /**
     * 添加产品下的文档列表
     */
    public void insertTest(List<Article> test_list, String productId) {
        // No transaction wraps the loop, so each insert commits alone; an exception ends the loop
        // and keeps the rows already written.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
            for (Article article : test_list) {
                ContentValues newInfoValues = new ContentValues();
                newInfoValues.put("ProductId", productId);
                newInfoValues.put("ArticleId", article.getId());
                newInfoValues.put("Title", article.getTitle());
                newInfoValues.put("Comment",
                        article.getComment());
                newInfoValues.put("IsRecomment",
                        article.getIsRecomment());
                newInfoValues.put("LastUpdateTime", article
                        .getLastUpdateTime());
                newInfoValues.put("Type", article.getType());
                // Text stays empty until updateArticleText sets it.
                newInfoValues.put("Text", "");
                newInfoValues.put("CreateTime",
                        article.getCreateTime());
                // Unread marker; getReadStatus treats anything other than "true", including this
                // "0", as unread.
                newInfoValues.put("IsRead", "0");
                // The existence check uses the product and the article, as the lookups do, so an
                // article stored under one product is stored again for another.
                if (!isExistBySQL("SELECT COUNT(*) FROM TestDocument WHERE ProductId=? and ArticleId=?",
                        new String[]{productId, article.getId()}))
                    db.insert("TestDocument", null, newInfoValues);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询所有文档
     */
    public ArrayList<Article> selectTestList() {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ArrayList<Article> list_newInfo = new ArrayList<Article>();
        try {
            // Returns rows for every product, and ProductId is not read, so an article cached
            // under two products appears twice.
            Cursor cursor = db.rawQuery("select * from TestDocument", null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor
                        .getColumnIndex("ArticleId"));
                String Title = cursor.getString(cursor
                        .getColumnIndex("Title"));
                String Comment = cursor.getString(cursor
                        .getColumnIndex("Comment"));
                String IsRecomment = cursor.getString(cursor
                        .getColumnIndex("IsRecomment"));
                String LastUpdateTime = cursor.getString(cursor
                        .getColumnIndex("LastUpdateTime"));
                String Type = cursor.getString(cursor
                        .getColumnIndex("Type"));
                String CreateTime = cursor.getString(cursor
                        .getColumnIndex("CreateTime"));
                String isRead = cursor.getString(cursor
                        .getColumnIndex("IsRead"));
                Article newInforesult = new Article();
                newInforesult.setId(id);
                newInforesult.setTitle(Title);
                newInforesult.setComment(Comment);
                newInforesult.setIsRecomment(IsRecomment);
                newInforesult.setLastUpdateTime(LastUpdateTime);
                newInforesult.setType(Type);
                newInforesult.setCreateTime(CreateTime);
                newInforesult.setIsRead(isRead);
                list_newInfo.add(newInforesult);
            }
            // If reading fails part-way, the list built so far is still returned.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_newInfo;

    }

    public void updateArticleText(String articleId, String productId, String text) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
            // Values are bound in the order text, productId, articleId to match the three
            // placeholders; an update that matches no row changes nothing.
            db.execSQL(
                    "update TestDocument set Text=? where ProductId=? and ArticleId=?",
                    new String[]{text, productId, articleId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public String getArticleTextByID(String productId, String articleId) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = null;
        String text = "";
        try {
            cursor = db
                    .rawQuery(
                            "select * from TestDocument where ProductId=? and ArticleId=?",
                            new String[]{productId, articleId});
            // Keeps the last matching row's text; with no row the result stays "", the same as a
            // row whose text has not been set.
            while (cursor.moveToNext()) {
                text = cursor.getString(cursor.getColumnIndex("Text"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Also reached with cursor still null when rawQuery threw; that close failure is
                // logged.
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    public void updateReadStatus(String articleId, String readStatus) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
            // Keyed by ArticleId alone, so the flag changes on that article's rows under every
            // product.
            db.execSQL("update TestDocument set IsRead =? where ArticleId=?",
                    new String[]{readStatus, articleId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getReadStatus(String productId, String articleId) {
        // Starts false, so a failed query and a missing row both read as unread.
        boolean readStatus = false;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            "select * from TestDocument where ProductId=? and ArticleId=?",
                            new String[]{productId, articleId});
            while (cursor.moveToNext()) {
                // Only the exact text "true" counts; with several matching rows the last one
                // decides.
                readStatus = "true".equals(cursor.getString(cursor
                        .getColumnIndex("IsRead")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return readStatus;
    }

    private void updateTestMaintain(
            ArrayList<CheckTestImageResult> imgResList, String productId) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
            for (CheckTestImageResult imgResult : imgResList) {
                // One update per result, keyed by the product and that result's article; the value
                // is stored as its String.valueOf text, and getMaintainStatus reports true only
                // when that text is exactly "true".
                db.execSQL(
                        "update TestMaintain set MaintainStatus =? where ProductId=? and ArticleId=?",
                        new String[]{String.valueOf(imgResult.getIsUsed()),
                                productId, imgResult.getArticleId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getMaintainStatus(String productId, String ArticleId) {
        boolean readStatus = false;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            "select * from TestMaintain where ProductId=? and ArticleId=?",
                            new String[]{productId, ArticleId});
            while (cursor.moveToNext()) {
                // As with IsRead, only the exact text "true" counts, and with several matching
                // rows the last one decides.
                readStatus = "true".equals(cursor.getString(cursor
                        .getColumnIndex("MaintainStatus")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return readStatus;
    }

}
