/*
 * A ListView meant to sit inside a NestedScrollView, which must be passed through setParent before
 * any touch reaches it. While a finger is down the list keeps the gesture by telling the parent
 * not to intercept. Once a drag would push past the list's top or bottom edge, it lets the parent
 * intercept again so the outer view scrolls. Lifting or cancelling the touch always restores
 * interception. With a wrap_content height the list measures as tall as its rows need.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 加入 NestedScrollView 嵌套滑动Listview
 */
public class CustomListView extends ListView {
    int mLastMotionY;
    boolean bottomFlag;
    private float mDownY;
    private NestedScrollView mParent;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(NestedScrollView parent) {
        mParent = parent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A measure spec keeps its mode in the top two bits, so the size must fit in 30 bits;
            // Integer.MAX_VALUE >> 2 is 536870911, large enough that AT_MOST lets every row be
            // measured and the list takes its full content height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Disallow parent to intercept touch event
                setParentScrollAble(false);
                // The drag direction is judged against this down point, not the previous move: a
                // down at y=300 and then a move to y=340 gives +40, a pull toward the top.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reset
                setParentScrollAble(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Hand scrolling back to the parent once the list hits its top or bottom edge
                if (isListViewReachTop()&&ev.getY()-mDownY>0) {
                    setParentScrollAble(true);
                }else if(isListViewReachBottom()&&ev.getY()-mDownY<0){
                    setParentScrollAble(true);
                }
                break;
        }

        // The list still handles every event itself; only the parent's permission to intercept
        // changes.
        return super.onTouchEvent(ev);
    }

    public void setBottomFlag(boolean bottomFlag) {
        this.bottomFlag = bottomFlag;
    }

    private void setParentScrollAble(boolean flag) {
        // Throws if setParent was never called, since mParent is then null.
        mParent.requestDisallowInterceptTouchEvent(!flag);
    }

    /**
     * True only when adapter position 0 is the first visible row and its top sits exactly at the
     * list's top edge; an empty list has no child and returns false.
     */
    public boolean isListViewReachTop() {
        boolean result = false;
        if (getFirstVisiblePosition() == 0) {
            final View topChildView = getChildAt(0);
            if (topChildView != null) {
                if (topChildView.getTop() == 0){
                    result = true;
                }else{
                    result = false;
                }
            }
        }
        return result;
    }

    public boolean isListViewReachBottom() {
        boolean result = false;
        if (getLastVisiblePosition() == (getCount() - 1)) {
            // Children are only the visible rows, so the adapter position is turned into a child
            // index: first visible 5 and last visible 9 gives child 4.
            final View bottomChildView = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            if (bottomChildView != null){
                // Reached when the last row's bottom lies within the list's height.
                if (getHeight() >= bottomChildView.getBottom()){
                    result =  true ;
                }else {
                    result = false;
                }
            }
        }
        return result;
    }
}
