/*
 * ListView whose content can be dragged past its top or bottom edge by half the finger distance
 * and, on release, springs back by posting itself as a Runnable with growing steps. downY holds
 * the drag anchor, offset the current overscroll, and step and reverse drive the return. Its focus
 * queries report focus regardless of actual state.
 */
package com.melteza.epark.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewDebug;
import android.widget.ListView;

/** 
 * MultiListView 拉到顶部或底部时可拉出一段距离，松手后回弹
 */  
public class MulitListView extends ListView implements Runnable{  
      
    /**
     * Zero means no drag is in progress, which is why a new press is taken only while it is zero.
     */
    private float downY=0.0f;  
    /**
     * Positive when pulled past the bottom, negative past the top, and passed straight to
     * scrollTo.
     */
    private int offset=0;  
    private int step=10;  
    private boolean reverse=false;  
      
    public MulitListView(Context context) {  
        super(context);  
    }  
  
    public MulitListView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public MulitListView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
  
    @Override  
    public boolean hasFocus() {  
        return true;  
    }  
  
    /** 
     * returns TRUE 
     */  
    @Override  
    public boolean hasWindowFocus() {  
        return true;  
    }  
  
    @Override  
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {  
        return true;  
    }  
      
  
    @SuppressLint("ClickableViewAccessibility")
	@Override  
    public boolean onTouchEvent(MotionEvent event) {  
          
        boolean isScrolledToBottom = false;  
        boolean isScrolledToTop = false;  
          
        switch(event.getAction()){  
        case MotionEvent.ACTION_DOWN:  
            // A new drag starts only when nothing is pending; returning true keeps this
            // ACTION_DOWN from reaching ListView's own handling.
            if (downY==0 && offset==0) {  
                downY = event.getY();  
                return true;  
            }  
            break;  
        case MotionEvent.ACTION_MOVE:  
            if (downY!=0) {  
                // Pressed at y 300 and moved to 200 at the bottom edge, offset is 100, halved to
                // 50, and the content scrolls up by 50 pixels.
                offset=(int)(downY-event.getY());  
                isScrolledToTop = offset<0 &&  
                        getFirstVisiblePosition() == 0 &&  
                                getChildCount() > 0 &&  
                                getChildAt(0).getTop() == 0;  
                              
                isScrolledToBottom = offset>0 &&  
                        getLastVisiblePosition() == getCount()-1 &&  
                                getChildCount() > 0 &&  
                                getChildAt(getChildCount()-1).getBottom() <= getHeight();  
                if (isScrolledToTop || isScrolledToBottom) {  
                    offset/=2;  
                    scrollTo(0, offset);  
                    return true;  
                }  
                // Away from the edges the drag starts again here, so an edge reached mid-drag
                // pulls out only by what follows.
                downY = event.getY();  
            }  
            offset=0;  
            break;  
        case MotionEvent.ACTION_UP:  
        case MotionEvent.ACTION_CANCEL:  
            if (offset!=0) {  
                step=1;  
                // The return runs toward zero from whichever side was pulled; reverse records that
                // side for the stop test.
                reverse=offset>=0;  
                post(this);  
                return true;  
            }  
            downY=0;  
            offset=0;  
            break;  
        default:  
            break;  
        }  
          
          
        return super.onTouchEvent(event);  
    }  
  
    @Override  
    public void run() {  
          
        // From 50, steps of 1, 2, 3 and so on give 49, 47, 44, 40, 35, 29, 22, 14, 5, then -5,
        // which ends the run and snaps to 0.
        offset+=(offset>0?-step:step);  
        scrollTo(0, offset);  
          
        if ((reverse && offset<=0) || (!reverse && offset>=0)) {  
            scrollTo(0, 0);  
            offset=0;  
            // Clearing downY lets the next press start a new drag.
            downY=0;  
        }else{  
            step+=1;  
            postDelayed(this, 10);  
        }  
    }  
  
      
}
