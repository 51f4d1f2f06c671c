/*
 * Vertical LinearLayout whose existing children act as bullet lanes. setAdapter gives each child
 * its own animator from the adapter and registers this layout as an observer of the bullet queue.
 * Every added bullet triggers startNextAnimator, which takes the first idle or hidden lane, fills
 * it with the next queued bullet and starts its animator. When an animator ends, its lane is
 * emptied and hidden and the next bullet is started, so the queue drains lane by lane; viewMap
 * links each animator to its lane container.
 */
package ui.view.animation;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.net.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ui.util.DisplayUtils;

/**
 * 自定义弹幕布局
 */
public class BulletLayout extends LinearLayout implements Animator.AnimatorListener, Observer {

    // 弹幕子项布局
    private HashMap<Animator, View>        viewMap;
    // 动画对象
    private List<Animator>                 animators;
    // 弹幕适配器
    private BulletAdapter adapter;

    private Context               context;

    private void attachPendingView(Animator animator) {
        // The bullet leaves the queue before the lane is checked, so a missing lane or a null view
        // from the adapter drops that bullet.
        Object bullet = adapter.pollBullet();
        if (bullet == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) viewMap.get(animator);
        if (parent == null) {
            return;
        }
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        View view = adapter.createView(bullet);
        if (view == null) {
            return;
        }
        // The unconstrained measure gives the bullet's natural width, which sets the animator's
        // end offset. A bullet wider than the screen also widens its lane so it is not clipped.
        float offset = measureWidth(view);
        adapter.setOffset(animator, offset);
        if (offset > DisplayUtils.getScreenWidth(context)) {
            parent.getLayoutParams().width = (int) offset;
        }
        parent.addView(view);
    }

    private void initLayout() {
        viewMap = new HashMap<>();
        animators = new ArrayList<>();
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public BulletLayout(Context context) {
        this(context, null);
    }

    public BulletLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout();
    }

    /**
     * Only children present at this moment get an animator, so lanes must be added before
     * setAdapter.
     */
    private void attachAnimators() {
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            Animator  animator  = adapter.createAnimator(childView);
            animator.addListener(this);
            viewMap.put(animator, childView);
            animators.add(animator);
        }
    }

    private void startNextAnimator() {
        if (EmptyUtils.isEmpty(adapter)) {
            return;
        }
        if (EmptyUtils.isEmptyCollection(adapter.getBullets())) {
            return;
        }
        for (Animator animator : animators) {
            Log.e("animator", animator.isRunning() + " 是否正在运行");
            // A lane qualifies when its animator is stopped or its container is hidden. Only the
            // first such lane starts, one bullet per call; if every lane is busy, the bullet waits
            // for the next onItemFinished.
            if (!animator.isRunning() || viewFor(animator).getVisibility() == adapter
                .getHiddenVisibility()) {
                setVisible(animator, true);
                attachPendingView(animator);
                animator.start();
                break;
            }
        }
    }

    @Override public void onAnimationCancel(Animator animation) {
        Log.e("animator", " onAnimationCancel回掉");
    }

    /**
     * Both onAnimationEnd forms lead to onItemFinished, so the lane is recycled whichever form the
     * platform calls.
     */
    @Override public void onAnimationEnd(Animator animation, boolean isReverse) {
        onItemFinished(animation);
    }

    @Override public void onAnimationRepeat(Animator animation) {
        Log.e("animator", " onAnimationRepeat回掉");
    }

    @Override public void onAnimationStart(Animator animation, boolean isReverse) {

    }

    @Override public void onAnimationStart(Animator animation) {
        Log.e("animator", " onAnimationStart回掉");
    }

    public void setAdapter(BulletAdapter adapter) {
        if (adapter == null) {
            return;
        }
        adapter.registerObserver(this);
        this.adapter = adapter;
        attachAnimators();
    }

    @Override public void onAnimationEnd(Animator animation) {
        Log.e("animator", " onAnimationEnd回掉");
        onItemFinished(animation);
    }

    @Override public void update(Observable o, Object arg) {
        startNextAnimator();
    }

    /**
     * Finishing a lane also pulls the next bullet, which keeps the queue moving without further
     * adds.
     */
    private void onItemFinished(Animator animator) {
        if (adapter != null && viewMap != null) {
            adapter.recycleView(animator, viewMap.get(animator));
        }
        setVisible(animator, false);
        startNextAnimator();
    }

    private View viewFor(Animator animator) {
        if (viewMap == null) {
            return null;
        }
        return viewMap.get(animator);
    }

    private float measureWidth(View view) {
        // UNSPECIFIED in both dimensions lets the view report its full content size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public void cancelAll() {
        if (EmptyUtils.isEmptyMap(viewMap)) {
            return;
        }
        if (EmptyUtils.isEmpty(adapter)) {
            return;
        }
        // The queue is emptied before cancelling, because cancelling a running animator ends it,
        // and onItemFinished would otherwise start the next bullet at once.
        adapter.clearBullets();
        for (Animator animator : viewMap.keySet()) {
            animator.cancel();
            ((ViewGroup) viewMap.get(animator)).clearAnimation();
            ((ViewGroup) viewMap.get(animator)).removeAllViews();
        }
    }

    private void setVisible(Animator animator, boolean visible) {
        ViewGroup viewGroup = (ViewGroup) viewFor(animator);
        if (viewGroup != null && adapter != null) {
            int hiddenVisibility = adapter.getHiddenVisibility();
            viewGroup.setVisibility(visible ? View.VISIBLE : hiddenVisibility);
        }
    }

}
