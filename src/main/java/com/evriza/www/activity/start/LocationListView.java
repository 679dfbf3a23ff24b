/*
 * A ListView that, when dragged past its top or bottom, moves the whole list by half the drag
 * distance and springs back to rest when released. State lives in startY (0 means no drag is under
 * way), offset, step and reverse. The run method animates the return by posting itself.
 */
package com.evriza.www.activity.start;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LocationListView extends ListView implements Runnable {
	
	public LocationListView(Context context) {
		super(context);
	}
	
	public LocationListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LocationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private float startY = 0;
	private int offset = 0;
	private int step = 10;

	private boolean reverse = false;
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (startY == 0 && offset == 0) {  
				startY = ev.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY != 0) {   
				offset = (int) (startY - ev.getY());
				// 列表已到顶部或底部时，按一半距离拉动整个列表
				if ((offset < 0 && getFirstVisiblePosition() == 0 && getChildAt(0) != null
						&& getChildAt(0).getTop() == 0)
						|| (offset > 0 && getLastVisiblePosition() == getCount() - 1)) {
					offset /= 2;
					scrollTo(0, offset);  
					return true;
				}
			}
			offset = 0;
			break;
		case MotionEvent.ACTION_UP:
			if (offset != 0) {  
				step = 1;
				// reverse records which side of zero the return started on, so run knows when
				// offset has crossed back; step restarts at 1.
				reverse = offset >= 0;
				post(this);
				return true;
			} else {
				startY = 0;
				offset = 0;
			}
			break;
		}
		
		return super.onTouchEvent(ev);
	}
	
	// 松手后逐步回弹到原位
	@Override
	public void run() {
		// Each frame moves offset toward zero by a step that grows by one. From 10 it goes to 9,
		// 7, 4, then 0, which ends the animation and resets the drag state.
		offset += offset > 0 ? -step : step;
		scrollTo(0, offset);
		if ((reverse && offset <= 0) || (!reverse && offset >= 0)) {
			scrollTo(0, 0);
			offset = 0;
			startY = 0;
		} else {
			step += 1;  
			postDelayed(this, 10);
		}
	}
}
