/*
 * Rebuilds a SavedStateParcelable from a parcel written by its writeToParcel. It reads the object
 * header to learn where the payload ends, then reads tagged fields until it reaches that end, and
 * finally passes the four values to the constructor.
 */
package resultutil;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This returns the position where this object's payload ends, and the loop stops there.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ConnectionTelemetryConfiguration telemetryConfiguration = null;
        Feature[] features = null;
        int statusCode = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields are matched by id, not by position, so they may arrive in any order; a field
            // that never appears keeps its null or 0 default.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    telemetryConfiguration = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that carries extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This throws when the read position does not land exactly on the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SavedStateParcelable(bundle, features, statusCode, telemetryConfiguration);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots start as null.
        return new SavedStateParcelable[size];
    }
}
