package resultutil;

import m0.b_2;
import m0.j_2;

import com.google.android.gms.common.api.Status;

public class StatusConverter {
    /**
     * Returns a j_2 when status.v() is true, otherwise a b_2. Both wrap the same status.
     */
    public static b_2 fromStatus(Status status) {
        return status.v() ? new j_2(status) :  new b_2(status);
    }
}
