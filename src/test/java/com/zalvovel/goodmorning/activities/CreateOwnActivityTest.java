/*
 * Drives CreateOwnActivity through its tabs, controls and toolbar icons. open builds the activity
 * with the text "Good morning", page selects a tab and fetches the pager's fragment, and row lays
 * out a page's list so that a row's view exists to be clicked. Each test then changes one control
 * and reads the effect from the overlay, the background, the displayed bitmap, started intents or
 * saved files. Posted work runs only when the main looper is idled, so every step that posts work
 * is followed by idle.
 */
package com.zalvovel.goodmorning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.function.Predicate;

import app.custombg.CustomBgFragment;
import app.custombg.FiltersFragment;
import app.custombg.FontsFragment;
import app.custombg.QuotesBgFragment;
import app.custombg.TextStyleFragment;
import testing.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class CreateOwnActivityTest {

    private static CreateOwnActivity open() {
        // The "text" extra is the text the overlay starts with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOwnActivity.class).putExtra("text", "Good morning");
        CreateOwnActivity activity = Robolectric.buildActivity(CreateOwnActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the main looper by one second, so work posted with short delays also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Selects the page's tab and returns the page the pager shows. */
    private static Fragment page(CreateOwnActivity activity, int position) {
        // Selecting the tab moves the pager, and the page's fragment exists only once the idle
        // lets the pager create it.
        activity.getBinding().collectionList.getTabAt(position).select();
        idle();
        // "f" plus the position is the tag that ViewPager2's FragmentStateAdapter gives a page
        // when item ids equal positions, so this lookup depends on that default.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static View row(Fragment page, int position) {
        // Some pages are a bare RecyclerView, while others hold one with the id list_bg.
        RecyclerView list = page.getView() instanceof RecyclerView ? (RecyclerView) page.getView() : page.getView().findViewById(com.zalvovel.goodmorning.R.id.list_bg);
        list.measure(0, 0);
        // A forced 1000 by 1000 layout makes the list bind its first rows. A position outside them
        // has no holder, and the next line then fails with a NullPointerException.
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensWithTheTextInTheOverlayAndEachPageFromItsTab() {
        CreateOwnActivity activity = open();
        assertEquals("Good morning", activity.textOverlay.getText().toString());
        // The overlay sits inside textContainer.
        assertSame(activity.textContainer, activity.textOverlay.getParent());

        // Tab positions 0 to 4 map to these pages in order, and page and row rely on the same
        // numbering.
        Class<?>[] pages = {CustomBgFragment.class, QuotesBgFragment.class, TextStyleFragment.class, FontsFragment.class, FiltersFragment.class};
        for (int i = 0; i < pages.length; i++) {
            Fragment page = page(activity, i);
            assertEquals(pages[i], page.getClass());
            // The selected page is the one brought up to resumed.
            assertTrue(page.isResumed());
        }
    }

    @Test
    public void backgroundAndTextControlsReachTheirViews() {
        CreateOwnActivity activity = open();
        CustomBgFragment background = (CustomBgFragment) page(activity, 0);
        // Each color bar maps its progress to a color: 100 on this background bar gives red, and
        // 300 on the text page's bar gives green.
        background.binding.colorSeekBar.setProgress(100);
        assertEquals(Color.RED, ((ColorDrawable) activity.getBinding().imgBg.getBackground()).getColor());
        // The shadow bar sets the quote layout's left and bottom padding to its progress.
        background.shadowSeekBar.setProgress(30);
        assertEquals(30, activity.getBinding().quotesLayout.getPaddingLeft());
        assertEquals(30, activity.getBinding().quotesLayout.getPaddingBottom());

        TextStyleFragment text = (TextStyleFragment) page(activity, 2);
        TextView overlay = activity.textOverlay;
        text.binding.colorSeekBar.setProgress(300);
        assertEquals(Color.GREEN, overlay.getCurrentTextColor());
        text.binding.seekBarOne.setProgress(20);
        // The text size in sp is the bar's progress plus activity.imageSource, converted to pixels
        // with the display metrics.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20 + activity.imageSource, activity.getResources().getDisplayMetrics());
        assertEquals(size, overlay.getTextSize(), 0.01f);
        // The shadow bar's range follows the size.
        assertEquals(20, text.binding.seekBarTwo.getMax());
        // At progress 10 the shadow radius is 10, and each offset is 10 percent of the pixel text
        // size.
        text.binding.seekBarTwo.setProgress(10);
        assertEquals(10f, overlay.getShadowRadius(), 0.01f);
        assertEquals(size * 10 / 100, overlay.getShadowDx(), 0.01f);
        assertEquals(size * 10 / 100, overlay.getShadowDy(), 0.01f);
    }

    @Test
    public void aPickedFontAppliesToTheText() {
        CreateOwnActivity activity = open();
        // Row 1 of the fonts list is a TextView drawn in its own font.
        TextView font = (TextView) row(page(activity, 3), 1);
        font.performClick();
        // The overlay gets the very Typeface instance of the clicked row.
        assertSame(font.getTypeface(), activity.textOverlay.getTypeface());
    }

    @Test
    public void aFilterChangesTheCardsPixelsAndMarksItsThumbnail() {
        CreateOwnActivity activity = open();
        Bitmap card = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(200, 60, 30));
        // A small solid-color card makes every filtered pixel predictable.
        activity.selectedBitmap = card;
        Fragment filters = page(activity, 4);
        View thumbnail = row(filters, 0);
        // The click goes to the thumbnail view inside the row, not to the row itself.
        thumbnail.findViewById(com.zalvovel.goodmorning.R.id.thumbnail).performClick();
        idle();

        // "Bright" adds 40 to each channel.
        assertEquals(Color.rgb(240, 100, 70), shown(activity).getPixel(3, 3));
        // Only the chosen filter's row shows its check mark.
        assertEquals(View.VISIBLE, row(filters, 0).findViewById(com.zalvovel.goodmorning.R.id.checkRel).getVisibility());
        assertEquals(View.GONE, row(filters, 1).findViewById(com.zalvovel.goodmorning.R.id.checkRel).getVisibility());

        // "Punch" (contrast 1.5 around 128) on the card: 60 becomes 26, 30 falls below 0.
        row(filters, 1).findViewById(com.zalvovel.goodmorning.R.id.thumbnail).performClick();
        idle();
        // Red 200 becomes (200 - 128) * 1.5 + 128 = 236. Punching the brightened 240 would give
        // 296, clamped to 255, so each filter starts from selectedBitmap and not from the bitmap
        // currently shown.
        assertEquals(Color.rgb(236, 26, 0), shown(activity).getPixel(3, 3));
    }

    private static Bitmap shown(CreateOwnActivity activity) {
        return ((BitmapDrawable) activity.getBinding().img.getDrawable()).getBitmap();
    }

    @Test
    public void aPickedImageAndASelectedCardBecomeTheBackground() throws InterruptedException {
        CreateOwnActivity activity = open();
        // The card click is expected to start the picker at once, with these permissions already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        Bitmap before = activity.selectedBitmap;
        Fragment cards = page(activity, 1);
        // Row 0 of the cards list starts the picker, and the cards themselves begin at row 1.
        row(cards, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        // The picker answers with the media store's address of the picked GIF.
        Uri gif = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        // Registers the GIF bytes behind that media-store address, so the activity's read through
        // the content resolver gets them.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(gif, () -> new ByteArrayInputStream(LoopbackServer.GIF));
        // The result carries the address as a Parcelable extra named "intent_path".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("intent_path", gif));
        // Glide decodes off the main thread.
        LoopbackServer.waitFor(() -> activity.selectedBitmap != before);
        // The decoded picture is both kept as selectedBitmap and shown, as one and the same
        // instance.
        assertSame(activity.selectedBitmap, ((BitmapDrawable) activity.getBinding().img.getDrawable()).getBitmap());
        assertEquals(LoopbackServer.GIF_COLOR, activity.selectedBitmap.getPixel(1, 1));

        Bitmap picture = activity.selectedBitmap;
        // The card reacts to a click on its image view, not on the row.
        row(cards, 1).findViewById(com.zalvovel.goodmorning.R.id.image).performClick();
        LoopbackServer.waitFor(() -> activity.selectedBitmap != picture);
        assertSame(activity.selectedBitmap, ((BitmapDrawable) activity.getBinding().img.getDrawable()).getBitmap());
        // The first card in quotes_bg.json.
        assertEquals(Color.rgb(231, 111, 81), activity.selectedBitmap.getPixel(1, 1));
    }

    @Test
    public void aDeniedStoragePermissionShowsTheSnackbarWithSettings() {
        CreateOwnActivity activity = open();
        // Request code 1 arrives with result -1, which is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        idle();
        // The Settings action is found by walking the content view, and it has to be visible.
        View settings = find(activity.findViewById(android.R.id.content), v -> v instanceof Button
                && "Settings".contentEquals(((Button) v).getText()) && v.getVisibility() == View.VISIBLE);
        assertNotNull(settings);
        settings.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings screen is opened for this app through a package: address.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }

    @Test
    public void theDownloadIconSavesTheCardAsAnImage() {
        CreateOwnActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        View card = activity.findViewById(com.zalvovel.goodmorning.R.id.items);
        // Laying the card out at 40 by 30 gives it a size to draw, and the saved image keeps that
        // width of 40.
        card.layout(0, 0, 40, 30);
        activity.findViewById(com.zalvovel.goodmorning.R.id.ic_file_download).performClick();
        // The card is saved into the cache as temp.png.
        java.io.File saved = new java.io.File(activity.getCacheDir(), "temp.png");
        Bitmap png = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(40, png.getWidth());
        // The saved path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
    }

    @Test
    public void theTextIconEditsTheCardsText() {
        CreateOwnActivity activity = open();
        activity.findViewById(com.zalvovel.goodmorning.R.id.ic_text_edit).performClick();
        // The icon opens an AlertDialog that holds an EditText.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText);
        // The field starts from the overlay's current text.
        assertEquals("Good morning", input.getText().toString());
        input.setText("Good night");
        // The positive button copies the field's text into the overlay.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Good night", activity.textOverlay.getText().toString());
    }

    @Test
    public void backFromANotificationGoesHome() {
        // The activity is opened with is_from set to "notification" instead of with a text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOwnActivity.class).putExtra("is_from", "notification");
        CreateOwnActivity activity = Robolectric.buildActivity(CreateOwnActivity.class, intent).setup().get();
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Exactly these two flags are set, so home starts in a fresh task with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    /** The first view under view, depth first, that test accepts. */
    private static View find(View view, Predicate<View> test) {
        // The search is pre-order: the view itself is tested before its children, and a match in
        // an earlier child ends the search.
        if (test.test(view)) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing under the view matches.
        return null;
    }
}
