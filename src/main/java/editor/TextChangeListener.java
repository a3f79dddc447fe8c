/*
 * Hands a screen the text the user typed, to replace its own.
 */
package editor;

/**
 * A screen whose text is replaced by what the user typed.
 */
public interface TextChangeListener {
    void setTextContent(String text);
}
