/*
 * Lets a logged-in citizen fetch a copy of an FIR. The submit button checks that the FIR number
 * and year are filled and that the phone is online. fetchFir then packs the service name, the
 * session's user name, the number and the year into JSON, encodes it with CryptoHelper as one seed
 * value and posts it. A successful reply carries the document as Base64, which openFir decodes,
 * writes to the cache and hands to a PDF viewer through a FileProvider URI. layoutId lets the
 * Hindi subclass swap the layout.
 */
package ncrb.nic.in.citizenservicescopcg;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import common.AppSession;
import common.AppUtils;
import common.BaseActivity;
import common.CryptoHelper;
import common.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services.ApiCaller;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPGetFIR;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * FIR copy for the logged-in citizen: the FIR number and year are sent with mGetFIRStatus, and the
 * PDF the server returns (BASE64_BINARY) is saved and handed to a viewer app.
 */
public class OnlineFirCitizenActivity extends BaseActivity {

    EditText firNumberField, yearField;
    ProgressDialog progressDialog;
    AppSession appSession = AppSession.getInstance();

    /**
     * onCreate calls this before any findViewById. A replacement layout must therefore hold
     * editFIR, year and submit, or the lookups return null and the listener setup fails.
     */
    protected int layoutId() {
        return R.layout.activity_online_fir_citizen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        firNumberField = findViewById(R.id.editFIR);
        yearField = findViewById(R.id.year);
        // One indeterminate dialog is reused for every request: fetchFir shows it and both
        // callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.wait_label));

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first problem: an empty number, then an
                // empty year, then no network. Input made only of spaces counts as empty, and the
                // year's format is not checked here.
                if (firNumberField.getText().toString().trim().isEmpty()) {
                    firNumberField.setError(getString(R.string.field_required));
                } else if (yearField.getText().toString().trim().isEmpty()) {
                    yearField.setError(getString(R.string.field_required));
                } else if (!AppUtils.isNetworkAvailable(OnlineFirCitizenActivity.this)) {
                    AppUtils.showToast(OnlineFirCitizenActivity.this, getString(R.string.internet_error), Toast.LENGTH_LONG);
                } else {
                    // Both values are sent trimmed, e.g. " 123 " becomes "123".
                    fetchFir(firNumberField.getText().toString().trim(), yearField.getText().toString().trim());
                }
            }
        });
    }

    public void fetchFir(final String firNumber, final String year) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("m_service", "mGetFIRStatus");
        // A null username is dropped from the JSON by Gson's default null handling rather than
        // sent as an empty value.
        params.put("username", appSession.username);
        params.put("fir_no", firNumber);
        params.put("fir_year", year);
        Map<String, String> seed = new HashMap<String, String>();
        // The four keys are serialized with Gson and passed through CryptoHelper.transform in
        // ENCODE mode. Only that result travels, as the "seed" entry of a JSONPostParams tagged
        // LOGIN.
        seed.put("seed", new CryptoHelper().transform(getApplicationContext(), new Gson().toJson(params), "ENCODE"));

        OkHttpClient client = new OkHttpClient();
        // The connect and read timeouts are each 600 seconds, so a stalled request can keep the
        // progress dialog up for up to ten minutes per phase before failure runs.
        client.setConnectTimeout(600, TimeUnit.SECONDS);
        client.setReadTimeout(600, TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(ServerConfig.url("https://citizen-services.example/samadhaan_citizen_api"))
                .build();

        progressDialog.show();
        // The call is asynchronous: fetchFir returns at once, and one of the two callbacks later
        // dismisses the dialog. Retrofit 1 delivers callbacks on the Android main thread, so they
        // can touch views and start activities.
        restAdapter.create(ApiCaller.class).mGetFIRStatus(new JSONPostParams("LOGIN", seed), new Callback<WSPGetFIR>() {
            @Override
            public void success(WSPGetFIR wspGetFIR, Response response) {
                progressDialog.dismiss();
                // Success needs both a 200 status and a document; a 200 without BASE64_BINARY
                // falls to the message branch. Writing "200".equals keeps a null status from
                // throwing.
                if ("200".equals(wspGetFIR.getSTATUS_CODE()) && wspGetFIR.BASE64_BINARY != null) {
                    openFir(Base64.decode(wspGetFIR.BASE64_BINARY, Base64.DEFAULT));
                } else {
                    // Shows the server's MESSAGE when there is one, otherwise the generic
                    // not-found text.
                    AppUtils.showToast(getApplicationContext(), wspGetFIR.MESSAGE != null ? wspGetFIR.MESSAGE : getString(R.string.cs_fir_not_found), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                // Timeouts, network faults, HTTP errors and unreadable replies all land here. They
                // are logged, and the user sees only the generic server error.
                AppUtils.log("failure " + error);
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_server), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Saves the document in the app's cache and asks a PDF viewer to open it.
     */
    void openFir(byte[] pdf) {
        // The file always has the same path in the cache, so each fetched FIR overwrites the
        // previous one and copies do not pile up.
        File dir = new File(getCacheDir(), "fir");
        File file = new File(dir, "fir.pdf");
        try {
            // mkdirs returns false when the folder already exists, so its result is ignored. If
            // the folder really cannot be made, the FileOutputStream throws and the catch shows
            // the no-viewer message.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(pdf);
            }
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider", with a path that covers cache/fir; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // This flag lets the viewer app read just this content URI; without it the viewer
            // cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (IOException | ActivityNotFoundException e) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.cs_fir_no_viewer), Toast.LENGTH_LONG);
        }
    }
}
