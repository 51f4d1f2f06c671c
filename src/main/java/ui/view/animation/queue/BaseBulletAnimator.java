/*
 * Shares a pool of animators, one per host view given to the constructor, across a first-in,
 * first-out queue of items. enqueue adds an item and starts the first free animator. That animator
 * takes the head item, builds its view with createView, sets its offset from the view's measured
 * width, adds the view to its host and starts. When an animation ends its host is hidden and the
 * next pending item starts, so items play in order with at most one per host at a time.
 */
package ui.view.animation.queue;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.net.EmptyUtils;

/**
 * 往队列中放item，由空闲的animator依次触发对应View的动画.
 */
public abstract class BaseBulletAnimator<T> implements Animator.AnimatorListener {
    private List<View> views;
    private List<Animator> animators;
    public Context context;
    /**
     * Maps each animator back to the host view it animates; it is looked up on every start and
     * every end.
     */
    private HashMap<Animator, View> animatorViews;
    /**
     * 待处理的item
     */
    private List<T> pending;

    public BaseBulletAnimator(Context context, View... views) {
        this.views = Arrays.asList(views);
        this.context = context;
        // setupViews runs before initAnimators, so a subclass can prepare host views before
        // createAnimator receives them.
        setupViews();
        initAnimators();
    }

    /**
     * 为指定的animator获取View，并将其添加到视图层次结构中.
     * 并通过 setOffset() 更新 animator.
     * 从pending队列中移除
     */
    private void attachPendingView(Animator animator) {
        // The host must be a ViewGroup because the new item view is added into it.
        ViewGroup container = (ViewGroup) animatorViews.get(animator);
        if (container == null) {
            return;
        }
        // The head item is removed even when createView returns null; such an item is dropped, and
        // the caller still starts the animator.
        T item = pending.remove(0);
        View newView = createView(item);
        if (newView == null) {
            return;
        }
        //每pick新view都更新动画offset.
        float offset = measureWidth(newView);
        setOffset(animator, offset);
        // A view that already has a parent is not added again.
        if (newView.getParent() == null) {
            container.addView(newView);
        }
    }

    /**
     * 创建动画
     */
    private void initAnimators() {
        // With no host views, no animators and no view map are created.
        if (EmptyUtils.isEmpty(views)) {
            return;
        }
        animators = new ArrayList<>();
        animatorViews = new HashMap<>();
        for (int i = 0; i < views.size(); ++i) {
            // Each animator reports to this object, so the end of any animation drives the queue
            // forward.
            Animator animator = createAnimator(views.get(i));
            animator.addListener(this);
            animatorViews.put(animator, views.get(i));
            animators.add(animator);
        }
    }

    /**
     * 找到一个空闲的animator，取出待处理的item并开始它的动画
     */
    private void startNextAnimator() {
        if (EmptyUtils.isEmpty(pending)) {
            return;
        }
        for (Animator animator : animators) {
            Log.e("BaseBulletAnimator1",animator.isRunning()+"  "+viewFor(animator).getVisibility());
            // An animator counts as free when it is not running or when its host is already GONE.
            if (!animator.isRunning() || viewFor(animator).getVisibility() == View.GONE) {
                setVisible(animator, true);
                attachPendingView(animator);
                animator.start();
                // Only one item starts per call; the rest wait for another enqueue or an animation
                // end.
                break;//触发一个动画后停止遍历
            }
        }
    }

    /**
     * 加入队列，并尝试触发一个对应的动画
     */
    public void enqueue(T item) {
        // An empty list is replaced by a new one, which loses nothing because it held no items.
        if (EmptyUtils.isEmpty(pending)) {
            pending = new ArrayList<>();
        }
        pending.add(item);
        startNextAnimator();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onItemFinished(animation);
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        onItemFinished(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    private float measureWidth(View view) {
        // An unconstrained measure gives the view's natural width regardless of its host's size.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(makeMeasureSpec, makeMeasureSpec);
        return view.getMeasuredWidth();
    }

    public void cancelAll() {
        // Cleared first: a cancel ends its animation, and the end starts the next pending item.
        if (pending != null) {
            pending.clear();
        }
        for (Animator animator : animators) {
            animator.cancel();
        }
    }

    private void setVisible(Animator animator, boolean visible) {
        View view = viewFor(animator);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 一个动画结束后，隐藏它的View，执行下一个动画
     */
    private void onItemFinished(Animator animator) {
        // The host is hidden first so startNextAnimator sees it as free and can show it again for
        // the next item.
        setVisible(animator, false);
        Log.e("BaseBulletAnimator1","  onAnimationEnd"+viewFor(animator).getVisibility());
        startNextAnimator();
    }

    private View viewFor(Animator animator) {
        // Returns null before the animators are created, or for an animator that is not in the
        // map.
        return animatorViews == null ? null : animatorViews.get(animator);
    }


    //为子类提供的api
    protected abstract void setupViews();

    protected abstract Animator createAnimator(View view);

    protected abstract View createView(T item);

    protected abstract void setOffset(Animator animator, float offset);
}
