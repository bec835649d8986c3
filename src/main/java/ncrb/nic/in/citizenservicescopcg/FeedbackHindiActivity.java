/*
 * Loads the Hindi feedback page from the app's bundled assets under the Hindi feedback title. The
 * address is local, so no offline warning appears.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * Feedback page: how to reach the police with feedback (Hindi).
 */
public class FeedbackHindiActivity extends WebPageActivity {
    public FeedbackHindiActivity() {
        super("file:///android_asset/feedback.html", R.string.title_feedback_hi);
    }
}
