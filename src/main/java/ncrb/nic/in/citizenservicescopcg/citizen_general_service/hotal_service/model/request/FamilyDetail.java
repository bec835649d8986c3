/*
 * Describes one accompanying person in AccommodationRequest's familyDetails list, holding name,
 * relative name, relative type, date of birth and an uploaded file, all as plain Strings. Each
 * @SerializedName key matches its upper-case field name exactly, and the getters and setters keep
 * those same upper-case names. Values are stored without validation, unset fields stay null, and
 * by default Gson omits null fields when writing.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request;

import com.google.gson.annotations.SerializedName;

public class FamilyDetail {

    @SerializedName("DOB")
    private String DOB;

    @SerializedName("FULL_NAME")
    private String FULL_NAME;

    @SerializedName("RELATIVE_NAME")
    private String RELATIVE_NAME;

    @SerializedName("RELATIVE_TYPE")
    private String RELATIVE_TYPE;

    @SerializedName("UPLOADED_FILE")
    private String UPLOADED_FILE;

    public String getDOB() {
        return DOB;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public String getRELATIVE_NAME() {
        return RELATIVE_NAME;
    }

    public String getRELATIVE_TYPE() {
        return RELATIVE_TYPE;
    }

    public String getUPLOADED_FILE() {
        return UPLOADED_FILE;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public void setRELATIVE_NAME(String RELATIVE_NAME) {
        this.RELATIVE_NAME = RELATIVE_NAME;
    }

    public void setRELATIVE_TYPE(String RELATIVE_TYPE) {
        this.RELATIVE_TYPE = RELATIVE_TYPE;
    }

    public void setUPLOADED_FILE(String UPLOADED_FILE) {
        this.UPLOADED_FILE = UPLOADED_FILE;
    }
}
