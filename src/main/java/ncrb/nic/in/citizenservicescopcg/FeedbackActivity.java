/*
 * Loads the English feedback page from the app's bundled assets into a WebPageActivity, under the
 * feedback title.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * Feedback page: how to reach the police with feedback (English).
 */
public class FeedbackActivity extends WebPageActivity {
    public FeedbackActivity() {
        super("file:///android_asset/feedback_en.html", R.string.title_feedback);
    }
}
