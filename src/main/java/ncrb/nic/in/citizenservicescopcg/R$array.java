/*
 * Holds integer identifiers for array resources, used to fetch lists such as genders, shop or
 * tanent_purpose by id. All ids have the upper half 0x7f03 and count up by one from 0x7f030000 in
 * name order.
 */
package ncrb.nic.in.citizenservicescopcg;

public final class R$array {
  public static final int aavasiya_options = 0x7f030000;

  public static final int com_google_android_gms_fonts_certs = 0x7f030001;

  public static final int com_google_android_gms_fonts_certs_dev = 0x7f030002;

  public static final int com_google_android_gms_fonts_certs_prod = 0x7f030003;

  public static final int comercial = 0x7f030004;

  public static final int genders = 0x7f030005;

  public static final int godown = 0x7f030006;

  public static final int godowns = 0x7f030007;

  public static final int hostel = 0x7f030008;

  public static final int hotel_options = 0x7f030009;

  public static final int parking = 0x7f03000a;

  public static final int pg = 0x7f03000b;

  public static final int preloaded_fonts = 0x7f03000c;

  public static final int redicial = 0x7f03000d;

  public static final int shop = 0x7f03000e;

  public static final int tanent_purpose = 0x7f03000f;

  public static final int vyavasayik_options = 0x7f030010;

  /**
   * The constructor is private so this class is never instantiated.
   */
  private R$array() {
  }
}
