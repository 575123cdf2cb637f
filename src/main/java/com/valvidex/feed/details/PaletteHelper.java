/*
 * Derives an accent color from a Palette swatch and a darker toolbar color from it, falling back
 * to theme defaults. The constructor reads the defaults first, then sets the accent, then darkens
 * it for the toolbar. Last, it swaps in the default toolbar color when the accent is the default,
 * so this order of calls must be kept.
 */
package com.valvidex.feed.details;

import android.content.Context;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.valvidex.feed.R;
import com.valvidex.feed.utils.Utils;

public class PaletteHelper {

    private int DEFAULT_TOOLBAR_COLOR;
    private int DEFAULT_ACCENT;

    private int toolbarColor;
    private int accentColor;

    public PaletteHelper(Context context, Palette palette, Target target){
        DEFAULT_TOOLBAR_COLOR = Utils.getAttrColor(context, R.attr.toolbarBg);
        DEFAULT_ACCENT = Utils.getColor(context, R.color.accent);

        processAccentColor(palette, target);
        processToolbarColor();

        init();
    }

    private void init() {
        // Compares by value, so a swatch whose rgb equals the default accent also gets the default
        // toolbar color.
        if(accentColor == DEFAULT_ACCENT){
            toolbarColor = DEFAULT_TOOLBAR_COLOR;
        }
    }

    private void processToolbarColor(){
        toolbarColor = Utils.darkenColor(accentColor);
    }

    private void processAccentColor(Palette palette, Target target){
        Palette.Swatch swatch = palette.getSwatchForTarget(target);
        if(swatch == null){
            accentColor = DEFAULT_ACCENT;
        }else{
            accentColor = swatch.getRgb();
        }

    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getAccentColor() {
        return accentColor;
    }
}
