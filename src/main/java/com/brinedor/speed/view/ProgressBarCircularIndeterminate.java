/*
 * Draws an indeterminate spinner. Each frame takes its start angle from the uptime clock, so the
 * 270-degree arc turns a full circle every 1000 ms, and then asks for the next frame.
 */
package com.brinedor.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc that turns once a second while the view is shown.
 */
public class ProgressBarCircularIndeterminate extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 3 dp, converted to pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF1E88E5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Uptime modulo 1000, times 0.36, maps a second onto 360 degrees. For example, 12250 ms
        // gives 250 × 0.36 = 90 degrees.
        canvas.drawArc(oval, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint);
        // Keeps redrawing on every animation frame for as long as the view draws.
        postInvalidateOnAnimation();
    }
}
