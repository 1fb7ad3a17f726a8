/*
 * Draws a half-ring gauge that fills clockwise from the left end over the top, split into three
 * colored segments whose sizes come from a ScoreTriple. onMeasure sizes the view to half the
 * smaller available side and sets two concentric rectangles. onDraw strokes each segment twice,
 * with the light color on the outer ring and the dark color on the inner ring. drawMarker puts a
 * short white notch across both rings at each segment boundary. Progress and the model's fractions
 * use a 0 to 1 scale, which maps to 0 to 180 degrees.
 */
package com.daldator.optifleet.ui.fenlanor.details.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.fenlanor.pager.gauge.ScoreTriple;
import app.resources.ResourceIds;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class FenlanorInfoWeightView extends View {
    public Paint centerLinePaint;
    public final int fullColor;
    public final int fullColorDark;
    public final RectF innerRect;
    public Paint lightPaint;
    public final int lowColor;
    public final int lowColorDark;
    public Paint markerPaint;
    public final int mediumColor;
    public final int mediumColorDark;
    public final RectF outerRect;
    /**
     * Fill level on a 0 to 1 scale; onDraw multiplies it by 180 to get degrees of sweep.
     */
    public float progress;
    public int animationDuration = 1500;
    public int animationDelay = 500;
    public float strokeWidth;
    public Paint darkPaint;
    /**
     * Null until setFenlanorInfoWeightModel is called. While it, or its first, second or third
     * value, is null, onDraw draws nothing, not even the center line.
     */
    public ScoreTriple model;

    public FenlanorInfoWeightView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (attributeSet == null) {
            Intrinsics.checkNotNullParameter(attributeSet, "attrs");
            throw null;
        }
        this.lowColor = context.getColor(R.color.low_weight_graph_color);
        this.mediumColor = context.getColor(R.color.medium_weight_graph_color);
        this.fullColor = context.getColor(R.color.full_weight_graph_color);
        this.lowColorDark = context.getColor(R.color.low_weight_graph_color_dark);
        this.mediumColorDark = context.getColor(R.color.medium_weight_graph_color_dark);
        this.fullColorDark = context.getColor(R.color.full_weight_graph_color_dark);
        // Reads the stroke width from index 0 of the attribute set and defaults to 20 pixels.
        // recycle runs in finally, so the TypedArray is released even if reading fails.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds.secondaryIds, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026           0, 0\n        )");
        try {
            this.strokeWidth = obtainStyledAttributes.getDimension(0, 20.0f);
        } finally {
            obtainStyledAttributes.recycle();
        }
        this.innerRect = new RectF();
        this.outerRect = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. BUTT caps end each arc exactly at its computed angle,
        // so adjacent segments meet without overlapping.
        this.darkPaint = new Paint(1);
        this.darkPaint.setStyle(Paint.Style.STROKE);
        this.darkPaint.setStrokeCap(Paint.Cap.BUTT);
        this.darkPaint.setStrokeJoin(Paint.Join.BEVEL);
        this.darkPaint.setStrokeWidth(this.strokeWidth);
        this.lightPaint = new Paint(1);
        this.lightPaint.setStyle(Paint.Style.STROKE);
        this.lightPaint.setStrokeCap(Paint.Cap.BUTT);
        this.lightPaint.setStrokeJoin(Paint.Join.BEVEL);
        this.lightPaint.setStrokeWidth(this.strokeWidth);
        this.centerLinePaint = new Paint(1);
        this.centerLinePaint.setColor(getContext().getColor(R.color.grey_dark));
        this.centerLinePaint.setStyle(Paint.Style.STROKE);
        // Fixed width of 7. onMeasure adds 7 to the height, so this line, drawn at the rings'
        // center height, fits inside the view.
        this.centerLinePaint.setStrokeWidth(7.0f);
        this.markerPaint = new Paint(1);
        this.markerPaint.setColor(getContext().getColor(R.color.white));
        this.markerPaint.setStyle(Paint.Style.STROKE);
        this.markerPaint.setStrokeCap(Paint.Cap.BUTT);
        this.markerPaint.setStrokeJoin(Paint.Join.BEVEL);
        this.markerPaint.setStrokeWidth(this.strokeWidth);
    }

    public final void setAnimationDelay(int delay) {
        this.animationDelay = delay;
    }

    public final void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public final void setFenlanorInfoWeightModel(ScoreTriple fenlanorInfoWeightModel) {
        if (fenlanorInfoWeightModel != null) {
            this.model = fenlanorInfoWeightModel;
        } else {
            Intrinsics.checkNotNullParameter(fenlanorInfoWeightModel, "fenlanorInfoWeightModel");
            throw null;
        }
    }

    /**
     * Draws a 2-degree notch centered on angle, across both rings, in the marker color. angle is
     * in gauge degrees, so 180 is added to move 0 to the left end; for example, angle 54 gives an
     * arc from 233 to 235 degrees.
     */
    public final void drawMarker(Canvas canvas, float angle) {
        float baseAngle = angle + 180.0f;
        float startAngle = baseAngle - 1.0f;
        float sweepAngle = 2 * 1.0f;
        RectF rectF = this.outerRect;
        Paint paint = this.markerPaint;
        if (paint != null) {
            canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
            RectF rectF2 = this.innerRect;
            Paint paint2 = this.markerPaint;
            if (paint2 != null) {
                canvas.drawArc(rectF2, startAngle, sweepAngle, false, paint2);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * start is in gauge degrees and sweep is clockwise degrees. The outer ring gets lightPaint and
     * the inner ring gets darkPaint, so each segment appears as a two-tone band; onDraw sets both
     * colors before each call.
     */
    public final void drawProgressArc(Canvas canvas, float start, float sweep) {
        RectF rectF = this.outerRect;
        float startAngle = start + 180.0f;
        Paint paint = this.lightPaint;
        if (paint != null) {
            canvas.drawArc(rectF, startAngle, sweep, false, paint);
            RectF rectF2 = this.innerRect;
            Paint paint2 = this.darkPaint;
            if (paint2 != null) {
                canvas.drawArc(rectF2, startAngle, sweep, false, paint2);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    // Draws the low, medium and full segments up to the current progress, separated by markers.
    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            throw null;
        }
        super.onDraw(canvas);
        ScoreTriple model = this.model;
        if (model != null) {
            Float low = model.first;
            if (low != null && model.second != null && model.third != null) {
                Float medium = model.second;
                this.darkPaint.setColor(this.lowColorDark);
                this.lightPaint.setColor(this.lowColor);
                // Worked case with first 0.3, second 0.4 and progress 0.8. Progress exceeds 0.3,
                // so the low arc sweeps 54 degrees with a marker at 54. It also exceeds 0.7, so
                // the medium arc starts at 54 and sweeps 72, with a marker at 126. The full arc
                // then starts at 126 and sweeps (0.8 - 0.7) * 180 = 18. third is only checked for
                // null, because the full segment's size comes from progress.
                if (this.progress <= low) {
                    drawProgressArc(canvas, 0.0f, this.progress * 180.0f);
                } else {
                    drawProgressArc(canvas, 0.0f, low * 180.0f);
                    drawMarker(canvas, low * 180.0f);
                    this.darkPaint.setColor(this.mediumColorDark);
                    this.lightPaint.setColor(this.mediumColor);
                    if (this.progress <= medium + low) {
                        drawProgressArc(canvas, low * 180.0f, (this.progress - low) * 180.0f);
                    } else {
                        drawProgressArc(canvas, low * 180.0f, medium * 180.0f);
                        drawMarker(canvas, (medium + low) * 180.0f);
                        this.darkPaint.setColor(this.fullColorDark);
                        this.lightPaint.setColor(this.fullColor);
                        // Progress above 1 draws no full segment, which leaves only the low and
                        // medium arcs and their markers.
                        if (this.progress <= 1) {
                            drawProgressArc(canvas, (medium + low) * 180.0f, (this.progress - (medium + low)) * 180.0f);
                        }
                    }
                }
                // The baseline is drawn in two halves at the rings' center height: from the left
                // edge to the center, then from the center to the full view width.
                canvas.drawLine(0.0f, this.outerRect.centerY(), this.outerRect.centerX(), this.outerRect.centerY(), this.centerLinePaint);
                canvas.drawLine(this.outerRect.centerX(), this.outerRect.centerY(), getWidth(), this.outerRect.centerY(), this.centerLinePaint);
            }
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Worked case: a 600 by 800 space gives min 600 and a measured size of 600 by 307, since
        // 600 / 2 + 7 = 307. Only the top half of the square rings is visible.
        int defaultSize = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int defaultSize2 = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(defaultSize2, defaultSize);
        setMeasuredDimension(min, (int) (min / 2 + 7.0f));
        float f = this.strokeWidth;
        float halfStroke = f / 2;
        // With the default stroke of 20, halfStroke is 10 and innerInset is 30. The outer ring's
        // path then runs 40 in from each edge and the inner ring's runs 60 in. The 20-wide strokes
        // cover 30 to 50 and 50 to 70, so the rings touch without a gap or overlap, starting 30
        // pixels in from the edge.
        float innerInset = (3 * f) / 2;
        RectF rectF = this.innerRect;
        rectF.set(innerInset + 0.0f + 30.0f, innerInset + 0.0f + 30.0f, ((float) min) - innerInset - 30.0f, ((float) min) - innerInset - 30.0f);
        RectF rectF2 = this.outerRect;
        rectF2.set(0.0f + halfStroke + 30.0f, 0.0f + halfStroke + 30.0f, ((float) min) - halfStroke - 30.0f, ((float) min) - halfStroke - 30.0f);
    }
}
