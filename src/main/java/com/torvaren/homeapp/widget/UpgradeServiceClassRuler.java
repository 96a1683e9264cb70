/*
 * Draws an animated warranty timeline: a ruler of ticks labelled by year, a row of rounded bars
 * for each right, and a three-bitmap marker at the elapsed point. The long constructor derives
 * every position from a third of the screen width and starts the animation; onDraw only reads
 * those fields. The animation is a chain of three stages, first bar, then second bar, then marker.
 * In each stage a worker thread posts a message every few milliseconds to a Handler that advances
 * one coordinate and invalidates. Each Handler starts the next stage when its coordinate passes
 * its target, and volatile flags end the worker loops.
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

public class UpgradeServiceClassRuler extends View{
	
	private int years = 0;
	
	private float ruler_height;
	private float RoundRect_Position = 0;
	private float RoundRect_PositiontTwo = 0;
	private float Ruler_EndPosition = 0;
	
	private float end_Width = 0;
	private float end_withtwo = 0;
	private int end_line_position = 0;
	/**
	 * Volatile because the worker threads read these flags in their loop conditions while the
	 * Handlers clear them on the view's thread.
	 */
	private volatile boolean display = true;
	private volatile boolean display_two = true;
	/**
	 * Lets handler_two start the marker stage once, though the second-bar thread keeps posting
	 * after that bar is full.
	 */
	private boolean line_started = false;
	
	private Bitmap bigmap,lines_bitmap,buttom_rule;
	
	private int remaining_days = 0;
	
	private Paint paint,myPaint;
	private WindowManager windowManager;
	
	private int start_x = 0;
	
	private String push_time;
	
	private int end_ruler ;
	
	private float total_length;
	
	private int rightsCount = 0;
	
	private boolean is_factory;
	
	
	
	/**
	 * Only the long constructor loads the bitmaps, paints and geometry and starts the animation;
	 * onDraw uses all of them.
	 */
	public UpgradeServiceClassRuler(Context context, AttributeSet attr) {
		super(context,attr);
	}
	
	public UpgradeServiceClassRuler(Context context,int year,float ruler_height,int remaining_days,
			String push_time,int rightsCount,int warranty,boolean is_factory,WindowManager windowManager) {
		super(context);
		years = year;
		this.ruler_height = ruler_height;
		this.remaining_days = remaining_days;
		this.push_time = push_time;
		this.rightsCount= rightsCount;	
		this.warranty = warranty;
		this.is_factory = is_factory;
		this.windowManager = windowManager;
		bigmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.top_rule_img);
		lines_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.liines_rule);
		buttom_rule = BitmapFactory.decodeResource(context.getResources(), R.drawable.buttom_rule_img);
		// On a 1080-pixel display: start_x 360, total_length 720 - 50 = 670 (integer math before
		// the float conversion), end_ruler 1030.
		start_x = (windowManager.getDefaultDisplay().getWidth() / 3);
	    
		total_length = (windowManager.getDefaultDisplay().getWidth() / 3 * 2 )-50;

		// years counts quarter ticks, so years / 4f is years, a part of one included; with years 8
		// these are the one- and two-year marks 695 and 1030. At 0 the division by zero gives
		// Infinity: there is no second bar, and the marker starts once the first bar ends.
		RoundRect_Position = ((start_x + (total_length / (years / 4f) )));
		RoundRect_PositiontTwo = start_x + (total_length / (years / 4f) ) * 2 ;
		end_ruler  = windowManager.getDefaultDisplay().getWidth() - 50;
		end_Width = start_x;
		end_withtwo = RoundRect_Position;
		// Each animated coordinate starts at the left end of what it draws: the first bar and the
		// marker at start_x, the second bar at the one-year mark.
		end_line_position = start_x;
		
		RulerPosition();
		init();
	}
	/**
	 * Field initializers run before the constructor body, so the value assigned in the constructor
	 * is the one kept.
	 */
	int warranty = 0;
	
	// Position on the ruler that corresponds to the elapsed part of the warranty
	public void RulerPosition(){
		// Pixels per day; with years 8 and total_length 670 this is 670 / 730 ≈ 0.918. With
		// warranty 24 and remaining_days 360, the end is 360 + (720 - 360) × 0.918 ≈ 690.4.
		float oneday_position = total_length / (((years / 4f) *365));
		
		Ruler_EndPosition =  start_x + ( warranty *30 - remaining_days )  * oneday_position ;
	}
	
	private void drawButtomLine(Canvas canvas){
		float start_y= ruler_height;
		float end_x = windowManager.getDefaultDisplay().getWidth() ;
		canvas.drawLine(0, start_y, end_x, start_y, myPaint);
	}
	
	private void drawTopLine(Canvas canvas){
		int start_y= 10;
		int end_x = windowManager.getDefaultDisplay().getWidth() ;
		canvas.drawLine(0, start_y, end_x, start_y, myPaint);
	}
	
	private void drawTopXianDuan(Canvas canvas){
		// Tick i+1 is at start_x + (i + 1) × total_length / years, so the last lands on start_x +
		// total_length; with years 8 they are 83.75 pixels apart. Every fourth tick reaches y 30,
		// the others y 20.
		float one_line_length = total_length / years;
		canvas.drawLine(start_x,10, start_x, 30, myPaint);
		for(int i=0 ; i < years;i++){
			if((i + 1 ) % 4 == 0){
				canvas.drawLine(start_x + i*one_line_length+one_line_length,10, start_x + i*one_line_length + one_line_length, 30, myPaint);
			}else{
				canvas.drawLine(start_x + i*one_line_length+one_line_length,10, start_x + i*one_line_length + one_line_length, 20, myPaint);
			}
			
		}
	}
	private void drawButtomXianDuan(Canvas canvas){
		float one_line_length = total_length / years;
		canvas.drawLine(start_x ,ruler_height, start_x, ruler_height-20, myPaint);
		// push_time is drawn 80 pixels left of the first tick, below the bottom rule.
		canvas.drawText(push_time, start_x - 80, ruler_height + 20, myPaint);
		
		// Counts only the fourth ticks, so the labels read 1年, 2年 and so on; with years 8 they sit
		// at 695 and 1030.
		int year = 0;
		for(int i=0 ; i < years;i++){
			if((i + 1 ) % 4 == 0){
				year = year + 1;
				canvas.drawLine(start_x + i*one_line_length+one_line_length,ruler_height, start_x + i*one_line_length + one_line_length, ruler_height-20, myPaint);
				canvas.drawText(year + "年",(start_x + i*one_line_length+one_line_length) - 10 , ruler_height + 20, myPaint);
			}else{
				canvas.drawLine(start_x + i*one_line_length+one_line_length,ruler_height, start_x + i*one_line_length + one_line_length, ruler_height-10, myPaint);
			}
		}
	}
	
	private void drawDividingRule(Canvas canvas){
		// Shadows the field with the same value, so the fixed start line falls on the first tick.
		int start_x = windowManager.getDefaultDisplay().getWidth() / 3;
		
			// All three marker bitmaps are centred on end_line_position, which line_handler moves;
			// the middle one spans from y 10 down to ruler_height.
			drawImage(canvas, bigmap, end_line_position - bigmap.getWidth()/2,10, bigmap.getWidth(), bigmap.getHeight(), 0,0);
		
			drawImage(canvas, lines_bitmap, end_line_position - lines_bitmap.getWidth()/2,10, lines_bitmap.getWidth(), (int)ruler_height - 10, 0,0);
			
			canvas.drawLine(start_x, 10,start_x , ruler_height -10, myPaint );
			
			drawImage(canvas, buttom_rule, end_line_position - buttom_rule.getWidth()/2,(int)ruler_height - buttom_rule.getHeight(), buttom_rule.getWidth(), buttom_rule.getHeight(), 0,0);
		
	}
	
		/**
		 * Copies the w × h region at (bx, by) of the bitmap to the same size at (x, y), so nothing
		 * is scaled; w is truncated to int for both right edges.
		 */
		public static void drawImage(Canvas canvas, Bitmap blt, int x, int y, float w, int h, int bx, int by) { 
		Rect src = new Rect();
		Rect  dst =new Rect();
		src.left = bx;  
		src.top = by; 
		src.right = (int) (bx + w);  
		src.bottom = by + h;   
		dst.left = x;  
		dst.top = y; 
		dst.right = (int) (x + w);  
		dst.bottom = y + h; 
		canvas.drawBitmap(blt, src, dst, null); 
	} 
	
	
	private void drawRoundRect(Canvas canvas){
		// One row per right: with ruler_height 200 and rightsCount 2 the step is 95, giving rows
		// from y 52 to 95 and from 147 to 190. With rightsCount 0 nothing is drawn.
		float height = ruler_height / rightsCount -5;
		for(int i=1; i<= rightsCount;i++){
			// The last row is green, the others are orange for factory and white otherwise;
			// drawRoundRectTwo swaps those two colours.
			if(i == rightsCount){
				paint.setARGB(255, 110, 210, 20 );
			}else{
				if(is_factory){
					paint.setARGB(255, 240, 110, 0 );
				}else{
					paint.setARGB(255, 255, 255, 255 );
				}
			}
			canvas.drawRoundRect(new RectF(start_x, i*height-43,end_Width , i*height),20 ,20, paint);
		}
	}
	private void drawRoundRectTwo(Canvas canvas){
		float height = ruler_height / rightsCount -5;
		for(int i=1; i<= rightsCount;i++){
			if(is_factory){
				paint.setARGB(255, 255, 255, 255 );
			}else{
				paint.setARGB(255, 240, 110, 0 );
			}
			// Runs from the one-year mark to end_withtwo; it is drawn after the first bars, so it
			// covers them where they overlap.
			canvas.drawRoundRect(new RectF(RoundRect_Position, i*height-43,end_withtwo , i*height),20 ,20, paint);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawTopLine(canvas);
	
		drawButtomLine(canvas);
		
		drawTopXianDuan(canvas);
		
		drawButtomXianDuan(canvas);
		
		drawRoundRect(canvas);
		drawRoundRectTwo(canvas);
		
		// Drawn last, so the marker sits above the bars.
		drawDividingRule(canvas);

	}
	
	private int maxSize = 100;
	private int numWidth = 9;
	
	
	private void init() {
		myPaint = new Paint();
		myPaint.setColor(Color.BLACK);
		myPaint.setTextSize(18);
		
		paint = new Paint();
		paint.setARGB(255, 110, 210, 20 );
		numWidth = 9;
		if(maxSize < 10 )numWidth =15;
		else if(maxSize < 100)numWidth =12;
		
		// Drives the bar animation until it reaches the end of the ruler
		new Thread(new Runnable() {	
			@Override
			public void run() {
				// This thread only posts ticks; the fields are changed in the Handler, on the
				// thread that built the view.
				while(!Thread.currentThread().isInterrupted() && display){
					Message msg = new Message();
					msg.what=1;
					handler.sendMessage(msg);   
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
	 * Built without a Looper argument, so it runs on the thread that constructs the view, and that
	 * thread must have a Looper.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
	
			if(msg.what==1 && end_Width <=  end_ruler){
				// 3.5 pixels per tick: from 360 to past 1030 takes 192 ticks, at least about 2.9
				// seconds at 15 ms each.
				end_Width = (float) (end_Width+3.5);
			}else if(display){
				display = false;
				// Bar finished, once, whatever ticks are still queued; start growing the second bar
				new Thread(new Runnable() {	
					@Override
					public void run() {
						while(!Thread.currentThread().isInterrupted() && display_two){
							Message msg = new Message();
							msg.what=1;
							handler_two.sendMessage(msg);  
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
	
	private Handler handler_two = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(msg.what==1 && end_withtwo <= RoundRect_PositiontTwo && !Float.isInfinite(end_withtwo)){
				// 1.5 pixels every 5 ms: from 695 to past 1030 takes 224 ticks.
				end_withtwo =( float) (end_withtwo+1.5);
			}else if(!line_started){
				// Second bar finished; start moving the marker line, once
				line_started = true;
				new Thread(new Runnable() {	
					@Override
					public void run() {
						while(!Thread.currentThread().isInterrupted() && display_two ){
							Message msg = new Message();
							msg.what=1;
							line_handler.sendMessage(msg);   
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
	
	// Moves the marker line; past the end of the ruler when the warranty has expired
	private Handler line_handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(remaining_days < 0){
				// Expired warranty: the marker runs to end_ruler + 40, which is 1070 on a
				// 1080-pixel display.
				if(msg.what==1 && end_line_position <= end_ruler +40){
					// The int cast drops the fraction, so the marker moves 1 pixel per tick: 360 +
					// 1.5 = 361.5 becomes 361.
					end_line_position = (int) (end_line_position+1.5);
				}else{
					// Clearing display_two ends both the marker thread and the second-bar thread,
					// because their loops share this flag.
					display_two = false;
				}
				invalidate();
			}else{
				// Otherwise the marker stops just past the elapsed point, 5 pixels beyond
				// Ruler_EndPosition.
				if(msg.what==1 && end_line_position <= Ruler_EndPosition + 5){
					end_line_position = (int) (end_line_position+1.5);
				}else{
					display_two = false;
				}
				invalidate();
			}
		}
	};
}
