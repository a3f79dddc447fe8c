/*
 * A callback with a single method that receives the picked colour as an Android colour int.
 */
package colorpicker;

/**
 * Gets the colour picked on a ColorSeekBar.
 */
public interface ColorListener {
    void onColorChanged(int color);
}
