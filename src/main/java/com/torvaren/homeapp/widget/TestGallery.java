/*
 * A Gallery that leaves vertical drags to its children and steps by exactly one item on a fling. A
 * touch down is recorded and also fed to the Gallery's own onTouchEvent, so the Gallery can still
 * scroll once it takes over the gesture. A move is taken over only when it is more than twice as
 * wide as it is tall.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class TestGallery extends Gallery {


    private float gTouchStartX;
    private float gTouchStartY;

	public TestGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public TestGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public TestGallery(Context context) {
		super(context);

	}
    // Intercept only mostly horizontal moves so vertical scrolling reaches the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean isIntercepted = false;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                gTouchStartX = ev.getX();
                gTouchStartY = ev.getY();
                // Once a move is intercepted, later events go to onTouchEvent; without this call
                // the Gallery would never have seen the down event of that gesture.
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float touchDistancesX = Math.abs(ev.getX() - gTouchStartX);
                float touchDistancesY = Math.abs(ev.getY() - gTouchStartY);
                // With dx 30 and dy 10, 20 < 30 and the move is intercepted; with dy 15, 30 >= 30
                // and the child keeps it.
                if (2*touchDistancesY >= touchDistancesX)
                {
                    isIntercepted = false;
                }
                else
                {
                    isIntercepted = true;
                }
                break;
        }
        return isIntercepted;
    }
    // Move by a single item per fling
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // A finger moving right maps to DPAD_LEFT, the previous item; super.onFling is never
        // called, so no momentum scroll follows.
        if (e2.getX() > e1.getX())
        {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        }
        else
        {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }

        return false;
    }
}
