/*
 * Runs the Hindi home screen: a grid of labelled icons whose taps are routed by label text to
 * service screens, plus a bottom navigation bar, an options menu for language, rating, sharing and
 * external pages, two social buttons, and a web view that loads only when a network is connected.
 * onCreate also starts a Play Core in-app update check, asks the user to turn on GPS and requests
 * runtime permissions. appUpdateManager and installStateListener are shared by initAppUpdate, the
 * update handlers, the restart snackbar and unregisterInstallListener. onResume calls
 * checkPendingUpdate, which relies on initAppUpdate in onCreate having already created
 * appUpdateManager.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import common.BaseActivity;
import common.GridAdapter;

import common.AppUtils;
import common.LocaleHelper;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.CitizenTipActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.FindNearPoilceStation;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.HelpLineNoActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.SOSHelpActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.TelePhoneDirActivity;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.DashboardScreenHotelAndTenant;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.view_fir_login.ViewFirLogin;
import ncrb.nic.in.citizenservicescopcg.utils.AboutService_New_Hn;

public class FrontGridViewImageTextHindiActivity extends BaseActivity {
    /**
     * Filled in onCreate from R.id.grid_view; the click listener set there maps each position back
     * to menuTitles.
     */
    GridView gridView;
    /**
     * Grid labels, in order; each label is also the key openMenuItem compares against, so editing
     * a string here without editing the matching comparison there leaves that tile doing nothing
     * when tapped.
     */
    String[] menuTitles = {
            "ऑनलाइन शिकायत",
            "किराएदार/होटल सत्यापन अनुरोध",
            "अभिव्यक्ति-महिला सुरक्षा ऐप",
            "देखें प्रथम सूचना पत्र",
            "केस स्टेटस खोजे",
            "गिरफ्तार व्यक्ति का विवरण",
            "पुलिस टेलीफोन निर्देशिका",
            "खोजें नजदीकी पुलिस थाना",
            "चोरी/गुम एवं जप्त वाहन",
            "चोरी/गुम एवं जप्त मोबाईल",
            "गुमशुदा व्यक्ति की खोज",
            "अज्ञात शव",
            "गुमशुदा व्यक्ति एवं अज्ञात शव",
            "गुमशुदा बच्चे की खोज",
            "पुलिस से क्लू साझा करें",
            "आपातकालीन सहायता",
            "हेल्पलाइन सेवा",
            "सी.ई.आई.आर. पोर्टल"
    };
    /**
     * Called from two places: after the restart snackbar is shown, and when the flexible flow
     * cannot start. The null checks let it run even if no manager or listener has been created
     * yet.
     */
    private void unregisterInstallListener() {
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }



    /**
     * Parallel to menuTitles: GridAdapter receives both arrays, and index i of one belongs with
     * index i of the other. Both currently hold 18 entries, so inserting a tile means inserting
     * into both arrays at the same position.
     */
    int[] menuIcons = {
            R.drawable.ic_online_complaints,
            R.drawable.ic_home_verification,
            R.drawable.ic_women,
            R.drawable.ic_fir_novisible,
            R.drawable.ic_case_status,
            R.drawable.ic_person_arrested,
            R.drawable.ic_phone,
            R.drawable.ic_findnearby,
            R.drawable.ic_gum_vehicle,
            R.drawable.ic_gum_mobile,
            R.drawable.ic_missingperson,
            R.drawable.ic_gumshudavahan,
            R.drawable.ic_gum_nahi,
            R.drawable.ic_missingspeson_child,
            R.drawable.ic_clue, R.drawable.sos,
            R.drawable.emergencyhelpline,
            R.drawable.ciear_icon
    };
    /**
     * Screens and menu that the English home, FrontGridViewImageTextActivity, sets to its own.
     */
    int optionsMenu = R.menu.main_hindi;
    /**
     * aboutScreen is opened by the bottom bar's about item, feedbackScreen by the menu_faq option
     * and faqScreen by the menu_website_app option.
     */
    Class<?> aboutScreen = AboutService_New_Hn.class, feedbackScreen = FeedbackHindiActivity.class,
            faqScreen = CgCopFAQsHindiActivity.class;
    /**
     * Created once in initAppUpdate and reused by every later update call, including the one
     * triggered from onResume.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Built in initAppUpdate; it is registered only while a flexible download is expected, and
     * removed once the snackbar appears or the flow fails to start.
     */
    private InstallStateUpdatedListener installStateListener;
    private boolean updateChecked = false;

    @SuppressLint({"UnspecifiedRegisterReceiverFlag", "UseCompatLoadingForDrawables"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the English home screen, which is why only the labels, icons
        // and menu come from this class.
        setContentView(R.layout.front_grid_view_image_text);
        Log.d("myTag", "This is my message startservice");
        Log.d("myTag", "This is my message service 2");
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_background));

        Window window = getWindow();
        // Setting FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the transparent status and
        // navigation bar colours below take effect, so the gradient window background shows behind
        // both bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.drawable.gradient_background);
        // The update check comes first, so its asynchronous query is already in flight while the
        // rest of the screen is being built.
        initAppUpdate();
        // This may raise a non-cancelable dialog above the screen that is built below it.
        checkLocationEnabled();
        getSupportActionBar().setTitle(" " + getString(R.string.title_activity_help_line_no));
        getSupportActionBar().setSubtitle("     " + getString(R.string.cg_cop));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.hometoogle);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getResources();
        // Setup GridView


        BaseAdapter baseAdapter = new GridAdapter(this, menuTitles, menuIcons);
        gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(baseAdapter);
        baseAdapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped label, not the position, selects the destination. For example,
                // position 0 passes the first label, which openMenuItem sends to
                // ComplaintLoginActivity, and position 15 passes the emergency-help label, which
                // opens SOSHelpActivity.
                openMenuItem(menuTitles[position]);
            }
        });

        Button facebookButton = findViewById(R.id.btnFacebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page in whatever app handles ACTION_VIEW for that address; there is no
                // try/catch here, unlike the matching options-menu case.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/citizen.portal.example"));

                startActivity(browserIntent);
            }
        });

        Button twitterButton = findViewById(R.id.btnTwitter);
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the options-menu btnTwitter case, which opens the link externally, this
                // button opens an activity inside the app.
                Intent intent = new Intent(FrontGridViewImageTextHindiActivity.this, TwitterLinkCGPoliceActivity.class);
                startActivity(intent);
            }
        });

        // WebView loading
        // checking the Internet enabled
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device does not support, which is why
        // each result is null-checked before isConnected is called.
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The page loads when at least one network entry exists and is connected. In every
            // other case the same network-settings toast is shown.
            if (wifiNetwork != null | mobileNetwork != null) {
                boolean isWifiConnected =  wifiNetwork != null && wifiNetwork.isConnected();
                boolean isMobileConnected =  mobileNetwork != null && mobileNetwork.isConnected();
                if ( isWifiConnected | isMobileConnected) {
                    WebView webView = findViewById(R.id.mainWebView);
                    webView.loadUrl("https://portal.example");
                } else {
                    Toast.makeText(this, getString(R.string.indicator_network_setting), Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(this, getString(R.string.indicator_network_setting), Toast.LENGTH_LONG).show();
            }
        // Permissions
        requestPermissions(new String[]{

                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA,
        }, 200);

        // Bottom Navigation
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigation);
        // Marks Home as the current tab when the screen opens; it is set before the listener is
        // attached.
        bottomNavigationView.setSelectedItemId(R.id.menu_home);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The three items that leave the screen break out of the switch to a shared tail
                // that removes the transition animation and finishes this activity, so the home
                // screen is not kept behind them. Home returns true without doing anything, and
                // unknown ids return false so the item is not selected.
                switch (item.getItemId()) {
                    case R.id.menu_helpline:
                        Intent helplineIntent = new Intent(FrontGridViewImageTextHindiActivity.this, HelpLineNoActivity.class);
                        startActivity(helplineIntent);
                        break;
                    case R.id.menu_home:
                        return true;
                    case R.id.menu_about:
                        startActivity(new Intent(getApplicationContext(), aboutScreen));
                        break;
                    case R.id.sosEmer:
                        startActivity(new Intent(getApplicationContext(), SOSHelpActivity.class));
                        break;
                    default:
                        return false;
                }
                overridePendingTransition(0, 0);
                finish();
                return true;
            }

        });

    }

    private void initAppUpdate()
    {

        // Create an instance of the AppUpdateManager, unless one is already set

        if (appUpdateManager == null) appUpdateManager = AppUpdateManagerFactory.create(FrontGridViewImageTextHindiActivity.this);
        // The query runs asynchronously, and its result is handled in handleUpdateAvailable
        // through the success listener added at the end of this method.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Only registered with appUpdateManager on the startFlexibleUpdate path of
        // handleUpdateAvailable.
        installStateListener = new InstallStateUpdatedListener() {


            @Override
            public void onStateUpdate(InstallState state) {

                // install status 11: the update has been downloaded
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the download finishes, the user must confirm the restart in the
                    // snackbar before the update is installed.
                    showRestartSnackbar();
                }
            }

        };
        // Check if an update is available
        appUpdateInfoTask.addOnSuccessListener(this::handleUpdateAvailable);
    }

    private void checkPendingUpdate(){
        // Runs on every onResume, including the first one just after onCreate, so a fresh start
        // queries the update info twice: once here and once from initAppUpdate.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateInProgress);
    }

    /**
     * Acts only when an update is available. A flexible update is tried before an immediate one,
     * so the immediate flow runs only when a flexible one is not allowed. Only the flexible path
     * registers installStateListener.
     */
    private void handleUpdateAvailable(AppUpdateInfo appUpdateInfo)
    {
        // Any other availability value, such as no update or an update already in progress, is
        // ignored here; an update in progress is picked up by handleUpdateInProgress instead.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // The listener must be registered before the flow starts, or a DOWNLOADED state
                // could arrive with no listener to show the restart snackbar.
                appUpdateManager.registerListener(installStateListener);
                startFlexibleUpdate(appUpdateInfo);
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startImmediateUpdate(appUpdateInfo);
            }
        }
    }
    /**
     * Result handler for checkPendingUpdate; it exists so that an immediate update the user left
     * can be brought back when the screen returns to the foreground.
     */
    private void handleUpdateInProgress(AppUpdateInfo appUpdateInfo) {
        // Resumes the immediate flow only when one is already in progress. Any other value leaves the
        // screen unchanged.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startImmediateUpdate(appUpdateInfo);
        }
    }


    /**
     * Used for the back dialog's Yes button. It brings the launcher to the front, finishes this
     * activity, and then System.exit(0) ends the whole process, so no other activity of the app
     * survives.
     */
    private void restartApp(DialogInterface dialog, int id) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        System.exit(0);
    }
    /**
     * Used for the back dialog's No button. Cancelling only closes the dialog and leaves the
     * screen as it was.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }
    /**
     * Displays the snackbar notification towards the end asking user to restart the app.
     */

    private void showRestartSnackbar() {
        Snackbar snackbar =
                Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update and restarts the app. Because the snackbar
        // is LENGTH_INDEFINITE, it stays on screen until the user taps the action or it is
        // dismissed.
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
        // The listener is removed once the prompt is shown, so later install states do not stack
        // up more snackbars.
        unregisterInstallListener();

    }

    /**
     * Restarts the application with the selected language.
     *
     * @param activity The current activity from which the method is called.
     * @param local    The locale code representing the desired language.
     */
    private void restartWithLanguage(AppCompatActivity activity, String local) {
        LocaleHelper.setLocale(this, local);
        // NEW_TASK together with CLEAR_TASK discards the current task, this screen included, and
        // relaunches the intent this activity was started with. The locale must be stored before
        // this start so the new screen picks it up.
        startActivity(activity.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Starts the flexible in-app update flow; stops listening for install
     * state changes if the flow cannot be started.
     *
     * @param appUpdateInfo The information about the available app update.
     */    private void startFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // Both update flows pass the same request code, 530, to startUpdateFlowForResult.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 530);
        } catch (IntentSender.SendIntentException e) {
            AppUtils.log("Exception " );
            // If the flow cannot be launched, no download will follow, so the listener is removed
            // instead of being left registered.
            unregisterInstallListener();
        }
    }

    /**
     * Starts the immediate in-app update flow.
     *
     * @param appUpdateInfo The information about the available app update.
     */    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // The immediate path never registers installStateListener, so on failure there is
            // nothing to undo and the exception is only logged.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 530);
        } catch (IntentSender.SendIntentException e) {
            AppUtils.log("Exception " );
        }
    }

    /**
     * Handle the back button press event.
     * An AlertDialog is shown asking the user whether they want to exit the app.
     * If yes, the home screen is opened and the app exits; if no, the dialog is dismissed.
     */    @Override
    public void onBackPressed() {
        // setCancelable(false) means a touch outside the dialog or another back press will not
        // close it; the user must pick Yes or No.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setMessage(R.string.str_exit)
                .setCancelable(false)
                .setPositiveButton(R.string.str_yes, (dialog, id) -> restartApp(dialog, id))
                .setNegativeButton(R.string.str_no, (dialog, id) -> dismissDialog(dialog, id));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // optionsMenu holds the Hindi menu resource, so the items handled in onOptionsItemSelected
        // come from that file.
        getMenuInflater().inflate(optionsMenu, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {

        Intent intent1 ;
        // Cases that break fall through to the single startActivity at the end using intent1.
        // Cases that return true have already started their own activity or handled a failure.
        // Unknown ids go to the superclass.
        switch (item.getItemId())
        {

            case R.id.tn_home:

                // The locale is switched and the task is restarted first, and only then is the
                // English home activity started on top.
                restartWithLanguage(FrontGridViewImageTextHindiActivity.this,"en");
                Log.d("myTag", "This is fornt endgils");
                intent1 = new Intent(FrontGridViewImageTextHindiActivity.this, FrontGridViewImageTextActivity.class);

                startActivity(intent1);

                return true;

            case R.id.hn_home:
                // Same sequence as the English case, but the Hindi locale is stored and this
                // activity is started again.
                restartWithLanguage(FrontGridViewImageTextHindiActivity.this,"hi");
                Log.d("myTag", "This is fornt hindi");
                intent1 = new Intent(FrontGridViewImageTextHindiActivity.this, FrontGridViewImageTextHindiActivity.class);

                startActivity(intent1);

                return true;

            // The empty catch leaves the screen unchanged when no installed app can open the link.
            case R.id.btnFacebook:

                try
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/citizen.portal.example"));

                    startActivity(browserIntent);

                }
                catch(final ActivityNotFoundException e)
                {
                }

                return true;

            case R.id.menu_website:
                intent1 =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://citizen-services.example/centercitizen/login.htm"));
                break;
            case R.id.menu_rate:
                final Uri marketUri =
                        Uri.parse("market://details?id=" + this.getPackageName());
                final Intent goToMarket =
                        new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT open the store page as its own
                // document, so returning from it does not leave it in this app's back stack.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try
                {
                    startActivity(goToMarket);
                }
                catch (final ActivityNotFoundException e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                return true;

            case R.id.menu_share:
                try
                {
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "CG-Cop App");
                    // The shared text is built as a leading newline, the share message, two
                    // newlines, and then the store link built from this package name.
                    String sAux = "\n";
                    sAux = sAux + getString(R.string.msg_share_app) + "\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    // The chooser lets the user pick the target app each time; any failure is
                    // swallowed and the item is still reported as handled.
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
                catch (final Exception e)
                {
                }
                return true;
            case R.id.menu_faq:
                intent1 = new Intent(this, feedbackScreen);

                break;
            case R.id.menu_website_app:
                intent1 = new Intent(this, faqScreen);

                break;
            case R.id.menu_feed:
                intent1 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://dashboard.portal.example/Samadhaan/"));

                break;

            case R.id.btnTwitter:
                try
                {
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_portal?lang=en"));

                    startActivity(intent1);

                }
                catch(final ActivityNotFoundException e)
                {
                }

                return true;
            case R.id.menu_website_police_citizen:

                intent1 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://citizen-services.example/centercitizen/login.htm"));

                break;

            default:
                // Ids this class does not handle, including the action bar home button, are passed
                // to the superclass.
                return super.onOptionsItemSelected(item);
        }
        // Reached only by cases that break; each of those has already assigned intent1 in its
        // branch.
        startActivity(intent1);
        return true;
    }



    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults)
    {
        // The superclass receives the result first, before this class reads its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // Matches the request code used by requestPermissions in onCreate.
            case 200:
                // Reads the first two results when both came back; an interrupted request has none.
                if (grantResults.length > 1) {
                    final int firstResult = grantResults[0];
                    final int secondResult = grantResults[1];
                }
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Lets an immediate update the user left be resumed every time the screen returns to the
        // foreground.
        checkPendingUpdate();


    }

    /**
     * Check if Location service is ON. If not display dialog with options.
     */    public void checkLocationEnabled()
    {
        // Only the GPS provider is checked, so the dialog appears whenever GPS is off, even if
        // network location is on.
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
             showLocationDisabledDialog();
        }
    }

    /**
     * Displays a dialog informing the user that location services are disabled and
     * provides options to enable them through settings or dismiss the dialog.
     */    private void showLocationDisabledDialog() {
        // The positive button opens the system location settings without finishing this screen;
        // the negative button only closes the dialog. Because setCancelable(false) is used, one of
        // the two must be chosen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_location_setting)).setCancelable(false)
                .setPositiveButton(getString(R.string.str_enable), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Compares the given label with each known label in separate if statements, without else, and
     * starts the activity for the label that matches. Since the grid labels are distinct, one tap
     * starts at most one screen, and a label with no match starts nothing.
     */
    public void openMenuItem(String str){

        if (str.equals("आपातकालीन सहायता")) {
            Intent intent = new Intent(this, SOSHelpActivity.class);
            startActivity(intent);
        }
        if (str.equals("ऑनलाइन शिकायत")) {
            Intent intent = new Intent(this, ComplaintLoginActivity.class);
            startActivity(intent);
        }
        if (str.equals("हेल्पलाइन सेवा")) {
            Intent intent = new Intent(this,HelpLineNoActivity.class);
            startActivity(intent);
        }
        if (str.equals("गुमशुदा व्यक्ति की खोज")) {
            Intent intent = new Intent(this, MissingPersonSearchHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("पुलिस टेलीफोन निर्देशिका")) {
            Intent intent = new Intent(this, TelePhoneDirActivity.class);
            startActivity(intent);
        }
        if (str.equals("FIR Detail")) {
            Intent intent = new Intent(this, ComplaintLoginActivity.class);
            startActivity(intent);
        }
        if (str.equals("खोजें नजदीकी पुलिस थाना")) {
            Intent intent = new Intent(this, FindNearPoilceStation.class);
            startActivity(intent);
        }
        if (str.equals("अज्ञात शव")) {
            Intent intent = new Intent(this, UIDBHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("देखें प्रथम सूचना पत्र")) {
            Intent intent = new Intent(this,ViewFirLogin.class);
            // The extra tells ViewFirLogin that this request came from the Hindi screen; the
            // English screen is expected to pass its own value under the same key.
            intent.putExtra("STRING_KEY","HI");
            startActivity(intent);
        }
        if (str.equals("केस स्टेटस खोजे")) {
            Intent intent = new Intent(this, FIRCaseStatusSearchHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("गिरफ्तार व्यक्ति का विवरण")) {
            Intent intent = new Intent(this, ArrestedPersonHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("गुमशुदा व्यक्ति एवं अज्ञात शव")) {
            Intent intent = new Intent(this, MissingPersonVsUIDBHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("चोरी/गुम एवं जप्त वाहन")) {
            Intent intent = new Intent(this, LostVsAbandonedVehicleHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("चोरी/गुम एवं जप्त मोबाईल")) {
            Intent intent = new Intent(this, Missing_Stolen_Mobile_SearchHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("पुलिस से क्लू साझा करें")) {
            Intent intent = new Intent(this, CitizenTipActivity.class);
            startActivity(intent);
        }
        if (str.equals("सहायता केंद्र")) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        }
        if (str.equals("सेवाओं के बारे में")) {
            Intent intent = new Intent(this, AboutServiceHindiActivity.class);
            startActivity(intent);
        }
        if (str.equals("किराएदार/होटल सत्यापन अनुरोध")) {
            Intent intent = new Intent(this, DashboardScreenHotelAndTenant.class);
            startActivity(intent);
        }
        if (str.equals("अभिव्यक्ति-महिला सुरक्षा ऐप")) {
            Intent intent = new Intent(this, Abhivyakti_link.class);
            startActivity(intent);
        }
        if (str.equals("गुमशुदा बच्चे की खोज")) {

            Intent intent = new Intent(this, MissingChildSearchActivity.class);
            startActivity(intent);
        }if (str.equals("सी.ई.आई.आर. पोर्टल")) {

            // This is the last grid label, so it pairs with the last icon in menuIcons.
            Intent intent = new Intent(this, CeirPortal.class);
            startActivity(intent);
        }
    }

}
