/*
 * A plain holder whose untyped public fields callers set directly.
 */
package com.zalvovel.goodmorning.models;

/**
 * One row of the two-column grid: its left and right item; second is null while the row is half
 * filled.
 */
public class VideoPreviewItemSet {

    public Object first;
    public Object second;
}
