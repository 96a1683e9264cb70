/*
 * Draws an animated warranty ruler: a horizontal scale with tick marks, one rounded bar per
 * warranty period, and a marker that slides to the point reached in the current period. The full
 * constructor measures the display, loads three bitmaps and calls RulerPosition to fix where the
 * marker stops, then init starts a thread that posts a tick every 15 ms. handler widens the bars
 * on each tick and, once they are done, starts a 5 ms tick thread that moves the marker through
 * line_handler. Both handlers call invalidate, and onDraw repaints everything from the current
 * end_Width and end_line_position.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.torvaren.homeapp.R;

/**
 * 厂家质保尺
 * 
 * @param context
 * @param year
 *            总年份
 * @param push_time
 *            开始日期
 * @param remaining_days
 *            剩余天数
 * @param RightsCount
 *            当前处于第几个质保期
 * @param warranty
 *            当前质保期
 */
public class FactoryWarrantyRuler extends View {
	private WindowManager windowManager;
	private int years = 0; // 维修年份
	/**
	 * Both display flags are volatile because the handlers change them on the Handler's thread
	 * while the tick threads read them in their loop conditions.
	 */
	private volatile boolean display = true;
	private Bitmap bigmap;
	private Bitmap lines_bitmap;
	private float end_ruler = 0;
	private volatile boolean display_lines = true;
	private float end_line_position = 0;
	private Bitmap buttom_rule;
	private int remaining_days = 0;
	private int start_x = 0;
	private int warranty = 0;
	private float total_length = 0;
	private float Ruler_EndPosition = 0;
	private float end_Width = 0;
	private String push_time;
	private Paint paint;// 质保期的颜色
	private int RightsCount;
	private int maxSize = 100;// 最大刻度
	private int numWidth = 9;
	private Paint factorywarrany_enddate_paint;
	private Paint myPaint;
	private float ruler_height = 0;

	/**
	 * Only the eight-argument constructor sets windowManager, the paints and the bitmaps, which
	 * onDraw reads.
	 */
	public FactoryWarrantyRuler(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FactoryWarrantyRuler(Context context, WindowManager windowManager,
			int year, float ruler_height, int remaining_days,
			int RightsCount, int warranty,
			String push_time) {
		super(context);
		this.windowManager = windowManager;
		this.years = year;
		this.ruler_height = ruler_height;
		this.remaining_days = remaining_days;
		this.RightsCount = RightsCount;
		this.warranty = warranty;
		this.push_time = push_time;
		myPaint = new Paint();
		myPaint.setColor(Color.BLACK);
		myPaint.setTextSize(18);

		paint = new Paint();

		factorywarrany_enddate_paint = new Paint();
		factorywarrany_enddate_paint.setColor(Color.RED);

		this.bigmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.top_rule_img);
		this.lines_bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.liines_rule);
		this.buttom_rule = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.buttom_rule_img);
		// On a 1080 px display, start_x = 360, end_ruler = 360 * 3 - 50 = 1030 and total_length =
		// 720 - 50 = 670; the bars and the marker both start at start_x.
		this.start_x = windowManager.getDefaultDisplay().getWidth() / 3;
		this.end_ruler = windowManager.getDefaultDisplay().getWidth() / 3 * 3
				- 50;
		this.end_Width = start_x;
		this.end_line_position = start_x;
		total_length = windowManager.getDefaultDisplay().getWidth() / 3 * 2
				- 50;
		RulerPosition();
		init();
	}

	// 标尺的宽度
	public void RulerPosition() {
		// The scale spreads total_length over years / 4 years of 365 days, using integer division;
		// years = 8 gives 670 / 730 ≈ 0.918 px per day, and years below 4 make the divisor 0.
		float oneday_position = total_length / (years / 4 * 365);
		// The marker stop counts the days already used in the current period, taking a month as 30
		// days: warranty = 12 and remaining_days = 60 give 300 days, so Ruler_EndPosition ≈ 360 +
		// 300 * 0.918 ≈ 635.
		Ruler_EndPosition = start_x + (warranty * 30 - remaining_days)
				* oneday_position;
	}

	private void drawButtomLine(Canvas canvas) {
		float x0 = 0, y0 = ruler_height, x1 = windowManager
				.getDefaultDisplay().getWidth(), y1 = y0;
		canvas.drawLine(x0, y0, x1, y1, myPaint);
	}

	private void drawTopLine(Canvas canvas) {
		int x0 = 0, y0 = 10, x1 = windowManager.getDefaultDisplay().getWidth(), y1 = y0;
		canvas.drawLine(x0, y0, x1, y1, myPaint);
	}

	private void drawTopXianDuan(Canvas canvas) {
		// years is the number of tick intervals across total_length; with 8 intervals each one is
		// 670 / 8 = 83.75 px, and tick i sits at start_x + (i + 1) * 83.75, with every fourth tick
		// drawn twice as long.
		float one_line_length = total_length / years;

		// (x0,y0) (x1,y1)刻度线
		float y_x0 = start_x, y_y0_top = 10, y_y0_buttom = 30;

		canvas.drawLine(y_x0, y_y0_top, y_x0, y_y0_buttom, myPaint);
		for (int i = 0; i < years; i++) {
			if ((i + 1) % 4 == 0) {
				canvas.drawLine(start_x + i * one_line_length + one_line_length,
						10,
						start_x + i * one_line_length + one_line_length, 30,
						myPaint);
			} else {
				canvas.drawLine(start_x + i * one_line_length + one_line_length,
						10,
						start_x + i * one_line_length + one_line_length, 20,
						myPaint);
			}
		}
	}

	private void drawButtomXianDuan(Canvas canvas) {
		float one_line_length = total_length / years;

		// (x0,y0)到(x1,y1)刻度线
		float y_x0 = start_x, y_y0_top = ruler_height, y_y0_buttom = ruler_height - 20;

		canvas.drawLine(y_x0, y_y0_top, y_x0, y_y0_buttom, myPaint);
		int year = 0;
		canvas.drawText(push_time, start_x - 80, ruler_height + 20, myPaint);
		for (int i = 0; i < years; i++) {
			// Each fourth tick rises 20 px from the bottom line and gets a running count label, so
			// years = 8 gives the labels 1年 and 2年 under ticks 4 and 8.
			if ((i + 1) % 4 == 0) {
				year++;
				canvas.drawLine(start_x + i * one_line_length + one_line_length,
						ruler_height,
						start_x + i * one_line_length + one_line_length,
						ruler_height - 20, myPaint);
				canvas.drawText(year + "年",
						start_x + i * one_line_length + one_line_length - 10,
						ruler_height + 20, myPaint);
			} else {
				canvas.drawLine(start_x + i * one_line_length + one_line_length,
						ruler_height,
						start_x + i * one_line_length + one_line_length,
						ruler_height - 10, myPaint);
			}
		}
	}

	/**
	 * Draws the marker from three bitmaps centred on end_line_position: a top cap at y 10, a strip
	 * of height ruler_height - 10 below it, and a bottom cap ending at ruler_height. It also draws
	 * a fixed black line at a third of the display width, which equals start_x.
	 */
	private void drawDividingRule(Canvas canvas) {
		// 刻度线的值
		float y_x0 = windowManager.getDefaultDisplay().getWidth() / 3;

		// 画横分界线的图片
		drawImage(canvas, this.bigmap, (int) end_line_position
				- bigmap.getWidth() / 2, 10,
				(float) bigmap.getWidth(), bigmap.getHeight(), 0, 0);

		// 画竖分界线的图片
		drawImage(canvas, this.lines_bitmap, (int) end_line_position
				- lines_bitmap.getWidth() / 2, 10,
				(float) lines_bitmap.getWidth(), (int) ruler_height - 10, 0, 0);

		// 画竖分界线
		canvas.drawLine(y_x0, 10, y_x0, ruler_height - 10, myPaint);

		// 画竖分界线下图片
		drawImage(canvas, this.buttom_rule, (int) end_line_position
				- buttom_rule.getWidth() / 2, (int) ruler_height
				- buttom_rule.getHeight(), (float) buttom_rule.getWidth(),
				buttom_rule.getHeight(), 0, 0);
	}

	/**
	 * Copies a w × h block from (bx, by) in the bitmap to (x, y) on the canvas; the source and
	 * destination are the same size, so the image is not scaled.
	 */
	public static void drawImage(Canvas canvas, Bitmap blt, int x, int y,
			float w, int h, int bx, int by) {
		Rect src = new Rect();// 图片
		Rect dst = new Rect();// 屏幕位置

		// 图片上截取部分
		src.left = bx;
		src.top = by;
		src.right = (int) (bx + w);
		src.bottom = by + h;

		// 显示在屏幕上位置
		dst.left = x;
		dst.top = y;
		dst.right = (int) (x + w);
		dst.bottom = y + h;

		canvas.drawBitmap(blt, src, dst, null);
	}

	private void drawRoundRect(Canvas canvas) {
		// v splits ruler_height among RightsCount rows, less 5 px each. Each bar is 43 px tall and
		// ends at v * i, so ruler_height = 200 and RightsCount = 2 give v = 95 and bars at y 52–95
		// and 147–190. The last bar is green and the earlier ones are grey.
		float v = (ruler_height / RightsCount - 5);
		for (int i = 1; i <= RightsCount; i++) {
			if (i == RightsCount) {
				paint.setARGB(0xff, 110, 210, 20);
			} else {
				paint.setARGB(0xff, 178, 178, 178);
			}
			RectF rect = new RectF(start_x, v * i - 43,
					end_Width, v * i);
			// 绘制圆角矩形
			canvas.drawRoundRect(rect, 20, 20, paint);
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTopLine(canvas);
		drawButtomLine(canvas);
		drawTopXianDuan(canvas);
		drawButtomXianDuan(canvas);
		drawRoundRect(canvas);
		drawDividingRule(canvas);
	}

	private void init() {
		paint = new Paint();
		// 计算刻度值的长度
		numWidth = 9;
		if (maxSize < 10) {
			numWidth = 15;
		} else if (maxSize < 100) {
			numWidth = 12;
		}

		// Ticks go through handler so that the changes to end_Width and the invalidate calls run
		// on the Handler's thread, not on this worker thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!Thread.currentThread().isInterrupted()
						&& FactoryWarrantyRuler.this.display) {
					Message message = new Message();
					message.what = 1;
					FactoryWarrantyRuler.this.handler.sendMessage(message);
					try {
						Thread.sleep(15);
					} catch (InterruptedException e) {
						System.err.println("InterruptedException！线程关闭");
					}
				}
			}
		}).start();

	}

	/**
	 * Created during field initialisation, before the constructor body runs, with the no-argument
	 * Handler constructor, so it binds to the Looper of the constructing thread; the view must be
	 * built on a thread that has one, such as the main thread.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Once the bar passes end_ruler, setting display to false ends the 15 ms loop, and the
			// marker animation thread is started, once, whatever ticks are still queued.
			if (msg.what == 1 && end_Width <= end_ruler) {
				// At 3.5 px per tick, the bars grow from 360 to past 1030 on a 1080 px display in
				// about 192 ticks, roughly 2.9 s.
				end_Width += 3.5;
			} else if (display) {
				display = false;
				new Thread(new Runnable() {
					@Override
					public void run() {
						while (!Thread.currentThread().isInterrupted()
								&& FactoryWarrantyRuler.this.display_lines) {
							Message message = new Message();
							message.what = 1;
							line_handler.sendMessage(message);
							try {
								Thread.sleep(5);
							} catch (InterruptedException e) {
								System.err.println("InterruptedException！线程关闭");
							}
						}
					}
				}).start();
			}
			invalidate();
		}
	};

	private Thread thread = new Thread() {

		@Override
		public void run() {

			while (!Thread.currentThread().isInterrupted()
					&& FactoryWarrantyRuler.this.display) {

				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);

				try {
					Thread.sleep(15);
				} catch (InterruptedException e) {
					System.err.println("InterruptedException！线程关闭");
					interrupt();
				}

			}

		};
	};

	/**
	 * Moves the marker 1.5 px per 5 ms tick until it passes Ruler_EndPosition + 5, or end_ruler +
	 * 40 when remaining_days is negative; setting display_lines to false then ends the sending
	 * loop. For example, going from 360 to past 640 takes about 187 ticks.
	 */
	private Handler line_handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (remaining_days < 0) {
				if (msg.what == 1 && end_line_position <= end_ruler + 40) {
					end_line_position += 1.5;
				} else {
					// 停止动画
					display_lines = false;
				}
				invalidate();
			} else {
				if (msg.what == 1 && end_line_position <= Ruler_EndPosition + 5) {
					end_line_position += 1.5;
				} else {
					// 停止动画
					display_lines = false;
				}
				invalidate();
			}

		}
	};

}
