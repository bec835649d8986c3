/*
 * Holds a reply carrying three lists, of District, PoliceStation and State records, plus a
 * message, next to an overall status text and integer status code. The three record types each
 * repeat the same bookkeeping fields (creation_dt, idsync_histroy_mapp_tbl, tbl_name,
 * updation_status) beside their own names and codes. They share no supertype, so code that handles
 * all three lists must treat each class on its own. Every record field is a string, and nothing
 * here joins the lists by their codes or checks that they agree.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SyncableDataGSON {

    public ResponseData getResponseData() {
        return responseData;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Null until set; getResponseData returns this same reference rather than a copy, so changes
     * made through it show here.
     */
    private ResponseData responseData;


    private String status;
    /**
     * Primitive, so it is 0 until set, while status starts as null.
     */
    private int statusCode;

    @Keep
    public class ResponseData
    {
        public List<District> getDistrict() {
            return district;
        }

        public String getMessage() {
            return message;
        }

        public List<PoliceStation> getPolice_station() {
            return police_station;
        }

        public List<State> getState() {
            return state;
        }

        public void setDistrict(List<District> district) {
            this.district = district;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPolice_station(List<PoliceStation> police_station) {
            this.police_station = police_station;
        }

        public void setState(List<State> state) {
            this.state = state;
        }

        /**
         * These lists are public as well as reachable through getters, so writes can bypass the
         * setters, and each getter returns the stored list itself, so editing it changes this
         * object.
         */
        public List<District> district;
        private String message;
        public List<PoliceStation> police_station;
        public List<State> state;
    }

    @Keep
    public  class District
    {
        public String getCreation_dt() {
            return creation_dt;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getIdsync_histroy_mapp_tbl() {
            return idsync_histroy_mapp_tbl;
        }

        public String getState_cd() {
            return state_cd;
        }

        public String getTbl_name() {
            return tbl_name;
        }

        public String getUpdation_status() {
            return updation_status;
        }

        public void setCreation_dt(String creation_dt) {
            this.creation_dt = creation_dt;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setIdsync_histroy_mapp_tbl(String idsync_histroy_mapp_tbl) {
            this.idsync_histroy_mapp_tbl = idsync_histroy_mapp_tbl;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }

        public void setTbl_name(String tbl_name) {
            this.tbl_name = tbl_name;
        }

        public void setUpdation_status(String updation_status) {
            this.updation_status = updation_status;
        }

        /**
         * creation_dt is kept as raw text, so any date handling needs the caller to parse it.
         */
        private String creation_dt;
        private String district;
        private String district_cd;
        /**
         * The field keeps the spelling idsync_histroy_mapp_tbl and its getter and setter follow
         * it, so callers must use that exact spelling.
         */
        private String idsync_histroy_mapp_tbl;
        private String state_cd;
        private String tbl_name;
        private String updation_status;

    }

    @Keep
    public class PoliceStation
    {
        public String getCreation_dt() {
            return creation_dt;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getIdsync_histroy_mapp_tbl() {
            return idsync_histroy_mapp_tbl;
        }

        public String getPs() {
            return ps;
        }

        public String getPs_code() {
            return ps_code;
        }

        public String getState_cd() {
            return state_cd;
        }

        public String getTbl_name() {
            return tbl_name;
        }

        public String getUpdation_status() {
            return updation_status;
        }

        public void setCreation_dt(String creation_dt) {
            this.creation_dt = creation_dt;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setIdsync_histroy_mapp_tbl(String idsync_histroy_mapp_tbl) {
            this.idsync_histroy_mapp_tbl = idsync_histroy_mapp_tbl;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setPs_code(String ps_code) {
            this.ps_code = ps_code;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }

        public void setTbl_name(String tbl_name) {
            this.tbl_name = tbl_name;
        }

        public void setUpdation_status(String updation_status) {
            this.updation_status = updation_status;
        }

        private String creation_dt;
        private String district;
        private String district_cd;
        private String idsync_histroy_mapp_tbl;
        private String ps;
        private String ps_code;
        private String state_cd;
        private String tbl_name;
        private String updation_status;
    }

    @Keep
    public class State
    {
        public String getCreation_dt() {
            return creation_dt;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getIdsync_histroy_mapp_tbl() {
            return idsync_histroy_mapp_tbl;
        }

        public String getState() {
            return state;
        }

        public String getState_cd() {
            return state_cd;
        }

        public String getTbl_name() {
            return tbl_name;
        }

        public String getUpdation_status() {
            return updation_status;
        }

        public void setCreation_dt(String creation_dt) {
            this.creation_dt = creation_dt;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setIdsync_histroy_mapp_tbl(String idsync_histroy_mapp_tbl) {
            this.idsync_histroy_mapp_tbl = idsync_histroy_mapp_tbl;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }

        public void setTbl_name(String tbl_name) {
            this.tbl_name = tbl_name;
        }

        public void setUpdation_status(String updation_status) {
            this.updation_status = updation_status;
        }

        private String creation_dt;
        private String district;
        private String district_cd;
        private String idsync_histroy_mapp_tbl;
        private String state;
        private String state_cd;
        private String tbl_name;
        private String updation_status;
    }
}
