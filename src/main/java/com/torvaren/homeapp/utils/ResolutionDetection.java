/*
 * Checks a screen size against a fixed whitelist of width-by-height pairs.
 */
package com.torvaren.homeapp.utils;

public class ResolutionDetection {
	/**Resolution 240*320  320*480  360*480   480*800 480*854  540*960  640*960**/
	public static int[][] supportResolutionWH = {{240,320},{320,480},{360,480},{480,800},{480,854},{540,960},{640,960}};
	
	/**传入宽度与高度，判断是否支持这种分辨率**/
	public static boolean isSupportResolution(int screenWidth, int screenHeight) {
		boolean isSupportResolution = false;
		for (int i = 0; i < supportResolutionWH.length; i ++) {
			// Width must match column 0 and height column 1, so 320x480 matches but 480x320 does
			// not.
			if (supportResolutionWH[i][0] == screenWidth && supportResolutionWH[i][1] == screenHeight) {
				isSupportResolution = true;
				break;
			}
			isSupportResolution = false;
		}
		return isSupportResolution;
	}
}
