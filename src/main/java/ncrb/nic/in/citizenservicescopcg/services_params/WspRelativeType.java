/*
 * Holds a list of relation types, each a code and a label, with status and status code strings.
 * These are public fields with plain getters and setters, and @Keep preserves their names and the
 * nested class under shrinking.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WspRelativeType  {

    public List<RelativeType> relationType;
    public String STATUS;

    public List<RelativeType> getRelationType() {
        return relationType;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public String STATUS_CODE;

    public void setRelationType(List<RelativeType> relationType) {
        this.relationType = relationType;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    @Keep
    public class RelativeType {

        public String RELATION_TYPE_CD;
        public String RELATION_TYPE;

    }
}
