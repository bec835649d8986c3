package ncrb.nic.in.citizenservicescopcg.services_params;

/**
 * An entry of the guest form's list of services; the screen that holds the list reads no member of
 * it.
 */
public class ServiceItem {
}
