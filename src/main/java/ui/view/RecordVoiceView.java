package ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Voice level meter: a bar filled to currentLevel percent that animates to each new level.
 * state is 4369 while a level animation starts, 4370 when it ends and 4371 once it has settled.
 */
public class RecordVoiceView extends View {
    int currentLevel;
    int targetLevel;
    int startLevel;
    boolean animationDone;
    int state = 4371;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public RecordVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF4444"));
    }

    public void setLevel(int level) {
        targetLevel = Math.max(0, Math.min(100, level));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new RecordAnimatorUpdateListener(this));
        animator.addListener(new RecordAnimatorListener(this));
        animator.addListener(new RecordAnimatorEndListener(this));
        animator.start();
    }

    /** Marks the view activated while a level change is running. */
    void refreshState() {
        setActivated(state == 4369);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getHeight() * (100 - currentLevel) / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
