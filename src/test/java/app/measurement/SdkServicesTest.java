/*
 * Checks three small pieces of SDK support code. The first test builds a recording dynamic proxy
 * for zzef and wraps it in AppMeasurementWrapper. It then calls every listed zzhy method on the
 * wrapper through reflection and checks that each call lands on its paired zzef method, with the
 * same arguments, and returns the delegate's value. The second test traces the order in which
 * DataCollectionDefaults decides whether collection is enabled. The third checks that z_2$a runs
 * the Runnable it is given.
 */
package app.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.consent.DataCollectionDefaults;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.firebase.crashlytics.internal.common.z_2$a;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {

    @Test
    public void wrapperForwardsEachCallToItsPairedDelegateMethod() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        // Every call is recorded as its name, its arguments and its returned value. The value
        // depends on the return type: 7 for int, 9 for long, a one-item List or Map, null for
        // void, and the string "r" otherwise. A wrapper that dropped or altered the value would
        // therefore fail the result check.
        zzef delegate = (zzef) Proxy.newProxyInstance(zzef.class.getClassLoader(), new Class<?>[] {zzef.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    Object back = type == int.class ? 7 : type == long.class ? 9L : type == List.class
                            ? List.of("l") : type == Map.class ? Map.of("k", "v") : type == void.class ? null : "r";
                    calls.add(new Object[] {method.getName(), args, back});
                    return back;
                });
        AppMeasurementWrapper wrapper = new AppMeasurementWrapper(delegate);
        // Each entry pairs a zzhy method name with the zzef method it must reach, and the names
        // differ, so the pairing is not by name.
        String[] pairs = {"zza zza", "zzb zzb", "zzg zzi", "zzh zzm", "zzi zzn", "zzj zzo", "zzk zzp", "zzm zzq",
                "zzo zzr", "zzp zzv", "zzq zzw", "zzr zzx", "zzs zzz", "zzt zzA", "zzu zzC", "zzv zzE", "zzw zzK",
                "zzx zzP"};
        for (String pair : pairs) {
            String[] names = pair.split(" ");
            Method called = null;
            // The loop keeps the last method with the name. A name absent from zzhy leaves called
            // null, and the test fails with a NullPointerException at the next line.
            for (Method m : zzhy.class.getMethods()) {
                if (m.getName().equals(names[0])) {
                    called = m;
                }
            }
            Object[] args = new Object[called.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = called.getParameterTypes()[i];
                // Each String argument carries its index, so two swapped strings fail the
                // comparison; a (String, String, Bundle) method, for example, gets {"s0", "s1", a
                // new Bundle}. Bundle does not override equals, so the check also proves that the
                // same Bundle instance is forwarded.
                args[i] = type == String.class ? "s" + i : type == Bundle.class ? new Bundle() : type == int.class
                        ? 3 : type == long.class ? 4L : type == boolean.class ? true : null;
            }
            // Invoking zzhy's Method on the wrapper works only because AppMeasurementWrapper is a
            // zzhy; otherwise reflection throws IllegalArgumentException.
            Object result = called.invoke(wrapper, args);

            Object[] last = calls.get(calls.size() - 1);
            assertEquals(pair, names[1], last[0]);
            // A proxy handler receives null, not an empty array, for a method without parameters,
            // hence the swap.
            assertArrayEquals(pair, args.length == 0 ? null : args, (Object[]) last[1]);
            assertEquals(pair, last[2], result);
        }
        // Exactly one delegate call is made per wrapper call.
        assertEquals(pairs.length, calls.size());
    }

    @Test
    public void storedPreferenceBeatsManifestFlagWhichBeatsTrue() {
        Context context = RuntimeEnvironment.getApplication();
        String key = "firebase_data_collection_default_enabled";
        // With no stored preference and no manifest entry, enabled is true.
        assertTrue(new DataCollectionDefaults(context, "app", null).enabled);

        Bundle metaData = new Bundle();
        metaData.putBoolean(key, false);
        // Robolectric's mutable package info lets the test add the manifest flag after startup,
        // and each new DataCollectionDefaults then sees it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionDefaults(context, "app", null).enabled);

        // The stored preference lives in device-protected storage, in a file whose name ends with
        // the second constructor argument.
        ContextCompat.createDeviceProtectedStorageContext(context)
                .getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit().putBoolean(key, true).commit();
        assertTrue(new DataCollectionDefaults(context, "app", null).enabled);
        // The name "other" reads a different file, finds nothing there, and falls back to the
        // manifest's false.
        assertFalse(new DataCollectionDefaults(context, "other", null).enabled);
    }

    @Test
    public void crashReportRunnableRunsTheWrappedRunnable() {
        boolean[] ran = {false};
        // The one-element array lets the lambda record that it ran.
        new z_2$a(() -> ran[0] = true).run();
        assertTrue(ran[0]);
    }
}
