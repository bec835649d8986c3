/*
 * State entry carrying only the code and name that CodeNameItem stores.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class StateItem extends CodeNameItem {

    public StateItem(String code, String name) {
        super(code, name);
    }
}
