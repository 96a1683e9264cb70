/*
 * Saves product category groups, each an Id and Name, into the local ProductCategoryGroup table in
 * a single transaction, printing any exception instead of rethrowing it.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.ProductCategoryGroup;

import java.util.List;

public class T_ProductCategoryGroupDao extends BaseDao {

    public T_ProductCategoryGroupDao(Context context) {
        super(context);
    }

    /**
     * 保存产品种类数据
     */
    public void inseartProductCategoryGroup(List<ProductCategoryGroup> list_ProductCategoryGroups) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Nothing is deleted first, and insert returns -1 rather than throwing on a failed
            // row, so such rows are skipped while the rest still commit.
            for (ProductCategoryGroup productCategoryGroup : list_ProductCategoryGroups) {
                ContentValues productCategoryValues = new ContentValues();
                productCategoryValues.put("Id", productCategoryGroup.getId());
                productCategoryValues.put("Name", productCategoryGroup.getName());
                db.insert("ProductCategoryGroup", null, productCategoryValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

}
