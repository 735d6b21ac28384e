/*
 * Makes a ViewPager page vertically by swapping each touch event's X and Y, scaled to the view's
 * size, before the base pager sees it. A page transformer then cancels the base pager's horizontal
 * slide and moves each page along Y instead. Overscroll effects are turned off.
 */
package com.sollatro.wukong.ui.actvt.transorder.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		super(context);
		initPager();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPager();
	}

	private MotionEvent swapAxes(final MotionEvent event) {
		
		final float width = getWidth();
		final float height = getHeight();
		// The event is changed in place, not copied. Each coordinate is rescaled to the other
		// axis. In a 1080x1920 view, a touch at (0, 1920) becomes (1080, 0), so a vertical drag
		// reads to the base pager as a horizontal one.
		event.setLocation((event.getY()/height)*width, (event.getX()/width)*height);
		return event;
	}

	private void initPager() {
		
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		
		final boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
		// Swapping a second time restores the original coordinates, since x'' = ((x/w)*h/h)*w = x.
		// This matters because the same event object later reaches child views and onTouchEvent,
		// which swaps it again itself.
		swapAxes(event);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		
		return super.onTouchEvent(swapAxes(event));
	}
	
	
	/**
	 * 渐隐渐现效果
	 */
	private class VerticalPageTransformer implements PageTransformer {

		@Override
		public void transformPage(View view, float position) {
			
			// Pages more than one page away are hidden.
			if (position < -1) {
				view.setAlpha(0);
				
			} else if (position <= 1) {
				view.setAlpha(1);

				// A translationX of -position*width undoes the base pager's sideways offset. The
				// translationY then places the page whole heights away instead: at position 0.5 on
				// a 1920-pixel-high page, it sits 960 pixels down.
				view.setTranslationX(view.getWidth() * -position);
				float yPosition = position * view.getHeight();
				view.setTranslationY(yPosition);

			} else {
				
				view.setAlpha(0);
			}
		}
	}
}
