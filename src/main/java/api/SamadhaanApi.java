/*
 * Retrofit 2 interface declaring four accommodation endpoints, each returning a Call that the
 * caller runs with enqueue or execute. A Retrofit built by ApiClient supplies the bearer header,
 * main-thread callbacks and Gson conversion of request bodies and replies.
 */
package api;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.AccommodationRequest;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.CheckoutRequestBody;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.LoginRequestBody;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.AccommodationRegisterResponse;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.CheckoutResponse;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.GuestStatusResponse;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Accommodation REST API: property login, guest registration, the guest list of a date range and
 * guest checkout.
 */
public interface SamadhaanApi {

    /**
     * Paths have no leading slash, so they are appended to the base URL's path, which Retrofit
     * requires to end in a slash.
     */
    @POST("login")
    Call<LoginResponse> login(@Body LoginRequestBody body);

    @POST("accommodation/register")
    Call<AccommodationRegisterResponse> registerAccommodation(@Body AccommodationRequest request);

    /**
     * The three values go as query parameters, and a null argument drops its parameter from the
     * URL.
     */
    @GET("accommodation/guests")
    Call<GuestStatusResponse> getGuestStatus(@Query("userId") String userId,
                                             @Query("fromDate") String fromDate,
                                             @Query("toDate") String toDate);

    @POST("accommodation/checkout")
    Call<CheckoutResponse> checkoutGuest(@Body CheckoutRequestBody body);
}
