/*
 * Reads and writes brand rows in a local SQLite table named BrandInfo, using the dbOpenHelper
 * inherited from BaseDao. Each bulk write runs its whole batch inside one transaction that commits
 * only if the loop finishes, and prints exceptions instead of rethrowing them, so callers see no
 * failure. Reads copy every cursor row, column by column, into a new BrandInfo bean. List queries
 * sort by CapitalLetter, and single lookups return null when no row matches. One of the name
 * lookups also closes the database after reading, which the other methods do not do.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.BrandInfo;

import java.util.ArrayList;
import java.util.List;

public class T_BrandDao extends BaseDao{
    private Context mContext;
    
    public T_BrandDao(Context context){
        super(context);
        mContext = context;
    }
    
    /**
     * 批量插入品牌信息
     * @param brand_list
     * @param ids
     */
    public void inseartBrandInfo(List<BrandInfo> brand_list,String ids) {
        // Replaces brand rows inside one transaction: deleteForObject is given the table name and
        // the ids string first, then every bean in the list is inserted. An exception thrown
        // anywhere in the try skips setTransactionSuccessful, so endTransaction rolls back the
        // work done in this transaction.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            deleteForObject("BrandInfo", ids);
            for (BrandInfo brand : brand_list) {
                ContentValues brandValues = new ContentValues();
                // The bean's row id is written as the Id column, and the select methods below read
                // that column back into setRow_id.
                brandValues.put("Id", brand.getRow_id());
                brandValues.put("Name", brand.getName());
                brandValues.put("Phone", brand.getPhone());
                brandValues.put("OfficialWebsite", brand.getOfficialWebsite());
                brandValues.put("Description", brand.getDescription());
                brandValues.put("LastUpdate", brand.getLastUpdate());
                brandValues.put("LogoImageId", brand.getLogoImageId());
                brandValues.put("CapitalLetter", brand.getCapitalLetter());
                brandValues.put("Content", brand.getContent());
                brandValues.put("ExtensionName", brand.getExtensionName());
                // SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected, and
                // that result is ignored here, so a rejected row is skipped while the rest of the
                // batch still commits.
                db.insert("BrandInfo",null, brandValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the transaction is ended whether or not an exception was
            // caught. It commits only if setTransactionSuccessful was reached first.
            db.endTransaction();
        }
    }
    
    /**
     * 查询全部品牌列表，按首字母排序
     * @return
     */
    public List<BrandInfo> selectBrandInfoList(){
        // Returns every BrandInfo row as a bean, sorted by CapitalLetter ascending. An empty table
        // gives an empty list. If an exception is caught, the list holds whatever rows were copied
        // before it.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        List<BrandInfo> list_brand = new ArrayList<BrandInfo>();
        try {
            Cursor cursor = db.rawQuery("select * from BrandInfo order by CapitalLetter asc",null);
            while (cursor.moveToNext()) 
            {
                // Each column is found by name rather than by position, so this mapping does not
                // depend on the column order that select * produces.
                long id = cursor.getLong(cursor.getColumnIndex("Id"));
                String Name = cursor.getString(cursor.getColumnIndex("Name"));
                String Phone = cursor.getString(cursor.getColumnIndex("Phone"));
                String OfficialWebsite = cursor.getString(cursor.getColumnIndex("OfficialWebsite"));
                String Description = cursor.getString(cursor.getColumnIndex("Description"));
                String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));
                String LogoImageId = cursor.getString(cursor.getColumnIndex("LogoImageId"));
                String CapitalLetter = cursor.getString(cursor.getColumnIndex("CapitalLetter"));
                String Content = cursor.getString(cursor.getColumnIndex("Content"));
                String ExtensionName = cursor.getString(cursor.getColumnIndex("ExtensionName"));
                BrandInfo brandInfo=new BrandInfo();
                brandInfo.setRow_id(id);
                brandInfo.setName(Name);
                brandInfo.setPhone(Phone);
                brandInfo.setOfficialWebsite(OfficialWebsite);
                brandInfo.setDescription(Description);
                brandInfo.setLastUpdate(LastUpdate);
                brandInfo.setLogoImageId(LogoImageId);
                brandInfo.setCapitalLetter(CapitalLetter);
                brandInfo.setContent(Content);
                brandInfo.setExtensionName(ExtensionName);
                list_brand.add(brandInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_brand;
    }
    
    /**
     * 根据产品类别id查询品牌列表
     * @return
     */
    public List<BrandInfo> selectBrandInfoListForProductCagegoryId(long ProductCategory_Id){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        List<BrandInfo> list_brand = new ArrayList<BrandInfo>();
        try {
            // Joins the mapping table to BrandInfo so that only brands linked to the given
            // category id come back, sorted by CapitalLetter. A brand linked to that category by
            // more than one mapping row appears once per row.
            Cursor cursor = db.rawQuery("select  b.*"+
                                        "from BrandProductCategoryMapping bc "+
                                        "inner join BrandInfo b on bc.BrandId = b.Id "+
                                        "where bc.ProductCategoryId = ? order by CapitalLetter asc",new String[]{String.valueOf(ProductCategory_Id)});
            while (cursor.moveToNext()) 
            {
                // Only b.* is selected, so a name such as Id here refers to the BrandInfo column,
                // not to the mapping table's own Id.
                long id = cursor.getLong(cursor.getColumnIndex("Id"));
                String Name = cursor.getString(cursor.getColumnIndex("Name"));
                String Phone = cursor.getString(cursor.getColumnIndex("Phone"));
                String OfficialWebsite = cursor.getString(cursor.getColumnIndex("OfficialWebsite"));
                String Description = cursor.getString(cursor.getColumnIndex("Description"));
                String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));
                String LogoImageId = cursor.getString(cursor.getColumnIndex("LogoImageId"));
                String CapitalLetter = cursor.getString(cursor.getColumnIndex("CapitalLetter"));
                String Content = cursor.getString(cursor.getColumnIndex("Content"));
                String ExtensionName = cursor.getString(cursor.getColumnIndex("ExtensionName"));
                BrandInfo brandInfo=new BrandInfo();
                brandInfo.setRow_id(id);
                brandInfo.setName(Name);
                brandInfo.setPhone(Phone);
                brandInfo.setOfficialWebsite(OfficialWebsite);
                brandInfo.setDescription(Description);
                brandInfo.setLastUpdate(LastUpdate);
                brandInfo.setLogoImageId(LogoImageId);
                brandInfo.setCapitalLetter(CapitalLetter);
                brandInfo.setContent(Content);
                brandInfo.setExtensionName(ExtensionName);
                list_brand.add(brandInfo);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_brand;
    }
    
    /**
     * 根据品牌id查询品牌信息
     * @return
     */
    public BrandInfo selectBrandInfoById(String Id){
        // Returns null when no row has the given Id. Because the loop reassigns brandInfo on each
        // row, the last row read wins if several rows match.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        BrandInfo brandInfo=null;
        try {
            Cursor cursor = db.rawQuery("select * from BrandInfo where Id=?",new String[]{Id});
            while (cursor.moveToNext()) 
            {
                long id = cursor.getLong(cursor.getColumnIndex("Id"));
                String Name = cursor.getString(cursor.getColumnIndex("Name"));
                String Phone = cursor.getString(cursor.getColumnIndex("Phone"));
                String OfficialWebsite = cursor.getString(cursor.getColumnIndex("OfficialWebsite"));
                String Description = cursor.getString(cursor.getColumnIndex("Description"));
                String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));
                String LogoImageId = cursor.getString(cursor.getColumnIndex("LogoImageId"));
                String CapitalLetter = cursor.getString(cursor.getColumnIndex("CapitalLetter"));
                String Content = cursor.getString(cursor.getColumnIndex("Content"));
                String ExtensionName = cursor.getString(cursor.getColumnIndex("ExtensionName"));
                brandInfo=new BrandInfo();
                brandInfo.setRow_id(id);
                brandInfo.setName(Name);
                brandInfo.setPhone(Phone);
                brandInfo.setOfficialWebsite(OfficialWebsite);
                brandInfo.setDescription(Description);
                brandInfo.setLastUpdate(LastUpdate);
                brandInfo.setLogoImageId(LogoImageId);
                brandInfo.setCapitalLetter(CapitalLetter);
                brandInfo.setContent(Content);
                brandInfo.setExtensionName(ExtensionName);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brandInfo;
    }
    
    
    /**
     * 批量插入地区信息
     */
    public void inseartGeography(List<String> sqls) {
        // Executes the caller's raw SQL statements in list order inside one transaction. Nothing
        // is deleted first. The first statement that throws stops the loop, and every earlier
        // statement in the batch is rolled back.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    
    /**
     * 根据搜索内容查询品牌列表
     * @return
     */
    public List<BrandInfo> selectBrandsListbyInput(String input_param){
        // Matches names that contain input_param anywhere, because the input is wrapped in % for
        // LIKE. Any % or _ inside the input also acts as a wildcard, and a null input becomes the
        // text null inside the pattern. There is no try/catch here, unlike the other list queries,
        // so query errors reach the caller.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        List<BrandInfo> list_brand = new ArrayList<BrandInfo>();
        Cursor cursor = db.rawQuery("select * from BrandInfo where Name like ? order by CapitalLetter asc",new String[]{"%"+input_param+"%"});
        while (cursor.moveToNext()) 
        {
            long id = cursor.getLong(cursor.getColumnIndex("Id"));
            String Name = cursor.getString(cursor.getColumnIndex("Name"));
            String Phone = cursor.getString(cursor.getColumnIndex("Phone"));
            String OfficialWebsite = cursor.getString(cursor.getColumnIndex("OfficialWebsite"));
            String Description = cursor.getString(cursor.getColumnIndex("Description"));
            String LastUpdate = cursor.getString(cursor.getColumnIndex("LastUpdate"));
            String LogoImageId = cursor.getString(cursor.getColumnIndex("LogoImageId"));
            String CapitalLetter = cursor.getString(cursor.getColumnIndex("CapitalLetter"));
            String Content = cursor.getString(cursor.getColumnIndex("Content"));
            String ExtensionName = cursor.getString(cursor.getColumnIndex("ExtensionName")); 
            BrandInfo brandInfo=new BrandInfo();
            brandInfo.setRow_id(id);
            brandInfo.setName(Name);
            brandInfo.setPhone(Phone);
            brandInfo.setOfficialWebsite(OfficialWebsite);
            brandInfo.setDescription(Description);
            brandInfo.setLastUpdate(LastUpdate);
            brandInfo.setLogoImageId(LogoImageId);
            brandInfo.setCapitalLetter(CapitalLetter);
            brandInfo.setContent(Content); 
            brandInfo.setExtensionName(ExtensionName);
            list_brand.add(brandInfo);
        }
        cursor.close(); 
        return list_brand;
    }
    
    /**
     * 根据品牌id获取品牌名称
     * @param id
     * @return
     */
    public String getBrandInfoNameById(String id){
    	// Returns the Name of the brand with this Id, or null if none matches. String.valueOf on a
    	// null id binds the text null rather than a null parameter.
    	SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
    	Cursor cursor = db.rawQuery("select Name from BrandInfo where Id= ?", new String[]{String.valueOf(id)});
        String name=null;
        while (cursor.moveToNext())
        {
        	name=cursor.getString(cursor.getColumnIndex("Name"));
        }
        cursor.close();
        return name;
    }
    
    /**
     * 根据品牌id获取品牌名称
     * @param id
     * @return
     */
    public String getProductModel(String id){
        // Runs the same BrandInfo Name lookup by Id as getBrandInfoNameById and returns null when
        // no row matches.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select Name from BrandInfo where Id= ?", new String[]{String.valueOf(id)});
        String name=null;
        while (cursor.moveToNext())
        {
            name=cursor.getString(cursor.getColumnIndex("Name"));
        }
        cursor.close();
        return name;
    }
    
    /**
     * 更新品牌的image
     * @param list
     */
    public void updateBrandInfoImage(List<BrandInfo> list){
        // Sets Content and LastUpdateTime on the row whose Id equals each bean's row id, all in
        // one transaction. An id with no matching row changes nothing. Any exception rolls back
        // every update in the batch.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for(BrandInfo brandinfo:list){
                db.execSQL("update BrandInfo set  Content=?,LastUpdateTime=? where Id=?", 
                        new String[]{brandinfo.getContent(),brandinfo.getLastUpdateTime(),String.valueOf(brandinfo.getRow_id())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            db.endTransaction();
        }
    }	
    /**
     * 根据品牌id获取品牌名称
     * @param id
     * @return
     */
    public String getBrandNameById(String id){
        // Does the same Name lookup as getBrandInfoNameById, but also closes the database after
        // closing the cursor. Later calls on this DAO rely on getWritableDatabase opening it
        // again.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select Name from BrandInfo where Id= ?", new String[]{String.valueOf(id)});
        String name=null;
        while (cursor.moveToNext())
        {
            name=cursor.getString(cursor.getColumnIndex("Name"));
        }
        cursor.close();
        db.close();
        return name;
    }
    
}
