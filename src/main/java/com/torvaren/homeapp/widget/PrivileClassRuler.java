package com.torvaren.homeapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.WindowManager;

/**
 * The ruler of an extended warranty (延保): the contract's ruler, as UpgradeServiceClassRuler
 * draws it, with the end of the factory warranty marked where the contract takes over.
 */
public class PrivileClassRuler extends UpgradeServiceClassRuler {

	private final float factoryWarranty;
	private final int years;
	private final WindowManager windowManager;
	private final float rulerHeight;
	private final Paint markPaint = new Paint();

	/**
	 * @param year the ruler's length in quarters, as UpgradeServiceClassRuler takes it
	 * @param factoryWarranty the factory warranty in years, from the purchase date
	 */
	public PrivileClassRuler(Context context, int year, int rulerHeight, int remainingDays, int warranty,
			String purchaseDate, int rightsCount, float factoryWarranty, WindowManager windowManager) {
		super(context, year, rulerHeight, remainingDays, purchaseDate, rightsCount, warranty, false, windowManager);
		this.factoryWarranty = factoryWarranty;
		this.years = year / 4;
		this.windowManager = windowManager;
		this.rulerHeight = rulerHeight;
		markPaint.setColor(Color.rgb(240, 110, 0));
		markPaint.setStrokeWidth(4);
		markPaint.setTextSize(18);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = windowManager.getDefaultDisplay().getWidth();
		// the same scale as the ruler: from a third of the width to 50 px before the edge
		float x = width / 3 + (width / 3 * 2 - 50) * Math.min(factoryWarranty / years, 1f);
		canvas.drawLine(x, 10, x, rulerHeight, markPaint);
		canvas.drawText("厂保", x + 4, 40, markPaint);
	}
}
