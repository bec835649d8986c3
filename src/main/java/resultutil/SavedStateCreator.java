package resultutil;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import l0.c_2;
import resultutil.f_2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SavedStateParcelable from the layout its writeToParcel produces.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object ends. The loop below reads fields until it gets
        // there.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel stay null, and statusCode stays 0.
        Bundle bundle = null;
        f_2 connectionResult = null;
        c_2[] resultElementArr = null;
        int statusCode = 0;
        // Fields may come in any order. Each header carries the field's id and size.
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    resultElementArr = (c_2[]) SafeParcelReader.createTypedArray(parcel, header, c_2.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    connectionResult = (f_2) SafeParcelReader.createParcelable(parcel, header, f_2.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by its size, so a parcel with extra fields still
                    // reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end of the object.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SavedStateParcelable(bundle, resultElementArr, statusCode, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedStateParcelable[size];
    }
}
