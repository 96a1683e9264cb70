/*
 * Maintains the BrandProductCategoryMapping table, which links brands to product categories. Each
 * link row carries its own phone number, warranty text, website and description. A batch write
 * passes the ids string to deleteForObject and then inserts every mapping inside one transaction.
 * Reads turn each cursor row into a bean by column name. Queries can filter by brand (keeping only
 * rows that have a phone number), by category and brand together, or return the whole table, and
 * deleteTable empties the table without a transaction.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.BrandProductCategoryMapping;

import java.util.ArrayList;
import java.util.List;

public class T_BrandProductCategoryMappingDao extends BaseDao{
    private Context mContext;
    
    public T_BrandProductCategoryMappingDao(Context context){
        super(context);
        mContext = context;
    }
    
    /**
     * 品牌产品类别和服务关系对应
     * @param list_BrandProductCategoryMappings
     * @param ids
     */
    public void inseartBrandProductCategoryMappingList(List<BrandProductCategoryMapping> list_BrandProductCategoryMappings,String ids) {
        // Follows the same replace pattern as the brand insert: removal by ids, then one insert
        // per bean, inside a transaction that commits only if no exception leaves the loop. An
        // insert that is rejected without an exception returns -1, and the batch still commits.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            deleteForObject("BrandProductCategoryMapping", ids);
            for (BrandProductCategoryMapping brandProductCategoryMapping : list_BrandProductCategoryMappings) {
                ContentValues brandProductCategoryMappingValues = new ContentValues();
                brandProductCategoryMappingValues.put("Id", brandProductCategoryMapping.getRow_id());
                brandProductCategoryMappingValues.put("BrandId", brandProductCategoryMapping.getBrandId());
                brandProductCategoryMappingValues.put("ProductCategoryId", brandProductCategoryMapping.getProductCategoryId());
                brandProductCategoryMappingValues.put("PhoneNo", brandProductCategoryMapping.getPhoneNo());
                brandProductCategoryMappingValues.put("FactoryWarranty", brandProductCategoryMapping.getFactoryWarranty());
                brandProductCategoryMappingValues.put("LastUpdate", brandProductCategoryMapping.getLastUpdate());
                brandProductCategoryMappingValues.put("OfficialWebsite", brandProductCategoryMapping.getOfficialWebsite());
                brandProductCategoryMappingValues.put("Description", brandProductCategoryMapping.getDescription());
                db.insert("BrandProductCategoryMapping",null, brandProductCategoryMappingValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the transaction always ends. If setTransactionSuccessful
            // was not reached, the work is rolled back.
            db.endTransaction();
        }
    }
    
    /**
     * 根据品牌id查询品牌产品类别和服务关系对应表中的品牌服务电话
     * @return
     */
    public List<BrandProductCategoryMapping> selectBrandProductCategoryMappingListById(long BrandId){
        // Returns every mapping of one brand whose PhoneNo is not null. There is no order by, so
        // the rows come in whatever order SQLite yields. A brand with no phone rows gives an empty
        // list. There is no try/catch here, so query errors reach the caller.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        List<BrandProductCategoryMapping> list_BrandProductCategoryMappings = new ArrayList<BrandProductCategoryMapping>();
        Cursor cursor = db.rawQuery("select * from BrandProductCategoryMapping where BrandId= ? and PhoneNo is not null",new String[]{String.valueOf(BrandId)});
        while (cursor.moveToNext()) 
        {
            // Id, BrandId and ProductCategoryId are read as longs. Android's cursor returns 0 from
            // getLong for a null column.
            long Row_id = cursor.getLong(cursor.getColumnIndex("Id"));
            long Brand_Id = cursor.getLong(cursor.getColumnIndex("BrandId"));
            long ProductCategoryId = cursor.getLong(cursor.getColumnIndex("ProductCategoryId"));
            String PhoneNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
            String FactoryWarranty = cursor.getString(cursor.getColumnIndex("FactoryWarranty"));
            String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));
            String OfficialWebsite = cursor.getString(cursor.getColumnIndex("OfficialWebsite"));
            String Description = cursor.getString(cursor.getColumnIndex("Description"));
            BrandProductCategoryMapping brandProductCategoryMapping=new BrandProductCategoryMapping();
            brandProductCategoryMapping.setRow_id(Row_id);
            brandProductCategoryMapping.setBrandId(Brand_Id);
            brandProductCategoryMapping.setProductCategoryId(ProductCategoryId);
            brandProductCategoryMapping.setPhoneNo(PhoneNo);
            brandProductCategoryMapping.setFactoryWarranty(FactoryWarranty);
            brandProductCategoryMapping.setLastUpdate(LastUpdate);
            brandProductCategoryMapping.setOfficialWebsite(OfficialWebsite);
            brandProductCategoryMapping.setDescription(Description);
            list_BrandProductCategoryMappings.add(brandProductCategoryMapping);
        }
        cursor.close();
        return list_BrandProductCategoryMappings;
    }
    
    /**
     * 根据产品类别Id和品牌Id查询产品类别品牌
     * @param ProductCategoryid
     * @param BrandId
     * @return
     */
    public BrandProductCategoryMapping selectBrandProductCategoryMappingById(long ProductCategoryid,long BrandId){
        // Looks up the link between one category and one brand and returns null when none exists.
        // If duplicate links exist, the last row read is returned. The arguments are bound in
        // placeholder order: category first, then brand.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from BrandProductCategoryMapping where ProductCategoryId= ? and BrandId= ?", new String[]{String.valueOf(ProductCategoryid),String.valueOf(BrandId)});
        BrandProductCategoryMapping brandProductCategoryMapping=null;
        while (cursor.moveToNext()) 
        {
            long Row_id = cursor.getLong(cursor.getColumnIndex("Id"));
            long Brand_Id = cursor.getLong(cursor.getColumnIndex("BrandId"));
            long ProductCategoryId = cursor.getLong(cursor.getColumnIndex("ProductCategoryId"));
            String PhoneNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
            String FactoryWarranty = cursor.getString(cursor.getColumnIndex("FactoryWarranty"));
            String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));
            String OfficialWebsite = cursor.getString(cursor.getColumnIndex("OfficialWebsite"));
            String Description = cursor.getString(cursor.getColumnIndex("Description"));
            brandProductCategoryMapping=new BrandProductCategoryMapping();
            brandProductCategoryMapping.setRow_id(Row_id);
            brandProductCategoryMapping.setBrandId(Brand_Id);
            brandProductCategoryMapping.setProductCategoryId(ProductCategoryId);
            brandProductCategoryMapping.setPhoneNo(PhoneNo);
            brandProductCategoryMapping.setFactoryWarranty(FactoryWarranty);
            brandProductCategoryMapping.setLastUpdate(LastUpdate);
            brandProductCategoryMapping.setOfficialWebsite(OfficialWebsite);
            brandProductCategoryMapping.setDescription(Description);
        }
        cursor.close();
        return brandProductCategoryMapping;
    }
    
    
    /**
     * 查询品牌产品类别和服务关系对应表中的全部记录
     * @return
     */
    public List<BrandProductCategoryMapping> selectBrandProductCategoryMappingList(){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        List<BrandProductCategoryMapping> list_BrandProductCategoryMappings = new ArrayList<BrandProductCategoryMapping>();
        // Passing null for the columns, selection, grouping and order reads every column of every
        // row, in whatever order SQLite returns them.
        Cursor cursor = db.query("BrandProductCategoryMapping", null, null, null, null, null, null);
        while (cursor.moveToNext()) 
        {
            // Unlike the brand-filtered query, rows with a null PhoneNo are included here and come
            // back with a null phone.
            long Row_id = cursor.getLong(cursor.getColumnIndex("Id"));
            long BrandId = cursor.getLong(cursor.getColumnIndex("BrandId"));
            long ProductCategoryId = cursor.getLong(cursor.getColumnIndex("ProductCategoryId"));
            String PhoneNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
            String FactoryWarranty = cursor.getString(cursor.getColumnIndex("FactoryWarranty"));
            String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));
            String OfficialWebsite = cursor.getString(cursor.getColumnIndex("OfficialWebsite"));
            String Description = cursor.getString(cursor.getColumnIndex("Description"));
            BrandProductCategoryMapping brandProductCategoryMapping=new BrandProductCategoryMapping();
            brandProductCategoryMapping.setRow_id(Row_id);
            brandProductCategoryMapping.setBrandId(BrandId);
            brandProductCategoryMapping.setProductCategoryId(ProductCategoryId);
            brandProductCategoryMapping.setPhoneNo(PhoneNo);
            brandProductCategoryMapping.setFactoryWarranty(FactoryWarranty);
            brandProductCategoryMapping.setLastUpdate(LastUpdate);
            brandProductCategoryMapping.setOfficialWebsite(OfficialWebsite);
            brandProductCategoryMapping.setDescription(Description);
            list_BrandProductCategoryMappings.add(brandProductCategoryMapping);
        }
        cursor.close();
        return list_BrandProductCategoryMappings;
    }
    
    /**
     * 删除品牌和类别表BrandProductCategoryMapping中的全部记录
     */
    public void deleteTable(){
        // Removes every row in one statement, without deleteForObject or an explicit transaction.
        // Any SQL error from execSQL propagates to the caller.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.execSQL("delete from BrandProductCategoryMapping");
    }
}
