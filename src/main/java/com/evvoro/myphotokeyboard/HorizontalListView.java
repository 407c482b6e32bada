/*
 * Lays adapter items side by side and routes all scrolling through requestLayout. Drags and flings
 * only add to pendingDx. onLayout turns that into a new displayOffset, moves children that left
 * the view into the recycled queue and fills the gaps from the adapter. firstPos and displayOffset
 * describe the visible window together: child 0 is item firstPos, drawn displayOffset pixels left
 * of the padding. dispatchTouchEvent feeds every event to the GestureDetector and withholds events
 * from the children once a drag starts.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its items out in one row and scrolls sideways by drag or fling. Only the items
 * in view are attached; those leaving the view are reused as convertView. Taps go to the item
 * click listeners of AdapterView.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** Adapter position of the first attached child. */
    private int firstPos = 0;
    /** Left edge of the first attached child, 0 or less. */
    private int displayOffset = 0;
    /**
     * Scroll distance in pixels not yet applied by onLayout; a positive value moves the content
     * left, matching the sign of onScroll's dx.
     */
    private int pendingDx = 0;
    /**
     * Scroller x seen at the previous computeScroll, so only the change since then is added to
     * pendingDx.
     */
    private int lastFlingX = 0;
    /**
     * True from the first onScroll of a gesture until its up or cancel; the children get no events
     * in between.
     */
    private boolean scrolling = false;
    private final LinkedList<View> recycled = new LinkedList<View>();
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final Rect hit = new Rect();

    /**
     * A data change keeps the scroll position and reuses the current views; an invalidation starts
     * again at item 0 with no cached views.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetChildren(false);
        }

        @Override
        public void onInvalidated() {
            resetChildren(true);
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // On the first move of a drag, the parent is kept from taking the gesture and the
                // children get a cancel, so a pressed item neither stays pressed nor reports a
                // click. super is used so the cancel skips this class's dispatchTouchEvent and its
                // detector.
                if (!scrolling) {
                    scrolling = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    MotionEvent cancel = MotionEvent.obtain(e2);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    HorizontalListView.super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                pendingDx += (int) dx;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastFlingX = 0;
                // The velocity is negated so the scroller's x moves the way pendingDx does: a
                // fling to the left (vx below 0) makes x grow and moves the content left. onLayout
                // stops the fling at either end of the row.
                scroller.fling(0, 0, (int) -vx, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Touch coordinates and the children's hit rects are both relative to this view;
                // the child index plus firstPos gives the adapter position.
                int index = childAt((int) e.getX(), (int) e.getY());
                if (index >= 0 && adapter != null) {
                    int position = firstPos + index;
                    performItemClick(getChildAt(index), position, adapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = childAt((int) e.getX(), (int) e.getY());
                OnItemLongClickListener l = getOnItemLongClickListener();
                if (index >= 0 && l != null && adapter != null) {
                    int position = firstPos + index;
                    l.onItemLongClick(HorizontalListView.this, getChildAt(index), position,
                            adapter.getItemId(position));
                }
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        resetChildren(true);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the item at this position is the first one in view. */
    @Override
    public void setSelection(int position) {
        // A negative position becomes 0, and a position past the end is pulled back to the last
        // item by onLayout. The current children are dropped, and the next layout builds the row
        // from this item.
        firstPos = Math.max(0, position);
        displayOffset = 0;
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        requestLayout();
    }

    private void resetChildren(boolean toStart) {
        // Children go into the recycled queue before removal, so a plain data change can reuse
        // them.
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (toStart) {
            recycled.clear();
            firstPos = 0;
            displayOffset = 0;
            scroller.forceFinished(true);
        }
        requestLayout();
        invalidate();
    }

    private int childAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hit);
            if (hit.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even those withheld from the children, and returning true
        // keeps the whole gesture coming to this view.
        gestures.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (scrolling) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrolling = false;
            }
            return true;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame adds the scroller's movement to pendingDx and asks for a
        // layout and another frame; the loop ends when the scroller stops.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            pendingDx += x - lastFlingX;
            lastFlingX = x;
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    /** Gets, measures and attaches the view for position at index (-1 for the end). */
    private View obtainChild(int position, int index) {
        // A view is reused only when the adapter has a single view type, because the queue does
        // not record which type a view was.
        View convert = adapter.getViewTypeCount() == 1 ? recycled.poll() : null;
        View child = adapter.getView(position, convert, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A positive width is exact, while WRAP_CONTENT and MATCH_PARENT both let the child pick
        // its width. For height, MATCH_PARENT takes the inner height exactly and other
        // non-positive values may use up to it: with an inner height of 200, WRAP_CONTENT gives
        // AT_MOST 200.
        int wSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int hSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        child.measure(wSpec, hSpec);
        addViewInLayout(child, index, lp, true);
        return child;
    }

    private int fillRight(int edge, int width, int count) {
        while (edge < width && firstPos + getChildCount() < count) {
            View c = obtainChild(firstPos + getChildCount(), -1);
            edge += c.getMeasuredWidth();
            // Example: with displayOffset at -500 and no children, a 100-wide item ends at -400,
            // so displayOffset becomes -400 and firstPos moves on. This repeats until an item ends
            // right of 0.
            if (getChildCount() == 1 && edge <= 0) {
                // a fling went past this one already
                displayOffset = edge;
                recycled.add(c);
                removeViewInLayout(c);
                firstPos++;
            }
        }
        return edge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The data shrank below the window, so layout restarts from the last item; the end check
        // below then fills leftwards.
        if (firstPos >= count) {
            firstPos = Math.max(0, count - 1);
            displayOffset = 0;
            removeAllViewsInLayout();
        }
        displayOffset -= pendingDx;
        pendingDx = 0;

        // drop children that left the view on either side
        while (getChildCount() > 0 && displayOffset + getChildAt(0).getMeasuredWidth() <= 0) {
            // The hidden child's width moves into displayOffset so the next child keeps its place.
            // Example: offset -30 with dx 80 gives -110; a 100-wide first child is dropped and the
            // offset becomes -10.
            View c = getChildAt(0);
            displayOffset += c.getMeasuredWidth();
            recycled.add(c);
            removeViewInLayout(c);
            firstPos++;
        }
        int edge = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // Children that start at or past the right edge are removed, from the end back to this
            // one.
            if (edge >= width) {
                for (int j = getChildCount() - 1; j >= i; j--) {
                    recycled.add(getChildAt(j));
                    removeViewInLayout(getChildAt(j));
                }
                break;
            }
            edge += c.getMeasuredWidth();
        }

        // fill to the right; at the end the row is pushed back so no gap shows on the right
        edge = fillRight(edge, width, count);
        // Example: width 1000, edge 900 and displayOffset -150 give displayOffset -50. A row
        // starting at item 0 with offset 0 is left alone, so a short list stays at the left.
        if (edge < width && (displayOffset < 0 || firstPos > 0)) {
            displayOffset += width - edge;
            edge = width;
            scroller.forceFinished(true);
        }
        // fill to the left; at the start the row is pushed back so no gap shows on the left
        while (displayOffset > 0 && firstPos > 0) {
            firstPos--;
            View c = obtainChild(firstPos, 0);
            displayOffset -= c.getMeasuredWidth();
        }
        // Only item 0 can leave a positive offset here. The row moves left by that amount, for
        // example edge drops by 30 for an offset of 30, and fillRight covers any gap that opens on
        // the right.
        if (displayOffset > 0) {
            edge -= displayOffset;
            displayOffset = 0;
            scroller.forceFinished(true);
            fillRight(edge, width, count);
        }

        // Children are placed edge to edge from the left padding plus displayOffset, each at its
        // measured size and aligned to the top padding.
        int x = getPaddingLeft() + displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = c.getMeasuredWidth();
            c.layout(x, getPaddingTop(), x + w, getPaddingTop() + c.getMeasuredHeight());
            x += w;
        }
    }
}
