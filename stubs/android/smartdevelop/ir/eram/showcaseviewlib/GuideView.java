// Stand-in for the GuideView library (the ShowCaseView fork, not served): only the members this app calls; views built in code.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * One guide step: an overlay on the activity's decor view that dims everything but the target
 * view and shows a box with the title, the text and Prev / Skip / Next buttons. Prev and Next call
 * the ArrowClickListener (without one they dismiss towards that direction); Skip calls SkipTapped
 * (without one it dismisses with no direction).
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        prev, next
    }

    public interface ArrowClickListener {
        void onArrowClicked(Direction direction);
    }

    public interface SkipTapped {
        void onSkipTapped();
    }

    private static final int DIM_COLOR = 0xB0000000;

    private final View target;
    private final GuideListener guideListener;
    private final ArrowClickListener arrowClickListener;
    private final SkipTapped skipTapped;
    private final LinearLayout box;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private boolean hasTarget;
    private boolean showing;

    private GuideView(Builder builder) {
        super(builder.context);
        setWillNotDraw(false);
        setClickable(true);
        target = builder.targetView;
        guideListener = builder.guideListener;
        arrowClickListener = builder.arrowClickListener;
        skipTapped = builder.skipTapped;
        if (builder.dismissType == DismissType.anywhere) setOnClickListener(v -> arrow(Direction.next));

        Context context = builder.context;
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        box.setBackground(background);

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        box.addView(title);

        TextView content = new TextView(context);
        content.setText(builder.contentText);
        content.setTextSize(14);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, dp(6), 0, dp(6));
        box.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button("Prev", v -> arrow(Direction.prev)), weighted());
        buttons.addView(button("Skip", v -> skip()), weighted());
        buttons.addView(button("Next", v -> arrow(Direction.next)), weighted());
        box.addView(buttons);

        int width = Math.min(getResources().getDisplayMetrics().widthPixels - 2 * dp(16), dp(320));
        addView(box, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    private TextView button(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setTextColor(0xFF1E88E5);
        button.setGravity(android.view.Gravity.CENTER);
        button.setPadding(0, dp(8), 0, dp(4));
        button.setOnClickListener(listener);
        return button;
    }

    private static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void arrow(Direction direction) {
        if (arrowClickListener != null) arrowClickListener.onArrowClicked(direction);
        else dismiss(direction);
    }

    private void skip() {
        if (skipTapped != null) skipTapped.onSkipTapped();
        else dismiss(null);
    }

    /** Adds the overlay to the decor view of the builder's activity. */
    public void show() {
        if (showing) return;
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        // The overlay appears at once in this stub, whereas the library fades it in with an alpha
        // animation.
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Removes the overlay. With a direction the GuideListener hears of it (to show the step that
     * way); null closes the guide without moving. A guide no longer shown ignores the call.
     */
    public void dismiss(Direction direction) {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (direction != null && guideListener != null) guideListener.onDismiss(target, direction);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hasTarget = target != null && target.isAttachedToWindow() && target.getWidth() > 0;
        if (hasTarget) {
            int[] targetOnScreen = new int[2];
            int[] selfOnScreen = new int[2];
            target.getLocationOnScreen(targetOnScreen);
            getLocationOnScreen(selfOnScreen);
            float x = targetOnScreen[0] - selfOnScreen[0];
            float y = targetOnScreen[1] - selfOnScreen[1];
            targetRect.set(x, y, x + target.getWidth(), y + target.getHeight());
        }
        // The box goes below the target, else above it, else (or with no target on screen) in the middle.
        int w = box.getMeasuredWidth();
        int h = box.getMeasuredHeight();
        int margin = dp(16);
        int boxLeft = (getWidth() - w) / 2;
        int boxTop = (getHeight() - h) / 2;
        if (hasTarget) {
            int side = Math.max(0, Math.min(margin, (getWidth() - w) / 2));
            boxLeft = Math.max(side, Math.min(Math.round(targetRect.centerX() - w / 2f), getWidth() - w - side));
            if (targetRect.bottom + margin + h <= getHeight()) boxTop = Math.round(targetRect.bottom) + margin;
            else if (targetRect.top - margin - h >= 0) boxTop = Math.round(targetRect.top) - margin - h;
        }
        box.layout(boxLeft, boxTop, boxLeft + w, boxTop + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DIM_COLOR);
        if (!hasTarget) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            return;
        }
        // Dim around the target, then outline it.
        canvas.drawRect(0, 0, getWidth(), targetRect.top, paint);
        canvas.drawRect(0, targetRect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, paint);
        canvas.drawRect(targetRect.right, targetRect.top, getWidth(), targetRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.WHITE);
        canvas.drawRect(targetRect, paint);
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private DismissType dismissType;
        private GuideListener guideListener;
        private ArrowClickListener arrowClickListener;
        private SkipTapped skipTapped;

        /** context: the activity whose decor view shows the guide. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /** Gravity.center is the stand-in's only placement, so there is nothing to keep. */
        public Builder setGravity(Gravity gravity) {
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public Builder setArrowClickListener(ArrowClickListener arrowClickListener) {
            this.arrowClickListener = arrowClickListener;
            return this;
        }

        public Builder setOnSkipTapped(SkipTapped skipTapped) {
            this.skipTapped = skipTapped;
            return this;
        }

        /** A new guide from the current settings. */
        public GuideView build() {
            return new GuideView(this);
        }
    }
}
