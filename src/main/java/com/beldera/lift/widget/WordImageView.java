package com.beldera.lift.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片按钮: 在图片上写出它的文字说明(contentDescription), 图标只是色块时也能看出按钮做什么
 */
public class WordImageView extends ImageView {

    /**
     * One paint is shared by every instance and by drawWord, and each call changes its text size,
     * so drawing must stay on one thread.
     */
    private static final Paint WORD_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        WORD_PAINT.setColor(Color.WHITE);
        WORD_PAINT.setTextAlign(Paint.Align.CENTER);
        WORD_PAINT.setShadowLayer(3, 0, 0, Color.BLACK);
    }

    /** inflated from the layouts only */
    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view without a drawable shows no word either.
        if (getDrawable() != null) {
            drawWord(canvas, getContentDescription(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight());
        }
    }

    /** writes word centred on (x, y), as large as fits a width x height box */
    public static void drawWord(Canvas canvas, CharSequence word, float x, float y, float width, float height) {
        if (word == null || word.length() == 0) {
            return;
        }
        // A 100 x 50 box with a three-letter word gives min(20, 30) = 20 px. The width share
        // divides by the character count, not the measured text width.
        WORD_PAINT.setTextSize(Math.min(height * 0.4f, width * 0.9f / word.length()));
        // ascent is negative, so shifting by half of ascent + descent centres the glyphs
        // vertically on y instead of putting the baseline there.
        canvas.drawText(word.toString(), x, y - (WORD_PAINT.ascent() + WORD_PAINT.descent()) / 2, WORD_PAINT);
    }
}
