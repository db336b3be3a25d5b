/*
 * The assistant's orb, in the dock's header and as the collapsed dock: one solid circle coloured
 * by orbState (0 idle blue, 1 thinking violet, 2 draft ready green). While thinking, and only when
 * motionEnabled, it pulses. The overlay sets both fields and then calls applyState, which starts
 * or stops the pulse and redraws.
 */
package com.destiny.a1assistant;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AssistantOrbView extends View {
    public int orbState;
    public boolean motionEnabled;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever the orb is still.
     */
    public ObjectAnimator pulse;

    public AssistantOrbView(Context context) {
        this(context, null);
    }

    public AssistantOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyState() {
        boolean moving = motionEnabled && orbState == 1;
        if (moving && pulse == null) {
            pulse = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.88f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.88f));
            pulse.setDuration(700);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.start();
        } else if (!moving && pulse != null) {
            pulse.cancel();
            pulse = null;
            setScaleX(1f);
            setScaleY(1f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(orbState == 1 ? 0xFF8B5CF6 : orbState == 2 ? 0xFF22C55E : 0xFF4F8CFF);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
