package resultutil;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.common.api.Status;

public class StatusConverter {
    /**
     * Returns a ResolvableApiException when status.hasResolution() is true, otherwise an ApiException. Both wrap the same status.
     */
    public static ApiException fromStatus(Status status) {
        return status.hasResolution() ? new ResolvableApiException(status) :  new ApiException(status);
    }
}
