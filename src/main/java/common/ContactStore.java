/*
 * Reads and writes string values by key in the private preference file contact_store.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store in the app's shared preferences, e.g. the SOS numbers sos1..sos5 and the
 * SOS message sos_msg.
 */
public class ContactStore {
    private final SharedPreferences preferences;

    public ContactStore(Context context) {
        preferences = context.getSharedPreferences("contact_store", Context.MODE_PRIVATE);
    }

    /**
     * Returns the saved value, or null when nothing was saved under the key.
     */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void saveValue(String key, String value) {
        // apply updates memory at once and writes the file in the background, so getValue sees the
        // new value right away.
        preferences.edit().putString(key, value).apply();
    }
}
