/*
 * Draws a half-circle gauge whose geometry is recomputed in every onDraw from the view size.
 * angleOf maps a value between 0 and maxSpeed onto the upper half circle and is used for both the
 * ticks and the needle. The setters only store a value and invalidate, while setSpeed clamps the
 * target and either jumps to it or animates the needle through one shared ValueAnimator.
 */
package daltara.max.appollution.views.MyViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-circle gauge from 0 to the maximum speed: the arc, a labelled tick every major step and a
 * needle at the current speed.
 */
public class SpeedometerGauge extends View {
    /** Text of the tick label at this progress. */
    public interface LabelConverter {
        String getLabelFor(double progress, double maxProgress);
    }

    private double maxSpeed = 100;
    private double majorTickStep = 20;
    private double speed;
    private LabelConverter labelConverter;
    private ValueAnimator animator;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpeedometerGauge(Context context) {
        this(context, null);
    }

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setColor(Color.LTGRAY);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.DKGRAY);
        tickPaint.setTextSize(12 * density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        needlePaint.setStrokeWidth(4 * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(Color.RED);
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
        invalidate();
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setMajorTickStep(double majorTickStep) {
        this.majorTickStep = majorTickStep;
        invalidate();
    }

    /** Moves the needle to this speed (kept within 0..max), gradually when animate is set. */
    public void setSpeed(double speed, boolean animate) {
        double target = Math.max(0, Math.min(maxSpeed, speed));
        // A running animation is cancelled first, so two animators never write speed at once.
        if (animator != null) animator.cancel();
        if (!animate) {
            this.speed = target;
            invalidate();
            return;
        }
        // The animation starts from the current speed, which may be mid-animation, and lasts one
        // second.
        animator = ValueAnimator.ofFloat((float) this.speed, (float) target);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            // ofFloat hands out Float values, which are widened here to the double field.
            this.speed = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps room for two text heights of labels plus the arc stroke around the arc.
        float pad = tickPaint.getTextSize() * 2 + arcPaint.getStrokeWidth();
        // Only the top half of the circle is drawn, so the radius is bounded by half the width but
        // by the full height.
        float radius = Math.min(getWidth() / 2f, getHeight()) - pad;
        // A zero or negative maxSpeed returns here, before angleOf would divide by it.
        if (radius <= 0 || maxSpeed <= 0) return;
        float cx = getWidth() / 2f;
        float cy = pad + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A start of 180 and a sweep of 180 degrees run from the left through the top to the
        // right.
        canvas.drawArc(oval, 180, 180, false, arcPaint);

        if (majorTickStep > 0) {
            // The 1e-9 allowance keeps the final tick at maxSpeed when summing steps such as 0.1
            // overshoots it by a rounding error.
            for (double tick = 0; tick <= maxSpeed + 1e-9; tick += majorTickStep) {
                double angle = angleOf(tick);
                float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
                // Each tick runs from 0.9 of the radius out to the arc.
                canvas.drawLine(cx + cos * radius * 0.9f, cy + sin * radius * 0.9f,
                        cx + cos * radius, cy + sin * radius, tickPaint);
                String label = labelConverter != null ? labelConverter.getLabelFor(tick, maxSpeed)
                        : String.valueOf(Math.round(tick));
                float labelRadius = radius + tickPaint.getTextSize();
                // Labels sit one text size outside the arc and are shifted down a third of the
                // text size to sit roughly centred on the tick's direction.
                canvas.drawText(label, cx + cos * labelRadius, cy + sin * labelRadius + tickPaint.getTextSize() / 3, tickPaint);
            }
        }

        double angle = angleOf(speed);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * radius * 0.85f,
                cy + (float) Math.sin(angle) * radius * 0.85f, needlePaint);
        canvas.drawCircle(cx, cy, needlePaint.getStrokeWidth() * 1.5f, needlePaint);
    }

    /** 0 is on the left, the maximum on the right, over the top half of the circle. */
    private double angleOf(double value) {
        // Example with maxSpeed 100: 0 gives π (left), 50 gives 1.5π (straight up, since screen y
        // grows downward) and 100 gives 2π (right).
        return Math.PI + Math.PI * value / maxSpeed;
    }
}
