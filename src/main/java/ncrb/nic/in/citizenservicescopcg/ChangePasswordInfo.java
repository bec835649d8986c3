/*
 * Shows a bundled password-change help page in a one-page ViewPager and offers a button that opens
 * the portal's forgotten-password page in an outside app. onCreate attaches SectionsPagerAdapter
 * to the pager. The adapter's only page is an InfoFragment, whose onCreateView fills a WebView
 * from the changepswd.html asset.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChangePasswordInfo extends AppCompatActivity {

    private ChangePasswordInfo.SectionsPagerAdapter sectionsAdapter;
    private ViewPager viewPager;


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // activity_change_password_info must contain containerSinglePage and backFabSinglePageRL.
        setContentView(R.layout.activity_change_password_info);


        sectionsAdapter = new ChangePasswordInfo.SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.containerSinglePage);
        viewPager.setAdapter(sectionsAdapter);

        FloatingActionButton mBack = findViewById(R.id.backFabSinglePageRL);
        // An ACTION_VIEW intent hands the web address to whatever app handles it. This activity is
        // not finished, so Back returns here.
        mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dashboard.portal.example/citizen/citiforgetpassword.htm"));
                startActivity(i);
            }
        });

    }
    /**
     * The section number stored by newInstance does not change the content; every instance loads
     * the same help asset.
     */
    public static class InfoFragment extends Fragment {

        public static ChangePasswordInfo.InfoFragment newInstance(int sectionNumber) {
            ChangePasswordInfo.InfoFragment fragment = new ChangePasswordInfo.InfoFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Needed so the FragmentManager can recreate the fragment after a configuration change.
         */
        public InfoFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_change_password_info, container, false);
            WebView webView = rootView.findViewById(R.id.webViewHtml);
            // Assets that do not declare a charset are decoded as UTF-8.
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.loadUrl("file:///android_asset/changepswd.html");
            return rootView;
        }
    }
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 maps to section 1. Since getCount() returns 1, there is only that page.
            return InfoFragment.newInstance(position + 1);

        }

        @Override
        public int getCount() {
            return 1;
        }


    }
}
