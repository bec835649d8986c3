/*
 * Declares the Retrofit 1 service that reaches the backend. Every method posts to the same
 * /mWebService path and differs only in its request body and in the type the callback's response
 * is parsed into. Most methods send a JSONPostParams object as the body, built beforehand with the
 * right type group filled. Because each method is void and takes a Callback, each call runs
 * asynchronously, and Retrofit hands either the parsed response or the error to that callback.
 */
package ncrb.nic.in.citizenservicescopcg.services;

import java.util.HashMap;
import java.util.List;

import ncrb.nic.in.citizenservicescopcg.json.objects.JSONPostParams;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPCountryConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPDistrictOfficeConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPGetFIR;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPNatureOfComplaintConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPPoliceContact;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPReqSedition;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPSaveCitizenTip;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPSearchRecordConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateOfficeConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPSubmitComplaintConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WspDocumentType;
import ncrb.nic.in.citizenservicescopcg.services_params.WspGenderType;
import ncrb.nic.in.citizenservicescopcg.services_params.WspOccupation;
import ncrb.nic.in.citizenservicescopcg.services_params.WspRelativeType;
import ncrb.nic.in.citizenservicescopcg.services_params.WspTenantStatusSearch;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Retrofit builds the implementation of this interface at run time from the annotations on each
 * method.
 */
public interface ApiCaller {


    /**
     * Connection:close asks the server to close the connection after replying, so the call does
     * not reuse a kept-alive connection.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mGetCitizenLoginDetailsConnect(@Body JSONPostParams JSONPostParams, Callback<WSPLoginConnect> responseCallback);

    /**
     * Sends the login request as form fields from a plain map instead of a JSON body, and without
     * the Connection:close header the other methods carry.
     */
    @FormUrlEncoded
    @POST("/mWebService")
    void mGetCitizenLoginDetailsConnectJava(@FieldMap HashMap<String,String> params, Callback<WSPLoginConnect> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mStateConnect(@Body JSONPostParams JSONPostParams, Callback<WSPStateConnect> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mOccupationTenant(@Body JSONPostParams JSONPostParams, Callback<WspOccupation> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mRelationTypeTenant(@Body JSONPostParams JSONPostParams, Callback<WspRelativeType> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mAddressVerificationDocumentTypeTenant(@Body JSONPostParams JSONPostParams, Callback<WspDocumentType> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mGenderTenant(@Body JSONPostParams JSONPostParams, Callback<WspGenderType> responseCallback);

    /**
     * Tenant registration reuses the complaint-submission response type WSPSubmitComplaintConnect.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mRegisterTenantConnect(@Body JSONPostParams JSONPostParams, Callback<WSPSubmitComplaintConnect> responseCallback);

    /**
     * The reply is parsed as a JSON array, one WspTenantStatusSearch per element;
     * mGetAccommodationServiceStatus expects the same shape.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mGetTenantServiceStatus(@Body JSONPostParams JSONPostParams, Callback<List<WspTenantStatusSearch>> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mGetAccommodationServiceStatus(@Body JSONPostParams JSONPostParams, Callback<List<WspTenantStatusSearch>> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mDistrictConnect(@Body JSONPostParams JSONPostParams, Callback<wspDistrictConnect> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mNatureOfComplaintConnect(@Body JSONPostParams JSONPostParams, Callback<WSPNatureOfComplaintConnect> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mCountryConnect(@Body JSONPostParams JSONPostParams, Callback<WSPCountryConnect> responseCallback);

    /**
     * Its body comes from the mRegisterComplaintConnect group, which fills seed and coco.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mRegisterComplaintConnect(@Body JSONPostParams JSONPostParams, Callback<WSPSubmitComplaintConnect> responseCallback);

    /**
     * JSONPostParams offers both a seed-only mSaveCitizenTip group and a detailed SAVE_CITIZEN_TIP
     * group for building this body.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mSaveCitizenTip(@Body JSONPostParams JSONPostParams, Callback<WSPSaveCitizenTip> responseCallback);


    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mDistrictOfficeConnect(@Body JSONPostParams JSONPostParams, Callback<WSPDistrictOfficeConnect> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mStateOfficeConnect(@Body JSONPostParams JSONPostParams, Callback<WSPStateOfficeConnect> responseCallback);

    /**
     * Also parsed as a list, here of WSPSearchRecordConnect.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mGetServiceStatus(@Body JSONPostParams JSONPostParams, Callback<List<WSPSearchRecordConnect>> responseCallback);

    /**
     * Shares the wspDistrictConnect response type with mDistrictConnect.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mDistrictConnectWithoutPS(@Body JSONPostParams JSONPostParams, Callback<wspDistrictConnect> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mReqSedition(@Body JSONPostParams JSONPostParams,Callback<WSPReqSedition> responseCallback);

    /**
     * Callback<Object> leaves the reply untyped, so the callback receives whatever generic
     * structure the converter produces.
     */
    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mUpdateAccommodationCheckout(@Body JSONPostParams JSONPostParams,Callback<Object> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mGetFIRStatus(@Body JSONPostParams JSONPostParams,Callback<WSPGetFIR> responseCallback);

    @Headers({"Connection:close"})
    @POST("/mWebService")
    void mPoliceStationContact(@Body JSONPostParams JSONPostParams,Callback<WSPPoliceContact> responseCallback);



}
