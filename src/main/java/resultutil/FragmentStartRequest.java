package resultutil;

import android.content.Intent;

import app.apiclient.g_2;
import resultutil.d0_2;

/**
 * Starts intent for a result through host when a() runs.
 */
final class FragmentStartRequest extends d0_2 {
    final Intent intent;
    final g_2 host;

    FragmentStartRequest(Intent intent, g_2 host, int requestCode) {
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void a() {
        Intent intent = this.intent;
        // A null intent makes a() do nothing.
        if (intent != null) {
            host.startActivityForResult(intent, 2);
        }
    }
}
