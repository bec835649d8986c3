/*
 * District entry: passes its code and name unchanged to CodeNameItem.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class DistrictItem extends CodeNameItem {

    public DistrictItem(String code, String name) {
        super(code, name);
    }
}
