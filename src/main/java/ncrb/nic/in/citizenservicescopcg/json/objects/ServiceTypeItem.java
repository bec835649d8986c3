/*
 * Service type entry, a CodeNameItem with no fields or methods of its own.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class ServiceTypeItem extends CodeNameItem {

    public ServiceTypeItem(String code, String name) {
        super(code, name);
    }
}
