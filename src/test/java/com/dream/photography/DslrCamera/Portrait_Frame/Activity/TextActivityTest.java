/*
 * Drives the text screen under Robolectric with native graphics, so real fonts, colours and pixels
 * are drawn and compared. The first test starts the screen through startActivityForResult and
 * checks that empty and blank text are refused. It then picks a font and a colour and checks that
 * Done finishes with RESULT_OK and leaves in Text_Activity.finalBitmap exactly the drawn FLText
 * area, cropped to its non-transparent pixels. The second test toggles bold, italic and underline
 * on a font picked from the spinner and checks that each style is added to that font rather than
 * replacing it.
 */
package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    /**
     * Sends a down and then an up at the centre of the item at the given position, as one tap. The
     * item must already be laid out, because findViewByPosition returns null for an item that is
     * not attached and the next line would then throw.
     */
    static void tap(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        // Both events share one down time, and the 50 ms gap between down and up stays far below
        // the long-press timeout, so the pair reads as a plain tap.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void doneHandsTheStyledTextBackAsATrimmedBitmap() {
        // Started as the editors start it: for result 97, no extras.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        editor.startActivityForResult(new Intent(editor, Text_Activity.class), 97);
        // The shadow records the intent instead of launching it, so the intent is read back and
        // used to build the Text_Activity under test.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        Text_Activity screen = Robolectric.buildActivity(Text_Activity.class, started).setup().get();
        EditText input = screen.findViewById(R.id.edittext);
        TextView preview = screen.findViewById(R.id.tv);

        // Empty text is refused.
        screen.findViewById(R.id.btn_next_text).performClick();
        // The error is set on the input field, and the screen stays open instead of finishing with
        // an empty result.
        assertEquals("Please Add Text First", input.getError());
        assertFalse(screen.isFinishing());
        // So is text of spaces only, which draws nothing to trim to.
        input.setText("   ");
        screen.findViewById(R.id.btn_next_text).performClick();
        assertEquals("Please Add Text First", input.getError());
        assertFalse(screen.isFinishing());

        input.setText("Hello");
        Typeface before = preview.getTypeface();
        ((Spinner) screen.findViewById(R.id.spinnerfnt)).setSelection(3);
        // Idling runs any selection callback still queued on the main looper, so the typeface has
        // been swapped before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame("font loaded from assets", before, preview.getTypeface());
        tap(screen.findViewById(R.id.color_recycler), 4);
        // The expected colour is resolved from Text_Activity.colorIds[4], the entry for the tapped
        // position 4.
        int red = ContextCompat.getColor(screen, Text_Activity.colorIds[4]);
        assertEquals(red, preview.getCurrentTextColor());

        screen.findViewById(R.id.btn_next_text).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Trimmed to the bounds of the text drawn in FLText, and the text has the picked colour.
        View canvas = screen.findViewById(R.id.FLText);
        // FLText is redrawn into a fresh ARGB_8888 bitmap, which starts fully transparent, so any
        // non-zero pixel is something the view drew.
        Bitmap full = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(full));
        // The bounds start inverted, with min at the size and max at -1, so the first drawn pixel
        // sets all four. For example, in a 200-pixel-wide view with text drawn over x 10..59, the
        // loop ends with minX 10 and maxX 59, which gives a width of 50.
        int minX = full.getWidth(), maxX = -1, minY = full.getHeight(), maxY = -1;
        boolean coloured = false;
        for (int x = 0; x < full.getWidth(); x++) {
            for (int y = 0; y < full.getHeight(); y++) {
                if (full.getPixel(x, y) != 0) {
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                }
                // This runs on every pixel, drawn or not. An exact match to the picked colour
                // shows that at least one pixel carries that colour unblended.
                coloured |= full.getPixel(x, y) == red;
            }
        }
        assertTrue(coloured);
        Bitmap text = Text_Activity.finalBitmap;
        // The +1 counts both edge pixels, so the expected size is inclusive.
        assertEquals(maxX - minX + 1, text.getWidth());
        assertEquals(maxY - minY + 1, text.getHeight());
        // sameAs compares size, config and every pixel, so the result must be the exact crop of
        // the drawn area, not a scaled or re-rendered copy.
        assertTrue(text.sameAs(Bitmap.createBitmap(full, minX, minY, maxX - minX + 1, maxY - minY + 1)));
    }

    @Test
    public void boldItalicAndUnderlineToggleEachOnTheChosenFont() {
        // Built with no intent, because this test looks only at the preview.
        Text_Activity screen = Robolectric.buildActivity(Text_Activity.class).setup().get();
        TextView preview = screen.findViewById(R.id.tv);
        ((Spinner) screen.findViewById(R.id.spinnerfnt)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded font is kept as the base that every style below is measured against.
        Typeface font = preview.getTypeface();

        // Each button flips one style bit: bold, then bold plus italic, then bold off again, which
        // leaves italic.
        screen.findViewById(R.id.bold_txt).performClick();
        assertDrawnIn(preview, font, Typeface.BOLD);
        screen.findViewById(R.id.italic_txt).performClick();
        assertDrawnIn(preview, font, Typeface.BOLD_ITALIC);
        screen.findViewById(R.id.bold_txt).performClick();
        assertDrawnIn(preview, font, Typeface.ITALIC);
        screen.findViewById(R.id.underline_txt).performClick();
        // Underline is a paint flag and not part of the typeface style, which is why italic must
        // still hold after it is turned on and off.
        assertTrue((preview.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        screen.findViewById(R.id.underline_txt).performClick();
        assertEquals(0, preview.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertDrawnIn(preview, font, Typeface.ITALIC);
    }

    /** The view's typeface has the style and measures text as the font in that style does. */
    private static void assertDrawnIn(TextView view, Typeface font, int style) {
        assertEquals(style, view.getTypeface().getStyle());
        // The copy keeps the view's size and other paint settings, so only the typeface differs.
        // Matching widths show that the style was made from the chosen font and not from the
        // default family.
        Paint expected = new Paint(view.getPaint());
        expected.setTypeface(Typeface.create(font, style));
        // The 0.01 tolerance absorbs float rounding in measureText.
        assertEquals(expected.measureText("Hello text"), view.getPaint().measureText("Hello text"), 0.01f);
    }
}
