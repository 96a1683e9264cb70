package com.torvaren.homeapp.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.torvaren.homeapp.R;

public class UserInfoIntegrity {


	/**
	 * 展示相应的用户信息完整度图标
	 * @param i   用户信息字段完整数量
	 * @param img 用户信息完整度标示的imageView
	 */
	public void showUserintegrityIcon(int i,ImageView img){
		// Expects 0 to 5 from getUserInfointegrity. Zero and any out-of-range count fall to
		// default and show the same icon as 1.
		switch (i) {
		case 1:
			img.setImageResource(R.drawable.user_info_img1);
			break;
		case 2:
			img.setImageResource(R.drawable.user_info_img2);
			break;
		case 3:
			img.setImageResource(R.drawable.user_info_img3);
			break;
		case 4:
			img.setImageResource(R.drawable.user_info_img4);
			break;
		case 5:
			img.setImageResource(R.drawable.user_info_img5);
			break;
		default:
			img.setImageResource(R.drawable.user_info_img1);
			break;
		}
	}


	/**
	 * 返回用户信息完整度有多少个字段
	 * @param name   客户姓名
	 * @param email  客户邮箱
	 * @param phone  客户电话
	 * @param birthday 客户生日
	 * @param address  客户地址
	 * @return   5个字段中填写有几个
	 */
	public int getUserInfointegrity(String name,String email,String phone,
			String birthday,String address){
		int i =0;
		// TextUtils.isEmpty treats both null and "" as missing, but a whitespace-only value still
		// counts as filled.
		if (!TextUtils.isEmpty(name)) i++;
		if (!TextUtils.isEmpty(email)) i++;
		if (!TextUtils.isEmpty(phone)) i++;
		if (!TextUtils.isEmpty(birthday)) i++;
		if (!TextUtils.isEmpty(address)) i++;
		return i;
	}
}
