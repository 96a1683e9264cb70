/*
 * Builds an eleven-frame looping animation from drawables found by name, shows it in the given
 * image view and starts it.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 帧动画工具
 * 
 */
public class AnimationUtil
{
	/***
	 * 在图片控件上循环播放帧动画
	 * @param my_img 
	 *            显示帧动画的图片控件
	 * @param ctx  
	 *            用于读取资源的上下文Context
	 *
	 */
	public static AnimationDrawable startAnimationtoRead(ImageView my_img,Context ctx)
	{
		AnimationDrawable frameAnimation = new AnimationDrawable();
		for (int i = 1; i <= 11; i++)
		{
			// Frames privilege_playing_f1 to f11 must exist as drawables in the app package; a
			// missing name yields id 0, and getDrawable then throws.
			int id = ctx.getResources().getIdentifier("privilege_playing_f" + i,"drawable", ctx.getPackageName());
			Drawable mBitAnimation = ctx.getResources().getDrawable(id);
			if (i == 11) 
			{
				frameAnimation.addFrame(mBitAnimation, 2000); // 最后一帧停留的时间
			}
			else
			{
				// One cycle lasts 10 × 80 ms plus 2000 ms, which is 2.8 s.
				frameAnimation.addFrame(mBitAnimation, 80);
			}
		}
		// 设置为循环播放
		frameAnimation.setOneShot(false);
		my_img.setImageDrawable(frameAnimation);
		frameAnimation.start();
		return frameAnimation;
	}
}
