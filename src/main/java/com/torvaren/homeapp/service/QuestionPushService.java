/*
 * Runs a repeating check that shows or hides local push icons for the current customer's
 * questionnaire entries and deletes an entry once its age passes a cutoff. onHandleIntent creates
 * the question DAO, sets loop and schedules task on a Handler, and task then reposts itself every
 * three seconds while loop is true. Each pass reads rows from queryStatus, measures each row's age
 * with TimeUtil.checkTime from the call date or the repair date depending on question type, and
 * tells ProjectApplication.pushByLocalManager to show or hide that product's icon.
 */
package com.torvaren.homeapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.bean.QuestionnaireRes;
import com.torvaren.homeapp.common.Constants;
import com.torvaren.homeapp.db.dao.T_QuestionDao;
import com.torvaren.homeapp.utils.TimeUtil;

import java.util.ArrayList;

public class QuestionPushService extends IntentService {
	private T_QuestionDao questionDb;
	/**
	 * The Handler is created while the service object is constructed, so it posts to the looper of
	 * the constructing thread rather than to the IntentService worker thread.
	 */
	private Handler handler =new Handler();
	private boolean loop = false;
	private Runnable task =new Runnable() {
		@Override
		public void run() {
			if(loop){
				// Reposting before the work means the next pass is already queued 3000 ms ahead
				// when this one starts.
				handler.postDelayed(this, 3*1000);
				int count ;
				ArrayList<QuestionnaireRes> queResList = questionDb.queryStatus(ProjectApplication.getCustomer_Id());
				if(queResList!=null){
					count = queResList.size();
					for(int i = 0;i<count;i++){
						QuestionnaireRes queRes = queResList.get(i);
						String customerid = queRes.getCustomerId();
						String productid = queRes.getProductId();
						String CallTime = queRes.getCallDate();
						String RepairTime = queRes.getRepairTime();
						String LatertoCommentStatus = queRes.getLatertoComment();
						String QuestionType = queRes.getQuestionType();
						long overTime = 0l;
						
						if(Constants.QUESTION_TYPE_COMMOM.equals(QuestionType)){
							if(Constants.SELECT_LATER_TO_COMMENT.equals(LatertoCommentStatus))
							{
								overTime = TimeUtil.checkTime(CallTime);
								// A common entry marked later-to-comment shows its icon until its
								// age exceeds 604800; past that, the icon is hidden and the row is
								// deleted.
								if(overTime > 604800l){
									ProjectApplication.pushByLocalManager.questionSattusChange(customerid, productid, Constants.PUSH_ICON_HIDE);
									questionDb.deleteCompeltetask(ProjectApplication.getCustomer_Id(), productid);
								} else {
									ProjectApplication.pushByLocalManager.questionSattusChange(customerid, productid, Constants.PUSH_ICON_SHOW);
								}
								
							} else {
								overTime = TimeUtil.checkTime(CallTime);
								// Other common entries wait until their age exceeds 180: at 200
								// the icon shows, and at 180 or below nothing changes.
								if(overTime >180l && overTime <=604800l){
									ProjectApplication.pushByLocalManager.questionSattusChange(customerid, productid, Constants.PUSH_ICON_SHOW);
								}
								if(overTime > 604800l){
									ProjectApplication.pushByLocalManager.questionSattusChange(customerid, productid, Constants.PUSH_ICON_HIDE);
									questionDb.deleteCompeltetask(ProjectApplication.getCustomer_Id(), productid);
								}
							}
						} else if(Constants.QUESTION_TYPE_REPAIR.equals(QuestionType)){
							overTime = TimeUtil.checkTime(RepairTime);
							// Repair entries use the repair time and a window twice as long: above
							// 604800 and below 1209600 the icon shows, and above 1209600 it is
							// hidden and the row is deleted.
							if(overTime >604800l && overTime < 1209600l){
								ProjectApplication.pushByLocalManager.questionSattusChange(customerid, productid, Constants.PUSH_ICON_SHOW);
							}
							if(overTime>1209600l){
								ProjectApplication.pushByLocalManager.questionSattusChange(customerid, productid, Constants.PUSH_ICON_HIDE);
								questionDb.deleteCompeltetask(ProjectApplication.getCustomer_Id(), productid);
							}
						}
					}
				}
			}
		}
	};
	
	public QuestionPushService(){
		super("com.android.homeapp");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		
		questionDb =new T_QuestionDao(this);
		loop = true;
		// The first pass runs 5000 ms after the intent is handled, and onHandleIntent returns at
		// once without waiting for it.
		handler.postDelayed(task, 5000);	
		Log.i("QuestionService", "service startt");
	}
	
	@Override
	public void onDestroy() {
		 super.onDestroy();
	}
}
