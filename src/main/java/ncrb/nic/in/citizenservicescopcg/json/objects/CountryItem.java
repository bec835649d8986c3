/*
 * The country entry adds nothing to CodeNameItem, so its code, name and toString behave exactly
 * the same.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class CountryItem extends CodeNameItem {

    public CountryItem(String code, String name) {
        super(code, name);
    }
}
