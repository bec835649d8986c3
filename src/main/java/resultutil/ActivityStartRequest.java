package resultutil;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

/**
 * Starts intent for a result from activity when zaa() runs. The result comes back to that activity
 * under requestCode.
 */
final class ActivityStartRequest extends zag {
    final Intent intent;
    final Activity activity;
    final int requestCode;

    ActivityStartRequest(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        // A null intent makes zaa() do nothing.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
