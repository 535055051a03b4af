/*
 * A fixed 200 by 200 pixel view that draws a vertical band of colours, a triangular marker at the
 * current value, and a two-colour ring with a pointer. Values are placed by convert, which maps
 * 100 to the top and -400 to the bottom of a given height. Band edges come from the ranges_IND
 * integer array, or built-in values in the layout editor. Band colours come from Pickers, one
 * colour for each gap between consecutive edges. setValue stores the value and redraws; the min
 * and max bounds feed only isInRange.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import daltara.max.appollution.R;
import daltara.max.appollution.views.Pickers;

public class RangeGraph extends View
{
    private static final String TAG = "RangeGraph";

    // Value constrains
    private int mMin = 0;
    private int mMax = 100;
    /**
     * The start value -200 maps to 60% of the height, e.g. y 120 of 200.
     */
    private int mValue = -200;

    protected int           colorNeutral = Color.BLACK;
    protected int           colorOutOfRange = Color.RED;
    protected int           colorInRange = Color.GREEN;

    // Size of the text
    private int             mFontSize = 16;

    //Default Size of the view
    private int             mWidth = 200;
    private int             mHeight = 200;

    private Context context;
    private Path path;
    private Paint paint;

    public RangeGraph(Context context)
    {
        super(context);
        this.context=context;
        commonSetup();
    }
    public RangeGraph(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context=context;
        TypedArray a=context.getTheme().
                obtainStyledAttributes(attrs,
                        R.styleable.RangeGraph,
                        0,
                        0);

        try
        {
            // Attributes are read by raw index, so these indices must match the attribute order in
            // the RangeGraph styleable: 0 in-range colour, 1 neutral, 2 out-of-range, 3 max, 4
            // min.
            colorNeutral      = a.getColor(1,Color.BLACK);
            colorInRange      = a.getColor(0,Color.GREEN);
            colorOutOfRange   = a.getColor(2,Color.RED);
            // SAVE MAX MIN
            mMin               = a.getInteger(4,0);
            mMax               = a.getInteger(3,100);
        }
        finally
        {
           // Applies the changes and free resources for future calls.
            a.recycle();
        }

        commonSetup();
    }


    private Paint mPaint;

    /**
     * Text size is in pixels, 16 scaled by screen density, e.g. 48 at density 3, and padding is 5
     * raw pixels per side. The paint takes colorNeutral as it is now, so a later setColorNeutral
     * does not change it.
     */
    private void commonSetup()
    {
        mPaint = new Paint();
        mPaint.setColor(colorNeutral);
        mPaint.setTextSize(mFontSize * getResources().getDisplayMetrics().density);
        mPaint.setStrokeWidth(2.0f);
        setPadding(5, 5, 5, 5);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Always reports the fixed default size and ignores both specs, so layout parameters
        // cannot resize the view.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {

        super.onDraw(canvas);
        // Shifts everything drawn after this 10 pixels right, so the band drawn at x 20 to 40
        // lands at 30 to 50 on screen.
        Matrix matrix = new Matrix();
        matrix.postTranslate(10, 0);
        canvas.concat(matrix);

        int canvasHeight =canvas.getHeight();
        int pollutantID = 321;
        int value = 10;

        Pickers.getColorHexByValAndPollId((float) value, pollutantID);
        String[] colorsArray = Pickers.getColorsArrayByPollId();

        int sectionWidth = 20 / colorsArray.length;
        int sectionHeight = canvasHeight / colorsArray.length;

        int[] ranges;
        if(isInEditMode()){
            ranges= new int[]{ 100, 50, 0, -200, -400 };
        }
        else{
            // Each pair of consecutive entries bounds one band, so n entries give n - 1 bands, and
            // colorsArray needs at least n - 1 colours.
            ranges = context.getResources().getIntArray(R.array.ranges_IND);
        }

        int sectionNum = colorsArray.length;

        for (int i = 0; i < ranges.length -1; i++) {
            RectF rect = new RectF();
            float xStartVal = 0;
            // Band edges scale to the canvas height; at height 200 the editor values 100, 50, 0,
            // -200, -400 map to y 0, 20, 40, 120, 200.
            float yStartVal = convert(ranges[i],100,-400,canvasHeight);
            float xEndVal = 20;
            float yEndVal = convert(ranges[i + 1],100,-400,canvasHeight);
            rect.set(xStartVal +20, yStartVal, xEndVal+20, yEndVal);
            // A new Paint is made for each band; the last one stays in the field and is reused for
            // the marker, so at least one band must be drawn first.
            paint = new Paint();
            int color = Color.parseColor(colorsArray[i]);
            paint.setColor(color);

            canvas.drawRect(rect, paint);
        }

        /*draw arrow
         */
        int valuefactory=100;
        int startFactory = -400;
        // The marker is scaled to a fixed 200, not the canvas height, so it lines up with the
        // bands only when the canvas is 200 high.
        float y1 = convert(getValue(),valuefactory,startFactory,200);
        // The triangle has its tip at x 20, the band's left edge, and a 20-pixel base at x 0
        // centred on y1.
        this.path = new Path();
        // Start at first coordinate
        path.moveTo(20, y1 + 0);
        // Draw straight lines between coordinates
        path.lineTo(0, y1 + 10);
        path.lineTo(0, y1 + -10);
        path.close();
        paint.setColor(Color.WHITE);

        // Draw original path
        canvas.drawPath(path, paint);
        canvas.save();
        canvas.restore();

        this.path = new Path();
        // A fresh paint for the ring, since the reused one still carries the marker's white fill.
        paint = new Paint();

        /*
        *draw statistical square
        *
        * */
        //----------------------statistical square-----------------------------//
        int midTop = canvas.getWidth()/3;
        int x =  canvas.getWidth() / 2;
        int y = canvas.getHeight()/2;
        // The radius is a third of the width, with integer division before the float conversion,
        // e.g. 66 for width 200; the centre is the canvas midpoint, which the earlier translate
        // moves 10 pixels right.
        float radius = canvas.getWidth()/3;
        float midXval = canvas.getWidth() / 2;
        float midYVal = canvas.getHeight()/2;
        RectF arco = new RectF();

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(25);

        //you need 5 parameters :
        //x-coordinate of the left arc of the oval
        //y-coordinate of the upper arc of the oval
        //x-coordinate of the right arc of the oval
        //y-coordinate of the lower arc of the oval
        //The starting corner is the top left corner of the oval.
        arco.set(midXval - radius, midYVal - radius, /// TOP LEFT CORNER
                midXval + radius, midYVal + radius);   // DRAW TO

        paint.setColor(Color.RED);
        // Angles are in degrees clockwise from the positive x axis; red starts at 135 and sweeps
        // 250, ending at 385, i.e. 25.
        canvas.drawArc(arco,135,115+135,false,paint);


        paint.setColor(Color.BLUE);
        // Blue starts at 250 and sweeps 155, ending at 405, i.e. 45; because it is drawn after
        // red, it covers red where the two sweeps overlap.
        canvas.drawArc(arco,115+135,155,false,paint);

        //draw value
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // 2.5π / 1.8 is about 4.36 radians, which is 250 degrees, the blue arc's start.
        double startAngle = (float) (2.5f * Math.PI / 1.8f);
        double end  = 0.1;

        // The pointer runs from the ring at startAngle out to 1.3 × radius at +0.1 radians, back
        // in to 1.2 × radius on the centre line, out to 1.3 × radius at -0.1, then returns to the
        // ring point.
        path.moveTo(midXval + ((float) Math.cos(startAngle) * radius), midYVal + ((float) Math.sin(startAngle) * radius));
        path.lineTo(midXval + ((float) Math.cos(startAngle + end) * radius*1.3f), midYVal + ((float) Math.sin(startAngle + end) * radius*1.3f));
        path.lineTo(midXval + ((float) Math.cos(startAngle) * radius *1.2f), midYVal + ((float) Math.sin(startAngle ) * radius*1.2f));
        path.lineTo(midXval + ((float) Math.cos(startAngle - end) * radius*1.3f), midYVal + ((float) Math.sin(startAngle - end) * radius*1.3f));
        path.lineTo(midXval + ((float) Math.cos(startAngle) * radius), midYVal + ((float) Math.sin(startAngle) * radius));

        canvas.drawPath(path, paint);
        //----------------------end statistical square-----------------------------//



    }

    /* Set the value for the mark and redraw.
     */
    public void setValue(int value)
    {
        // There is no clamping: values above 100 or below -400 place the marker outside the band's
        // 0 to 200 range.
        mValue = value;
        invalidate();
    }

    // Maps val linearly from [valuefactory, startFactory] onto [0, scaleConvertFactory].
    public float convert(int val,int valuefactory,int startFactory,int scaleConvertFactory) {
        // e.g. convert(0, 100, -400, 200) = (0 - 100) / (-400 - 100) × 200 = 40; equal
        // valuefactory and startFactory make this a float division by zero, giving a non-finite
        // result.
        float b = (float)(val - valuefactory) / (startFactory - valuefactory);
        return b*scaleConvertFactory;
    }

    /**
     *
     *  Getters / Setters
     *
     */
        public int getColorInRange()
        {
            return colorInRange;
        }

        public int getColorNeutral()
        {
            return colorNeutral;
        }

        public int getColorOutOfRange()
        {
            return colorOutOfRange;
        }

        public int getMax()
        {
            return mMax;
        }

        public int getMin()
        {
            return mMin;
        }

        public int getValue()
        {
            return mValue;
        }

        public boolean isInRange()
        {
            // Inclusive on both ends, using the min and max from attributes, which default to 0
            // and 100; the drawn band and marker ignore these bounds.
            return ((mValue >= mMin) && (mValue <= mMax));
        }

        public void setColorInRange(int colorInRange)
        {
            this.colorInRange = colorInRange;
        }

        public void setColorNeutral(int colorNeutral)
        {
            this.colorNeutral = colorNeutral;
        }

        public void setColorOutOfRange(int colorOutOfRange)
        {
            this.colorOutOfRange = colorOutOfRange;
        }

        public void setMax(int max)
        {
            // No redraw is requested, since only isInRange reads the bounds.
            mMax = max;
        }

        public void setMin(int min)
        {
            mMin = min;
        }

}
