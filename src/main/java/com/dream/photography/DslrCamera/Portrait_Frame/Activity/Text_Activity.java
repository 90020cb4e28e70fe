/*
 * Lets the user type a line of text, style it, and turn it into a cropped bitmap. Each styling
 * control makes the same change to both editText and previewText: a size from the fontSizeList
 * strip, a colour from the colorIds strip, a font loaded from assets through the spinner, an
 * alignment, and the bold, italic and underline toggles. The Bold and Italic flags are shared
 * state: the style buttons flip them, and the spinner reads them so that a new font keeps the
 * current style. When next is pressed with non-blank text, the text goes into previewText,
 * getTrimmedBitmap captures and crops FLText, the result is stored in the static finalBitmap, and
 * RESULT_OK is set once the interstitial's dismiss callback runs.
 */
package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.ColorAdapter2;
import androidx.core.content.ContextCompat;
import unnamed.ExceptionLogger;
import unnamed.FontSizeAdapter;
import unnamed.RecyclerHelper;

public class Text_Activity extends AppCompatActivity
{
    /**
     * Static, so the cropped capture outlives this activity after finish(). Only the next button's
     * handler assigns it, and it stays null until that handler runs.
     */
    public static Bitmap finalBitmap;
    public Spinner Spinnerfnt;
    /**
     * left_txt, centre_txt and rightbtn act as one alignment group. Each click tints its own icon
     * and sets the other two back to plain.
     */
    public ImageView backbtntxt, left_txt,rightbtn,centre_txt, bold_txt, italic_txt, underline_txt, open_spinner, fnt_aerrow, nextTextBtn;
    public RecyclerView Recyclerfsize;
    public RecyclerView recyclerColor;
    public RelativeLayout FLText;

    public EditText editText;
    /**
     * These are colour resource ids, not ARGB values. The colour strip's adapter is built from
     * this same array, and a tapped position indexes straight into it, so the order here is the
     * order shown on screen.
     */
    public static int[] colorIds = {R.color.white, R.color.cat31, R.color.cat32, R.color.black, R.color.cat21, R.color.cat23, R.color.cat22,
            R.color.cat1, R.color.cat2, R.color.cat3, R.color.cat4, R.color.cat5, R.color.cat6, R.color.cat7, R.color.cat8, R.color.cat9, R.color.cat10, R.color.cat11, R.color.cat12, R.color.cat13, R.color.cat14, R.color.cat15, R.color.cat16, R.color.cat17, R.color.cat18, R.color.cat19, R.color.cat20, R.color.cat24, R.color.cat25, R.color.cat26, R.color.cat27, R.color.cat28, R.color.cat29, R.color.cat30};
    /**
     * Each entry is passed to Float.parseFloat when tapped, so every string must be numeric.
     * TextView.setTextSize(float) reads the value as sp, so tapping position 2 gives "20", which
     * is 20sp on both views.
     */
    public ArrayList<String> fontSizeList = new ArrayList<>(Arrays.asList(new String[]{"10", "15", "20", "22", "24", "26", "28",
            "30", "32", "34", "36", "38", "40"}));
    /**
     * Each entry is both the label shown in the spinner and the asset path given to
     * Typeface.createFromAsset. An entry with no matching asset makes the spinner handler throw,
     * and the exception is only logged.
     */
    public static String[] fontNameList = {
            "A Love of Thunder.ttf",
            "Age.otf",
            "Airplane.ttf",
            "Alex Brush.otf",
            "Always Forever.ttf",
            "Amelian Script.otf",
            "Blackout Two AM.ttf",
            "Burnstown Dam.otf",
            "Cake Sans.otf",
            "Comfortaa-Bold.ttf",
            "Crystal Castles.ttf",
            "FFF Tusj.ttf",
            "Flyer Wonderful.otf",
            "Fressh.ttf",
            "Garage Gothic.otf",
            "Grand Hotel.otf",
            "Great Vibes.otf",
            "Grota Sans Rounded.otf",
            "Heyzilla.otf",
            "Jackalope.otf",
            "Kaufmann.otf",
            "Kautiva.otf",
            "Langdon.otf",
            "Learning Curve.otf",
            "Love Potion Ornaments.otf",
            "Lunchbox Bold.otf",
            "Lunchbox Light.otf",
            "Masana Grata.otf",
            "Masana Propia.otf",
            "Mathlete.otf",
            "National.otf",
            "Neo Retro Draw.ttf",
            "Only You.otf",
            "Orbits Thin.otf",
            "Peax.ttf",
            "Pista.ttf",
            "Questa Grande.otf",
            "Quicksand.otf",
            "Roboto-Light.ttf",
            "Rochester.otf",
            "Sandman Fill.otf",
            "Theano Didot.ttf",
            "Thunder Pants.otf",
            "Trend Handmade.otf",
            "Trend Ornaments.otf",
            "Trend Slab.otf",
            "Venera.otf",
            "Vetka.otf",
            "Vindence.otf",
            "Windsong.ttf",
            "Yanone Kaffeesatz.otf",
            "Yonder.otf"
    };
    /**
     * Gets every style change at the same moment as editText, but gets editText's text only when
     * next is pressed. It is the view that ends up in the captured FLText drawing.
     */
    public TextView previewText;
    /**
     * The on/off states of the bold, italic and underline buttons, one each; all start off.
     */
    public boolean Bold, Italic, Underline;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);


        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        if ((AppUtils.shouldShowAds(this))) {

            AdHelper.loadAd(this);
        }

        backbtntxt = findViewById(R.id.txt_child_back);
        FLText = findViewById(R.id.FLText);
        left_txt = findViewById(R.id.left_txt);
        recyclerColor = findViewById(R.id.color_recycler);
        centre_txt = findViewById(R.id.centet_txt);
        rightbtn = findViewById(R.id.right_txt);
        Recyclerfsize = findViewById(R.id.recyclerfontsize);
        bold_txt = findViewById(R.id.bold_txt);
        italic_txt = findViewById(R.id.italic_txt);
        open_spinner = findViewById(R.id.open_spinner);
        underline_txt = findViewById(R.id.underline_txt);
        fnt_aerrow = findViewById(R.id.fnt_aerrow);
        nextTextBtn = findViewById(R.id.btn_next_text);
        editText = findViewById(R.id.edittext);
        previewText = findViewById(R.id.tv);
        Spinnerfnt = findViewById(R.id.spinnerfnt);
        // In this code the click only hides fnt_aerrow, the same as tapping fnt_aerrow itself.
        open_spinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fnt_aerrow.setVisibility(View.GONE);
            }
        });
        Recyclerfsize.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        FontSizeAdapter fontSizeAdapter = new FontSizeAdapter(fontSizeList, this);
        Recyclerfsize.setAdapter(fontSizeAdapter);
        // The touch helper reports the adapter position, and the adapter was built from
        // fontSizeList, so the position is a valid index into that list.
        Recyclerfsize.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, this.Recyclerfsize, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                previewText.setTextSize(Float.parseFloat(fontSizeList.get(position)));
                editText.setTextSize(Float.parseFloat(fontSizeList.get(position)));
                // The tapped item view is passed only to supply a window token for closing the
                // keyboard.
                hideKeyboard(view);
            }


            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


        // The closed spinner uses the app's own item layout, and the open list uses the platform's
        // dropdown layout.
        ArrayAdapter<String> adapterfont = new ArrayAdapter(this, R.layout.layout_spinner_item1, fontNameList);
        adapterfont.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinnerfnt.setAdapter(adapterfont);
        Spinnerfnt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Typeface.BOLD is 1 and Typeface.ITALIC is 2, so the OR gives 3 (BOLD_ITALIC)
                // with both flags on and 0 (NORMAL) with both off. An Android Spinner also reports
                // its initial selection, so this block can run once before the user picks
                // anything.
                try {
                    // The spinner adapter is built from fontNameList, so a spinner position is
                    // also a valid index here. The bold and italic states carry over to the font.
                    Typeface face = Typeface.create(Typeface.createFromAsset(getAssets(), fontNameList[position]), (Bold ? Typeface.BOLD : Typeface.NORMAL) | (Italic ? Typeface.ITALIC : Typeface.NORMAL));
                    previewText.setTypeface(face);
                    editText.setTypeface(face);
                    hideKeyboard(view);
                } catch (Exception e) {
                    // Any failure loading the asset or building the typeface lands here, and both
                    // views keep their previous typeface.
                    ExceptionLogger.log(e);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //**************     Set RecyclerView For Text Color         ****************************************************************************************************

        recyclerColor.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter and the click handler below use the same colorIds array, so positions line
        // up.
        ColorAdapter2 colorAdapter = new ColorAdapter2(colorIds,this);
        recyclerColor.setAdapter(colorAdapter);
        recyclerColor.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, this.recyclerColor, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // ContextCompat.getColor turns the resource id into an ARGB int before it is
                // applied. Underline paint flags and typeface are left untouched.
                editText.setTextColor(ContextCompat.getColor(getApplicationContext(), colorIds[position]));
                previewText.setTextColor(ContextCompat.getColor(getApplicationContext(), colorIds[position]));
                hideKeyboard(view);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


        //*****************  BIND OTHER TAB FEATURE RELATED VIEW    ***********************
        fnt_aerrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fnt_aerrow.setVisibility(View.GONE);
            }
        });

        left_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                left_txt.setImageResource(R.drawable.layout_align_left_tint);
                centre_txt.setImageResource(R.drawable.layout_align_center);
                rightbtn.setImageResource(R.drawable.layout_align_right);
                // LEFT with CENTER_VERTICAL keeps the text vertically centred, as the centre
                // option does. Only the horizontal side changes between the three buttons.
                previewText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                hideKeyboard(view);
            }
        });
        centre_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Gravity.CENTER centres on both axes, so the vertical placement matches the left
                // and right options.
                previewText.setGravity(Gravity.CENTER);
                editText.setGravity(Gravity.CENTER);
                left_txt.setImageResource(R.drawable.layout_align_left);
                centre_txt.setImageResource(R.drawable.layout_align_center_tint);
                rightbtn.setImageResource(R.drawable.layout_align_right);
                hideKeyboard(view);
            }
        });
        rightbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The order differs from the left handler, with gravity set before the icons, but
                // the end state is the same: one tinted icon and matching gravity on both views.
                previewText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                left_txt.setImageResource(R.drawable.layout_align_left);
                centre_txt.setImageResource(R.drawable.layout_align_center);
                rightbtn.setImageResource(R.drawable.layout_align_right_tint);
                hideKeyboard(view);
            }
        });
        bold_txt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Each button has its own flag, so the first press turns its style on and the
                // second turns it off, whatever the other buttons show.
                if (!Bold)
                {
                    bold_txt.setImageResource(R.drawable.layout_bold_icon_tint);
                    // The style is applied to the current typeface, so the chosen font stays.
                    previewText.setTypeface(Typeface.create(previewText.getTypeface(), Italic ? Typeface.BOLD_ITALIC : Typeface.BOLD));
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Italic ? Typeface.BOLD_ITALIC : Typeface.BOLD));
                    Bold = true;
                }
                else
                {
                    bold_txt.setImageResource(R.drawable.layout_bold_icon);
                    // Turning bold off keeps italic when Italic is set. This works because the
                    // style is applied to the current typeface instead of reloading the font
                    // asset.
                    previewText.setTypeface(Typeface.create(previewText.getTypeface(), Italic ? Typeface.ITALIC : Typeface.NORMAL));
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Italic ? Typeface.ITALIC : Typeface.NORMAL));
                    Bold = false;
                }
            }
        });
        italic_txt.setOnClickListener(new View.OnClickListener() {

            // Mirrors the bold handler with the roles swapped. Bold decides whether the new style
            // is BOLD_ITALIC or plain ITALIC, and when italic is turned off it decides BOLD or
            // NORMAL.
            public void onClick(View view) {
                if (!Italic)
                {
                    previewText.setTypeface(Typeface.create(previewText.getTypeface(), Bold ? Typeface.BOLD_ITALIC : Typeface.ITALIC));
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Bold ? Typeface.BOLD_ITALIC : Typeface.ITALIC));
                    italic_txt.setImageResource(R.drawable.layout_italic_icon_tint);
                    Italic = true;
                }
                else
                {
                    // Like the bold toggle, this handler does not hide the keyboard, unlike the
                    // size, colour, font and alignment controls.
                    previewText.setTypeface(Typeface.create(previewText.getTypeface(), Bold ? Typeface.BOLD : Typeface.NORMAL));
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Bold ? Typeface.BOLD : Typeface.NORMAL));
                    italic_txt.setImageResource(R.drawable.layout_italic_icon);
                    Italic = false;
                }
            }
        });
        underline_txt.setOnClickListener(new View.OnClickListener() {


            // Underline is a paint flag, not a typeface style, so it lasts through font changes
            // from the spinner and through the bold and italic toggles.
            public void onClick(View view) {
                if (!Underline)
                {
                    // The underline flag is added to the other flags.
                    previewText.setPaintFlags(previewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    editText.setPaintFlags(editText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    Underline = true;
                    underline_txt.setImageResource(R.drawable.layout_icon_underline_tint);
                }
                else
                {

                    // This clears only the underline bit and keeps the other flags.
                    previewText.setPaintFlags(previewText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    editText.setPaintFlags(editText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    Underline = false;
                    underline_txt.setImageResource(R.drawable.layout_icon_underline);

                }
            }
        });
        nextTextBtn.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                hideKeyboard(view);
                // Empty text and text of spaces only are rejected here, and that keeps a blank
                // layout from reaching getTrimmedBitmap.
                if (editText.getText().toString().trim().equals("")) {
                    editText.setError("Please Add Text First");
                    return;
                }
                // Copies the typed text into previewText before capture, so the trimmed bitmap shows
                // the current text.
                previewText.setText(editText.getText().toString());
                // Captured synchronously, before any ad is shown, so finalBitmap is already set
                // when the dismiss callback runs.
                finalBitmap= getTrimmedBitmap();
                Log.println(Log.ASSERT, "finalBitmapText", "" + finalBitmap);
                Log.e("#atvvv",previewText + "--");
                // The result and finish() wait for the dismiss callback, so the screen stays open
                // while the interstitial is up.
                AdHelper.showInterstitial(Text_Activity.this, new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        // setResult must come before finish() so that the caller receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

            }
        });
        backbtntxt.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // Sends the on-screen back button through the same path as the system back key.
                onBackPressed();

            }
        });


    }
    /**
     * The window token can come from any view in this window. Passing 0 instead of
     * HIDE_IMPLICIT_ONLY closes the keyboard even when it was opened explicitly.
     */
    public final void hideKeyboard(View v) {
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
    /**
     * No result is set on this path, so a caller waiting for a result gets the activity's default,
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Trims the transparent space around the text drawn in the text layout.
     * @return Bitmap
     */
    public final Bitmap getTrimmedBitmap() {

        // The cursor is hidden so its caret does not appear in the capture, and nothing here turns
        // it back on.
        editText.setCursorVisible(false);

        // The cache has FLText's own width and height, so the crop coordinates below are in
        // FLText's coordinate space.
        FLText.buildDrawingCache();

        // This is the layout's cached drawing, so it holds whatever FLText currently shows,
        // including previewText.
        Bitmap drawing = FLText.getDrawingCache();
        Log.e("##tv",drawing+"");
        // Get the dimensions of the bitmap
        int width = drawing.getWidth();
        int height = drawing.getHeight();

        // The four margins start at the full size so that the first non-zero pixel lowers each
        // one. firstX and firstY count from the left and top edges, and lastX and lastY count
        // inward from the right and bottom edges.
        int firstX = width;
        int lastX = width;
        // As a vertical example, with height 80 and non-zero pixels in rows 5 to 44, firstY
        // becomes 5, lastY becomes 80 - 44 - 1 = 35, and the crop is 80 - 5 - 35 = 40 rows tall
        // starting at row 5.
        int firstY = height;
        int lastY = height;

        // The scan runs column by column and calls getPixel once for every pixel, so a 1000 by 500
        // capture costs 500,000 calls on the main thread.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                //get pixel color
                int pixel = drawing.getPixel(i, j);
                //if pixel is not fully transparent
                if (pixel != 0) {
                    //set left margin
                    if (i < firstX) {
                        // Because columns are scanned left to right, the first non-zero column
                        // found sets firstX, and later columns never lower it.
                        firstX = i;
                    }
                    //set right margin
                    if (width - i - 1 < lastX) {
                        // Keeps the smallest width - i - 1 seen, which comes from the rightmost
                        // non-zero column.
                        lastX = width - i - 1;
                    }
                    //set top margin
                    if (j < firstY) {
                        // Rows restart at 0 in every column, so firstY can keep dropping as later
                        // columns reveal pixels that sit higher up.
                        firstY = j;
                    }
                    //set bottom margin
                    if (height - j - 1 < lastY) {
                        // Keeps the smallest height - j - 1 seen, which comes from the lowest non-zero
                        // row.
                        lastY = height - j - 1;
                    }
                }
            }
        }

        // If no pixel is non-zero, every margin stays at the full size, so width - firstX - lastX
        // is negative and createBitmap throws. Otherwise, with width 100 and non-zero pixels in
        // columns 10 to 59, firstX is 10, lastX is 100 - 59 - 1 = 40, and the crop starts at column 10
        // and is 100 - 10 - 40 = 50 wide.
        Log.d("Trimed bitmap", "left:" + firstX + " right:" + lastX + " top:" + firstY + " bottom:" + lastY);

        //Creating a new bitmap with the above measured dimentions
        return Bitmap.createBitmap(drawing, firstX, firstY, width - firstX - lastX, height - firstY - lastY);
    }

}
