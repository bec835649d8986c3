/*
 * Holds a reply made of a status text, an integer status code and a ResponseData that carries a
 * message and a Data holding one integer application_id. Fields and every accessor carry @Keep, so
 * code shrinking leaves them in place under the names written here.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

@Keep
public class SubmitFormModel {

    @Keep
    private ResponseData responseData;

    @Keep
    private String status;

    /**
     * Primitive int, so 0 until set.
     */
    @Keep
    private int statusCode;

    @Keep
    public ResponseData getResponseData() {
        return responseData;
    }

    @Keep
    public String getStatus() {
        return status;
    }

    @Keep
    public int getStatusCode() {
        return statusCode;
    }

    @Keep
    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    @Keep
    public void setStatus(String status) {
        this.status = status;
    }

    @Keep
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Keep
    public class ResponseData
    {

        @Keep
        public Data data;

        @Keep
        public Data getData() {
            return data;
        }

        @Keep
        public void setData(Data data) {
            this.data = data;
        }

        @Keep
        private String message;

        @Keep
        public String getMessage() {
            return message;
        }
        @Keep
        public void setMessage(String message) {
            this.message = message;
        }
    }

    @Keep
    public class Data
    {
        @Keep
        private int application_id;
        @Keep
        public int getApplication_id() {
            return application_id;
        }
        @Keep
        public void setApplication_id(int application_id) {
            this.application_id = application_id;
        }
    }
}
