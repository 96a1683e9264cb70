/*
 * Draws the 27 index characters in equal rows down the view's height and maps a touch to one of
 * them. While a finger is down, the letter shows in the text view and the brand list jumps to the
 * first brand whose capital letter matches it. Lifting or cancelling the touch hides the text view
 * again. setTextView and setListView supply these collaborators; either may be left unset, and the
 * touch handling then skips the part that needs it.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.homeapp.bean.BrandInfo;

import java.util.List;

/**
 * The index of first letters beside the brand list: touching a letter shows it in the text view
 * given and moves the list to the first brand under that letter.
 */
public class SideBar extends View {

	/**
	 * '#' first, then A to Z: 27 rows, and a character's index here is its row counted from the
	 * top.
	 */
	private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView mDialogText;
	private ListView listView;
	private List<BrandInfo> brands;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#666666"));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView dialogText) {
		mDialogText = dialogText;
	}

	public void setListView(ListView listView, List<BrandInfo> brands) {
		this.listView = listView;
		this.brands = brands;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = (float) getHeight() / LETTERS.length();
		// Text is 80% of the smaller of the row height and the view width, so letters neither
		// overlap nor spill sideways. For example, a bar 540 px tall and 30 px wide has 20 px rows
		// and 16 px text.
		paint.setTextSize(Math.min(rowHeight, getWidth()) * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++) {
			// The baseline sits a fifth of a row above the row's bottom, and the paint's CENTER
			// alignment centres it horizontally.
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a row: y 100 on a 540 px bar gives 100/540*27 = 5.0, so row 5, 'E'. A drag
		// above or below the view gives an index out of range, which the next line clamps.
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		char letter = LETTERS.charAt(Math.max(0, Math.min(index, LETTERS.length() - 1)));
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (mDialogText != null) {
				mDialogText.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		if (mDialogText != null) {
			mDialogText.setVisibility(View.VISIBLE);
			mDialogText.setText(String.valueOf(letter));
		}
		if (listView != null && brands != null) {
			for (int i = 0; i < brands.size(); i++) {
				String capital = brands.get(i).getCapitalLetter();
				// Only the first character of the capital letter counts, upper-cased, so 'h'
				// matches 'H'. Brands with a null or empty capital are skipped. The brands list
				// must be in the list's order, and the header count is added because header rows
				// come before the adapter's items.
				if (capital != null && capital.length() > 0 && Character.toUpperCase(capital.charAt(0)) == letter) {
					listView.setSelection(i + listView.getHeaderViewsCount());
					break;
				}
			}
		}
		// Every touch is consumed, so the bar keeps receiving the moves of a drag.
		return true;
	}
}
