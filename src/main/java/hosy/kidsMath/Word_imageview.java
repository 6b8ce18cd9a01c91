package hosy.kidsMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// A tile or icon whose picture is a plain placeholder shape: it writes its word, the contentDescription, on it
public class Word_imageview extends AppCompatImageView {

    /**
     * One paint is reused by every onDraw call, so text size is reset from the height on each
     * draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Word_imageview(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final String word = String.valueOf(getContentDescription());
        // a fifth of the height, smaller where the word would not fit the width
        paint.setTextSize(getHeight() / 5f);
        // Scales the size so the word fills at most 90% of the width. With height 100 and width
        // 100, size 20 and a word 200 px wide give 20*100*0.9/200 = 9. An empty word measures 0,
        // the quotient is Infinity, and the fifth of the height stays.
        paint.setTextSize(Math.min(paint.getTextSize(), paint.getTextSize() * getWidth() * 0.9f / paint.measureText(word)));
        // Ascent is negative and descent positive, so this baseline puts the middle of the glyphs
        // at half the height.
        canvas.drawText(word, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
