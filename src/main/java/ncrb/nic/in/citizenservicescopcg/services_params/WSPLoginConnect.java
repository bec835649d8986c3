/*
 * Holds a flat record of user profile strings, covering names, address lines, codes, contact
 * numbers, age fields, a national ID, accommodation details and security question codes and
 * answers, next to STATUS, STATUS_CODE and MESSAGE. Only STATUS and STATUS_CODE have accessors;
 * every other field is read and written directly.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

@Keep
public class WSPLoginConnect {

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }


    public String STATUS_CODE;
    public String SECURITY_QUES_CD1;
    public String SECURITY_ANSWER1;
    public String SECURITY_ANSWER2;
    public String SECURITY_QUES_CD2;

    public String FIRST_NAME;
    public String MIDDLE_NAME;
    public String LAST_NAME;
    public String ADDRESS_LINE_1;
    public String ADDRESS_LINE_2;
    public String ADDRESS_LINE_3;
    public String STATE_CD;
    public String DISTRICT_CD;
    public String TEHSIL;
    public String PINCODE;
    public String MOBILE_1;
    public String MOBILE_2;
    public String TELEPHONE;
    /**
     * YOB, DOB, AGE and the AGE_ range fields are all strings, and nothing here derives one from
     * another or keeps them consistent.
     */
    public String YOB;
    public String DOB;
    public String AGE;
    public String AGE_FROM_YRS;
    public String AGE_TO_YRS;
    public String AGE_MONTHS;
    public String NATIONAL_ID_TYPE;
    public String NATIONAL_ID_NUM;
    public String COUNTRY_CD;
    public String GENDER;
    public String EMAIL;
    /**
     * A string, not a boolean, so the caller must decide how its text maps to yes or no.
     */
    public String IS_PERM_ADDR_SAME;
    public String USER_TYPE;
    public String ACCOMMODATION_TYPE;
    public String ACCOMMODATION_NAME;
    public String ACCOMMODATION_ADDRESS;
    public String HOTEL_PS;
    public String HOTEL_DISTRICT;
    public String HOTEL_MOBILE;
    public String USER_APPLICANT_NUM;
    public String USER_LOGIN_ID;
    public String PS_CD;
    public String VILLAGE;
    public String seed;

    public String STATUS,MESSAGE;
}
