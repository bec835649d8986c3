/*
 * Document type entry; stores nothing itself, CodeNameItem keeps code and name.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

public class DocumentTypeItem extends CodeNameItem {

    public DocumentTypeItem(String code, String name) {
        super(code, name);
    }
}
