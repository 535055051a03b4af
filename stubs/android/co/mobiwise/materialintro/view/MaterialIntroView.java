// Stand-in for MaterialIntroView (not served here): only the members this app calls.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

/**
 * A dimmed overlay over the whole window with a clear circle around the target view and an info
 * text beside it. Shown once per usage id; a tap dismisses it.
 */
public class MaterialIntroView extends FrameLayout {
    private static final String PREFS = "material_intro_preferences";

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView infoView;
    private View target;
    private Focus focusType = Focus.ALL;
    private boolean dotAnimation = true;
    private boolean fadeAnimation;
    private boolean performClick;
    private int delayMillis;
    private String usageId;
    private float centerX;
    private float centerY;
    private float radius;

    private MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        dimPaint.setColor(0xCC000000);
        dotPaint.setColor(Color.WHITE);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setTextSize(16);
        infoView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        infoView.setPadding(pad, pad, pad, pad);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void showOn(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (usageId != null && prefs.getBoolean(usageId, false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing() || target == null) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (fadeAnimation) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(300).start();
            }
            if (usageId != null) {
                prefs.edit().putBoolean(usageId, true).apply();
            }
        }, delayMillis);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeFocus();
        // The info text goes below the circle, or above it when the circle is in the lower half.
        float textTop = centerY < getHeight() / 2f
                ? centerY + radius
                : centerY - radius - infoView.getHeight();
        infoView.setTranslationY(Math.max(0f, textTop));
    }

    private void placeFocus() {
        int[] targetXY = new int[2];
        int[] selfXY = new int[2];
        target.getLocationOnScreen(targetXY);
        getLocationOnScreen(selfXY);
        int w = target.getWidth();
        int h = target.getHeight();
        centerX = targetXY[0] - selfXY[0] + w / 2f;
        centerY = targetXY[1] - selfXY[1] + h / 2f;
        switch (focusType) {
            case ALL:
                radius = (float) Math.hypot(w, h) / 2f;
                break;
            case NORMAL:
                radius = Math.max(w, h) / 2f;
                break;
            default:
                radius = Math.min(w, h) / 2f;
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path outside = new Path();
        outside.addCircle(centerX, centerY, radius, Path.Direction.CW);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(outside, dimPaint);
        // This stub draws the dot still, while the library animates it when dot animation is
        // enabled.
        if (dotAnimation) {
            canvas.drawCircle(centerX, centerY, Math.max(4f, radius / 6f), dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onTarget = Math.hypot(event.getX() - centerX, event.getY() - centerY) <= radius;
            dismiss();
            if (performClick && onTarget) {
                target.performClick();
            }
        }
        return true;
    }

    private void dismiss() {
        Runnable remove = () -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        };
        if (fadeAnimation) {
            animate().alpha(0f).setDuration(300).withEndAction(remove).start();
        } else {
            remove.run();
        }
    }

    /** Collects the settings, then shows the intro (after the delay) on the activity's window. */
    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        public Builder enableDotAnimation(boolean enable) {
            view.dotAnimation = enable;
            return this;
        }

        /**
         * In this stub the argument is ignored, while the library uses it to place the circle on
         * the target's left, centre or right.
         */
        public Builder setFocusGravity(FocusGravity focusGravity) {
            // CENTER is the only gravity: the circle is centred on the target.
            return this;
        }

        public Builder setFocusType(Focus focusType) {
            view.focusType = focusType;
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            view.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            view.fadeAnimation = enable;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder setInfoText(CharSequence text) {
            view.infoView.setText(text);
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public void show() {
            view.showOn(activity);
        }
    }
}
