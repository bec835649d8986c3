package resultutil;

import android.app.Activity;
import android.content.Intent;

import resultutil.d0_2;

/**
 * Starts intent for a result from activity when a() runs. The result comes back to that activity
 * under requestCode.
 */
final class ActivityStartRequest extends d0_2 {
    final Intent intent;
    final Activity activity;
    final int requestCode;

    ActivityStartRequest(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void a() {
        Intent intent = this.intent;
        // A null intent makes a() do nothing.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
