/*
 * Holds four values for parcelling as safe-parcel fields with ids 1 to 4, which writeToParcel
 * writes and SavedStateCreator reads.
 */
package resultutil;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding extras, features, statusCode and telemetryConfiguration. SavedStateCreator reads
 * it back.
 */
public final class SavedStateParcelable extends AbstractSafeParcelable {
    /**
     * Android finds this public static field named CREATOR when it rebuilds instances from a
     * parcel.
     */
    public static final Parcelable.Creator<SavedStateParcelable> CREATOR = new SavedStateCreator();
    Bundle extras;
    Feature[] features;
    int statusCode;
    ConnectionTelemetryConfiguration telemetryConfiguration;

    /**
     * This constructor leaves every field null or 0.
     */
    public SavedStateParcelable() {
    }

    SavedStateParcelable(Bundle bundle, Feature[] features, int statusCode, ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.extras = bundle;
        this.features = features;
        this.statusCode = statusCode;
        this.telemetryConfiguration = telemetryConfiguration;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This reserves a header whose length finishObjectHeader fills in once all fields are
        // written; the reader uses it to find the end.
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // These ids must match the cases in SavedStateCreator, and false means a null value is
        // left out, so the reader keeps it null.
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, features, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, statusCode);
        SafeParcelWriter.writeParcelable(parcel, 4, telemetryConfiguration, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
