/*
 * Draws a half-circle gauge for a ClampedValue: two concentric stroked arcs sweep clockwise from
 * the left by a share of 180 degrees, a baseline runs through a knob circle, the number sits
 * centred in the knob, and an arrow bitmap is rotated to the arc's end. onMeasure sizes the view
 * and computes knobRadius and both arc bounds, which onDraw reads. onDraw draws nothing until a
 * model is set through fenlanorInfoArcValueModel. startAnimation drives animationProgress from 0
 * to 1, and onDraw scales both the sweep and the shown number by it. Arc colours blend between
 * low, mid and high colours by the filled share.
 */
package com.daldator.optifleet.ui.fenlanor.details.info

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.fenlanor.pager.gauge.ClampedValue
import app.fleet.model.colorFromRes
import app.resources.ResourceIds
import com.daldator.optifleet.R
import kotlin.math.min

class FenlanorInfoArcValueView constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Set in onMeasure to an eighth of the square side, and used for the baseline gaps, the knob
     * circle and the arrow length.
     */
    private var knobRadius = 0f
    /**
     * Starts at 0, so before startAnimation runs the arc has no sweep and the number reads 0.
     */
    private var animationProgress = 0f
    private var model: ClampedValue? = null
    private val arcLowColor = colorFromRes(context, R.color.singe_graph_color)
    private val arcMidColor = colorFromRes(context, R.color.singe_graph_color)
    private val arcHighColor = colorFromRes(context, R.color.singe_graph_color)

    private val strokeLowColor = colorFromRes(context, R.color.singe_graph_color_dark)
    private val strokeMidColor = colorFromRes(context, R.color.singe_graph_color_dark)
    private val strokeHighColor = colorFromRes(context, R.color.singe_graph_color_dark)

    private var animationDuration = DEFAULT_ANIMATION_DURATION
    private var animationDelay = DEFAULT_ANIMATION_DELAY

    private var strokeWidth: Float = 0.toFloat()

    private val innerBounds = RectF()
    private val outerBounds = RectF()

    private val arrowBitmap: Bitmap

    private val innerArcPaint: Paint
    private val outerArcPaint: Paint
    private val tickPaint: Paint
    private val textPaint: Paint

    init {

        // Stroke width comes from the first attribute in ResourceIds.primaryIds, with 20 px as the
        // fallback. The finally block recycles the array even if the read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIds.primaryIds, 0, 0)
        try {
            strokeWidth = typedArray.getDimension(0, 20f)
        } finally {

            typedArray.recycle()
        }

        arrowBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.arrow)

        this.innerArcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.innerArcPaint.style = Paint.Style.STROKE
        this.innerArcPaint.strokeCap = Paint.Cap.BUTT
        this.innerArcPaint.strokeJoin = Paint.Join.BEVEL
        // BUTT caps end each arc exactly at its sweep angle instead of past it.
        this.innerArcPaint.strokeWidth = strokeWidth

        this.outerArcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.outerArcPaint.style = Paint.Style.STROKE
        this.outerArcPaint.strokeCap = Paint.Cap.BUTT
        this.outerArcPaint.strokeJoin = Paint.Join.BEVEL
        this.outerArcPaint.strokeWidth = strokeWidth

        this.tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.tickPaint.color = colorFromRes(context, R.color.grey_dark)
        this.tickPaint.style = Paint.Style.STROKE
        this.tickPaint.strokeWidth = 7f

        this.textPaint = Paint()
        this.textPaint.color = colorFromRes(context, R.color.grey_dark)
        this.textPaint.style = Paint.Style.FILL
        this.textPaint.strokeWidth = 2f
        this.textPaint.textSize = 60f
        this.textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        model?.let { data ->

            var text = context.getString(R.string.not_communicated)
            var valueRate = 0f // value from 0 to 1

            // If clamped, max or value is null, valueRate stays 0 and the not_communicated text is
            // shown. For example, clamped 30 with max 60 gives 0.5.
            if (data.clamped != null && data.max != null && data.value != null) {
                valueRate = data.clamped / data.max
                // Above max, the text shows the raw value while the arc stays at the clamped
                // share. With value 75, max 60 and clamped 60, the arc is full and the text reads
                // 75.
                val s = if (data.value > data.max) data.value else data.clamped
                if (s != null) { // to avoid NPE
                    text = String.format("%.0f", s * animationProgress)
                }

            }

            valueRate *= animationProgress

            // The branch order matters. The negated test also sends NaN, such as 0/0 when max is
            // 0, to the high colour. At 0.25, i is 0.5, halfway from low to mid. At 0.75, i is
            // 0.5, halfway from mid to high.
            val animatedColorInnerArcPaint: Int = when {
                valueRate <= 0f -> strokeLowColor
                valueRate == 0.5f -> strokeMidColor
                !(valueRate < 1f) -> strokeHighColor
                valueRate < 0.5f -> {
                    val i = valueRate * 2f
                    lerpColor(strokeLowColor, strokeMidColor, i)
                }
                else -> {
                    val i = (valueRate - 0.5f) * 2f
                    lerpColor(strokeMidColor, strokeHighColor, i)
                }
            }

            this.innerArcPaint.color = animatedColorInnerArcPaint

            // The outer arc uses the same banding as the inner arc, but with the arc colours.
            val animatedColorOuterArcPaint: Int = when {
                valueRate <= 0f -> arcLowColor
                valueRate == 0.5f -> arcMidColor
                !(valueRate < 1f) -> arcHighColor
                valueRate < 0.5f -> {
                    val i = valueRate * 2f
                    lerpColor(arcLowColor, arcMidColor, i)
                }
                else -> {
                    val i = (valueRate - 0.5f) * 2f
                    lerpColor(arcMidColor, arcHighColor, i)
                }
            }

            this.outerArcPaint.color = animatedColorOuterArcPaint

            val angle = 180f * valueRate

            // Start angle 180 is the left (9 o'clock) point, and a positive sweep runs clockwise
            // over the top. A rate of 0.5 gives 90 degrees, which ends straight up.
            canvas.drawArc(outerBounds, 180f, angle, false, outerArcPaint)
            canvas.drawArc(innerBounds, 180f, angle, false, innerArcPaint)

            // Both bounds share the centre viewSize/2, so the baseline stops knobRadius short of
            // the knob on each side.
            canvas.drawLine(0f, outerBounds.centerY(), outerBounds.centerX() - knobRadius, outerBounds.centerY(), tickPaint)
            canvas.drawLine(outerBounds.centerX() + knobRadius, outerBounds.centerY(), width.toFloat(), outerBounds.centerY(), tickPaint)
            canvas.drawCircle(innerBounds.centerX(), innerBounds.centerY(), knobRadius, tickPaint)

            val textBounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, textBounds)

            // drawText positions by the baseline, so half the text height is added to centre the
            // text vertically.
            canvas.drawText(text, (innerBounds.centerX().toInt() - textBounds.width() / 2).toFloat(),
                (innerBounds.centerY().toInt() + textBounds.height() / 2).toFloat(), textPaint)

            val matrix = Matrix()

            // Arrow length. With viewSize 800 and stroke 20, knobRadius is 100 and this is 400 -
            // 40 - 100 - 30 = 230.
            val desiredHeight = innerBounds.centerY() - (strokeWidth * 2f) - knobRadius - 30f

            val translateX = innerBounds.centerX() - arrowBitmap.width / 2
            // Places the scaled bitmap pointing up, with its bottom edge at the top of the knob.
            val translateY = innerBounds.centerY() - desiredHeight - knobRadius
            val scaleY = desiredHeight / arrowBitmap.height

            // Scale comes first so the translation is not scaled, and rotation comes last, about
            // the centre.
            matrix.postScale(1f, scaleY)
            matrix.postTranslate(translateX, translateY)

            // The bitmap points up, which matches a sweep of 90. A sweep of 0 rotates it -90 to
            // point left, and a sweep of 180 rotates it +90 to point right.
            matrix.postRotate(angle - 90, innerBounds.centerX(), innerBounds.centerY())
            canvas.drawBitmap(arrowBitmap, matrix, null)
        }
    }

    // Linear interpolation of each RGB channel between two colors
    private fun lerpColor(from: Int, to: Int, fraction: Float): Int {
        // Alpha is dropped, so the result is opaque, and channels truncate. Going from 0 to 255 at
        // 0.25 gives 63.
        val inverse = 1f - fraction
        return Color.rgb(
            (Color.red(from) * inverse + fraction * Color.red(to)).toInt(),
            (Color.green(from) * inverse + fraction * Color.green(to)).toInt(),
            (Color.blue(from) * inverse + fraction * Color.blue(to)).toInt()
        )
    }

    /**
     * The setter does not invalidate, so a new model appears only on the next redraw, such as the
     * one startAnimation triggers.
     */
    var fenlanorInfoArcValueModel: ClampedValue?
        get() = model
        set(value) { this.model = value }

    /**
     * Delay and duration are read at call time, so set them before calling. Each call builds a new
     * animator.
     */
    fun startAnimation() {
        animationProgress = 0f
        val animator = ValueAnimator.ofFloat(0f, 1f)

        animator.duration = animationDuration.toLong()
        animator.startDelay = animationDelay.toLong()

        // Each animation frame stores the progress and requests a redraw.
        animator.addUpdateListener {
            animationProgress = animator.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    /**
     * The gauge uses a square of the smaller offered side. The height is half of that plus the
     * knob radius plus 7 (the tick stroke width). For 800 by 1000 this gives 800 by 507.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val height = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        val viewSize = min(width, height)

        knobRadius = (viewSize / 8).toFloat()

        setMeasuredDimension(viewSize, (viewSize / 2 + knobRadius + 7f).toInt())

        // The outer inset of half a stroke puts the stroke's outer edge at the 30 px margin. The
        // inner inset of 1.5 strokes places the inner arc just inside the outer one.
        val outerArcMarginFromBottom = 30f
        val innerArcPaddingFromOut = 3f * strokeWidth / 2f
        val innerBoundWidth = viewSize - innerArcPaddingFromOut - outerArcMarginFromBottom
        val outerBoundWidth = viewSize - strokeWidth / 2f - outerArcMarginFromBottom

        // With viewSize 800 and stroke 20, the inner square is 60 to 740 and the outer square is
        // 40 to 760, both centred at 400.
        innerBounds.set(
            innerArcPaddingFromOut + outerArcMarginFromBottom,
            innerArcPaddingFromOut + outerArcMarginFromBottom,
            innerBoundWidth,
            innerBoundWidth
        )

        outerBounds.set(
            strokeWidth / 2f + outerArcMarginFromBottom,
            strokeWidth / 2f + outerArcMarginFromBottom,
            outerBoundWidth,
            outerBoundWidth
        )
    }

    /**
     * Takes effect at the next startAnimation call.
     */
    fun setAnimationDelay(delay: Int) {
        animationDelay = delay
    }

    fun setAnimationDuration(duration: Int) {
        animationDuration = duration
    }


    /**
     * Both values are in milliseconds, matching ValueAnimator.
     */
    companion object {
        private const val DEFAULT_ANIMATION_DURATION = 1500
        private const val DEFAULT_ANIMATION_DELAY = 500
    }
}
