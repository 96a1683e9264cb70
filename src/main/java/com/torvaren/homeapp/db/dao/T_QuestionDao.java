/*
 * Reads and writes rows of the Questionnaire table, where each row is addressed by the pair
 * CustomerId and ProductId. inseartQuestion first asks the two-argument isExistBySQL whether the
 * pair already has a row, so a pair is written only once and later changes must go through the
 * update methods, each of which rewrites some columns of every row matching the pair. The two
 * queryStatus overloads map rows into QuestionnaireRes objects: one object for a pair, or a list
 * for all products of a customer. Every method takes its database from the inherited dbOpenHelper.
 * Most SQL errors are caught and printed, so callers get null, an empty list, an empty string or
 * false instead of an exception.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.QuestionnaireRes;

import java.util.ArrayList;

public class T_QuestionDao extends BaseDao {
	public T_QuestionDao(Context context) {
		super(context);
	}
	
	/**
	 * Builds a row from the nine values only when the pair has no row yet; otherwise the call does
	 * nothing, even if the other arguments differ. Note the mapping: callTime goes to CallDate and
	 * serviceId goes to CustomerServiceRequestId. If isExistBySQL's query fails it reports false,
	 * so the insert is still attempted. Insert errors are printed and not reported to the caller.
	 */
	public void inseartQuestion(String customerId, String productId, String callTime,String laterToCommen,
			String laterToCommenTime,String repaieStatus, String repaieStatusTime,String questionType,String serviceId) {
		if (!isExistBySQL(customerId, productId)) {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("CustomerId", customerId);
			values.put("CallDate", callTime);
			values.put("ProductId", productId);
			values.put("RepairStatus", repaieStatus);
			values.put("RepairTime", repaieStatusTime);
			values.put("QuestionType", questionType);
			values.put("LatertoComment", laterToCommen);
			values.put("LatertoCommentTime", laterToCommenTime);
			values.put("CustomerServiceRequestId", serviceId);
			try {
				db.insert("Questionnaire", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void uddateCallTime(String customerId, String productId,
			String callTime) {
		SQLiteDatabase db;
		try {
			db = dbOpenHelper.getReadableDatabase();
			// The bind array follows the placeholder order, so callTime comes before the two key
			// values. If no row matches, nothing changes and no error is raised.
			db.execSQL("update Questionnaire set CallDate=? where CustomerId=? and ProductId=?",
					new String[] { callTime,customerId, productId});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when no row matches, when the query fails, or when the first-column check below
	 * rejects the row. Otherwise the result's CustomerId and ProductId are copied from the
	 * arguments, not read from the row.
	 */
	public QuestionnaireRes queryStatus(String customerId, String productId){
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor c = null;
		QuestionnaireRes res = null;
		try {
			c = db.rawQuery("select * from Questionnaire where CustomerId=? and ProductId=?", new String[] {
					customerId,productId});
			// only the first matching row is read
			if (c.moveToNext()) {
				// With select *, index 0 is the table's first column. The row is mapped only when
				// that column's integer value is greater than zero.
				int count = c.getInt(0);
				if(count>0){
					String repair_status=c.getString(c.getColumnIndex("RepairStatus"));
					String repair_time=c.getString(c.getColumnIndex("RepairTime"));
					String later_comment=c.getString(c.getColumnIndex("LatertoComment"));
					String later_comment_time=c.getString(c.getColumnIndex("LatertoCommentTime"));
					String questionType=c.getString(c.getColumnIndex("QuestionType"));
					String CallDate=c.getString(c.getColumnIndex("CallDate"));
					String CustomerServiceRequestId=c.getString(c.getColumnIndex("CustomerServiceRequestId"));
					res= new QuestionnaireRes();
					res.setCustomerId(customerId);
					res.setProductId(productId);
					res.setRepairStatus(repair_status);
					res.setRepairTime(repair_time);
					res.setLatertoComment(later_comment);
					res.setLatertoCommentTime(later_comment_time);
					res.setCallDate(CallDate);
					res.setCustomerServiceRequestId(CustomerServiceRequestId);
					res.setQuestionType(questionType);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * Creates one QuestionnaireRes per row of the customer, in cursor order. Unlike the
	 * two-argument overload, it takes CustomerId and ProductId from each row and applies no
	 * first-column check. The returned list is never null; it is empty when nothing matches or the
	 * query fails.
	 */
	public ArrayList<QuestionnaireRes> queryStatus(String customerId){
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor c = null;
		ArrayList<QuestionnaireRes> list_question = new ArrayList<QuestionnaireRes>();
		try {
			c = db.rawQuery("select * from Questionnaire where CustomerId=?", new String[] {customerId});
			while (c.moveToNext()) {
				String CustomerId=c.getString(c.getColumnIndex("CustomerId"));
				String ProductId=c.getString(c.getColumnIndex("ProductId"));
				String repair_time=c.getString(c.getColumnIndex("RepairTime"));
				String repair_status=c.getString(c.getColumnIndex("RepairStatus"));
				String later_comment=c.getString(c.getColumnIndex("LatertoComment"));
				String later_comment_time=c.getString(c.getColumnIndex("LatertoCommentTime"));
				String questionType=c.getString(c.getColumnIndex("QuestionType"));
				String CallDate=c.getString(c.getColumnIndex("CallDate"));
				String CustomerServiceRequestId=c.getString(c.getColumnIndex("CustomerServiceRequestId"));
				QuestionnaireRes res= new QuestionnaireRes();
				res.setCustomerId(CustomerId);
				res.setProductId(ProductId);
				res.setRepairStatus(repair_status);
				res.setRepairTime(repair_time);
				res.setLatertoComment(later_comment);
				res.setLatertoCommentTime(later_comment_time);
				res.setCallDate(CallDate);
				res.setCustomerServiceRequestId(CustomerServiceRequestId);
				res.setQuestionType(questionType);
				list_question.add(res);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list_question;
	}

	protected boolean isExistBySQL(String term1, String term2 ) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor c = null;
		boolean exist = false;
		try {
			c = db.rawQuery("select count(*) from Questionnaire where CustomerId=? and ProductId=?", new String[] {
					term1, term2 });
			// count(*) yields exactly one row, so this loop body runs once. For example, a count
			// of 2 sets exist to true and a count of 0 leaves it false.
			while (c.moveToNext()) {
				int count = c.getInt(0);
				if (count > 0) {
					exist = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return exist;
	}

	/**
	 * Returns how many rows the customer has, or 0 when the query fails.
	 */
	protected int isExistBySQL(String term1) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor c = null;
		int count = 0;
		try {
			c = db.rawQuery("select count(*) from Questionnaire where CustomerId=?", new String[] {term1});
			while (c.moveToNext()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return count;
	}
	/**
	 * 更新维修状态、维修时间和稍后评价状态
	 */
	public void updataRepairStatus(String customerId,String productId,
			String repairStatus, String repairTime,String laterToComment) {
		SQLiteDatabase db;
		try {
			db = dbOpenHelper.getReadableDatabase();
			// Sets three columns in one statement and leaves LatertoCommentTime as it was. The
			// three new values are bound before customerId and productId, matching the placeholder
			// order.
			db.execSQL("update Questionnaire set RepairStatus=?,RepairTime=?,LatertoComment=? where CustomerId=? and ProductId=?",
					new String[] { repairStatus, repairTime,laterToComment,customerId,productId});
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 更新稍后评价状态、稍后评价时间和维修状态
	 * @param customerId
	 * @param productId
	 * @param latertoCommomStatus
	 * @param latertoCommomTime
	 * @param repairStatus
	 */
	public void updataLateToCommomStatus(String customerId,String productId,
			String latertoCommomStatus, String latertoCommomTime,String repairStatus) {
		SQLiteDatabase db;
		try {
			db = dbOpenHelper.getReadableDatabase();
			// The counterpart of updataRepairStatus. It sets LatertoComment, LatertoCommentTime
			// and RepairStatus, and keeps RepairTime unchanged.
			db.execSQL("update Questionnaire set LatertoComment=?,LatertoCommentTime=?,RepairStatus=? where CustomerId=? and ProductId=?",
					new String[] { latertoCommomStatus, latertoCommomTime,repairStatus,customerId,productId});
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 修改questionnair表 所有字段都在这了
	 * @param qres
	 */
	public void updateQuestionnairStatus(QuestionnaireRes qres){
		SQLiteDatabase db;
		try {
			db = dbOpenHelper.getReadableDatabase();
			// Rewrites all seven non-key columns from qres and matches on qres's own CustomerId
			// and ProductId, so qres must carry the key of the row to change. Because the catch
			// takes Exception, a null qres is also caught and printed.
			db.execSQL("update Questionnaire set RepairStatus=?,RepairTime=?,QuestionType=?,"
					+ "LatertoComment=?,LatertoCommentTime=?,CallDate=?,CustomerServiceRequestId=? where CustomerId=? and ProductId=?",
					new String[] { qres.getRepairStatus(), qres.getRepairTime(),qres.getQuestionType(),qres.getLatertoComment(),
							qres.getLatertoCommentTime(),qres.getCallDate(),qres.getCustomerServiceRequestId(),qres.getCustomerId()
							,qres.getProductId()});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getCallTime(String customerId, String productId){
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		String CallDate="";
		Cursor c = null;
		try {
			c = db.rawQuery("select * from Questionnaire where CustomerId=? and ProductId=?", new String[] {
					customerId,productId});
			// Only the first matching row is read. With no match or a failed query, the empty
			// string set above is returned.
			if (c.moveToNext()) {
					CallDate=c.getString(c.getColumnIndex("CallDate"));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return CallDate;
	}
	
	/**
	 * 删除questionnaire表 数据
	 * @param customerId
	 * @param productId
	 */
	public void deleteCompeltetask(String customerId,String productId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			// Removes every row for the pair. The finally block then closes the database handle,
			// which the other methods of this class do not do.
			db.execSQL("delete from Questionnaire where CustomerId=? and ProductId=?", new String[]{customerId,productId});
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
}
