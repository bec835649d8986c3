/*
 * Police station entry; its constructor forwards code and name to CodeNameItem.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class PoliceStationItem extends CodeNameItem {

    public PoliceStationItem(String code, String name) {
        super(code, name);
    }
}
