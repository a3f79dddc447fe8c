package logging;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    @Test
    public void findChildViewByIdSearchesNestedViews() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        LinearLayout row = new LinearLayout(root.getContext());
        TextView text = new TextView(root.getContext());
        text.setId(7);
        row.addView(new TextView(root.getContext()));
        row.addView(text);
        root.addView(row);

        assertSame(text, AppLog.findChildViewById(root, 7));
        assertNull(AppLog.findChildViewById(root, 8));
    }
}
