/*
 * Shows a dashboard of property categories and sends the user to a login screen for the chosen
 * one. Each public method that takes a View is a click handler. Every handler checks that a
 * network is available, then builds an Intent that carries the category's localized label as
 * STRING_KEY. Nine categories open HotalServiceLogin and also pass a fixed uppercase USER_TYPE
 * code. The other seven open TenentServiceLogin with the label only. When no network is found, a
 * long toast is shown and nothing is started.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import common.BaseActivity;

import common.AppUtils;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.TenentServiceLogin;

/**
 * The class has no fields, so each handler works only from its own string resource and the current
 * network state. Clicking a category twice simply starts another login activity.
 */
public class DashboardScreenHotelAndTenant extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call must come before setContentView so that BaseActivity can finish its own
        // setup before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_tenent_dashboard);

        Window w = getWindow();
        // Android applies the status and navigation bar colours set below only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on the window.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
        // The drawable is set on the window itself, so it shows through the transparent system
        // bars as well as behind the layout.
        getWindow().setBackgroundDrawableResource(R.drawable.list_back_all_beheshor);
    }

    /**
     * Boarding house handler. It opens HotalServiceLogin with USER_TYPE "BOARDING HOUSE", a fixed
     * code that does not depend on the UI language, unlike STRING_KEY.
     */
    public void OpenBoardingHouseRequest(View view) {
        AppUtils.log("create complaint");
        // The network is checked only when the button is pressed. A connection lost after this
        // point is not handled here.
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            // getString resolves the label in the current locale, so the same button sends
            // different STRING_KEY text in Hindi and in English.
            i.putExtra("STRING_KEY", getResources().getString(R.string.boarding_hause_hi));//pass string value.
            i.putExtra("USER_TYPE", "BOARDING HOUSE");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Commercial handler. It goes to TenentServiceLogin, which receives no USER_TYPE extra, so the
     * label is the only category information it gets from this screen.
     */
    public void OpenCommercialRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this, TenentServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.commercial_hi));//pass string value.
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Dharamshala handler. It opens HotalServiceLogin with USER_TYPE "DHARAMSHALA", spelled
     * differently from the method name.
     */
    public void OpenDharmsalaRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.dharamshala_hi));//pass string value.
            i.putExtra("USER_TYPE", "DHARAMSHALA");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Dormitory handler. It sends USER_TYPE "DORMITORY" together with the localized dormitory
     * label.
     */
    public void OpenDormatriRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.dormitory_hi));//pass string value.
            i.putExtra("USER_TYPE", "DORMITORY");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Farm house handler. The USER_TYPE code "FARM HOUSE" contains a space, so any comparison
     * against it must keep that exact form.
     */
    public void OpenFarmHouseRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.farmhouse_hi));//pass string value.
            i.putExtra("USER_TYPE", "FARM HOUSE");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Godown handler. It is a TenentServiceLogin category, so only STRING_KEY is added.
     */
    public void OpenGodownRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this, TenentServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.godown_hi));//pass string value.
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Guest house handler. It follows the HotalServiceLogin pattern with USER_TYPE "GUEST HOUSE".
     */
    public void OpenGuestHouseRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.guest_house_hi));//pass string value.
            i.putExtra("USER_TYPE", "GUEST HOUSE");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Hotel handler. It sends USER_TYPE "HOTEL" and the hotel_hi label.
     */
    public void OpenHotalRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.hotel_hi));//pass string value.
            i.putExtra("USER_TYPE", "HOTEL");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Lodge handler. It sends USER_TYPE "LODGE". The label's text decides which image
     * HotalHomeScreen shows if that text later reaches it as STRING_KEY.
     */
    public void OpenLodgeRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.lodge_hi));//pass string value.
            i.putExtra("USER_TYPE", "LODGE");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * PG handler. It opens TenentServiceLogin with the pg_hi label and no USER_TYPE.
     */
    public void OpenPgRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this, TenentServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.pg_hi));//pass string value.
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Resort handler. It sends USER_TYPE "RESORT" to HotalServiceLogin.
     */
    public void OpenResortRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.resort_hi));//pass string value.
            i.putExtra("USER_TYPE", "RESORT");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Rest house handler. It sends USER_TYPE "REST HOUSE", with a space, like the farm house code.
     */
    public void OpenRestHouseRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,HotalServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.resthouse_hi));//pass string value.
            i.putExtra("USER_TYPE", "REST HOUSE");
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Tenant handler. It opens TenentServiceLogin with the tenat_hi label.
     */
    public void OpenTenatRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this,TenentServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.tenat_hi));//pass string value.
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Parking handler. It opens TenentServiceLogin with only the parking label.
     */
    public void OpenparkingRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this, TenentServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.parking_hi));//pass string value.
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Hostel handler. It opens TenentServiceLogin with the phostel_hi label and no USER_TYPE.
     */
    public void OpenphostelRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this, TenentServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.phostel_hi));//pass string value.
            startActivity(i);
        }
        else {
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Shop handler. It is the last of the seven TenentServiceLogin categories and passes only
     * STRING_KEY.
     */
    public void OpenshopRequest(View view) {
        AppUtils.log("create complaint");
        if (AppUtils.isNetworkAvailable(DashboardScreenHotelAndTenant.this)) {
            Intent i = new Intent(DashboardScreenHotelAndTenant.this, TenentServiceLogin.class);
            i.putExtra("STRING_KEY", getResources().getString(R.string.shop_hi));//pass string value.
            startActivity(i);
        }
        else {
            // The same No_Internet toast is used by every handler, so the user cannot tell from it
            // which category failed.
            AppUtils.showToast(DashboardScreenHotelAndTenant.this, getString(R.string.No_Internet), Toast.LENGTH_LONG);
        }
    }
}
