/*
 * Checks small helpers built around Google Play services types. A saved-state parcelable must
 * survive a Parcel round trip and skip unknown fields. A Status must convert to the matching
 * ApiException. Start requests launch their intent for a result when a dialog button is clicked. A
 * connection callback takes its fallback once before it reports a failure. Robolectric supplies
 * the Parcel, PendingIntent and activity framework these need.
 */
package resultutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultUtilTest {

    /**
     * Writing leaves the parcel's position at the end, so it is rewound to 0 before CREATOR reads
     * from the current position.
     */
    private static SavedStateParcelable readBack(Parcel parcel) {
        parcel.setDataPosition(0);
        return SavedStateParcelable.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void savedStateSurvivesParcelAndSkipsUnknownField() {
        Bundle extras = new Bundle();
        extras.putString("district", "Raipur");
        Feature[] features = {new Feature("location", 3L)};
        // Telemetry holds nested configurations and an int array, so the round trip covers nested
        // parcelables as well as primitives.
        ConnectionTelemetryConfiguration telemetry = new ConnectionTelemetryConfiguration(
                new RootTelemetryConfiguration(1, true, false, 100, 10), true, false, new int[]{4}, 25, null);
        Parcel parcel = Parcel.obtain();
        new SavedStateParcelable(extras, features, 7, telemetry).writeToParcel(parcel, 0);

        SavedStateParcelable read = readBack(parcel);
        assertEquals("Raipur", read.extras.getString("district"));
        assertArrayEquals(features, read.features);
        assertEquals(7, read.statusCode);
        assertEquals(25, read.telemetryConfiguration.getMaxMethodInvocationsLogged());
        assertArrayEquals(new int[]{4}, read.telemetryConfiguration.getMethodInvocationMethodKeyAllowlist());

        // A field written by a newer writer is skipped; the known one after it still reads.
        parcel = Parcel.obtain();
        // Hand-writes a SafeParcelable object with an unknown field id 9 placed before field 3.
        // The reader has to skip field 9 by the size recorded in its header in order to reach the
        // int. The assertions show that field 3 is statusCode and that fields left out, such as
        // extras, read back as null.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "newer field", false);
        SafeParcelWriter.writeInt(parcel, 3, 12);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        read = readBack(parcel);
        assertEquals(12, read.statusCode);
        assertNull(read.extras);
    }

    @Test
    public void statusWithResolutionBecomesResolvable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A RESOLUTION_REQUIRED status carrying a PendingIntent must become a
        // ResolvableApiException that holds the same Status instance.
        Status resolvable = new Status(ConnectionResult.RESOLUTION_REQUIRED, "resolve", resolution);
        ApiException exception = StatusConverter.fromStatus(resolvable);
        assertTrue(exception instanceof ResolvableApiException);
        assertSame(resolvable, exception.getStatus());

        // A status with no resolution becomes a plain ApiException that keeps its code.
        Status plain = new Status(ConnectionResult.NETWORK_ERROR);
        exception = StatusConverter.fromStatus(plain);
        assertFalse(exception instanceof ResolvableApiException);
        assertEquals(ConnectionResult.NETWORK_ERROR, exception.getStatusCode());
    }

    @Test
    public void startRequestsStartTheirIntentWhenClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogInterface dialog = new AlertDialog.Builder(activity).create();
        Intent intent = new Intent("ncrb.nic.in.RESOLVE");
        // The click starts the intent for a result with request code 5. A request with a null
        // intent must start nothing.
        new ActivityStartRequest(intent, activity, 5).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("ncrb.nic.in.RESOLVE", started.intent.getAction());
        assertEquals(5, started.requestCode);
        new ActivityStartRequest(null, activity, 5).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        List<Intent> hostStarts = new ArrayList<>();
        List<Integer> hostCodes = new ArrayList<>();
        // A dynamic proxy stands in for the host fragment and records the arguments of each
        // startActivityForResult call. Every other method returns null.
        LifecycleFragment host = (LifecycleFragment) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LifecycleFragment.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startActivityForResult")) {
                        hostStarts.add((Intent) args[0]);
                        hostCodes.add((Integer) args[1]);
                    }
                    return null;
                });
        new FragmentStartRequest(intent, host, 5).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        new FragmentStartRequest(null, host, 5).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // Only one start is recorded, so the request with a null intent calls nothing on its host.
        assertEquals(List.of(intent), hostStarts);
        assertEquals(List.of(5), hostCodes);
    }

    @Test
    public void clientCallbackFallsBackOnceThenReportsFailure() {
        List<ConnectionResult> reported = new ArrayList<>();
        List<ConnectionResult> failed = new ArrayList<>();
        // A client that always allows fallback and records each result passed to
        // onConnectionFailed. The constructor argument collects the results the client reports.
        ConnectionClient client = new ConnectionClient(reported::add) {
            @Override
            public boolean allowsFallback() {
                return true;
            }

            @Override
            protected void onConnectionFailed(ConnectionResult result) {
                failed.add(result);
            }
        };
        ClientResultCallback callback = new ClientResultCallback(client, ConnectionResult.TIMEOUT, null);
        ConnectionResult timeout = new ConnectionResult(ConnectionResult.TIMEOUT);

        // The first failure is absorbed by the fallback. Nothing is reported, and fallbackNotTaken
        // turns false.
        callback.onFailed(timeout);
        assertTrue(reported.isEmpty());
        assertFalse(ConnectionClient.fallbackNotTaken(client));

        // With the fallback used up, the second identical failure is reported and passed to
        // onConnectionFailed exactly once.
        callback.onFailed(timeout);
        assertEquals(List.of(timeout), reported);
        assertEquals(List.of(timeout), failed);

        // A later success returns true and reports RESULT_SUCCESS as the second entry, after the
        // earlier timeout.
        assertTrue(callback.onSucceeded());
        assertSame(ConnectionResult.RESULT_SUCCESS, reported.get(1));
    }
}
