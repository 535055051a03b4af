/*
 * Builds a vertical color legend as a bitmap and shows it as this layout's background.
 * drawLegendByPollId fetches the color and range arrays from Pickers and picks a units label from
 * pollutantInfo or a string resource. It then paints one colored band per color with its range
 * value beside it and sets the bitmap as the background. A click toggles a horizontal slide, and
 * slidToRight tracks which way the next slide goes. onDraw only delegates to the superclass, so
 * what the legend shows comes from that background bitmap.
 */
package daltara.max.appollution.views.MyViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout

import daltara.max.apiadapter.models.PollutantInfo
import daltara.max.apiadapter.utils.PollutantUtils
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.UiUtils
import daltara.max.appollution.views.Pickers

import java.util.Locale

class MonitorLegend : LinearLayout {
    var pollutantInfo: PollutantInfo? = null
        set(value) {
            field = value
            // Setting null keeps the previous pollutantId.
            value?.pollutantId?.let { pollutantId = it }
            invalidate()
        }
    private var pollutantId = 321
    private var slidToRight = false
    var happinessState = 1
        set(value) {
            field = value
            invalidate()
        }


    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
        LogUtil.e("")
        setupAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize()
        setupAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initialize()
        setupAttributes(attrs)
    }

    private fun initialize() {
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        LogUtil.e("")
        // The typed array is recycled straight after it is obtained, and no attribute is read from
        // it.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EmotionalFaceView, 0, 0
        )
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        LogUtil.e("")
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        LogUtil.e(
            "w-" + MeasureSpec.toString(widthMeasureSpec)
                    + " h-" + MeasureSpec.toString(heightMeasureSpec)
        )
        // This passes back the size the superclass just measured, so the measurement is unchanged.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSaveInstanceState(): Parcelable {
        LogUtil.e("")
        val bundle = Bundle()
        // The key must match the one read in onRestoreInstanceState.
        bundle.putParcelable("superState", super.onSaveInstanceState())
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        LogUtil.e("")
        var state = state
        if (state is Bundle) {
            // Unwraps the superclass state saved under "superState"; the !! throws if that entry
            // is missing.
            state = state.getParcelable("superState")!!
        }
        super.onRestoreInstanceState(state)
    }

    private fun updateBounds() {
        LogUtil.e("")
    }

    override fun onDraw(canvas: Canvas) {
        LogUtil.e("")
        super.onDraw(canvas)
    }

    protected fun drawLegendByPollId(monPollId: Int?) {
        // tapping the legend slides it aside or back
        setOnClickListener { view ->
            if (!slidToRight) {
                slideToRight(view)
            } else {
                slideToLeft(view)
            }
        }
        // The bitmap is 50 by 250 dp, converted to pixels for the current screen.
        val bmp = Bitmap.createBitmap(
            UiUtils.convertToPixels(context, 50),
            UiUtils.convertToPixels(context, 250),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        canvas.drawARGB(180, 200, 200, 200)
        val width = canvas.width
        val fontSize =
            UiUtils.convertToPixels(context, 15)
        // For example, a 40 px font gives a marginTop of 32 and an add of 64. A 750 px canvas then
        // leaves a height of 654, and with 6 colors each band is 109 px tall.
        val marginTop = (fontSize * .8f).toInt()
        val height = canvas.height - marginTop * 3
        Pickers.getColorHexByValAndPollId(10f, monPollId!!)
        val cArray = Pickers.getColorsArrayByPollId()
        val rArray = Pickers.getRangesArrayByPollId()
        val rectHeight: Float
        var units = pollutantInfo?.name
        // Integer division: any remainder of height over the color count is left unused at the
        // bottom.
        rectHeight = (height / cArray.size).toFloat() //One unit rectangle height
        when (monPollId) {
            61, 62, 69, 75 -> units = resources.getString(R.string.index) + "  "

            // When pollutantInfo is null, units keeps its earlier null value.
            910, 911 -> if (pollutantInfo != null) {
                val pollutantLocalInfo = pollutantInfo!!.getPollutantLocalInfoByLocale(
                    Locale.getDefault().language
                )
                units = pollutantLocalInfo!!.units + "  "
            }
            else -> if (PollutantUtils.isIndexPollutant(monPollId)) {
                // This branch needs pollutantInfo and its local info for the current language to
                // be set; otherwise the !! throws.
                val pollutantLocalInfo = pollutantInfo?.getPollutantLocalInfoByLocale(
                    Locale.getDefault().language
                )
                units = pollutantLocalInfo!!.units
            }
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLUE
        paint.textSize = fontSize * .9f
        paint.textAlign = Paint.Align.RIGHT
        // The label is right-aligned to the bitmap's right edge, with its baseline at marginTop.
        canvas.drawText(" $units ", width.toFloat(), marginTop.toFloat(), paint)
        val add = marginTop + marginTop
        for (i in cArray.indices) {
            val lowPoint: Float = i * rectHeight
            val r = RectF( //x1
                fontSize * .1f,  //y1
                (i * (height / cArray.size) + add).toFloat(),  //x2
                fontSize.toFloat(),  // y2
                lowPoint + rectHeight + add
            )
            val paint1 = Paint(Paint.ANTI_ALIAS_FLAG)
            paint1.color = Color.parseColor(cArray[i])
            canvas.drawRect(r, paint1)
            paint1.color = Color.BLUE
            paint1.textSize = fontSize * .85f
            val p: Float = rArray[i]
            val pInt = p.toInt()
            // Whole values drop the decimal part, so 5.0 prints as "5" while 2.5 stays "2.5".
            var value = if (p == pInt.toFloat()) "" + pInt else p.toString()
            // With one range per color, each value is drawn inside its band, a fifth of the band
            // below the text height. Otherwise the values mark band edges, so each one sits at the
            // top of its band.
            if (cArray.size == rArray.size) canvas.drawText(
                value,
                fontSize * 1.1f,
                (height / cArray.size * i + add).toFloat() + paint1.textSize + rectHeight * .2f,
                paint1
            ) else {
                // Consecutive bands with the same color share one label, so repeats are blanked.
                if (i >= 1 && cArray[i - 1] == cArray[i]) value = "" //draw empty value
                canvas.drawText(
                    value,
                    fontSize * 1.1f,
                    (height / cArray.size * i + add).toFloat() + paint1.textSize / 3,
                    paint1
                )
            }
            // The value after the last color marks the bottom edge of the final band.
            if (i == cArray.size - 1) {
                //special case for last unit
                try {
                    val t: Float = rArray[i + 1]
                    val tInt = t.toInt()
                    val value2 = if (t == tInt.toFloat()) "" + tInt else t.toString()
                    canvas.drawText(
                        value2,
                        fontSize * 1.1f,
                        (height / cArray.size).toFloat() + lowPoint
                                + add + paint1.textSize / 3,
                        paint1
                    )
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // If the ranges array has no entry past the last color, the bounds exception
                    // lands here and no bottom label is drawn.
                    e.printStackTrace()
                    if ("IsraelMeteorology".contains("appollution") ||
                        "IsraelMeteorology".contains("Haifa") ||
                        !monPollId.toString().contains("321")
                    ) {
                        rArray[i].toFloat()
                    }
                } finally {
                }
            }
        }

        // Each call builds a new bitmap and replaces the background and click listener.
        background = BitmapDrawable(resources, bmp)
    }

    // slide the view from its current position to below itself
    fun slideToBottom(view: View) {
        val animate = TranslateAnimation(
            0F,  // fromXDelta
            0F,  // toXDelta
            0F,  // fromYDelta
            view.height.toFloat()
        ) // toYDelta
        animate.duration = 500
        // fillAfter keeps the view at its moved position once the animation ends; the visibility
        // change below takes effect at once.
        animate.fillAfter = true
        view.startAnimation(animate)
        view.visibility = GONE
    }

    // slide the view from its current position to above itself
    fun slideToTop(view: View) {
        val animate = TranslateAnimation(0F, 0F, 0F, -view.height.toFloat())
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
        view.visibility = GONE
    }

    fun slideToRight(view: View){
        // The view moves by two thirds of its width, so a 150 px view moves 100 px and a third
        // stays on screen.
        val animate = TranslateAnimation(
            0F,
            (view.width-view.width/3).toFloat(),
            0F,
            0F)
        animate.duration = 500
        animate.fillAfter=true
        view.startAnimation(animate)
        // slidToRight is the flag the click listener checks to choose the next slide direction.
        slidToRight = true

    }
    fun slideToLeft(view: View){
        // This starts at the offset slideToRight ends at, so the two animations join without a
        // jump.
        val animate = TranslateAnimation(
            (view.width-view.width/3).toFloat(),
            0F,
            0F,
            0F)
        animate.duration = 500
        animate.fillAfter=true
        view.startAnimation(animate)
        view.visibility= VISIBLE
        slidToRight = false
    }
    companion object {
        private val TAG = javaClass.simpleName
        private const val DEFAULT_FACE_COLOR = Color.YELLOW
    }
}
