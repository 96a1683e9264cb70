package com.torvaren.homeapp.widget;

import com.torvaren.homeapp.bean.BrandInfo;

import java.util.Comparator;

/**
 * 根据拼音来排列BrandInfo
 * 
 */
public class PinyinComparator implements Comparator<BrandInfo> {

	public int compare(BrandInfo o1, BrandInfo o2) {
		// "@" always sorts first and "#" always last; other letters compare alphabetically, and
		// equal letters are equal.
		if (o1.getCapitalLetter().equals(o2.getCapitalLetter())) {
			return 0;
		} else if (o1.getCapitalLetter().equals("@")|| o2.getCapitalLetter().equals("#")) {
			return -1;
		} else if (o1.getCapitalLetter().equals("#")|| o2.getCapitalLetter().equals("@")) {
			return 1;
		} else {
			return o1.getCapitalLetter().compareTo(o2.getCapitalLetter());
		}
	}

}
