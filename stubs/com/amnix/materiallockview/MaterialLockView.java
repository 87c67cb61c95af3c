/*
 * Stand-in for the pattern lock view library com.amnix.materiallockview, which no registry serves:
 * a working 3x3 grid of dots that the user joins by dragging a finger. Only the members the app
 * calls. The pattern string is the cells' numbers (1 to 9, row by row) in the order they were
 * joined, so the same drawn cells always give the same string.
 */
package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialLockView extends View {

    /** One dot of the grid. */
    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * onPatternStart() is called when a new pattern begins, onPatternDetected(cells, pattern) when
     * the finger is lifted.
     */
    public static abstract class OnPatternListener {
        public void onPatternStart() {
        }

        public void onPatternDetected(List<Cell> cells, String pattern) {
        }
    }

    private final List<Cell> cells = new ArrayList<>();
    private final StringBuilder pattern = new StringBuilder();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private boolean drawing;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        selectedPaint.setStrokeWidth(8f);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Clears the drawn pattern. */
    public void clearPattern() {
        cells.clear();
        pattern.setLength(0);
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addCellAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    addCellAt(event.getX(), event.getY());
                    drawing = false;
                    if (listener != null && !cells.isEmpty()) {
                        listener.onPatternDetected(new ArrayList<>(cells), pattern.toString());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addCellAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
            return;
        }
        // Only a touch near the dot's centre counts, so a diagonal drag does not pick its neighbours.
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = 0.35f * Math.min(cellWidth, cellHeight);
        if (dx * dx + dy * dy > radius * radius) {
            return;
        }
        selected[row][column] = true;
        cells.add(new Cell(row, column));
        pattern.append(row * 3 + column + 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = 0.12f * Math.min(cellWidth, cellHeight);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius,
                        selected[row][column] ? selectedPaint : dotPaint);
            }
        }
        for (int i = 1; i < cells.size(); i++) {
            Cell from = cells.get(i - 1);
            Cell to = cells.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, selectedPaint);
        }
    }
}
