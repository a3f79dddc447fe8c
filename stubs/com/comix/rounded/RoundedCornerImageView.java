// Stand-in for com.comix.rounded's RoundedCornerImageView (the library is not served): an image view
// the quote rows inflate; the app calls none of its own members.
package com.comix.rounded;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedCornerImageView extends AppCompatImageView {

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
