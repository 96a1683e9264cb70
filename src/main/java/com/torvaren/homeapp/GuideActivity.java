package com.torvaren.homeapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.torvaren.homeapp.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. The first run shows the guide pages, whose start link (on the last page) stores
 * the default appliance for this phone and opens home; later runs open home at once.
 */
public class GuideActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ViewPagerAdapter clears isFirstIn when the guide is done.
		if (!getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean("isFirstIn", true)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.guide);
		List<View> views = new ArrayList<View>();
		for (int page : new int[] { R.layout.what_new_one, R.layout.what_new_two, R.layout.what_new_three, R.layout.what_new_four }) {
			views.add(LayoutInflater.from(this).inflate(page, null));
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(views, this);
		adapter.setIs_visible(true);
		((ViewPager) findViewById(R.id.viewpager)).setAdapter(adapter);
	}
}
