/*
 * Creates one instance of each of nine table DAOs from a single Context in its constructor and
 * hands them out through getters, so callers sharing a DbManager share these DAO objects. Only the
 * articles DAO, the customer DAO and the context have setters. setContext only replaces the stored
 * field and recreates none of the DAOs.
 */
package com.torvaren.homeapp.manager;

import android.content.Context;

import com.torvaren.homeapp.db.dao.T_ArticlesDao;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_BrandProductCategoryMappingDao;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_GeographyDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.db.dao.T_QuestionDao;
import com.torvaren.homeapp.db.dao.T_UserPeotocolDao;

public class DbManager {

    /**
     * Holds the Context given to the constructor, or whatever setContext stored later; only
     * getContext reads it after construction.
     */
    private Context context;

    private T_ArticlesDao t_ArticlesDao;
    private T_CustomerDao t_CustomerDao;
    private T_BrandDao t_BrandDao;
    private T_BrandProductCategoryMappingDao t_BrandProductCategoryMappingDao;
    private T_ProductCategoryDao t_ProductCategoryDao;
    private T_CustomerProductDao t_CustomerProductDao;
    private T_GeographyDao t_GeographyDao;
    private T_QuestionDao t_QuestionDao;
    private T_UserPeotocolDao t_UserPeotocolDao;

    public T_ArticlesDao getT_ArticlesDao() {
        return t_ArticlesDao;
    }

    /**
     * Replaces the articles DAO that every later getT_ArticlesDao call returns.
     */
    public void setT_ArticlesDao(T_ArticlesDao t_ArticlesDao) {
        this.t_ArticlesDao = t_ArticlesDao;
    }

    public T_CustomerDao getT_CustomerDao() {
        return t_CustomerDao;
    }

    /**
     * Replaces the customer DAO that every later getT_CustomerDao call returns.
     */
    public void setT_CustomerDao(T_CustomerDao t_CustomerDao) {
        this.t_CustomerDao = t_CustomerDao;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public T_BrandDao getT_BrandDao() {
        return t_BrandDao;
    }

    public T_BrandProductCategoryMappingDao getT_BrandProductCategoryMappingDao() {
        return t_BrandProductCategoryMappingDao;
    }

    public T_ProductCategoryDao getT_ProductCategoryDao() {
        return t_ProductCategoryDao;
    }

    public T_CustomerProductDao getT_CustomerProductDao() {
        return t_CustomerProductDao;
    }

    public T_GeographyDao getT_GeographyDao() {
        return t_GeographyDao;
    }

    public T_QuestionDao getT_QuestionDao() {
        return t_QuestionDao;
    }

    public T_UserPeotocolDao getT_UserPeotocolDao() {
        return t_UserPeotocolDao;
    }

    /**
     * Builds every DAO eagerly here, so each getter returns a non-null DAO right after
     * construction unless a setter later stores null.
     */
    public DbManager(Context mContext) {
        super();
        this.context = mContext;
        t_BrandDao = new T_BrandDao(mContext);
        t_BrandProductCategoryMappingDao = new T_BrandProductCategoryMappingDao(mContext);
        t_ProductCategoryDao = new T_ProductCategoryDao(mContext);
        t_CustomerProductDao = new T_CustomerProductDao(mContext);
        t_GeographyDao = new T_GeographyDao(mContext);
        t_QuestionDao = new T_QuestionDao(mContext);
        t_UserPeotocolDao = new T_UserPeotocolDao(mContext);
        t_CustomerDao = new T_CustomerDao(mContext);
        t_ArticlesDao = new T_ArticlesDao(mContext);
    }

}
