/*
 * Small replacement for a colour picker library that is not served here: builds a dialog offering
 * `density` colours spaced evenly around the hue circle. A tap selects one, and the positive button
 * hands the selected colour on.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final Context context;
    private int titleRes;
    private int density;
    private OnColorSelectedListener colorListener;
    private int positiveTextRes;
    private ColorPickerClickListener positiveListener;
    private int negativeTextRes;
    private DialogInterface.OnClickListener negativeListener;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /** Sets the wheel type; every type is drawn as one row of colours here. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /** Sets how many colours are offered. */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener colorListener) {
        this.colorListener = colorListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textRes, ColorPickerClickListener listener) {
        positiveTextRes = textRes;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        negativeTextRes = textRes;
        negativeListener = listener;
        return this;
    }

    /** Builds the dialog; the first colour is selected until another is tapped. */
    public AlertDialog build() {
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
                    colorListener.onColorSelected(color);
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
                        positiveListener.onClick(dialog, selectedColor, colors);
                    }
                })
                .setNegativeButton(negativeTextRes, negativeListener)
                .create();
    }
}
