/*
 * Draws an air-quality gauge shaped like an open ring: a 240° colored band in sections with
 * boundary labels, a needle turned to the current index value, the value text in the center and a
 * multi-line description below. Data enters through the indexMonitor setter, which caches the
 * value, color and description text in fields and calls invalidate. onDraw then draws the band,
 * the needle, the value and the description in that order, and each pass recomputes its square
 * bounds from the canvas through getOval. convertValueToAngle turns the value into a degree by
 * walking the ordered spans in proportionParamsArray. The companion's color and range arrays are
 * shared by every instance, and each constructor assigns them again.
 */
package daltara.max.appollution.views.MyViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import daltara.max.apiadapter.models.IndexValue
import daltara.max.apiadapter.models.Monitor
import daltara.max.apiadapter.models.bao.MonitorsRangesInfo
import daltara.max.apiadapter.utils.MathUtil
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.Range
import daltara.max.appollution.views.HelperMyViews
import daltara.max.appollution.views.Pickers

class MonitorGaugeSpeedometer : View {
    /**
     * State shared by all instances: the band colors, the boundary labels, the happiness constants
     * and monitorsRangesInfo.
     */
    companion object {
        private const val DEFAULT_LABEL_TEXT_SIZE_DP = 27
        const val HAPPY : Long = 0L
        const val SAD : Long = 1L
        @JvmStatic
        var monitorsRangesInfo : MonitorsRangesInfo? = null
        /**
         * Four colors make four band sections of 240 / 4 = 60° each, drawn clockwise starting at
         * 150°.
         */
        private var DEFAULT_COLORS_Array =
            arrayOf("#00FF00", "#FFFF00", "#FF0000", "#800000")
        /**
         * Boundary labels, one per section start plus a closing one. Index i labels the start of
         * section i, and the fifth entry labels the band's end.
         */
        private var DEFAULT_RANGES_Array = arrayOf<Float?>(100F,50F,-1F,-201F,-401f)
        /**
         * Runs after the property initializers above, so -400 is the last value before any
         * constructor assigns the arrays again.
         */
        init {
            DEFAULT_COLORS_Array = arrayOf("#00FF00", "#FFFF00", "#FF0000", "#800000")
            DEFAULT_RANGES_Array = arrayOf<Float?>(100F,50F,-1F,-201F,-400f)
        }
    }

    /**
     * Reassigned by every getOval call, so after a draw pass it holds whatever bounds that pass
     * last requested.
     */
    private lateinit var oval: RectF
    private var circleInnerBounds:RectF? = null
    private var circleOuterBounds:RectF? = null

    /**
     * Value the needle shows. It is set only from indexMonitor and mapped to degrees by
     * convertValueToAngle.
     */
    private var gaugeValue = 0f
    
    /**
     * Saved and restored with the view state. Setting it redraws the view.
     */
    var happinessState: Long = HAPPY
        set(state) {
            field = state
            invalidate()
        }

    /**
     * Setting this copies the pollutant id, gauge value and color into fields, picks a text color
     * that contrasts with that color through HelperMyViews, and builds a two-line description
     * ("Air_Quality" string, newline, picker text). A null value throws at the !! casts, and a
     * color string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    var indexMonitor: IndexValue? = null
        set(value) {
            field = value
            pollutantId = value?.pollutantId!!
            gaugeValue = value?.getIndexValue()!!
            gaugeColor = Color.parseColor(value?.color)
            txtValuePaint.setColor(Color.parseColor(HelperMyViews.getColorHexByPercent_ByBackgroundColor(null,value?.color)));
            txtDescription = getResources().getString(R.string.Air_Quality) + "\n"+ Pickers.getIndexDescriptionResource(field)

            invalidate()
        }

    var monitor: Monitor? = null
        set(value) {
            field = value
            invalidate()
        }

    private var pollutantId = 321
    /**
     * Fill color of the inner half-disc drawn under the needle. It starts as the primary color
     * until an index value arrives.
     */
    private var gaugeColor = context.getResources().getColor(R.color.primary_color)
    private var centerCircleX : Float? = 0F
    private var centerCircleY : Float? = 0F
    /**
     * Used only as the padding threshold in updateBounds (half of it, 25px).
     */
    private val mThickness = 50f
    /**
     * Angles follow Canvas: degrees clockwise from the positive x axis. The band runs from 150°
     * past the top (270°) to 30°, so the opening faces down.
     */
    private val circleStartAngle = 150
    private val circleEndAngle = 30
    /**
     * 360 - (150 - 30) = 240°, divided by 4 colors, gives 60° per span. Property initializers run
     * before the constructor bodies, so the ProportionParams built there already see 60.
     */
    var sweepAngle  = (360 - (circleStartAngle - circleEndAngle)).toFloat() / DEFAULT_COLORS_Array.size
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var needlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var txtValuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var labelTextSizeDP = DEFAULT_LABEL_TEXT_SIZE_DP.toFloat()
    private var txtDescriptionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var txtDescription = getResources().getString(R.string.Air_Quality)

    private var txtLegendValuesPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Every constructor runs initialize first, then assigns the span and companion arrays again,
     * overwriting the property initializers.
     */
    constructor(context: Context) : super(context) {
        initialize()
        proportionParamsArray1 = arrayOf(ProportionParams(0f,50f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(100f,150f,sweepAngle),ProportionParams(150f,300f,sweepAngle),ProportionParams(300f,301f,sweepAngle))
        DEFAULT_COLORS_Array = arrayOf("#00FF00", "#FFFF00", "#FF0000", "#800000")
        DEFAULT_RANGES_Array = arrayOf<Float?>(100F,50F,-1F,-201F,-400f)
        proportionParamsArray = arrayOf(ProportionParams(100f,50f,sweepAngle),ProportionParams(50f,-1f,sweepAngle),ProportionParams(-1f,-201f,sweepAngle),ProportionParams(-201f,-400f,sweepAngle))

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
        proportionParamsArray1 = arrayOf(ProportionParams(0f,50f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(100f,150f,sweepAngle),ProportionParams(150f,300f,sweepAngle),ProportionParams(300f,301f,sweepAngle))
        DEFAULT_COLORS_Array = arrayOf("#00FF00", "#FFFF00", "#FF0000", "#800000")
        DEFAULT_RANGES_Array = arrayOf<Float?>(100F,50F,-1F,-201F,-400f)
        proportionParamsArray = arrayOf(ProportionParams(100f,50f,sweepAngle),ProportionParams(50f,-1f,sweepAngle),ProportionParams(-1f,-201f,sweepAngle),ProportionParams(-201f,-400f,sweepAngle))
        LogUtil.e("")
        setupAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
        proportionParamsArray1 = arrayOf(ProportionParams(0f,50f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(100f,150f,sweepAngle),ProportionParams(150f,300f,sweepAngle),ProportionParams(300f,301f,sweepAngle))
        DEFAULT_COLORS_Array = arrayOf("#00FF00", "#FFFF00", "#FF0000", "#800000")
        DEFAULT_RANGES_Array = arrayOf<Float?>(100F,50F,-1F,-201F,-400f)
        proportionParamsArray = arrayOf(ProportionParams(100f,50f,sweepAngle),ProportionParams(50f,-1f,sweepAngle),ProportionParams(-1f,-201f,sweepAngle),ProportionParams(-201f,-400f,sweepAngle))
        setupAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize()
        proportionParamsArray1 = arrayOf(ProportionParams(0f,50f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(50f,100f,sweepAngle),ProportionParams(100f,150f,sweepAngle),ProportionParams(150f,300f,sweepAngle),ProportionParams(300f,301f,sweepAngle))
        DEFAULT_COLORS_Array = arrayOf("#00FF00", "#FFFF00", "#FF0000", "#800000")
        DEFAULT_RANGES_Array = arrayOf<Float?>(100F,50F,-1F,-201F,-400f)
        proportionParamsArray = arrayOf(ProportionParams(100f,50f,sweepAngle),ProportionParams(50f,-1f,sweepAngle),ProportionParams(-1f,-201f,sweepAngle),ProportionParams(-201f,-400f,sweepAngle))
        setupAttributes(attrs)
    }

    /**
     * Bounds depend on the final size, so they are rebuilt whenever the view is resized.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    private var size: Int = 0

    /**
     * Forces the height to the smaller measured side and the width to that plus 50px. For example,
     * a measured 400×600 becomes 450×400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        LogUtil.e("w-"+MeasureSpec.toString(widthMeasureSpec)+" h-"+MeasureSpec.toString(heightMeasureSpec))
        size = Math.min(getMeasuredWidth(), getMeasuredHeight())
        setMeasuredDimension(size+50, size)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        LogUtil.e("")
        val a = getContext().getTheme().obtainStyledAttributes(
            attrs, R.styleable.EmotionalFaceView, 0, 0
        )
        a.recycle()
    }

    /**
     * Converts dp sizes to pixels with the display density, for example 27dp at density 2 gives
     * 54px for the value text. labelTextSizeDP ends up holding the description size (18.9dp),
     * which is what drawDescription later scales, and the legend text is that size divided by 1.2.
     */
    private fun initialize() {
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE)

        needlePaint.setStrokeWidth(8f);
        needlePaint.setStyle(Paint.Style.STROKE)

        txtValuePaint.setStyle(Paint.Style.FILL)
        txtValuePaint.setStrokeWidth(1f)
        val scale: Float = getResources().getDisplayMetrics().density
        labelTextSizeDP = Math.round(27 * scale).toFloat()
        txtValuePaint.setTextSize(labelTextSizeDP);
        txtValuePaint.setTextAlign(Paint.Align.CENTER);
        txtValuePaint.setLinearText(true);
        val tf = Typeface.create("Helvetica", Typeface.BOLD)
        txtValuePaint.setTypeface(tf)

        txtDescriptionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        txtDescriptionPaint.setStyle(Paint.Style.FILL)
        txtDescriptionPaint.setStrokeWidth(2f)
        txtDescriptionPaint.setColor(Color.BLACK)
        labelTextSizeDP = Math.round(18.9 * scale).toFloat()
        txtDescriptionPaint.setTextSize(labelTextSizeDP);
        txtDescriptionPaint.setTextAlign(Paint.Align.CENTER);
        txtDescriptionPaint.setLinearText(true);

        txtLegendValuesPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        txtLegendValuesPaint.setStyle(Paint.Style.FILL)
        txtLegendValuesPaint.setStrokeWidth(3f)
        txtLegendValuesPaint.setTextSize(labelTextSizeDP/1.2f);
        txtLegendValuesPaint.setTextAlign(Paint.Align.CENTER);
        txtLegendValuesPaint.setLinearText(true);

        needlePaint.setColor(ContextCompat.getColor(getContext(), R.color.black))
        txtValuePaint.setColor(ContextCompat.getColor(getContext(), R.color.black))
        txtDescriptionPaint.setColor(ContextCompat.getColor(getContext(), R.color.black))
        txtLegendValuesPaint.setColor(ContextCompat.getColor(getContext(), R.color.black))
    }

    /**
     * Wraps the happiness state and the superclass state in one Bundle, so onRestoreInstanceState
     * must unwrap both under the same keys.
     */
    override fun onSaveInstanceState(): Parcelable? {
        LogUtil.e("")
        val bundle = Bundle()
        bundle.putLong("happinessState", happinessState)
        bundle.putParcelable("superState", super.onSaveInstanceState())

        return bundle
    }

    /**
     * A Bundle is unpacked: happinessState is restored (defaulting to HAPPY) and the inner
     * superState is handed to super. The !! throws if the key is absent. Any other Parcelable goes
     * to super unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        LogUtil.e("")
        var state = state
        if (state is Bundle) {
            val bundle = state

            happinessState = bundle.getLong("happinessState", HAPPY)
            state = bundle.getParcelable<Parcelable>("superState")!!
        }

        super.onRestoreInstanceState(state)
    }

    /**
     * If the left padding is under 25px, the left, top and right padding grow by 5 and the bottom
     * shrinks by 5. The outer bounds then use the left padding as the inset on all four sides, and
     * their center is cached.
     */
    private fun updateBounds() {
        LogUtil.e("")
        if(paddingLeft < mThickness/2) {
            setPadding(
                paddingLeft + 5, paddingTop + 5,
                paddingRight + 5, paddingBottom - 5
            )
        }

        circleOuterBounds = RectF(paddingLeft.toFloat(), paddingLeft.toFloat(), width.toFloat() - paddingLeft, height.toFloat() - paddingLeft)
        centerCircleX = circleOuterBounds?.centerX()
        centerCircleY = circleOuterBounds?.centerY()
    }

    /**
     * Order matters: the needle's inner half-disc is painted over the band, and the value text is
     * painted over the half-disc.
     */
    override fun onDraw(canvas: Canvas) {
        LogUtil.e("")
        super.onDraw(canvas)

        drawCircleBackground(canvas)

        drawNeedle(canvas)
        drawValueInCenter(canvas)

        drawDescription(canvas)
    }

    /**
     * The band is a 0.6-scale oval stroked with FILL_AND_STROKE at width/2.1, so the thick stroke
     * spreads the color inward and outward around the arc. Each section i starts at 150 + 60i
     * degrees. Its label sits at radius width/2.2 from the oval center, vertically centered using
     * the description paint's metrics.
     */
    private fun drawCircleBackground(canvas: Canvas) {
        oval = getOval(canvas, 0.6f)

        circlePaint.setStrokeWidth(oval.width() / 2.1f);
        val totalAngle = 360 - (circleStartAngle - circleEndAngle)
        val sectionAngle = totalAngle / DEFAULT_COLORS_Array.size.toFloat()

        for ((i, element) in DEFAULT_COLORS_Array.withIndex()) {
            val sectionColor = element
            val startAngle = (circleStartAngle + i*sectionAngle)

            circlePaint.setColor(Color.parseColor(sectionColor));
            canvas.drawArc(oval, startAngle, sectionAngle,false,circlePaint);
            circlePaint.getStrokeWidth()
            val keyLabelRadius = this.width / 2.2f
            val keyLabelAngle = this.circleStartAngle + (i * sectionAngle)
            val keyLabelPointF = pointFromAngleDegrees(PointF(oval.centerX(),oval.centerY()),keyLabelRadius,keyLabelAngle)
            canvas.drawText(MathUtil.getValueStringRepresentationWithCheckIntOrFloat(DEFAULT_RANGES_Array[i]), keyLabelPointF.x , keyLabelPointF.y -(txtDescriptionPaint.descent() + txtDescriptionPaint.ascent()) / 2f, txtLegendValuesPaint);

            // closing label at the end of the last section
            if(i==DEFAULT_COLORS_Array.size-1 && DEFAULT_RANGES_Array.size > DEFAULT_COLORS_Array.size){
                // The closing label goes at 150 + 4 × 60 = 390°, which is the same direction as
                // 30°, the end of the band.
                val keyLabelAngle1 = this.circleStartAngle + ((i+1) * sectionAngle)
                val keyLabelPointF1 = pointFromAngleDegrees(PointF(oval.centerX(),oval.centerY()),keyLabelRadius,keyLabelAngle1)
                canvas.drawText(MathUtil.getValueStringRepresentationWithCheckIntOrFloat(DEFAULT_RANGES_Array[i+1]), keyLabelPointF1.x , keyLabelPointF1.y -(txtDescriptionPaint.descent() + txtDescriptionPaint.ascent()) / 2f, txtLegendValuesPaint);

            }

        }
    }

    /**
     * Returns the left x that centers text in a width, shifted left by half the font size. For a
     * 200px width, an 80px-wide text and font size 10: (200 - 80) / 2 - 5 = 55.
     */
    fun getApproxXToCenterText(
        text: String,
        fontSize: Float = 10f,
        widthToFitStringInto: Int
    ): Int {
        val p = Paint()
        p.textSize = fontSize
        val length: Float = p.measureText(text)
        return ((widthToFitStringInto - length) / 2).toInt() - (fontSize / 2).toInt()
    }

    /**
     * Because Canvas y grows downward, positive angles turn clockwise, matching drawArc. For
     * example, 270° gives (cx, cy - r), the top of the circle.
     */
    fun pointFromAngleDegrees (center:PointF, radius:Float, angleDegrees:Float) : PointF{
        return  pointFromAngleRadians(center,radius,Math.toRadians(angleDegrees.toDouble()));
    }

    fun pointFromAngleRadians (center:PointF, radius:Float, angleRadians:Double) : PointF{
        return  PointF(( center.x+radius*Math.cos(angleRadians)).toFloat(),( center.y+radius*Math.sin(angleRadians)).toFloat());
    }
    
    /**
     * Outlines the full-scale oval in blue and marks its center with a 10px circle.
     */
    private fun drawCenter(canvas: Canvas) {
        oval = getOval(canvas, 1f)
        val backgroundPaint = Paint()
        backgroundPaint.setAntiAlias(true)
        backgroundPaint.setColor(Color.BLUE)
        backgroundPaint.setStyle(Paint.Style.STROKE)
        backgroundPaint.setStrokeWidth(8f)
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND)
        canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2, backgroundPaint)

        canvas.drawCircle(
            oval.centerX(),
            oval.centerY(),
            10f,
            backgroundPaint
        )
    }

    /**
     * The needle is a triangle pointing straight up: its tip is at 1/8 of the full oval's height
     * and its 40px base sits on the top edge of the 0.4-scale inner oval. It is drawn rotated
     * about the inner oval's center, inside save/restore so that the later arcs are not rotated.
     */
    private fun drawNeedle(canvas: Canvas) {
         // arrow needle

        oval = getOval(canvas, 1f)

        circleInnerBounds = getOval(canvas,0.4f)

        canvas.save()
        arrowPath.reset()

        arrowPath.moveTo(circleInnerBounds!!.centerX(), oval.height() / 8)
        arrowPath.lineTo(circleInnerBounds!!.centerX() - 20f, circleInnerBounds!!.top)
        arrowPath.lineTo(circleInnerBounds!!.centerX() + 20f, circleInnerBounds!!.top)

        arrowPath.close()

        needlePaint.setStyle(Paint.Style.FILL)

        // The path points up, which is 270°, so turning it by 90 + angle leaves it pointing along
        // angle + 360, which is the same as angle. A gauge angle of 180° therefore points the
        // needle left.
        val rotation = 90 + convertValueToAngle()
        canvas.rotate(rotation, circleInnerBounds!!.centerX(), circleInnerBounds!!.centerY())

        val indexOri = indexMonitor?.getIndexValueByFlavor()

        // no needle for the "no value" marker
        if(indexOri != 2000){
            canvas.drawPath(arrowPath, needlePaint)
        }

        canvas.restore()

        // The needle color is stashed and then restored, so the inner half-disc can be filled with
        // gaugeColor and outlined in the needle color on the same paint.
        val color = needlePaint.getColor()
        needlePaint.setColor(gaugeColor)
        needlePaint.setStyle(Paint.Style.FILL)
        canvas.drawArc(
            circleInnerBounds!!, circleStartAngle.toFloat(), (360 - (circleStartAngle - circleEndAngle)).toFloat(), false, needlePaint
        )

        needlePaint.setColor(color)
        needlePaint.setStyle(Paint.Style.STROKE)
        canvas.drawArc(
            circleInnerBounds!!, circleStartAngle.toFloat(), (360 - (circleStartAngle - circleEndAngle)).toFloat(), false, needlePaint
        )
    }

    /**
     * Subtracting (descent + ascent) / 2 from half the height vertically centers the text on its
     * baseline, because ascent is negative. The -7 and +14 nudge it from there.
     */
    private fun drawValueInCenter(canvas: Canvas) {
        val xPos = (
            (canvas.width / 2).toFloat() - 7)
        val yPos = (
            (canvas.height / 2)
                .toFloat() -
                    ((txtValuePaint!!.descent() + txtValuePaint!!.ascent()) / 2)
                ) + 14

        val indexOri = indexMonitor?.getIndexValueByFlavor()
        if(indexOri == 2000){
            canvas.drawText(
                "--",
                xPos,
                yPos,
                txtValuePaint!!
            )

        }else{
            canvas.drawText(
                indexMonitor?.getIndexValueByFlavor().toString(),
                xPos,
                yPos,
                txtValuePaint!!
            )

        }

        val color = txtValuePaint.getColor()
        txtValuePaint.setColor(Color.BLUE)
        txtValuePaint.setStyle(Paint.Style.STROKE)

        txtValuePaint.setColor(color)
        txtValuePaint.setStyle(Paint.Style.FILL)
    }

    /**
     * The x position is the inner oval's center and the first baseline is at 90% of the full
     * oval's height. Each "\n" line moves down by one line height.
     */
    private fun drawDescription(canvas: Canvas) {
        val oval = getOval(canvas, 1f)
        circleInnerBounds = getOval(canvas, 0.4f)
        val xPos = circleInnerBounds?.centerX()
        var yPos = oval.height() * 0.9f

        // Shrinks the text to 80% of labelTextSizeDP. The paint keeps this size for later draws,
        // and labelTextSizeDP also changes whenever setLabelTextSize is called.
        if(txtDescription.length > 40){
            txtDescriptionPaint.setTextSize(labelTextSizeDP*0.80f)
        }

        val lines = txtDescription.split("\n")
        for (line in lines) {
            canvas.drawText(line, xPos!!, yPos, txtDescriptionPaint!!)
            yPos += txtDescriptionPaint.descent() - txtDescriptionPaint.ascent()
        }
    }

    /**
     * Splits on newlines, drops trailing empty lines, and advances the baseline by -ascent +
     * descent for each line.
     */
    fun drawMultiline(
        str: String,
        canvas: Canvas,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        var y = y
        val lines = str.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (line in lines) {
            canvas.drawText(line, x, y, paint)
            y += -paint.ascent() + paint.descent()
        }
    }

    private val arrowPath = Path()

    private var proportionParamsArray1 = arrayOf(
        ProportionParams(0f,50f,sweepAngle),ProportionParams(50f,100f,sweepAngle),
        ProportionParams(50f,100f,sweepAngle),ProportionParams(100f,150f,sweepAngle)
        ,ProportionParams(150f,300f,sweepAngle),ProportionParams(300f,301f,sweepAngle))
    /**
     * Spans are walked in this order by convertValueToAngle. Each one runs from startValue to
     * endValue and owns rangeAngle degrees of the band, so together they match the four colored
     * sections.
     */
    private var proportionParamsArray = arrayOf(
        ProportionParams(100f,50f,sweepAngle),ProportionParams(50f,-1f,sweepAngle),
        ProportionParams(-1f,-201f,sweepAngle),ProportionParams(-201f,-400f,sweepAngle))

    /**
     * Adds the full angle of every span before the one containing the value, plus the partial
     * angle inside it, then offsets by the 150° band start. For example, if 75 falls in the first
     * span (100 to 50), the result is 30 + 150 = 180. A value outside every span adds all four
     * spans: 240 + 150 = 390, the band's end.
     */
    private fun convertValueToAngle(): Float {
        var degreeForValue = 0f
        for (proportionParams in proportionParamsArray) {
            LogUtil.e("proportionParams: "+proportionParams)
            degreeForValue += calcRangeValue(gaugeValue, proportionParams)
            val range = Range.create(proportionParams.startValue, proportionParams.endValue)
            if (range.contains(gaugeValue)) {
                break
            }
        }
        val nvalue = degreeForValue + circleStartAngle
        LogUtil.e("degreeForValue:"+degreeForValue)
        return nvalue
    }

    /**
     * Inside the span, the angle is the distance from startValue as a fraction of the span's
     * rangeAbs. For 75 in 100 to 50 with rangeAbs 50, that is 25 / 50 × 60 = 30°. Outside the span
     * it returns the whole rangeAngle.
     */
    private fun calcRangeValue(currentValue: Float, proportionParams: ProportionParams): Float {
        val ranges =
            Range.create(proportionParams.startValue, proportionParams.endValue)
        val nutralAngle: Float
        // If the value is in range
        if (ranges.contains(currentValue)) {
            val rangeLen = ranges.rangeAbs
            nutralAngle = Math.abs(currentValue - proportionParams.startValue) / rangeLen!! * proportionParams.rangeAngle
        } else {
            nutralAngle = proportionParams.rangeAngle
        }
        return nutralAngle
    }

    /**
     * Reads the first range entry as the maximum and the last as the minimum, then interpolates
     * linearly. With 100 to -400, 50% gives 50 × 500 / 100 - 400 = -150. In the layout editor the
     * ranges come from the inline array.
     */
    private fun convertToValue(percent: Double) : Double {
        val ranges =
            if(isInEditMode) intArrayOf(100, 50, 0, -200, -400) else resources.getIntArray(R.array.ranges_IND)
        val minValue = ranges[ranges.size-1].toDouble()
        val maxValue = ranges[0].toDouble()

        return percent * (maxValue - minValue) / 100 + minValue
    }

    /**
     * Converts dp to pixels for the value text. labelTextSizeDP is shared with drawDescription's
     * shrink rule.
     */
    fun setLabelTextSize(txtSize: Int) {
        val scale = resources.displayMetrics.density
        labelTextSizeDP = Math.round(txtSize * scale).toFloat()
        txtValuePaint!!.textSize = labelTextSizeDP
        invalidate()
    }

    private fun drawArcSegment(
        canvas: Canvas, cx: Float, cy: Float, rInn: Float, rOut: Float,
        startAngle: Float,
        sweepAngle: Float, fill: Paint, stroke: Paint) {
    }

    /**
     * Builds a square with side factor × the padded width, or factor × twice the padded height
     * when height is the tighter bound. It then offsets the square toward the center. For example,
     * at 600×400 with no padding, 800 ≥ 600, so factor 0.6 gives a 360px side moved right by (600
     * - 360) / 2 - 15 = 105.
     */
    private fun getOval(canvas: Canvas, factor: Float): RectF {
        LogUtil.e("factor-"+factor)
        val viewWidth = canvas.width
        val viewHeight = canvas.height
        val viewWidthP = viewWidth - paddingLeft - paddingRight
        val viewHeightP = viewHeight - paddingTop - paddingBottom
        val initOffset = 25f
        // the gauge is a half circle: fit it by width unless the height is the tighter bound
        if(viewHeightP*2 >= viewWidthP) {
            oval = RectF(initOffset, initOffset, viewWidthP*factor+initOffset, viewWidthP*factor+initOffset)
        }else{
            oval = RectF(initOffset, initOffset, viewHeightP*2*factor+initOffset, viewHeightP*2*factor+initOffset)
        }

        // Center the oval in the canvas
        oval.offset(
            ( viewWidthP - oval.width()) / 2 + paddingLeft/2 -15, (
                    viewHeightP - oval.height()) / 2 + paddingTop
        )

        return oval
    }

    /**
     * Turns a value into a percentage of the resource ranges, taking min and max in whichever
     * order the array is stored. For ranges from 100 down to -400, -150 gives (-150 + 400) / 500 ×
     * 100 = 50.
     */
    fun convertToNolSto( currentValue: Int): Double{
        val ranges = resources.getIntArray(R.array.ranges_IND)
        var minRangesValue = ranges[0].toDouble()
        var maxRangesValue = ranges[ranges.size-1].toDouble()
        if(ranges[0] > ranges[ranges.size - 1]) {
            // descending list
            maxRangesValue = ranges[0].toDouble()
            minRangesValue = ranges[ranges.size - 1].toDouble()
        }
        if("IsraelMeteorology".contains("UKAir")) {
            minRangesValue = 0.0
        }
        val out = (currentValue - minRangesValue) / (maxRangesValue - minRangesValue).toFloat() * 100
        return out
    }

    /**
     * Inverse of convertToNolSto for a descending ranges array: with 100 to -400, a percent of 20
     * gives -400 + 500 × 20 / 100 = -300.
     */
    fun convertToValue( percent: Int) : Double {
        val ranges = resources.getIntArray(R.array.ranges_IND)
        val minRangesValue = ranges[ranges.size-1].toDouble()
        val maxRangesValue = ranges[0].toDouble()

        return minRangesValue + ((maxRangesValue - minRangesValue).toFloat() * percent.toFloat()) / 100
    }


    /**
     * One band span: the value where it starts, the value where it ends (in either order) and the
     * degrees it occupies.
     */
    data class ProportionParams(var startValue: Float, var endValue: Float, var rangeAngle: Float)


}
