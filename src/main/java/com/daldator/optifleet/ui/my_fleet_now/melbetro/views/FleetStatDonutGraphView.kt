/*
 * Draws a square donut chart in which each LegendItem is an arc coloured by its status, sized by
 * its share of the summed legendIndex values, and placed clockwise from the top. onMeasure sets
 * the arc bounds and setFleetStatViewModels stores the items. startAnimation drives
 * animationProgress from 0 to 1 and redraws on every step, so the arcs grow in order. When
 * drawInnerText is set, the total and a label are centred in the ring after the animation ends.
 */
package com.daldator.optifleet.ui.my_fleet_now.melbetro.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.daldator.optifleet.R
import app.resources.ResourceIds
import app.fleet.model.getStatusColorRes
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import melbetro.LegendItem

class FleetStatDonutGraphView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val labelTextSize = 80f
    private val textOffset = 5f
    private var fleetStatViewModels: List<LegendItem>? = null

    var animationDuration:Int = 1000
    var animationDelay: Int = 0

    var useDarkColors: Boolean = false

    private val startAngle = -90f

    /**
     * Replaced in init by the first dimension of ResourceIds.accentIds when the layout supplies
     * one, and 20 otherwise.
     */
    private var strokeWidth: Float = 20f
    private val arcPaint: Paint
    private val textPaint: Paint
    private val labelPaint: Paint

    private val donutBounds = RectF()

    var drawInnerText = false
    var animationProgress = 0f

    init {
        val a = context.theme.obtainStyledAttributes(
                attrs, ResourceIds.accentIds, 0, 0)

        try {
            strokeWidth = a.getDimension(0, 20f)
        } finally {
            a.recycle()
        }

        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.BUTT
        arcPaint.strokeJoin = Paint.Join.BEVEL
        arcPaint.strokeWidth = strokeWidth

        textPaint = Paint()
        textPaint.color = resources.getColor(R.color.grey_dark)
        textPaint.style = Paint.Style.FILL
        textPaint.strokeWidth = 2f
        textPaint.isAntiAlias = true
        textPaint.textSize = labelTextSize
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // labelPaint copies textPaint, so both start with the same size and typeface and are
        // scaled by the same ratio in onDraw.
        labelPaint = Paint(textPaint)
    }

    /**
     * Stores the items without invalidating, so they appear on the next draw, such as the ones
     * startAnimation triggers.
     */
    fun setFleetStatViewModels(fleetStatViewModels: List<LegendItem>) {
        this.fleetStatViewModels = fleetStatViewModels
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val data = fleetStatViewModels ?: return

        // Example: legendIndex values 3, 6 and 3 give a total of 12, so the items take 0.25, 0.5
        // and 0.25 of the ring.
        val totalValue = data.map {
            it.legendIndex.toFloat()
        }.sum()

        var lastEnd = startAngle
        var end = 0f

        for (item in data) {
            end += (item.legendIndex / totalValue)
            if (useDarkColors) {
                when (item.status) {
                    ActivityStatus.WAITING -> resources.getColor(R.color.truck_waiting)
                    ActivityStatus.RESTING -> resources.getColor(R.color.truck_resting)
                    ActivityStatus.WORKING -> resources.getColor(R.color.truck_working)
                    ActivityStatus.DRIVING -> resources.getColor(R.color.truck_driving)
                    ActivityStatus.OFFLINE -> resources.getColor(R.color.truck_offline)
                    ActivityStatus.OFFLINE_SINCE_MIDNIGHT -> resources.getColor(R.color.truck_offline_since_midnight)
                }.let { arcPaint.color = it }
            } else {
                arcPaint.color = this@FleetStatDonutGraphView.resources.getColor(getStatusColorRes(item.status))
            }

            // The sweep is the cumulative end minus where the previous arc stopped. Using the
            // shares above, the first sweep is 0.25*360 + 90 - 90 = 90 and lastEnd becomes 0. The
            // second sweep is 0.75*360 - 0 - 90 = 180.
            val sweep = end * 360 - lastEnd + startAngle

            // Stop at the segment the animation has reached; the inner text is only drawn once all arcs are complete
            if (end > animationProgress) {
                // Example: at progress 0.5 the second arc (end 0.75) is cut at 0.5*360 - 0 - 90 +
                // 1 = 91 degrees. At progress 0 only a one-degree stub of the first arc is drawn.
                canvas.drawArc(donutBounds, lastEnd, animationProgress * 360 - lastEnd + startAngle + 1, false, arcPaint)
                return
            }

            // The extra degree overlaps the start of the next arc so no gap shows between colours,
            // while lastEnd still advances by the unpadded sweep.
            canvas.drawArc(donutBounds, lastEnd, sweep + 1, false, arcPaint)
            lastEnd += sweep
        }


        if (drawInnerText && animationProgress >= 1) {
            val centerLabel = String.format("%.0f", totalValue)
            val diameter = donutBounds

            val rectText = Rect()
            val rectText2 = Rect()

            val labelText = resources.getString(R.string.trucks)

            // The string with more characters sets the scale. Both paints are resized so that
            // string measures about two thirds of the ring's width, which gives both lines the
            // same size.
            val labelMax: String = if (labelText.length>centerLabel.length) labelText else centerLabel

            textPaint.getTextBounds(labelMax, 0, labelMax.length, rectText)
            // The new size is scaled from the current size, so repeated draws keep roughly the
            // same result instead of compounding.
            textPaint.textSize = diameter.width() * 2 / 3 * textPaint.textSize / rectText.width()
            textPaint.getTextBounds(centerLabel, 0, centerLabel.length, rectText)

            labelPaint.getTextBounds(labelMax, 0,labelMax.length, rectText2)
            labelPaint.textSize = diameter.width() * 2 / 3 * labelPaint.textSize / rectText2.width()
            labelPaint.getTextBounds(labelText, 0, labelText.length, rectText2)

            val xText = diameter.centerX().toInt() - rectText.width() / 2
            // The two lines sit either side of the centre, 2*textOffset apart. Example: with
            // heights 60 and 40 and centreY 200, the total's baseline is at 200 - 5 + 60 - 50 =
            // 205 and the label's is at 200 + 5 + 50 = 255.
            val yText = diameter.centerY().toInt() - textOffset.toInt() + rectText.height() - ((rectText.height() + rectText2.height()) / 2)
            val xText2 = diameter.centerX().toInt() - rectText2.width() / 2
            val yText2 = diameter.centerY().toInt() + textOffset.toInt() + ((rectText.height() + rectText2.height()) / 2)

            canvas.drawText(centerLabel, xText.toFloat(), yText.toFloat(), textPaint)
            canvas.drawText(labelText, xText2.toFloat(), yText2.toFloat(), labelPaint)
        }

    }

    /**
     * Each call restarts from zero and reads animationDuration and animationDelay, so set those
     * before calling. Each frame stores the animated value and invalidates the view, which reruns
     * onDraw.
     */
    fun startAnimation() {
        animationProgress = 0f

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = animationDuration.toLong()

        animator.startDelay = animationDelay.toLong()
        animator.addUpdateListener {
            animationProgress = animator.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val widthSize = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        val size = Math.min(widthSize, heightSize)

        setMeasuredDimension(size, size)

        // Inset by half the stroke so the arc stays inside the square view
        val offset =
                0f +
                (strokeWidth / 2)

        // Example: a size of 300 with a stroke of 20 gives bounds from 10 to 290 on both axes,
        // keeping the stroke inside the square view.
        val innerWidth = size - offset

        donutBounds.set(offset, offset, innerWidth, innerWidth)
    }
}
