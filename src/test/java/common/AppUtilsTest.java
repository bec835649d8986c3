/*
 * Robolectric tests for the shared helpers in AppUtils, LocaleHelper and CryptoHelper: distance,
 * mobile number format, date parse failure, locale switching and the encode/decode round trip.
 * Each test uses the Robolectric application as the Context where one is needed. setLocale changes
 * the process-wide default locale, which later code in the same run sees.
 */
package common;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * The 0.01 tolerance pins the earth radius used to about 6371 km, since 6371 × π / 180 ≈
     * 111.195 km per degree.
     */
    @Test
    public void distanceIsGreatCircleKm() {
        // One degree of longitude on the equator is about 111.19 km.
        assertEquals(111.19, AppUtils.distance(0, 0, 0, 1), 0.01);
        assertEquals(0.0, AppUtils.distance(21.25, 81.63, 21.25, 81.63), 1e-9);
    }

    @Test
    public void mobileNeedsTenDigitsFromSixToNine() {
        // A valid number is ten digits that start with 6 to 9. 5876543210 fails on its first
        // digit, and 987654321 fails on its length of nine.
        assertTrue(AppUtils.isValidMobile("9876543210"));
        assertFalse(AppUtils.isValidMobile("5876543210"));
        assertFalse(AppUtils.isValidMobile("987654321"));
    }

    @Test
    public void unparsableDateGivesNull() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty string cannot match the pattern, and parseDate returns null instead of
        // throwing.
        assertNull(AppUtils.parseDate(context, "dd-MM-yyyy hh:mm a", ""));
    }

    @Test
    public void setLocaleSwitchesResources() {
        Context context = RuntimeEnvironment.getApplication();
        // setLocale changes both the context's resource configuration and the JVM default locale,
        // as the two assertions check.
        LocaleHelper.setLocale(context, "hi");
        assertEquals("hi", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("hi", Locale.getDefault().getLanguage());
    }

    @Test
    public void codecDecodesWhatItEncodes() {
        Context context = RuntimeEnvironment.getApplication();
        // The request mixes ASCII JSON with non-ASCII text, so the round trip also covers
        // characters outside ASCII.
        String request = "{\"m_service\":\"mStateConnect\",\"state\":\"छत्तीसगढ़\"}";
        // ENCODE must change the text and produce only Base64 alphabet characters. DECODE, run on
        // a fresh CryptoHelper, must give back the exact request, so decoding needs nothing from
        // the instance that encoded.
        String seed = new CryptoHelper().transform(context, request, "ENCODE");
        assertNotEquals(request, seed);
        assertTrue(seed.matches("[A-Za-z0-9+/=]+"));
        assertEquals(request, new CryptoHelper().transform(context, seed, "DECODE"));
    }
}
