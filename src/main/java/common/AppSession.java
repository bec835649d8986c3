/*
 * Process-wide holder of mutable public fields shared between screens: one screen writes a field
 * and a later one reads it. Nothing here clears them, so a value stays until it is overwritten or
 * the process ends.
 */
package common;

import ncrb.nic.in.citizenservicescopcg.services_params.WSPCountryConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPLoginConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WSPStateConnect;
import ncrb.nic.in.citizenservicescopcg.services_params.WspOccupation;
import ncrb.nic.in.citizenservicescopcg.services_params.wspDistrictConnect;

/**
 * One shared object that carries the logged-in profile, cached lookup replies and the values a
 * multi-screen form collects, from one screen to the next.
 */
public class AppSession {

    private static AppSession instance;

    /**
     * Lazily creates the one instance; synchronized so that two threads calling it first cannot
     * create two.
     */
    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    // Login
    public String username, password, sedition, userType, stringKey, language, loginId, accessToken;
    public WSPLoginConnect loginConnect;
    /**
     * Both counters start at 4, and nothing here changes them.
     */
    public int remainingAttempts = 4;
    public int loginAttempts = 4;

    // Cached lookup replies
    public WSPStateConnect stateConnect;
    public wspDistrictConnect districtConnect;
    public wspDistrictConnect districtConnectResponse;
    public WSPCountryConnect countryData;
    public WspOccupation occupationData;

    // Complaint and tip
    public String complainantName, complaintDetails, complaintNatureCd, incidentFrom, incidentTo;
    public String mobileOne, mobileTwo, officeCd, psCd, savedDescription, successMessage;
    /**
     * ComplaintSrcFourthActivity reads countryCd, stateCd, districtCd and policeStationCd. The
     * ...Code fields below are separate, so writing one set leaves the other unchanged.
     */
    public String countryCd, stateCd, districtCd, policeStationCd;
    public String addressLine1, addressLine2, addressLine3, village, tehsil, pincode, landmark;
    /**
     * ComplaintSrcFourthActivity sends districtKnown and locationKnown; isDistrictKnown and
     * isPsKnown are separate fields that it does not read.
     */
    public boolean districtKnown, locationKnown, isDistrictKnown, isPsKnown;

    // Tenant and accommodation forms
    public String serviceCode, serviceType, propertyType, usageCode, verificationMode, proofType;
    public String countryCode, stateCode, districtCode, policeStationCode;
    public String subStateCode, subDistrictCode, subPoliceStationCode;
    public String selectedStateCd, selectedDistrictCd, selectedPsCd;
    public String tenantName, tenantFatherName, tenantMobile, tenantAge, tenantEmail, tenantGenderCd;
    public String genderCode, occupationCode, identityTypeCode, documentTypeCode;
    public String photoOne, photoTwo, photoThree, photoOneBase64, photoTwoBase64, photoThreeBase64;
    public String editOneText, editTwoText, editThreeText, roomNo;
}
