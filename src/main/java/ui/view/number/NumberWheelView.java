/*
 * Shows a non-negative integer as a row of DigitWheel children, one per digit, most significant
 * first. setNumber records the previous value, adds or removes leading wheels when the digit count
 * changes, and sets each wheel's digit. findChangeIndex decides which positions are flagged to
 * roll. The layout listener later fills in newly inserted leading wheels. Completion is reported
 * through OnSettledListener, either when the scale bounce ends or from a WheelRunnable posted 500
 * ms after a rolling update.
 */
package ui.view.number;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐位滚动显示数字的view
 */
public class NumberWheelView extends LinearLayout {
    /**
     * Index 0 is the most significant digit, matching the order of the child views.
     */
    private List<DigitWheel> digitWheels = new ArrayList<>();
    /**
     * -1 means no value yet; updateDigits then treats the previous value as having zero digits.
     */
    int currentValue = -1;
    private int previousValue;
    private LinearLayout.LayoutParams itemLayoutParams;


    /**
     * Number of leading wheels the last update added, or negative when wheels were removed;
     * WheelLayoutListener reads it after layout.
     */
    int extraDigits;
    private Context context;
    boolean animateDigits;
    private OnSettledListener animatorListener;

    public void setOnAnimatorListener(OnSettledListener listener) {
        this.animatorListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding resets every wheel to item 0, so the next value starts from zero.
        if (visibility != View.VISIBLE) {
            for (DigitWheel wheel : this.digitWheels) {
                wheel.setCurrentItem(0);
            }
        }
        super.setVisibility(visibility);
    }

    public NumberWheelView(Context context) {
        this(context, null);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NumberWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Every digit wheel is 16 dp wide, and this one params object is shared by all wheels.
        itemLayoutParams = new LinearLayout.LayoutParams(dpToPx(16), ViewGroup.LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.HORIZONTAL);
        addOnLayoutChangeListener(new WheelLayoutListener(this));
    }

    final void notifySettled() {
        if (this.animatorListener != null) {
            this.animatorListener.onSettled();
        }
    }

    private void playBounce() {

        ObjectAnimator visBounceX=ObjectAnimator.ofFloat(this,"scaleX",1.5f,0.8f,1);
        ObjectAnimator visBounceY=ObjectAnimator.ofFloat(this,"scaleY",1.5f,0.8f,1);

        AnimatorSet animator=new AnimatorSet();
        animator.play(visBounceX).with(visBounceY);
        animator.setDuration(5000);
        // When the bounce ends, WheelEndListener notifies the settled listener.
        animator.addListener(new WheelEndListener(this));
        animator.start();
    }

    public interface OnSettledListener {
        void onSettled();
    }

    public void setNumber(int value, boolean animateFromCurrentValue) {
        previousValue = currentValue;
        currentValue = value;

        // The non-animated path shows the view, sets the digits at once and notifies the listener
        // right away.
        if (!animateFromCurrentValue) {
            //同步更新，不做动画
            animateDigits = false;
            setVisibility(View.VISIBLE);
            updateDigits(value, previousValue, false);
            notifySettled();
            return;
        }
        // Rolling is used only for jumps larger than 9: 120 to 125 bounces and 120 to 131 rolls.
        // When the view was hidden, the jump is measured from zero, so showing 7 bounces and
        // showing 42 rolls.
        if (getVisibility() == View.VISIBLE) {
            animateDigits = value - previousValue > 9;
        } else {
            setVisibility(View.VISIBLE);
            animateDigits = value > 9;
        }

        updateDigits(value, previousValue, animateDigits);
        // A rolling update notifies 500 ms later through WheelRunnable; otherwise the bounce's end
        // does the notifying.
        if (animateDigits) {
            postDelayed(new WheelRunnable(this), 500);
        } else {
            playBounce();
        }
    }

    /**
     * 更新表盘数值
     */
    private synchronized void updateDigits(int value, int previousValue, boolean animate) {
        // Negative values leave the wheels untouched.
        if (value < 0) {
            return;
        }
        String currentString = String.valueOf(value);
        String previousString = String.valueOf(previousValue);
        int currentStringLength = currentString.length();
        // A previous value of -1 counts as zero digits, so the first value goes through the
        // growing branch and creates every wheel.
        int previousStringLength = (previousValue == -1) ? 0 : previousString.length();

        // added counts positions from the ones digit, or is -1 when no position grows.
        int added = findChangeIndex(value, previousValue);

        if (currentStringLength == previousStringLength) {
            final int maxLength = digitWheels.size();
            for (int i = 0; i < maxLength; i++) {
                if (i < currentStringLength) {
                    DigitWheel charDigit = digitWheels.get(i);
                    int digit = Integer.valueOf(currentString.substring(i, i + 1));
                    //设置number
                    charDigit.setDigit(digit, animate, maxLength - i <= added);
                }
            }
        } else if (currentStringLength > previousStringLength) {
            //number的digit个数增多
            extraDigits = currentStringLength - previousStringLength;
            // New wheels are inserted at the front. For -1 to 123, extraDigits is 3 and three
            // wheels are added while the wheel count is 0, 1 and 2.
            for (int i = 0; i < extraDigits && digitWheels.size() <= currentStringLength; i++) {
                digitWheels.add(i, createDigitWheel());
                addView(digitWheels.get(i), i);
            }
            int maxLength = digitWheels.size();

            //set digit value,from big position 2 small position
            for (int i = 0; i < maxLength; i++) {
                // Only existing wheels, at index extraDigits or higher, are set here; the leading
                // wheels are filled in by WheelLayoutListener. For 95 to 120, added is 3, so
                // indexes 1 and 2 get true.
                if (i >= extraDigits && i < currentStringLength) {
                    int digit = Integer.valueOf(currentString.substring(i, i + 1));
                    digitWheels.get(i).setDigit(digit, animate, maxLength - i < added);
                }
            }
        } else {
            //number的digit个数减少
            extraDigits = currentStringLength - previousStringLength;
            // Leading wheels are removed; 1200 to 35 removes two wheels and their views.
            for (int i = 0; i < -extraDigits; i++) {
                removeViewAt(0);
                digitWheels.remove(0);
            }
            for (int i = 0; i < digitWheels.size(); i++) {

                if (i < currentStringLength) {
                    int digit = Integer.valueOf(currentString.substring(i, i + 1));
                    digitWheels.get(i).setDigit(digit, animateDigits, true);
                }
            }
        }
    }

    /**
     * 找到要变动的最高的那一位(个十百千)，从个位开始数
     * 555
     * 556
     * 返回1:　表示改变了个位上的值．
     * 返回２:　十位上的数变了．
     * 位数增多时返回新的位数，数值变小或没有变大的位时返回-1．
     */
    private int findChangeIndex(int newValue, int oldValue) {
        // A negative or smaller new value returns -1, so no position is flagged to roll.
        if (newValue < 0 || newValue < oldValue) {
            //如果表盘要变小(比如172写成112），不做动画
            return -1;
        }
        String valueString = String.valueOf(newValue);
        String oldValueString = String.valueOf(oldValue);
        int newValueLength = valueString.length();//位数
        int oldValueLength = oldValueString.length();
        // A -1 old value means every digit is new, so the full new length is returned.
        if (oldValue < 0) {
            //初始化-1时，直接跳过
            return newValueLength;
        }
        // Compares digits from the left and returns the position of the first larger digit: 555 to
        // 575 returns 2 and 555 to 556 returns 1. Equal values fall through to -1.
        if (newValueLength == oldValueLength) {
            //1.位数没有变动,遍历表盘位
            for (int i = 0; i < valueString.length(); i++) {
                int valDigit = Integer.valueOf(valueString.substring(i, i + 1));
                int oldValDigit = Integer.valueOf(oldValueString.substring(i, i + 1));
                if (valDigit > oldValDigit) {
                    return newValueLength - i;//从一开始
                }
            }
        } else {
            //2.位数增多，返回新的位数
            if (newValueLength > oldValueLength) {
                // For example, 95 to 120 returns 3.
                return newValueLength;
            }
        }
        return -1;
    }

    private DigitWheel createDigitWheel() {
        DigitWheel wheel = new DigitWheel(context);
        wheel.setLayoutParams(itemLayoutParams);
        // Each wheel gets its own 0 to 9 adapter bound to this view's context, which the adapter
        // needs before it can build any item.
        NumberAdapter adapter = new NumberAdapter(0, 9);
        adapter.setContext(context);
        wheel.setAdapter(adapter)
                .setCyclic(true)
                .setVisibleItems(1)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setEnabled(false);
        return wheel;
    }

    public int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
