/*
 * Detects pulls from the distance between the finger's down and up points, converted to dp. A
 * downward pull over 60 dp while position 0 (the header) is visible starts a refresh, and an
 * upward pull over 60 dp while the last position is visible starts a load. Each action sets a busy
 * flag and a loading hint before calling the listener, which blocks repeats until stopRefresh or
 * stopLoadMore clears the flag and restores the normal hint. Both pulls start disabled.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.homeapp.R;

/**
 * A list that refreshes when pulled down from its top and loads more when pulled up from its
 * bottom or when its footer is tapped (layouts xlistview_header and xlistview_footer). The
 * listener does the work and calls stopRefresh or stopLoadMore when it is done.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** How far a pull must go, in dp. */
	private static final int PULL_DISTANCE = 60;

	private IXListViewListener mListViewListener;
	private final View mHeaderView, mFooterView;
	private final TextView mHeaderHint, mFooterHint;
	/**
	 * The enable flags gate the actions, while mPullRefreshing and mPullLoading are busy states
	 * that only the stop methods clear.
	 */
	private boolean mEnablePullRefresh, mEnablePullLoad, mPullRefreshing, mPullLoading;
	private float mDownY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		// The header and footer are not selectable but still count in getCount and in positions:
		// position 0 is the header and the last position is the footer.
		addHeaderView(mHeaderView, null, false);
		mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterView.findViewById(R.id.xlistview_footer_content).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		// Both pulls start disabled, with their content hidden, until a caller enables each one.
		setPullRefreshEnable(false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Only the inner content is hidden, so the header row itself stays in the list.
		mHeaderView.findViewById(R.id.xlistview_header_content).setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.findViewById(R.id.xlistview_footer_content).setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// The footer tap and the upward pull both pass through this guard: loading must be
		// enabled, no load may be running, and a listener must be set.
		if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
			mPullLoading = true;
			mFooterHint.setText(R.string.xlistview_header_hint_loading);
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Downward travel in dp: 180 px at density 2.0 is 90 dp, past PULL_DISTANCE. Only the
			// down and up points count, not the path between them.
			float pulled = (ev.getY() - mDownY) / getResources().getDisplayMetrics().density;
			if (pulled > PULL_DISTANCE && getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing
					&& mListViewListener != null) {
				mPullRefreshing = true;
				mHeaderHint.setText(R.string.xlistview_header_hint_loading);
				mListViewListener.onRefresh();
			} else if (-pulled > PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
		}
		// The list still scrolls as usual; pull detection only watches the events.
		return super.onTouchEvent(ev);
	}
}
