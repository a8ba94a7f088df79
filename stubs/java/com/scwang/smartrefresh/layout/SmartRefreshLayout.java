// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container for one content child (declared in XML).
 * <p>
 * When the content under the finger cannot scroll up any more, dragging down moves the content
 * down (at half the finger's speed) and uncovers the header above it. Letting go once the header
 * is fully uncovered starts a refresh: the header stays open showing "正在刷新..." and the
 * listener is called; {@link #finishRefresh()} closes it again. A shorter pull just springs back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int HEADER_HEIGHT_DP = 60;

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private View mContent;
    private ClassicsHeader mHeader;
    private OnRefreshListener mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mDragging;
    /** Finger y at the down event, then at the start of the drag. */
    private float mStartY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = Math.round(HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    /**
     * Accepted for the caller's set-up; the footer only appears with pull-up loading, which this
     * stand-in leaves out (see {@link #setEnableLoadMore}).
     */
    public void setRefreshFooter(ClassicsFooter footer) {
    }

    /** Pull-up loading is not part of this stand-in (the app pages through its adapters), so only false is accepted. */
    public void setEnableLoadMore(boolean enabled) {
        if (enabled) {
            throw new UnsupportedOperationException("pull-up loading is not supported");
        }
    }

    /** Accepted for the caller's set-up; this stand-in has no over-scroll bounce. */
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    /** Accepted for the caller's set-up; this stand-in has no over-scroll drag. */
    public void setEnableOverScrollDrag(boolean enabled) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            setOffset(0);
            setHeaderText("下拉可以刷新");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the top edge, uncovered by moving it down with the content.
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), getWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulledDown(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch; keep it to watch for a pull.
                mStartY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulledDown(ev);
                }
                if (mDragging) {
                    float offset = Math.min(Math.max(0, (ev.getY() - mStartY) * DRAG_RATE), 2 * mHeaderHeight);
                    setOffset(offset);
                    setHeaderText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (release && (ev.getY() - mStartY) * DRAG_RATE >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        setOffset(0);
                        setHeaderText("下拉可以刷新");
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulledDown(MotionEvent ev) {
        if (!mRefreshing && mContent != null && ev.getY() - mStartY > mTouchSlop
                && !canScrollUp(mContent, ev.getX() - mContent.getLeft(), ev.getY() - mContent.getTop())) {
            mDragging = true;
            mStartY = ev.getY();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mHeaderHeight);
        setHeaderText("正在刷新...");
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void setOffset(float offset) {
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(offset);
        }
    }

    private void setHeaderText(String text) {
        if (mHeader != null) {
            mHeader.setText(text);
        }
    }

    /** Whether the view at this point (in the view's own coordinates), or one inside it, can still scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()
                        && canScrollUp(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
