/*
 * Occupation choice kept as a code and a name in CodeNameItem, adding nothing of its own.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import ncrb.nic.in.citizenservicescopcg.json.objects.CodeNameItem;

public class Occupation extends CodeNameItem {

    public Occupation(String code, String name) {
        super(code, name);
    }
}
