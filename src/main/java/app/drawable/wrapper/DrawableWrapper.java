/*
 * Wraps one inner Drawable and forwards drawing, sizing, state, tint and alpha calls to it, so the
 * wrapper can stand in wherever the inner drawable would be used. The wrapper registers itself as
 * the inner drawable's callback, and the callback methods re-issue invalidation and scheduling as
 * its own, so the host view sees those requests come from the wrapper. Most overrides are final.
 * Only draw, setHotspot, setHotspotBounds, setState and setVisible can be changed by a subclass.
 */
package app.drawable.wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {

  /**
   * Must be non-null for any forwarded call; with a null inner drawable, draw and the getters
   * throw NullPointerException.
   */
  public Drawable drawable;

  public DrawableWrapper(Drawable dr) {
    if (drawable != null) {
      drawable.setCallback(null);
    }
    drawable = dr;
    if (dr != null) {
      // Without this registration, the inner drawable's invalidateSelf and scheduleSelf would not
      // reach the wrapper, and the inner drawable's redraws and animations would not show.
      dr.setCallback(this);
    }
  }

  @Override
  public void draw( Canvas canvas) {
    drawable.draw(canvas);
  }

  @Override
  public final int getChangingConfigurations() {
    return drawable.getChangingConfigurations();
  }

  @Override
  public final Drawable getCurrent() {
    return drawable.getCurrent();
  }

  @Override
  public final int getIntrinsicHeight() {
    return drawable.getIntrinsicHeight();
  }

  @Override
  public final int getIntrinsicWidth() {
    return drawable.getIntrinsicWidth();
  }

  @Override
  public final int getMinimumHeight() {
    return drawable.getMinimumHeight();
  }

  @Override
  public final int getMinimumWidth() {
    return drawable.getMinimumWidth();
  }

  @Override
  public final int getOpacity() {
    return drawable.getOpacity();
  }

  @Override
  public final void setAutoMirrored(boolean mirrored) {
    // DrawableCompat covers platform levels where a Drawable method such as auto-mirroring,
    // hotspots or tinting is not available.
    DrawableCompat.setAutoMirrored(drawable, mirrored);
  }

  @Override
  public final boolean isAutoMirrored() {
    return DrawableCompat.isAutoMirrored(drawable);
  }

  @Override
  public final boolean getPadding(Rect padding) {
    return drawable.getPadding(padding);
  }

  @Override
  public final int[] getState() {
    return drawable.getState();
  }

  @Override
  public void setHotspot(float x, float y) {
    DrawableCompat.setHotspot(drawable, x, y);
  }

  @Override
  public void setHotspotBounds(int left, int top, int right, int bottom) {
    DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
  }

  @Override
  public final Region getTransparentRegion() {
    return drawable.getTransparentRegion();
  }

  @Override
  public final boolean isStateful() {
    return drawable.isStateful();
  }

  @Override
  public final void setTint( int tint) {
    DrawableCompat.setTint(drawable, tint);
  }

  @Override
  public final void setTintList(ColorStateList tint) {
    DrawableCompat.setTintList(drawable, tint);
  }

  @Override
  public final void setTintMode(PorterDuff.Mode tintMode) {
    DrawableCompat.setTintMode(drawable, tintMode);
  }

  @Override
  public final void invalidateDrawable(Drawable who) {
    // The who argument is ignored. Any invalidation from the inner drawable becomes an
    // invalidation of the wrapper, which the wrapper's own callback then handles.
    invalidateSelf();
  }

  @Override
  public final void jumpToCurrentState() {
    drawable.jumpToCurrentState();
  }

  @Override
  public final void onBoundsChange(Rect bounds) {
    // Keeps the inner drawable's bounds equal to the wrapper's, so draw paints the same rectangle
    // the host gave the wrapper.
    drawable.setBounds(bounds);
  }

  @Override
  public final boolean onLevelChange(int level) {
    return drawable.setLevel(level);
  }

  @Override
  public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    scheduleSelf(what, when);
  }

  @Override
  public final void setAlpha( int alpha) {
    drawable.setAlpha(alpha);
  }

  @Override
  public final void setChangingConfigurations(int configs) {
    drawable.setChangingConfigurations(configs);
  }

  @Override
  public final void setColorFilter( ColorFilter colorFilter) {
    drawable.setColorFilter(colorFilter);
  }

  @Override
  public final void setDither(boolean dither) {
    drawable.setDither(dither);
  }

  @Override
  public final void setFilterBitmap(boolean filter) {
    drawable.setFilterBitmap(filter);
  }

  /**
   * setState is overridden directly instead of onStateChange, so the state array lives in the
   * inner drawable and getState reads it back from there.
   */
  @Override
  public boolean setState( int[] stateSet) {
    return drawable.setState(stateSet);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
  }

  @Override
  public final void unscheduleDrawable( Drawable who, Runnable what) {
    unscheduleSelf(what);
  }
}
