/*
 * Screen for building a quote card from a background picture with editable text laid over it. The
 * constructor registers the picker launcher, onCreate inflates the layout, checks that every
 * required view exists and stores the binding, and onPostCreate reads the intent extras, builds
 * the text overlay and helpers, wires the buttons and loads the starting background with Glide.
 * Later a chosen card, a picked GIF or a font or text change replaces the picture or the overlay.
 * getBinding fails until onCreate has run, and applyTypeface and setTextContent fail until
 * onPostCreate has created the overlay.
 */
package com.zalvovel.goodmorning.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import actions.TextEditClickListener;

import callbacks.PickResultCallback;
import callbacks.ThumbnailCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.common.AutoResizeTextView;
import com.zalvovel.goodmorning.imagePicker.MimeType;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.utils.Utils;
import com.zalvovel.goodmorning.weldania.CloseAction;

import custombg.BackgroundAdapter;

import databinding.ActivityCreateOwnBinding;

import editor.ImagePickListener;
import editor.TextChangeListener;
import listeners.FontSelectionListener;

import kotlin.jvm.internal.Intrinsics;

import listeners.ActionClickListener;
import app.listeners.CardHelper;
import app.listeners.CreateOwnBitmapTarget;
import app.listeners.ImageActionActivity;
import listeners.SettingsClickListener;
import listeners.TextLayoutListener;
import app.listeners.ToolbarHelper;

import imageloading.LoadTarget;

import logging.AppLog;

import overlay.TextOverlay;

import picker.ImagePicker;
import picker.PickerBuilder;
import picker.PickerSpec;

/**
 * Several listener interfaces are implemented here, so picker, font, background and text callbacks
 * all act directly on this activity's views and overlay.
 */
public final class CreateOwnActivity extends ImageActionActivity implements ImagePickListener, FontSelectionListener, BackgroundAdapter.OnItemSelectedListener, TextChangeListener, ThumbnailCallback {
    /**
     * Set to 0 in the static initializer at the bottom of the class.
     */
    public static final int DEFAULT_FLAG;
    /**
     * Filled only by showSelectedCard once Glide delivers the card image, and shown in the img
     * view at the same moment.
     */
    public Bitmap selectedBitmap;
    public int imageSource;
    public CardHelper cardHelper;
    public ToolbarHelper toolbarHelper;
    public TextOverlay textOverlay;
    public LinearLayout textContainer;
    /**
     * Stays empty unless the launching intent carries a non-null "is_from" string, which
     * onPostCreate copies here.
     */
    public String source = "";
    /**
     * Final because it is registered once in the constructor and then reused for every GIF pick.
     */
    public final ActivityResultLauncher<Intent> pickImageLauncher;
    public final String collectionName = "Custom_Quotes";
    /**
     * Null until onCreate finishes its view checks, so read it through getBinding.
     */
    public ActivityCreateOwnBinding binding;

    public static void onPickResult(final CreateOwnActivity activity, final ActivityResult result) {
        // A cancelled pick, missing result data or a missing "intent_path" Uri all leave the card
        // unchanged.
        if (result.getResultCode() == RESULT_OK) {
            // From API 33 the typed getParcelableExtra overload is used, and below that the
            // untyped call with a cast, so both paths yield the Uri stored under "intent_path".
            final Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? result.getData() == null ? null : result.getData().getParcelableExtra("intent_path", Uri.class) : result.getData() == null ? null : (Uri) result.getData().getParcelableExtra("intent_path");
            if (uri != null) {
                // A still picture, so a picked GIF gives its first frame as a bitmap.
                final RequestBuilder<Drawable> request = Glide.with(activity).load(uri).dontAnimate();
                request.into(new CreateOwnBitmapTarget(activity));
                // A resource id of 0 removes any background drawable from imgBg, so only the
                // loaded picture shows.
                activity.getBinding().imgBg.setBackgroundResource(0);
            }
        }
    }
    
    @Override
    public final void openGifPicker() {
        // When the media permission check fails, no picker opens here.
        if (Utils.verifyMediaImagesPermissions(this)) {
            final PickerBuilder creator = new ImagePicker(this).imageEngine(new AppLog());
            // Only GIF files are offered in the picker.
            creator.mimeTypes(kotlin.collections.SetsKt.setOf(new MimeType[] { MimeType.GIF }));
            // PickerSpec fields are static, so these settings carry over to any later picker
            // launch in the process.
            PickerSpec.maxSelectable = 1;
            // The picker theme uses white for both colours, so the black text colour set next
            // keeps labels readable.
            creator.themeColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            final int parseColor = Color.parseColor("#000000");
            PickerSpec.textColor = parseColor;
            PickerSpec.showPreview = true;
            PickerSpec.singleSelection = true;
            final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
            PickerSpec.backIcon = drawable;
            PickerSpec.countable = false;
            creator.lockOrientation();
            // The picked item comes back through the callback passed to registerForActivityResult
            // in the constructor.
            creator.launch(this.pickImageLauncher);
        }
    }
    
    @Override
    public final void showSelectedCard(final String s) {
        AppLog.log("selectedItem ".concat(s));
        // The string is handed to Glide as its load model, for example a file path or URL of the
        // chosen card.
        final RequestBuilder<Drawable> request = Glide.with(this).load(s);
        request.into(new LoadTarget<Drawable>() {
            @Override
            public final void onResourceReady(final Object o) {
                final Drawable drawable = (Drawable) o;
                final CreateOwnActivity activity = CreateOwnActivity.this;
                // The load can finish after the activity is destroyed, so no bitmap is stored or
                // shown in that case.
                if (!activity.isDestroyed()) {
                    // The cast needs a BitmapDrawable, and the same bitmap object is both kept for
                    // later use and shown.
                    activity.selectedBitmap = ((BitmapDrawable) drawable).getBitmap();
                    activity.getBinding().img.setImageBitmap(activity.selectedBitmap);
                }
            }
            
            @Override
            public final void onLoadCleared(final Drawable drawable) {
            }
        });
        // Runs right after the load is started, before the image arrives, so imgBg loses its
        // background at once.
        this.getBinding().imgBg.setBackgroundResource(0);
    }
    
    // Returns an ARGB_8888 copy of the given bitmap
    public static Bitmap copyBitmap(final Bitmap bitmap) {
        // The pixel array holds width × height ints, for example 1080 × 1920 = 2,073,600 ints,
        // about 8.3 MB, kept alive until the copy is filled.
        final int width = bitmap.getWidth();
        final int[] array = new int[bitmap.getHeight() * width];
        bitmap.getPixels(array, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A new ARGB_8888 bitmap is created whatever the source's config, so the copy can be
        // changed without touching the source.
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap2.setPixels(array, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        return bitmap2;
    }
    
    /**
     * Every view access in this class goes through here, so any call before onCreate sets the
     * field ends in an exception.
     */
    public final ActivityCreateOwnBinding getBinding() {
        final ActivityCreateOwnBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Unreachable, because the Kotlin helper above always throws; it only tells the compiler
        // the method cannot fall through.
        throw null;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent, so the layout root itself becomes the content view later.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_create_own, null, false);
        // Id reported when a required view is missing from the layout
        int missingId = R.id.collection_list;
        // missingId is updated before each lookup, so if a lookup fails it still names that view.
        // For example, with img_bg absent the chain stops there and the exception reports img_bg.
        final TabLayout tabLayout = (TabLayout) AppLog.findChildViewById(view, R.id.collection_list);
        if (tabLayout != null) {
            missingId = R.id.ic_file_download;
            if (AppLog.findChildViewById(view, R.id.ic_file_download) != null) {
                missingId = R.id.ic_text_edit;
                if (AppLog.findChildViewById(view, R.id.ic_text_edit) != null) {
                    missingId = R.id.img;
                    final ImageView imageView = (ImageView) AppLog.findChildViewById(view, R.id.img);
                    if (imageView != null) {
                        missingId = R.id.img_bg;
                        final ImageView imageView2 = (ImageView) AppLog.findChildViewById(view, R.id.img_bg);
                        if (imageView2 != null) {
                            missingId = R.id.items;
                            if (AppLog.findChildViewById(view, R.id.items) != null) {
                                missingId = R.id.layout_container;
                                final ConstraintLayout constraintLayout = (ConstraintLayout) AppLog.findChildViewById(view, R.id.layout_container);
                                if (constraintLayout != null) {
                                    missingId = R.id.layout_text;
                                    final ConstraintLayout constraintLayout2 = (ConstraintLayout) AppLog.findChildViewById(view, R.id.layout_text);
                                    if (constraintLayout2 != null) {
                                        // The root of the layout is itself a ConstraintLayout and
                                        // becomes the binding's rootView.
                                        final ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                        missingId = R.id.text_container;
                                        if (AppLog.findChildViewById(view, R.id.text_container) != null) {
                                            missingId = R.id.text_edit;
                                            if (AppLog.findChildViewById(view, R.id.text_edit) != null) {
                                                missingId = R.id.toolbar;
                                                if (AppLog.findChildViewById(view, R.id.toolbar) != null) {
                                                    missingId = R.id.view_pager;
                                                    final ViewPager2 viewPager2 = (ViewPager2) AppLog.findChildViewById(view, R.id.view_pager);
                                                    if (viewPager2 != null) {
                                                        // Only seven of the checked views are stored in the
                                                        // binding; the rest are only checked for existence
                                                        // here and found again later with findViewById.
                                                        this.binding = new ActivityCreateOwnBinding(constraintLayout3, tabLayout, imageView, imageView2, constraintLayout, constraintLayout2, viewPager2);
                                                        this.setContentView(this.getBinding().rootView);
                                                        // Reports that this screen was opened, using the
                                                        // class name relative to the package.
                                                        MyApplication.instance.logSelectContent(this.getLocalClassName());
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name so the message names the view.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        // "is_from" is read here only to fill source; onBackPressed reads it again from the
        // intent.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            final Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            if (extras.containsKey("is_from")) {
                final Bundle extras2 = this.getIntent().getExtras();
                Intrinsics.checkNotNull(extras2);
                final String string = extras2.getString("is_from");
                if (string != null) {
                    this.source = string;
                }
            }
        }
        final TabLayout tabLayout = (TabLayout) this.findViewById(R.id.collection_list);
        this.textContainer = (LinearLayout) this.findViewById(R.id.text_container);
        // The overlay is built on the text container, so it must exist before setText, setTypeface
        // or setTextContent is used.
        this.textOverlay = new TextOverlay(this, this.textContainer);
        this.cardHelper = new CardHelper(this);
        this.toolbarHelper = new ToolbarHelper(this);
        // Text edit and download buttons each get their own listener with this activity and a
        // fixed int argument.
        this.findViewById(R.id.ic_text_edit).setOnClickListener(new TextEditClickListener(this, 1));
        this.findViewById(R.id.ic_file_download).setOnClickListener(new ActionClickListener(this, 0));
        // The default picture is shown at once, so img is not blank while Glide loads the real
        // one.
        this.getBinding().img.setImageResource(R.drawable.quotes_bg_default);
        // A non-null "selected_card" string picks that card; in every other case the default
        // drawable goes through the same bitmap target a picked GIF uses.
        if (this.getIntent().hasExtra("selected_card") && this.getIntent().getStringExtra("selected_card") != null) {
            final String selectedCard = this.getIntent().getStringExtra("selected_card");
            Intrinsics.checkNotNull(selectedCard);
            this.showSelectedCard(selectedCard);
        }
        else {
            final RequestManager requestManager = Glide.with(this);
            final Integer resourceId = R.drawable.quotes_bg_default;
            // Typed as Drawable so the resource id can be loaded into the activity's bitmap
            // target.
            final RequestBuilder builder = requestManager.as(Drawable.class);
            final RequestBuilder request = builder.load(resourceId);
            request.into(new CreateOwnBitmapTarget(this));
            this.getBinding().imgBg.setBackgroundResource(0);
        }
        // If "text" is absent or null, both the overlay and text_edit start empty.
        String s = "";
        if (this.getIntent().hasExtra("text")) {
            final String text = this.getIntent().getStringExtra("text");
            if (text != null) {
                s = text;
            }
            final TextOverlay textOverlay = this.textOverlay;
            if (textOverlay != null) {
                textOverlay.setText(s);
            }
        }
        // text_edit gets the same starting text as the overlay, and its layout listener is added
        // after the text is set.
        final AutoResizeTextView autoResizeTextView = (AutoResizeTextView) this.findViewById(R.id.text_edit);
        autoResizeTextView.setText((CharSequence) s);
        autoResizeTextView.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(autoResizeTextView, this));
    }
    
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; any other code ends after the super call.
        if (requestCode == 1) {
            // An empty result array means the request was cancelled, which counts as a denial just
            // like an explicit refusal.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Below API 33, when a rationale may still be shown, a long Toast is enough.
                // Otherwise a long Snackbar offers a route to settings.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Toast.makeText(this, (CharSequence) this.getResources().getString(R.string.message_no_storage_permission_snackbar), Toast.LENGTH_LONG).show();
                }
                else {
                    final Snackbar snackbar = Snackbar.make((View) this.findViewById(android.R.id.content), (CharSequence) this.getResources().getString(R.string.message_no_storage_permission_snackbar), Snackbar.LENGTH_LONG);
                    final String string = this.getResources().getString(R.string.settings);
                    final SettingsClickListener settingsListener = new SettingsClickListener(this, 0);
                    // The action button is read from the Snackbar's first child so its visibility
                    // can be set directly in both branches below.
                    final Button actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                    // Shows the settings action only when its label is not empty
                    if (!TextUtils.isEmpty((CharSequence) string)) {
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText((CharSequence) string);
                        snackbar.setAction(string, settingsListener);
                    }
                    else {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                    }
                    snackbar.show();
                }
            }
        }
    }
    
    @Override
    public final void onBackPressed() {
        // With no extras, or no "is_from" key, only CloseAction.perform() runs before finishing.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            // The intent is queried again here instead of using the source field, so the current
            // intent extras decide.
            final Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            if (extras.containsKey("is_from")) {
                final Bundle extras2 = this.getIntent().getExtras();
                Intrinsics.checkNotNull(extras2);
                // The source is compared with "notification"; on a match, HomeActivity is started
                // instead of CloseAction.perform().
                if (Intrinsics.areEqual(extras2.getString("is_from"), "notification")) {
                    final Intent intent = new Intent(this, HomeActivity.class);
                    // HomeActivity starts as the root of a fresh task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.startActivity(intent);
                }
                else {
                    CloseAction.perform();
                }
            }
            else {
                CloseAction.perform();
            }
        }
        else {
            CloseAction.perform();
        }
        // Every branch reaches this, so the activity always closes after the notification or
        // CloseAction path.
        this.finish();
    }
    
    @Override
    public final void onDestroy() {
        // A garbage collection is requested before the rest of teardown.
        System.gc();
        super.onDestroy();
    }
    
    static {
        DEFAULT_FLAG = 0;
        // Loaded when the class is first initialized; if the native library cannot be loaded, the
        // class cannot be used.
        System.loadLibrary("NativeImageProcessor");
    }
    
    @Override
    public final void applyTypeface(final Typeface typeface) {
        final TextOverlay textOverlay = this.textOverlay;
        Intrinsics.checkNotNull(textOverlay);
        textOverlay.setTypeface(typeface);
    }
    
    @Override
    public final void setTextContent(final String text) {
        final TextOverlay textOverlay = this.textOverlay;
        Intrinsics.checkNotNull(textOverlay);
        textOverlay.setText((CharSequence) text);
    }
    
    public CreateOwnActivity() {
        // Registration happens in the constructor because activity result launchers must be
        // registered before the activity is started.
        this.pickImageLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickResultCallback(this, 2));
    }
}
