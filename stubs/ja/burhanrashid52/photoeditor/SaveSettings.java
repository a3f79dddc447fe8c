// Stand-in for the app's changed copy of ja.burhanrashid52:photoeditor (the served library lacks its members).
package ja.burhanrashid52.photoeditor;

/**
 * How PhotoEditor.saveAsFile writes its image.
 */
public class SaveSettings {
    final boolean transparencyEnabled;
    final boolean clearViewsEnabled;

    public SaveSettings(Builder builder) {
        transparencyEnabled = builder.transparencyEnabled;
        clearViewsEnabled = builder.clearViewsEnabled;
    }

    public static class Builder {
        boolean transparencyEnabled = true;
        boolean clearViewsEnabled = true;

        /**
         * true keeps the uncovered parts of the view transparent in the PNG; false fills them white.
         */
        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        /**
         * true removes the editor's views once the file is written.
         */
        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }
    }
}
