/*
 * Builds an oval drawable filled with an index value's colour and paints eyes and a curved mouth
 * over it in the contrasting black or white. The mouth curve is fixed at construction from where
 * the value's range sits in the shared ranges of pollutant id 321. toBitmap renders the whole
 * drawable at its intrinsic size.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.bao.MonitorRange;
import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.Pickers;

/**
 * A face on a circle in the colour of an index value. The mouth smiles for the first (best) index
 * ranges and turns down for the last ones; it is straight when the ranges are not known.
 */
public class SmileGradientDrawable extends GradientDrawable {
    private static final int SIZE_DP = 48;

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    /** From 1 (broad smile) through 0 (straight) to -1 (frown). */
    private final float mood;

    public SmileGradientDrawable(Context context, IndexValue indexValue) {
        setShape(OVAL);
        int color = parseColor(indexValue.getColor());
        setColor(color);
        // 48 dp scaled by density; density 2, for example, gives a 96 px square.
        int size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
        setSize(size, size);
        // Black or white by the fill's luminance, so the face reads on any index colour.
        facePaint.setColor(Color.parseColor(HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, color)));
        facePaint.setStrokeCap(Paint.Cap.ROUND);
        mood = moodOf(indexValue.getIndexValue());
    }

    /** The drawable drawn at its own size. */
    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getIntrinsicWidth(), getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The current bounds are saved and put back, so rendering to a bitmap does not move the
        // drawable where it is also shown.
        Rect oldBounds = copyBounds();
        setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        draw(new Canvas(bitmap));
        setBounds(oldBounds);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect b = getBounds();
        // All features scale with the smaller side and are placed about the centre.
        float size = Math.min(b.width(), b.height());
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        facePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx - size * 0.17f, cy - size * 0.12f, size * 0.07f, facePaint);
        canvas.drawCircle(cx + size * 0.17f, cy - size * 0.12f, size * 0.07f, facePaint);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(size * 0.07f);
        float mouthY = cy + size * 0.18f;
        mouth.reset();
        mouth.moveTo(cx - size * 0.22f, mouthY);
        // Screen y grows downward, so mood 1 puts the control point 0.2 size below the mouth ends
        // (a smile) and -1 puts it above them (a frown).
        mouth.quadTo(cx, mouthY + mood * size * 0.2f, cx + size * 0.22f, mouthY);
        canvas.drawPath(mouth, facePaint);
    }

    private static int parseColor(String hex) {
        try {
            // A null or unreadable colour falls back to light grey.
            return hex == null ? Color.LTGRAY : Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return Color.LTGRAY;
        }
    }

    /** Where the value's range lies in the index ranges, from 1 (first) to -1 (last). */
    private static float moodOf(Float value) {
        MonitorRangeInfo rangeInfo = Pickers.monitorsRangesInfo == null || value == null ? null
                : Pickers.monitorsRangesInfo.getMonitorRangeInfoByPolId(321);
        if (rangeInfo == null) return 0f;
        List<MonitorRange> ranges = rangeInfo.getMonitorRangeList();
        // indexOf gives -1 when the value's range is not in the list, which leaves the mouth
        // straight.
        int position = ranges.indexOf(rangeInfo.getMonitorRangeByValue(value));
        if (position < 0 || ranges.size() < 2) return 0f;
        // Example: with 5 ranges, position 0 gives 1, position 1 gives 1 - 2 / 4 = 0.5, and
        // position 4 gives -1.
        return 1f - 2f * position / (ranges.size() - 1);
    }
}
