/*
 * Shows one engineer's photo full screen: it builds the photo URL from the "EngineerId" extra,
 * hands it to ImageDisplay with the default avatar as the fallback image, and closes when the
 * title's left button is tapped.
 */
package com.torvaren.homeapp.myui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.image.ImageDisplay;
import com.torvaren.homeapp.utils.UrlUtil;

/**
 * The photo of a repair order's engineer (extra "EngineerId") at full size.
 */
public class MyEngineerBigPhoto extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engineer_big_photo);
		((TextView) findViewById(R.id.enginner_zoom_title_text)).setText("工程师照片");
		// The activity itself is the click listener, and doClickAction below finishes the screen
		// for this button's id.
		findViewById(R.id.enginner_zoom_title_left_btn).setOnClickListener(this);
		ImageDisplay.display((ImageView) findViewById(R.id.enginner_zoom_view),
				UrlUtil.getEngineerPhotoUrl(getIntent().getStringExtra("EngineerId")), ProjectApplication.PROJECT_DIR,
				R.drawable.default_avatar);
	}

	@Override
	protected void doClickAction(int viewId) {
		// Super is called before the id check, so the base class still sees every click.
		super.doClickAction(viewId);
		if (viewId == R.id.enginner_zoom_title_left_btn) {
			finish();
		}
	}
}
