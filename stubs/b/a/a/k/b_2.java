/*
 * Small replacement for a colour picker library that is not served here: builds a dialog offering
 * `density` colours spaced evenly around the hue circle. A tap selects one, and the positive button
 * hands the selected colour on.
 */
package b.a.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import b.a.a.c;
import b.a.a.e;

public class b_2 {

    private final Context context;
    private int titleRes;
    private int density;
    private e colorListener;
    private int positiveTextRes;
    private a_2 positiveListener;
    private int negativeTextRes;
    private DialogInterface.OnClickListener negativeListener;
    private int selectedColor;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 m(Context context) {
        return new b_2(context);
    }

    public b_2 k(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /** Sets the wheel type; every type is drawn as one row of colours here. */
    public b_2 l(c.c_2 wheelType) {
        return this;
    }

    /** Sets how many colours are offered. */
    public b_2 c(int density) {
        this.density = density;
        return this;
    }

    public b_2 i(e colorListener) {
        this.colorListener = colorListener;
        return this;
    }

    public b_2 j(int textRes, a_2 listener) {
        positiveTextRes = textRes;
        positiveListener = listener;
        return this;
    }

    public b_2 h(int textRes, DialogInterface.OnClickListener listener) {
        negativeTextRes = textRes;
        negativeListener = listener;
        return this;
    }

    /** Builds the dialog; the first colour is selected until another is tapped. */
    public AlertDialog b() {
        final Integer[] colors = new Integer[density];
        LinearLayout row = new LinearLayout(context);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int n = 0; n < density; n++) {
            final int color = Color.HSVToColor(new float[] {360f * n / density, 1f, 0.8f});
            colors[n] = color;
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    colorListener.a(color);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, height, 1));
        }
        selectedColor = colors[0];
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(row)
                .setPositiveButton(positiveTextRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveListener.a(dialog, selectedColor, colors);
                    }
                })
                .setNegativeButton(negativeTextRes, negativeListener)
                .create();
    }
}
