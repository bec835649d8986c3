/*
 * Nature entry whose code and name live in CodeNameItem, with no extra behavior.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class NatureItem extends CodeNameItem {

    public NatureItem(String code, String name) {
        super(code, name);
    }
}
