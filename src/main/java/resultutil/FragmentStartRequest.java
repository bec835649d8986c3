package resultutil;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

/**
 * Starts intent for a result through host when zaa() runs.
 */
final class FragmentStartRequest extends zag {
    final Intent intent;
    final LifecycleFragment host;
    final int requestCode;

    FragmentStartRequest(Intent intent, LifecycleFragment host, int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        // A null intent makes zaa() do nothing.
        if (intent != null) {
            host.startActivityForResult(intent, requestCode);
        }
    }
}
