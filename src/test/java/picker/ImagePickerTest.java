/*
 * Robolectric tests of the image picker: the builder that launches AlbumActivityImagePicker, the
 * album and thumbnail lists it shows, how PickerSpec's options shape that screen, and the
 * permission button shown when no albums load. setUp registers MediaStoreProvider under the media
 * authority, fills it with five images in three buckets and resets PickerSpec's static fields,
 * which the tests change. Each test builds the picker activity, idles the main looper so queued
 * loading runs, and taps through the lists, checking counts, labels, the result intent and what
 * reaches the caller's launcher.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import base.ContextActivity;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.imagePicker.MimeType;
import com.zalvovel.goodmorning.imagePicker.ui.album.ui.AlbumActivityImagePicker;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import logging.AppLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * cameraGif is the only GIF in the Camera bucket, and the one image the first test picks.
     */
    private final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private Uri cameraGif;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // date_added sets recency: Gifs holds two GIFs, the newest dated 4; Camera holds a GIF
        // dated 3 and a JPEG dated 2; Screens holds one PNG dated 5, the newest of all.
        addImage("2", "Gifs", "image/gif", 1);
        cameraGif = addImage("1", "Camera", "image/gif", 3);
        addImage("1", "Camera", "image/jpeg", 2);
        addImage("2", "Gifs", "image/gif", 4);
        addImage("3", "Screens", "image/png", 5);
        // Back to defaults before every test, because the tests change these static fields.
        PickerSpec.mimeTypes = null;
        PickerSpec.countable = false;
        PickerSpec.singleSelection = false;
        PickerSpec.maxSelectable = 1;
        PickerSpec.showPreview = true;
        PickerSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * Fills only bucket id, bucket name, type and date, and returns the Uri of the inserted row.
     */
    private Uri addImage(String bucket, String name, String mimeType, int dateAdded) {
        ContentValues row = new ContentValues();
        row.put("bucket_id", bucket);
        row.put("bucket_display_name", name);
        row.put("mime_type", mimeType);
        row.put("date_added", dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(images, row);
    }

    @Test
    public void picksAnImageOfTheAskedTypeFromAnAlbumAndReturnsItToTheLauncher() {
        // A bare host whose result registry receives the picker's answer.
        ContextActivity host = Robolectric.buildActivity(ContextActivity.class).setup().get();
        AtomicReference<ActivityResult> received = new AtomicReference<>();
        ActivityResultLauncher<Intent> launcher = host.getActivityResultRegistry()
                .register("pick", new ActivityResultContracts.StartActivityForResult(), received::set);
        // countable on with maxSelectable left at 1 makes the counter read 0/1; only GIFs are
        // asked for.
        PickerSpec.countable = true;
        new ImagePicker(host).imageEngine(new AppLog()).mimeTypes(Collections.singleton(MimeType.GIF)).launch(launcher);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();

        // The picker is built from the very intent the builder started, so it sees whatever the
        // launch put in it.
        AlbumActivityImagePicker picker = Robolectric.buildActivity(AlbumActivityImagePicker.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first; the PNG-only album and the JPEG are left out.
        RecyclerView albums = picker.findViewById(R.id.album_list);
        // Albums are sorted by their newest matching image, so Gifs (4) comes before Camera (3);
        // Screens has no GIF.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Gifs", text(albums, 0, R.id.album_name));
        assertEquals("2", text(albums, 0, R.id.album_count));
        assertEquals("Camera", text(albums, 1, R.id.album_name));
        assertEquals("1", text(albums, 1, R.id.album_count));
        assertEquals("0/1", ((TextView) picker.findViewById(R.id.picker_counter)).getText().toString());

        // Position 1 is Camera, whose only GIF is cameraGif.
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView thumbnails = picker.findViewById(R.id.image_list);
        assertEquals(1, thumbnails.getAdapter().getItemCount());
        // The preview button shows the image in a dialog.
        thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail_preview).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With one image to pick, tapping the thumbnail finishes with RESULT_OK and puts the
        // image's Uri under intent_path.
        thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals(cameraGif, data.getParcelableExtra("intent_path"));
        // receiveResult hands the picker's result to the host, whose registry passes it to the
        // launcher.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(cameraGif, received.get().getData().getParcelableExtra("intent_path"));
    }

    @Test
    public void theSpecsOptionsShapeTheScreenAndTheSelection() {
        PickerSpec.maxSelectable = 2;
        PickerSpec.showPreview = false;
        // The builder gets a null context and is never launched; lockOrientation alone changes
        // what the next picker does.
        new PickerBuilder(null).lockOrientation();
        AlbumActivityImagePicker picker = Robolectric.buildActivity(AlbumActivityImagePicker.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, picker.getRequestedOrientation());
        RecyclerView albums = picker.findViewById(R.id.album_list);
        // Every type: the PNG album is the newest.
        assertEquals(3, albums.getAdapter().getItemCount());
        assertEquals("Screens", text(albums, 0, R.id.album_name));
        // With every type allowed, the order is Screens (5), Gifs (4), Camera (3), so position 1
        // is Gifs.
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView thumbnails = picker.findViewById(R.id.image_list);
        View first = thumbnails.findViewHolderForAdapterPosition(0).itemView;
        // showPreview off hides the preview button.
        assertEquals(View.GONE, first.findViewById(R.id.thumbnail_preview).getVisibility());

        // Two to pick: the first tap only selects; tapping it again unselects it.
        first.findViewById(R.id.thumbnail).performClick();
        first.findViewById(R.id.thumbnail).performClick();
        // The third tap selects it again, so one image is chosen and the picker still waits for a
        // second.
        first.findViewById(R.id.thumbnail).performClick();
        assertFalse(picker.isFinishing());
        // The second image reaches maxSelectable 2, and that ends the pick with RESULT_OK.
        thumbnails.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.thumbnail).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Back leaves the images for the albums, then cancels.
        picker = Robolectric.buildActivity(AlbumActivityImagePicker.class).setup().get();
        albums = picker.findViewById(R.id.album_list);
        // Without an idle, Back first returns from the images to the album list, and a second Back
        // finishes with RESULT_CANCELED.
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.onBackPressed();
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void theAlbumButtonLoadsTheAlbumsOnlyWithPermission() {
        // The store is emptied and no permission is granted, so the permission button is visible.
        RuntimeEnvironment.getApplication().getContentResolver().delete(images, null, null);
        AlbumActivityImagePicker picker = Robolectric.buildActivity(AlbumActivityImagePicker.class).setup().get();
        View button = picker.findViewById(R.id.picker_permission);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Without the grant, a tap only shows a toast.
        button.performClick();
        assertEquals("permission not granted", ShadowToast.getTextOfLatestToast());

        addImage("1", "Camera", "image/gif", 1);
        // After one image is added and the three permissions are granted, the same tap loads its
        // single album and hides the button.
        shadowOf(picker.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.album_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, button.getVisibility());
    }

    /**
     * Reads a label from a bound row; findViewHolderForAdapterPosition returns null for a row that
     * is not laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
