/*
 * Stores brand image rows (Id, LastUpdateTime, Content) in a BrandInfoImg table and reads one row
 * back by Id. A batch write inserts ids that are new and updates the Content of ids that already
 * exist.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.BrandInfoImg;

import java.util.List;

public class T_BrandImgDao extends BaseDao{
    private Context mContext;
    
    public T_BrandImgDao(Context context){
        super(context);
    }
    
    /**
     * 品牌图片：不存在则插入，已存在则更新
     * @param brand_list
     */
    public void inseartBrandInfoImg(List<BrandInfoImg> brand_list) {
        // For each bean, isExistByField decides between inserting and calling
        // updateBrandInfoImgImage. On the update path only Content changes, so an existing row
        // keeps its old LastUpdateTime. The ContentValues are built before the check but used only
        // when inserting. The whole loop commits in one transaction only if it finishes.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (BrandInfoImg brandimg : brand_list) {
                ContentValues brandValues = new ContentValues();
                brandValues.put("Id", brandimg.getRow_id());
                brandValues.put("LastUpdateTime", brandimg.getLastUpdateTime());
                brandValues.put("Content", brandimg.getContent());
                if (!isExistByField("BrandInfoImg", "Id", String.valueOf(brandimg.getRow_id()))) {
                    db.insert("BrandInfoImg",null, brandValues);
                }else{
                    updateBrandInfoImgImage(brandimg);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    
    /**
     * 根据id查询品牌图片
     * @return
     */
    public BrandInfoImg selectBrandInfoImgById(String Id){
        // Returns null when no row has this Id. If several rows match, the last row read wins.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        BrandInfoImg brandInfoImg=null;
        try {
            Cursor cursor = db.rawQuery("select * from BrandInfoImg where Id=?",new String[]{Id});
            while (cursor.moveToNext()) 
            {
                long id = cursor.getLong(cursor.getColumnIndex("Id"));
                String lastUpdateTime = cursor.getString(cursor.getColumnIndex("LastUpdateTime"));
                String Content = cursor.getString(cursor.getColumnIndex("Content"));
                brandInfoImg=new BrandInfoImg();
                brandInfoImg.setRow_id(id);
                brandInfoImg.setLastUpdateTime(lastUpdateTime);
                brandInfoImg.setContent(Content);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brandInfoImg;
    }
    
    /**
     * 更新品牌的image
     * @param brandInfoImg
     */
    public void updateBrandInfoImgImage(BrandInfoImg brandInfoImg){
        // Sets Content on the row whose Id equals the bean's row id and opens no transaction of
        // its own. A missing row is left untouched, and errors are printed, not thrown.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
                db.execSQL("update BrandInfoImg set  Content=? where Id=?", 
                        new String[]{brandInfoImg.getContent(), String.valueOf(brandInfoImg.getRow_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
