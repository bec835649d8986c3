/*
 * Holds a list of identity document types, each a code and a label, plus status and status code
 * strings. The public fields also have plain getters and setters, and @Keep stops the shrinker
 * from removing or renaming them.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WspDocumentType {

    public List<VerifyDocumentType> addressVerificationDocumentTypeTenant;
    public String STATUS;

    public List<VerifyDocumentType> getAddressVerificationDocumentTypeTenant() {
        return addressVerificationDocumentTypeTenant;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public String STATUS_CODE;

    public void setAddressVerificationDocumentTypeTenant(List<VerifyDocumentType> addressVerificationDocumentTypeTenant) {
        this.addressVerificationDocumentTypeTenant = addressVerificationDocumentTypeTenant;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    /**
     * Because this is a non-static inner class, each instance needs an enclosing WspDocumentType.
     */
    @Keep
    public class VerifyDocumentType {
        public String IDENTITY_TYPE_CD;
        public String IDENTITY_TYPE;

    }
}
