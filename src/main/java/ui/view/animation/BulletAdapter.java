/*
 * Holds a first-in, first-out queue of bullets and notifies registered observers whenever one is
 * added. A display such as BulletLayout can then start an animation and take the next bullet with
 * pollBullet. Subclasses supply the view for each bullet, its animator, its end offset, and the
 * visibility used to hide a finished lane.
 */
package ui.view.animation;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.net.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ui.util.DisplayUtils;

/**
 * 弹幕适配器
 */
public abstract class BulletAdapter<T> extends Observable implements BulletSource {

    protected int screenWidth;
    private   List<T> bullets;

    protected Context context;

    public BulletAdapter(Context context) {
        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    /**
     * 创建弹幕动画
     */
    public abstract Animator createAnimator(View animTarget);

    /**
     * 创建弹幕视图
     */
    public abstract View createView(T bullet);

    /**
     * 设置动画最后的偏移距离
     */
    public abstract void setOffset(Animator animator, float endPoint);

    /**
     * 获取弹幕隐藏参数
     */
    public abstract int getHiddenVisibility();

    protected void clearBullets() {
        if (EmptyUtils.isEmptyCollection(bullets)) {
            return;
        }
        bullets.clear();
    }

    public void addBullet(T bullet) {
        // A null or empty list is replaced by a new ArrayList, so the first add creates the queue.
        if (EmptyUtils.isEmptyCollection(bullets)) {
           bullets = new ArrayList<>();
        }
        bullets.add(bullet);
        notifyBulletChanged();
    }

    public List<T> getBullets() {
        return bullets;
    }

    public void notifyBulletChanged() {
        // Observable.notifyObservers calls no observer unless setChanged was called first.
        setChanged();
        notifyObservers();
    }

    public void recycleView(Animator animator, View child) {
        // 回收视图子项，只需要保留一个容器View即可
        if (child != null && child instanceof ViewGroup) {
            ((ViewGroup) child).removeAllViews();
        }
    }

    public void registerObserver(Observer observer) {
        addObserver(observer);
    }

    public T pollBullet() {
        if (EmptyUtils.isEmptyCollection(bullets)) {
            return null;
        }
        // Taking the head keeps bullets in the order they were added; null means nothing is
        // queued.
        return bullets.remove(0);
    }


}
