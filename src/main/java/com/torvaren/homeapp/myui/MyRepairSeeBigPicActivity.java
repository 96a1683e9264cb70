/*
 * Pages through a list of photo paths one at a time. onCreate reads the list, the start index
 * "po", the result and the time from the intent. show() then draws the photo at current along with
 * its 1-based number. Each tap on the photo advances current and wraps round after the last, while
 * the back image finishes the screen.
 */
package com.torvaren.homeapp.myui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.image.ImageDisplay;

import java.util.ArrayList;

/**
 * The photos of one step of a repair (extras "photos", from "po"), each at full size with the
 * step's result and time; a tap on the photo shows the next one.
 */
public class MyRepairSeeBigPicActivity extends BaseActivity {

	private ArrayList<String> photos;
	/**
	 * Index into photos of the photo on screen; after each tap the modulo in doClickAction keeps
	 * it below photos.size().
	 */
	private int current;
	private ImageView img_zoom;
	private TextView chakandatu_dangqian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chakandatu);
		photos = getIntent().getStringArrayListExtra("photos");
		current = getIntent().getIntExtra("po", 0);
		img_zoom = (ImageView) findViewById(R.id.img_zoom);
		chakandatu_dangqian = (TextView) findViewById(R.id.chakandatu_dangqian);
		((TextView) findViewById(R.id.chakandatu_total)).setText(String.valueOf(photos.size()));
		((TextView) findViewById(R.id.chakandatu_result_tv)).setText(getIntent().getStringExtra("result"));
		((TextView) findViewById(R.id.chakandatu_time_tv)).setText(getIntent().getStringExtra("time"));
		img_zoom.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
		show();
	}

	private void show() {
		// Shown one-based, so index 0 reads "1" beside the total set in onCreate.
		chakandatu_dangqian.setText(String.valueOf(current + 1));
		ImageDisplay.display(img_zoom, photos.get(current), ProjectApplication.CACHE_DIR, R.drawable.default_photo_img);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		if (viewId == R.id.img_back) {
			finish();
		} else if (viewId == R.id.img_zoom) {
			// Wraps round: with 3 photos, index 2 becomes (2 + 1) % 3 = 0, which is the first
			// photo again.
			current = (current + 1) % photos.size();
			show();
		}
	}
}
