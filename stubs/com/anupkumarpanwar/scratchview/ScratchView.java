/*
 * Stand-in for the ScratchView library (not served by a registry): a scratch card view, laid over
 * what it hides. Its covering layer is a grid of cells; touching (down and move) scratches away
 * every cell that the finger's path comes near. The revealed share is the share of cleared cells.
 */
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {

    public interface IRevealListener {

        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private static final int CELLS = 20;
    /** How far from the finger's path cells are cleared, in cells. */
    private static final float BRUSH = 1.5f;

    private final boolean[][] cleared = new boolean[CELLS][CELLS];
    private final Paint cover = new Paint();
    private int clearedCount;
    private float lastX, lastY;
    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() * CELLS / Math.max(1, getWidth());
        float y = event.getY() * CELLS / Math.max(1, getHeight());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        int before = clearedCount;
        int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) * 2) + 1;
        for (int s = 0; s <= steps; s++) {
            clearAround(lastX + (x - lastX) * s / steps, lastY + (y - lastY) * s / steps);
        }
        lastX = x;
        lastY = y;
        if (clearedCount != before) {
            invalidate();
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, clearedCount / (float) (CELLS * CELLS));
                if (clearedCount == CELLS * CELLS) {
                    revealListener.onRevealed(this);
                }
            }
        }
        return true;
    }

    private void clearAround(float x, float y) {
        for (int row = 0; row < CELLS; row++) {
            for (int col = 0; col < CELLS; col++) {
                if (!cleared[row][col] && Math.hypot(col + 0.5f - x, row + 0.5f - y) <= BRUSH) {
                    cleared[row][col] = true;
                    clearedCount++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        for (int row = 0; row < CELLS; row++) {
            for (int col = 0; col < CELLS; col++) {
                if (!cleared[row][col]) {
                    canvas.drawRect(col * width / CELLS, row * height / CELLS,
                            (col + 1) * width / CELLS, (row + 1) * height / CELLS, cover);
                }
            }
        }
    }
}
