/*
 * Works out once, at construction, whether data collection starts enabled. A value saved in
 * preferences for the given persistence key wins, else the app manifest's meta-data entry, else
 * true. The result sits in the final enabled field next to the stored callback.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import tasks.api.CollectionCallback;

public final class DataCollectionDefaults
{
    public final CollectionCallback callback;
    public final boolean       enabled;

    public DataCollectionDefaults( Context context, String persistenceKey, CollectionCallback callback )
    {
        // Device-protected storage is readable before the user first unlocks the device.
        Context safeContext = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext( context );
        // The persistence key in the file name gives each key its own preferences file; mode 0
        // keeps it private to the app.
        SharedPreferences prefs =
            safeContext.getSharedPreferences( "com.google.firebase.common.prefs:" + persistenceKey,
                                              0 );
        this.callback = callback;
        boolean enabledByDefault = true;
        // Checking presence first tells an unset value apart from a stored true, which getBoolean
        // alone cannot.
        boolean enabledSetPreference = prefs.contains( "firebase_data_collection_default_enabled" );

        if( enabledSetPreference )
        {
            enabledByDefault = prefs.getBoolean( "firebase_data_collection_default_enabled",
                                                 true );
        } else
        {
            try
            {
                PackageManager pm = safeContext.getPackageManager();

                if( pm != null )
                {
                    ApplicationInfo appInfo
                        = pm.getApplicationInfo( safeContext.getPackageName(),
                                                 PackageManager.GET_META_DATA );

                    // Missing meta-data or a missing key keeps the default of true.
                    if( appInfo != null && appInfo.metaData != null
                        && appInfo.metaData.containsKey( "firebase_data_collection_default_enabled" ) )
                    {
                        enabledByDefault =
                            appInfo.metaData.getBoolean( "firebase_data_collection_default_enabled" );
                    }
                }
            } catch( PackageManager.NameNotFoundException e )
            {
                // package not found: the default stays enabled
            }
        }

        this.enabled = enabledByDefault;
    }
}
