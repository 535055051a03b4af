/*
 * Shows messages as dialogs or toasts, and turns colours and numbers into display material. A
 * contrast colour is chosen from a background's luminance and mixed into it, units are styled as
 * spans, and circle or arrow markers are painted onto new bitmaps. Both bitmap painters share
 * drawCenteredText, which takes its text colour from the same contrast rule, so a marker's label
 * follows its fill colour.
 */
package daltara.max.appollution.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.Toast;

import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.UiUtils;

/**
 * Small view helpers: messages, a readable text colour for a background, value-with-units text
 * and the value markers (circle, wind arrow) drawn as bitmaps.
 */
public class HelperMyViews {

    public static void showDialog(Activity activity, String message) {
        // A null or finishing activity only logs the message; no dialog is built then.
        if (activity == null || activity.isFinishing()) {
            LogUtil.e("no activity for dialog: " + message);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showToast(Activity activity, String message) {
        if (activity == null) {
            LogUtil.e("no activity for toast: " + message);
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A text colour that reads well on the given background ("#RRGGBB" or "#AARRGGBB"): black on
     * light backgrounds, white on dark ones. A percent (0..100) mixes only that share of it into
     * the background; null means the full colour. A missing background gives black.
     */
    public static String getColorHexByPercent_ByBackgroundColor(Float percent, String backgroundColorHex) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
        // malformed non-empty value does not become black.
        if (backgroundColorHex == null || backgroundColorHex.isEmpty()) {
            return "#000000";
        }
        return getColorHexByPercent_ByBackgroundColor(percent, Color.parseColor(backgroundColorHex));
    }

    public static String getColorHexByPercent_ByBackgroundColor(Float percent, int backgroundColor) {
        // The contrast colour is pure black or pure white. The percent then moves each channel
        // that share of the way from the background towards it: a white background with percent 40
        // gives 255 + (0 - 255) * 0.4 = 153, so "#999999".
        int contrast = isLightColor(backgroundColor) ? Color.BLACK : Color.WHITE;
        // Percents outside 0..100 are clamped, so 150 acts as 100, and -5 acts as 0, which returns
        // the background itself.
        float share = percent == null ? 1f : Math.max(0f, Math.min(100f, percent)) / 100f;
        int red = mix(Color.red(backgroundColor), Color.red(contrast), share);
        int green = mix(Color.green(backgroundColor), Color.green(contrast), share);
        int blue = mix(Color.blue(backgroundColor), Color.blue(contrast), share);
        // Only red, green and blue are written, so any alpha of the background is dropped.
        return String.format("#%02X%02X%02X", red, green, blue);
    }

    /**
     * The value followed by a space and the units, the units scaled by unitsRelativeSize and, when
     * a colour is given, drawn in it.
     */
    public static SpannableStringBuilder designValUnits(String value, String units, String colorHex, float unitsRelativeSize) {
        // A null value becomes empty text, so the result then holds only the styled units.
        SpannableStringBuilder builder = new SpannableStringBuilder(value == null ? "" : value);
        if (units == null || units.isEmpty()) {
            return builder;
        }
        // The separating space sits inside the span, so it is scaled and coloured with the units.
        SpannableString unitsPart = new SpannableString(" " + units);
        unitsPart.setSpan(new RelativeSizeSpan(unitsRelativeSize), 0, unitsPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (colorHex != null) {
            unitsPart.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), 0, unitsPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(unitsPart);
        return builder;
    }

    /**
     * A filled circle of the given colour with the text in its middle; width and height in dp.
     */
    public static Bitmap drawCircleText(Context context, int width, int height, String text, int color) {
        Bitmap bitmap = Bitmap.createBitmap(UiUtils.convertToPixels(context, width),
                UiUtils.convertToPixels(context, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The circle fits the smaller side of the bitmap, and the text may reach 0.8 of its
        // radius.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius, fill);

        drawCenteredText(canvas, text, color, radius * 0.8f);
        return bitmap;
    }

    /**
     * An arrow of the given colour turned by degrees clockwise from pointing up (the wind
     * direction), with the text upright in its middle; width and height in dp.
     */
    public static Bitmap drawArrowText(Context context, int width, int height, String text, int color, float degrees) {
        Bitmap bitmap = Bitmap.createBitmap(UiUtils.convertToPixels(context, width),
                UiUtils.convertToPixels(context, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float centerX = bitmap.getWidth() / 2f;
        float centerY = bitmap.getHeight() / 2f;
        // size is half the smaller side, so the arrow spans from the tip at centerY - size to the
        // shaft end at centerY + size. The head's base lies 0.15 size below centre and reaches
        // 0.75 size to either side, and the shaft is 0.8 size wide.
        float size = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;

        Path arrow = new Path();
        arrow.moveTo(centerX, centerY - size);                  // tip
        arrow.lineTo(centerX + size * 0.75f, centerY + size * 0.15f);
        arrow.lineTo(centerX + size * 0.4f, centerY + size * 0.15f);
        arrow.lineTo(centerX + size * 0.4f, centerY + size);
        arrow.lineTo(centerX - size * 0.4f, centerY + size);
        arrow.lineTo(centerX - size * 0.4f, centerY + size * 0.15f);
        arrow.lineTo(centerX - size * 0.75f, centerY + size * 0.15f);
        arrow.close();

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        // Only the path is drawn on the rotated canvas; restoring before the text keeps the label
        // upright whatever the direction.
        canvas.save();
        canvas.rotate(degrees, centerX, centerY);
        canvas.drawPath(arrow, fill);
        canvas.restore();

        drawCenteredText(canvas, text, color, size * 0.7f);
        return bitmap;
    }

    private static void drawCenteredText(Canvas canvas, String text, int backgroundColor, float maxTextSize) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The marker's fill colour is passed as the background, so the label gets full black or
        // white by luminance.
        textPaint.setColor(Color.parseColor(getColorHexByPercent_ByBackgroundColor(null, backgroundColor)));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(maxTextSize);
        // long texts are shrunk to fit the width
        float maxWidth = canvas.getWidth() * 0.9f;
        float textWidth = textPaint.measureText(text);
        // Example: maxTextSize 40 on a 100 px wide canvas gives maxWidth 90, so a text measuring
        // 120 is drawn at 40 * 90 / 120 = 30.
        if (textWidth > maxWidth) {
            textPaint.setTextSize(maxTextSize * maxWidth / textWidth);
        }
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically on the middle line.
        float baseline = canvas.getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, canvas.getWidth() / 2f, baseline, textPaint);
    }

    private static boolean isLightColor(int color) {
        // Weighted brightness runs from 0 to 255. Pure green gives 149.7 and counts as light
        // (black text); pure red gives 76.2 and counts as dark (white text).
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 128;
    }

    private static int mix(int from, int to, float share) {
        // share 0 returns from and share 1 returns to; values in between are rounded to the
        // nearest channel value.
        return Math.round(from + (to - from) * share);
    }
}
