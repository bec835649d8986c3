package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request;

import s2.c_2;

/**
 * Field names and annotation values are upper-case with underscores, unlike the camel-case keys of
 * AccommodationRequest, and the accessor names keep that casing. DOB is a plain String, so no date
 * format is enforced here.
 */
public class FamilyDetail {

    @c_2("DOB")
    private String DOB;

    @c_2("FULL_NAME")
    private String FULL_NAME;

    @c_2("RELATIVE_NAME")
    private String RELATIVE_NAME;

    @c_2("RELATIVE_TYPE")
    private String RELATIVE_TYPE;

    @c_2("UPLOADED_FILE")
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
