/*
 * Detects a double click by remembering when the first click on a view happened and checking
 * whether the next click comes within 300 ms. If it does, the registered listener is called.
 * click() reads and updates onceClicked and onceClickTime, and reset() clears them.
 */
package com.torvaren.homeapp.diyclass;

import android.view.View;

public class DoubleClickController {

    private boolean onceClicked = false;
    private long onceClickTime;

    public interface OnDoubleClickListener {

        void onDoubleClick(View v);
    }

    private OnDoubleClickListener onDoubleClickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    /**
     * 单击事件控制
     *
     * @param view 单击事件所在的view
     * @return 是否已处理双击事件
     */
    public boolean click(View view) {
        boolean dealedDoubleClick = false;
        if (onceClicked) { // 之前点击了一次
            long now = System.currentTimeMillis();

            // For example, a first click at 1000 ms and a second at 1250 ms gives 250 ≤ 300, so
            // the listener fires; a second click at 1400 ms gives 400, so 1400 becomes the new
            // first-click time. With no listener set, nothing fires and false is returned.
            if (now - onceClickTime <= 300) { // 两次点击的间隔不超过300ms，可以判定为双击事件
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick(view);
                    dealedDoubleClick = true;
                }
            } else { // 两次点击间隔大于300ms，更新第一次点击时间，再次等待之后的事件
                onceClickTime = System.currentTimeMillis();
            }
        } else {
            onceClickTime = System.currentTimeMillis();
            onceClicked = true;
        }
        return dealedDoubleClick;
    }

    public void reset() {
        onceClicked = false;
        onceClickTime = 0;
    }
}
