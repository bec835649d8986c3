/*
 * Receives the ServiceRecord whose select button was pressed in a ServiceRecordAdapter row.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

public interface RecordSelectionListener {
    void onRecordSelected(ServiceRecord record);
}
