/*
 * Enumerates eleven tool kinds, from BRUSH and TEXT through SHARE, UNDO and REDO.
 */
package com.zalvovel.goodmorning.weldania.tools;

public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    CHANGE_IMAGE,
    DOWNLOAD,
    SHARE,
    UNDO,
    REDO
}
