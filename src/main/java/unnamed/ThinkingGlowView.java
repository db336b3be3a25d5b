/*
 * The full-screen glow shown while the assistant thinks: one solid violet frame around the screen
 * edges, in its own non-touchable window. startGlow shows it at full strength and, while motion is
 * enabled, pulses it; it also revives a glow that is fading out. stopGlow fades it out and then
 * runs onFaded, or hides it at once when motion is off. setMotionEnabled(false) cancels both
 * animations.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ThinkingGlowView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean motionEnabled = true;
    /**
     * Null whenever the glow is not pulsing.
     */
    public ObjectAnimator pulse;

    public ThinkingGlowView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF8B5CF6);
    }

    public void startGlow() {
        // Cancelling the fade also drops its onFaded callback, which runs only when a fade ends.
        animate().cancel();
        setAlpha(1f);
        if (motionEnabled && pulse == null) {
            pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.45f);
            pulse.setDuration(900);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.start();
        }
    }

    public void stopGlow(Runnable onFaded) {
        cancelPulse();
        if (!motionEnabled) {
            setAlpha(0f);
            if (onFaded != null) {
                onFaded.run();
            }
            return;
        }
        ViewPropertyAnimator fade = animate().alpha(0f).setDuration(300);
        if (onFaded != null) {
            fade.withEndAction(onFaded);
        }
    }

    public void setMotionEnabled(boolean enabled) {
        motionEnabled = enabled;
        if (!enabled) {
            cancelPulse();
            animate().cancel();
        }
    }

    public void cancelPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        float radius = 24 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, paint);
    }
}
