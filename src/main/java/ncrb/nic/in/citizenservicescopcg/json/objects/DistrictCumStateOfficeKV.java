/*
 * Code-and-name item that adds no state; CodeNameItem holds both values.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class DistrictCumStateOfficeKV extends CodeNameItem {

    public DistrictCumStateOfficeKV(String code, String name) {
        super(code, name);
    }
}
