/*
 * Carries applicant name, relative name, mobile, tenant number, allotted room, registration date,
 * record status and family count. It also holds status fields and a list of further entries with
 * the same fields. Each top-level field is public and has a plain getter and setter, while the
 * nested class has fields only. @Keep preserves all names under shrinking.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WspTenantStatusSearch {

    public String RELATIVE_NAME;
    public String MOBILE;
    public String APPL_NAME;
    public String REGISTERED_DATE;
    public String TENANT_NO;
    public String RECORD_STATUS;
    public String ALLOTED_ROOM_NO;
    /**
     * Unlike the other fields this is an int, so an unset count reads 0 rather than null.
     */
    public int FAMILY_COUNT;

    public String getALLOTED_ROOM_NO() {
        return ALLOTED_ROOM_NO;
    }

    public int getFAMILY_COUNT() {
        return FAMILY_COUNT;
    }

    public List<ListSearchConnectTenant> getListSearchConnectTenant() {
        return listSearchConnectTenant;
    }

    public String getRELATIVE_NAME() {
        return RELATIVE_NAME;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public String getAPPL_NAME() {
        return APPL_NAME;
    }

    public String getREGISTERED_DATE() {
        return REGISTERED_DATE;
    }

    public String getTENANT_NO() {
        return TENANT_NO;
    }

    public String getRECORD_STATUS() {
        return RECORD_STATUS;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public String STATUS;
    public String STATUS_CODE;
    /**
     * Each entry in this list is a ListSearchConnectTenant, which has no list of its own, so
     * nesting stops at one level.
     */
    public List<ListSearchConnectTenant> listSearchConnectTenant;

    /**
     * The parameter is named RELATION_NAME but sets RELATIVE_NAME.
     */
    public void setRELATIVE_NAME(String RELATION_NAME) {
        this.RELATIVE_NAME = RELATION_NAME;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public void setAPPL_NAME(String APPL_NAME) {
        this.APPL_NAME = APPL_NAME;
    }

    public void setREGISTERED_DATE(String REGISTERED_DATE) {
        this.REGISTERED_DATE = REGISTERED_DATE;
    }

    public void setTENANT_NO(String TENANT_NO) {
        this.TENANT_NO = TENANT_NO;
    }

    public void setRECORD_STATUS(String RECORD_STATUS) {
        this.RECORD_STATUS = RECORD_STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public void setListSearchConnectTenant(List<ListSearchConnectTenant> listSearchConnectTenant) {
        this.listSearchConnectTenant = listSearchConnectTenant;
    }

    public void setALLOTED_ROOM_NO(String ALLOTED_ROOM_NO) {
        this.ALLOTED_ROOM_NO = ALLOTED_ROOM_NO;
    }

    public void setFAMILY_COUNT(int FAMILY_COUNT) {
        this.FAMILY_COUNT = FAMILY_COUNT;
    }

    /**
     * This non-static inner class repeats the outer fields except the list, and each instance
     * needs an enclosing WspTenantStatusSearch.
     */
    @Keep
    public class ListSearchConnectTenant {

        public String RELATIVE_NAME;

        public String MOBILE;
        public String APPL_NAME;
        public String REGISTERED_DATE;
        public String TENANT_NO;
        public String RECORD_STATUS;
        public String ALLOTED_ROOM_NO;
        public int FAMILY_COUNT;

        public String STATUS;
        public String STATUS_CODE;

    }
}
