/*
 * Turns support and oppose counts into rounded percentage strings.
 */
package com.torvaren.homeapp.utils;

/**
 * 计算百分比工具
 * 
 */
public class PercentageComputer {
	public static String[] computePercentage(String supportNum,String opposeNum)
	{
		float suportPercentage1=Float.valueOf(supportNum)/(Float.valueOf(supportNum)+Float.valueOf(opposeNum));
		float suportPercentage2=1-suportPercentage1;
		// Each share rounds separately, so 1 and 2 give 33% and 67%.
		String[] percentage={(int)(suportPercentage1*100+0.5F)+"%",(int)(suportPercentage2*100+0.5F)+"%"};
		return percentage;
	}
}
