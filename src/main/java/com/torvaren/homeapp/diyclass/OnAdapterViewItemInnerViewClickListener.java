/*
 * Declares a callback that lets each adapter item view define its own click action.
 */
package com.torvaren.homeapp.diyclass;

import android.view.View;

/*让适配器中的每一个view自己去定义点击事件的基类*/
public interface OnAdapterViewItemInnerViewClickListener {
    void doClickAction(View view, int x, Object object);
}
