/*
 * Gender choice as a code and a display name, both held by CodeNameItem.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class GenderOption extends CodeNameItem {

    public GenderOption(String code, String name) {
        super(code, name);
    }
}
