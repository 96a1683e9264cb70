/*
 * Stores and reads product category rows in the local SQLite table ItsProductCategoryInfo, where
 * each row's ParentId points at the Id of its parent row. A save replaces rows inside one
 * transaction, and every read maps cursor rows onto ItsProductCategoryInfo beans column by column.
 * The category tree is assembled in memory: selectProductCategoryLastLevel joins the result of a
 * parent-based query with a full-table read by comparing ParentId to row id. Most methods print
 * and swallow exceptions, so callers get an empty list, null or "" rather than an error.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.ItsProductCategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class T_ProductCategoryDao extends BaseDao {

    public T_ProductCategoryDao(Context context) {
        super(context);
    }

    /**
     * 保存产品分类数据
     */
    public void inseartItsProductCategoryInfo(List<ItsProductCategoryInfo> list_productCategory,String ids) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // The delete and all inserts run after beginTransaction; any exception skips
        // setTransactionSuccessful, so endTransaction rolls back the inserts already made, and the
        // exception is only printed, never passed to the caller.
        db.beginTransaction();
        try {
            // Removal is handed to the inherited deleteForObject with the caller's ids string, and
            // it runs before any new row is written.
            deleteForObject("ItsProductCategoryInfo",ids);
            for(ItsProductCategoryInfo productCategory:list_productCategory){
                ContentValues productCategoryValues = new ContentValues();
                productCategoryValues.put("Id",productCategory.getRow_id());
                productCategoryValues.put("Name",productCategory.getName());
                productCategoryValues.put("ParentId",productCategory.getParentId());
                productCategoryValues.put("FactoryWarranty",productCategory.getFactoryWarranty());
                productCategoryValues.put("LastUpdate",productCategory.getLastUpdate());
                productCategoryValues.put("KeyPath",productCategory.getKeyPath());
                // insert reports a failed row by returning -1 instead of throwing, so such a row
                // is dropped while the transaction still commits.
                db.insert("ItsProductCategoryInfo", null, productCategoryValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 获取产品分类数据列表
     */
    public List<ItsProductCategoryInfo> selectItsProductCategoryInfoList() {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        List<ItsProductCategoryInfo> list_productCategory = new ArrayList<>();
        try {
            // Null column and selection arguments return every column of every row, in no order
            // the code relies on.
            Cursor cursor = db.query("ItsProductCategoryInfo",null,null,null,null,null,null);
            while (cursor.moveToNext()) {
                // Column indexes are looked up again for each row; an empty table leaves the loop
                // unrun and returns an empty list.
                long id = cursor.getLong(cursor.getColumnIndex("Id"));//索引
                String Name = cursor.getString(cursor.getColumnIndex("Name"));//名称
                long ParentId = cursor.getLong(cursor.getColumnIndex("ParentId"));//父级索引
                String FactoryWarranty = cursor.getString(cursor.getColumnIndex("FactoryWarranty"));//保修
                String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));//更新时间
                String KeyPath = cursor.getString(cursor.getColumnIndex("KeyPath"));//类别路径
                ItsProductCategoryInfo itsProductCategoryInfo = new ItsProductCategoryInfo();
                itsProductCategoryInfo.setRow_id(id);
                itsProductCategoryInfo.setName(Name);
                itsProductCategoryInfo.setParentId(ParentId);
                itsProductCategoryInfo.setFactoryWarranty(FactoryWarranty);
                itsProductCategoryInfo.setLastUpdate(LastUpdate);
                itsProductCategoryInfo.setKeyPath(KeyPath);
                list_productCategory.add(itsProductCategoryInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the query fails partway, the beans mapped before the failure are still returned.
        return list_productCategory;
    }

    /**
     * 获取产品分类单条数据（根据索引）
     */
    public ItsProductCategoryInfo selectItsProductCategoryInfoById(String Id) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ItsProductCategoryInfo itsProductCategoryInfo = null;
        try {
            // String.valueOf on a null String binds the text "null", so a null Id does not throw
            // here.
            Cursor cursor = db.rawQuery("select * from ItsProductCategoryInfo where Id= ?",
                    new String[]{String.valueOf(Id)});
            // Each matching row overwrites the previous bean, so with duplicate Ids the last row
            // read wins; with no match the result stays null.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("Id"));//索引
                String Name = cursor.getString(cursor.getColumnIndex("Name"));//名称
                long ParentId = cursor.getLong(cursor.getColumnIndex("ParentId"));//父级索引
                String FactoryWarranty = cursor.getString(cursor.getColumnIndex("FactoryWarranty"));//保修
                String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));//更新时间
                String KeyPath = cursor.getString(cursor.getColumnIndex("KeyPath"));//类别路径
                itsProductCategoryInfo = new ItsProductCategoryInfo();
                itsProductCategoryInfo.setRow_id(id);
                itsProductCategoryInfo.setName(Name);
                itsProductCategoryInfo.setParentId(ParentId);
                itsProductCategoryInfo.setFactoryWarranty(FactoryWarranty);
                itsProductCategoryInfo.setLastUpdate(LastUpdate);
                itsProductCategoryInfo.setKeyPath(KeyPath);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return itsProductCategoryInfo;
    }

    /**
     * 获取产品分类单条数据（根据名称）
     */
    public ItsProductCategoryInfo selectItsProductCategoryInfoByName(String productCategoryName) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ItsProductCategoryInfo itsProductCategoryInfo = null;
        try {
            // Nothing here makes Name unique; if several rows share a name, the last one read is
            // returned.
            Cursor cursor = db.rawQuery("select * from ItsProductCategoryInfo where Name= ?",
                    new String[]{String.valueOf(productCategoryName)});
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("Id"));//索引
                String Name = cursor.getString(cursor.getColumnIndex("Name"));//名称
                long ParentId = cursor.getLong(cursor.getColumnIndex("ParentId"));//父级索引
                String FactoryWarranty = cursor.getString(cursor.getColumnIndex("FactoryWarranty"));//保修
                String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));//更新时间
                String KeyPath = cursor.getString(cursor.getColumnIndex("KeyPath"));//类别路径
                itsProductCategoryInfo = new ItsProductCategoryInfo();
                itsProductCategoryInfo.setRow_id(id);
                itsProductCategoryInfo.setName(Name);
                itsProductCategoryInfo.setParentId(ParentId);
                itsProductCategoryInfo.setFactoryWarranty(FactoryWarranty);
                itsProductCategoryInfo.setLastUpdate(LastUpdate);
                itsProductCategoryInfo.setKeyPath(KeyPath);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return itsProductCategoryInfo;
    }

    /**
     * 获取第一级产品分类数据（其父级分类的ParentId为0）
     */
    public List<ItsProductCategoryInfo> selectProductCategoryListForOneLevel() {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        List<ItsProductCategoryInfo> list_productCategory = new ArrayList<>();
        try {
            // Returns rows whose parent has ParentId 0. Example: Id 1 with ParentId 0, Id 5 with
            // ParentId 1, Id 9 with ParentId 5 yields only row 5; rows 1 and 9 are left out.
            Cursor cursor = db.rawQuery("select * from ItsProductCategoryInfo p2 where exists (select 1 from ItsProductCategoryInfo p1 where p2.ParentId = p1.Id and p1.ParentId =0)", null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("Id"));//索引
                String Name = cursor.getString(cursor.getColumnIndex("Name"));//名称
                long ParentId = cursor.getLong(cursor.getColumnIndex("ParentId"));//父级索引
                String FactoryWarranty = cursor.getString(cursor.getColumnIndex("FactoryWarranty"));//保修
                String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));//更新时间
                String KeyPath = cursor.getString(cursor.getColumnIndex("KeyPath"));//类别路径
                ItsProductCategoryInfo itsProductCategoryInfo = new ItsProductCategoryInfo();
                itsProductCategoryInfo.setRow_id(id);
                itsProductCategoryInfo.setName(Name);
                itsProductCategoryInfo.setParentId(ParentId);
                itsProductCategoryInfo.setFactoryWarranty(FactoryWarranty);
                itsProductCategoryInfo.setLastUpdate(LastUpdate);
                itsProductCategoryInfo.setKeyPath(KeyPath);
                list_productCategory.add(itsProductCategoryInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list_productCategory;
    }


    /**
     * 返回第一级分类列表，每项的子项为其下两级中的末级分类
     */
    public List<ItsProductCategoryInfo>  selectProductCategoryLastLevel(){
        // Both lists come from fresh queries, so the beans given children below are new objects on
        // every call.
        List<ItsProductCategoryInfo> list = selectProductCategoryListForOneLevel();
        List<ItsProductCategoryInfo> listall = selectItsProductCategoryInfoList();
        for (ItsProductCategoryInfo category : list) {
            List<ItsProductCategoryInfo> sonlist = new ArrayList<>();
                for (ItsProductCategoryInfo child : listall) {
                    // A row is a child of the category when its ParentId equals the category's row
                    // id.
                    if (child.getParentId() == category.getRow_id()) {
                        List<ItsProductCategoryInfo> grandchildren = new ArrayList<>();

                        // Every child triggers a full scan of listall, so the work grows with the
                        // square of the row count.
                        for (ItsProductCategoryInfo grandchild : listall) {

                            if(grandchild.getParentId() == child.getRow_id()){

                                grandchildren.add(grandchild);
                            }
                        }
                        // Only one extra level is flattened. Deeper descendants of the grandchildren
                        // are not followed.
                        if(grandchildren.size()>0){
                            // Example: category 5 has child 9 with grandchildren 12 and 13, and
                            // child 14 with none; sonlist becomes [12, 13, 14].
                            sonlist.addAll(grandchildren);
                        }else{
                            sonlist.add(child);
                        }
                    }
                    // This runs once per row of listall with the same sonlist object, so the
                    // category ends up holding the finished list, or an empty one when no child
                    // matched.
                    category.setChildren(sonlist);
            }
        }
        return  list;
    }

    /**
     * 根据索引（Id）获取产品分类名称
     */
    public String getProductCategoryNameById(String id) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // There is no try here, so a query failure reaches the caller.
        Cursor cursor = db.rawQuery("select Name from ItsProductCategoryInfo where Id= ?", new String[]{String.valueOf(id)});
        // "" is returned when no row matches; with several matches the last name read wins.
        String name = "";
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex("Name"));
        }
        cursor.close();
        db.close();
        return name;
    }
    /**
     * 根据名称获取产品索引
     */
    public String getProductCategoryIdbyName(String name) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select Id from ItsProductCategoryInfo where Name= ?", new String[]{String.valueOf(name)});
        String id= "";
        while (cursor.moveToNext()) {
            // getString returns a numeric Id as text, so Id 42 comes back as "42"; with no match
            // the result is "".
            id = cursor.getString(cursor.getColumnIndex("Id"));
        }
        cursor.close();
        db.close();
        return id;
    }
}
