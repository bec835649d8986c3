/*
 * Declares a fixed table of named int constants so that other code can refer to each entry by a
 * symbol instead of a bare number. The type holds no state and has no behaviour. A private
 * constructor blocks instances, and every member is a static final int set from a literal, which
 * makes each one a compile-time constant. The 981 values form one unbroken run, rising by exactly
 * one from 2131361792 on the first field to 2131362772 on the last. Fields appear in the order
 * their names take when sorted by character code, and no field needs to be read in any particular
 * order.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * Because the type is final and has only a private constructor, it cannot be subclassed or
 * instantiated from outside, so its fields are reached only through static access such as
 * R$id.ALT. The dollar sign is an ordinary character in a Java identifier, so the name needs no
 * special handling when code in this package or an importer refers to it.
 */
public final class R$id {

    /**
     * This empty private constructor stops the compiler from generating a public no-argument
     * constructor. Code inside this class could still call it, but nothing here does.
     */
    private R$id() {
    }

    /**
     * This is the first constant and the lowest value in the run. Each later line adds exactly
     * one, so a field's value equals 2131361792 plus its zero-based position in this list. For
     * example, ALT is position 0, Abhivyakti_link is position 1 (2131361793) and year, the last
     * field, is position 980 (2131362772). Ordering follows raw character codes: ALT comes before
     * Abhivyakti_link because capital L (76) is below lowercase b (98).
     */
    public static final int ALT = 2131361792;
    /**
     * Every field is static final with a literal initialiser, so javac copies the number straight
     * into any class that reads it. A class compiled against these values keeps the old numbers
     * until it is recompiled. Editing a value here therefore does not reach readers that are
     * already compiled.
     */
    public static final int Abhivyakti_link = 2131361793;
    /**
     * The values rise strictly by one, so no two fields share a number. Any subset of these
     * constants can therefore serve as case labels in a single switch without a duplicate-label
     * compile error, and a lookup keyed on the int value maps back to at most one name.
     */
    public static final int BOTTOM_END = 2131361794;
    public static final int BOTTOM_START = 2131361795;
    public static final int CTRL = 2131361796;
    public static final int FUNCTION = 2131361797;
    /**
     * Ten names share the Hotal_view stem and differ only in their trailing letters: none, g, gh,
     * ghf, ghff, ghjk, ghjp, ghjpf, ghjpff and k. Each is a separate constant, with values
     * 2131361798 through 2131361807. Picking the wrong suffix compiles without complaint and
     * simply addresses a neighbouring entry.
     */
    public static final int Hotal_view = 2131361798;
    public static final int Hotal_viewg = 2131361799;
    public static final int Hotal_viewgh = 2131361800;
    public static final int Hotal_viewghf = 2131361801;
    public static final int Hotal_viewghff = 2131361802;
    public static final int Hotal_viewghjk = 2131361803;
    public static final int Hotal_viewghjp = 2131361804;
    public static final int Hotal_viewghjpf = 2131361805;
    public static final int Hotal_viewghjpff = 2131361806;
    public static final int Hotal_viewk = 2131361807;
    /**
     * META sorts before Member_name because uppercase E (69) is below lowercase e (101). The two
     * names otherwise have nothing in common, and their values differ by one only because they are
     * adjacent in that order.
     */
    public static final int META = 2131361808;
    public static final int Member_name = 2131361809;
    public static final int Member_namej = 2131361810;
    public static final int NO_DEBUG = 2131361811;
    public static final int SHIFT = 2131361812;
    public static final int SHOW_ALL = 2131361813;
    public static final int SHOW_PATH = 2131361814;
    public static final int SHOW_PROGRESS = 2131361815;
    public static final int SYM = 2131361816;
    public static final int TOP_END = 2131361817;
    public static final int TOP_START = 2131361818;
    /**
     * _name_layoy begins with an underscore (95), which falls between the capital letters (65 to
     * 90) and the lowercase letters (97 to 122). So it and _name_layoyj sit after every
     * all-capital name such as TOP_START and before every lowercase name, taking 2131361819 and
     * 2131361820.
     */
    public static final int _name_layoy = 2131361819;
    public static final int _name_layoyj = 2131361820;
    public static final int about = 2131361821;
    public static final int accelerate = 2131361822;
    public static final int accessibility_action_clickable_span = 2131361823;
    /**
     * These are 32 constants with suffixes 0 to 31, occupying 2131361824 through 2131361855. They
     * are ordered as text, not as numbers: suffix 10 (2131361826) follows suffix 1 directly, and
     * suffix 2 lands at 2131361836, after 19. Computing an entry as base plus suffix goes wrong.
     * For instance, 2131361824 + 2 gives 2131361826, which is suffix 10, not suffix 2, so each
     * entry must be referenced by its name.
     */
    public static final int accessibility_custom_action_0 = 2131361824;
    public static final int accessibility_custom_action_1 = 2131361825;
    public static final int accessibility_custom_action_10 = 2131361826;
    public static final int accessibility_custom_action_11 = 2131361827;
    public static final int accessibility_custom_action_12 = 2131361828;
    public static final int accessibility_custom_action_13 = 2131361829;
    public static final int accessibility_custom_action_14 = 2131361830;
    public static final int accessibility_custom_action_15 = 2131361831;
    public static final int accessibility_custom_action_16 = 2131361832;
    public static final int accessibility_custom_action_17 = 2131361833;
    public static final int accessibility_custom_action_18 = 2131361834;
    public static final int accessibility_custom_action_19 = 2131361835;
    public static final int accessibility_custom_action_2 = 2131361836;
    public static final int accessibility_custom_action_20 = 2131361837;
    public static final int accessibility_custom_action_21 = 2131361838;
    public static final int accessibility_custom_action_22 = 2131361839;
    public static final int accessibility_custom_action_23 = 2131361840;
    public static final int accessibility_custom_action_24 = 2131361841;
    public static final int accessibility_custom_action_25 = 2131361842;
    public static final int accessibility_custom_action_26 = 2131361843;
    public static final int accessibility_custom_action_27 = 2131361844;
    public static final int accessibility_custom_action_28 = 2131361845;
    public static final int accessibility_custom_action_29 = 2131361846;
    public static final int accessibility_custom_action_3 = 2131361847;
    public static final int accessibility_custom_action_30 = 2131361848;
    public static final int accessibility_custom_action_31 = 2131361849;
    public static final int accessibility_custom_action_4 = 2131361850;
    public static final int accessibility_custom_action_5 = 2131361851;
    public static final int accessibility_custom_action_6 = 2131361852;
    public static final int accessibility_custom_action_7 = 2131361853;
    public static final int accessibility_custom_action_8 = 2131361854;
    public static final int accessibility_custom_action_9 = 2131361855;
    /**
     * action0, actionDown, actionDownUp and actionUp all come before action_bar because digits and
     * capitals have lower codes than the underscore: '0' is 48, 'D' is 68 and '_' is 95. The value
     * gap between action0 (2131361856) and action_bar (2131361860) is therefore four.
     */
    public static final int action0 = 2131361856;
    public static final int actionDown = 2131361857;
    public static final int actionDownUp = 2131361858;
    public static final int actionUp = 2131361859;
    public static final int action_bar = 2131361860;
    public static final int action_bar_activity_content = 2131361861;
    public static final int action_bar_container = 2131361862;
    public static final int action_bar_root = 2131361863;
    public static final int action_bar_spinner = 2131361864;
    public static final int action_bar_subtitle = 2131361865;
    public static final int action_bar_title = 2131361866;
    public static final int action_close = 2131361867;
    public static final int action_container = 2131361868;
    public static final int action_context_bar = 2131361869;
    public static final int action_divider = 2131361870;
    public static final int action_home = 2131361871;
    public static final int action_image = 2131361872;
    public static final int action_menu_divider = 2131361873;
    public static final int action_menu_presenter = 2131361874;
    public static final int action_mode_bar = 2131361875;
    public static final int action_mode_bar_stub = 2131361876;
    public static final int action_mode_close_button = 2131361877;
    public static final int action_privacy_policy = 2131361878;
    public static final int action_settings = 2131361879;
    public static final int action_text = 2131361880;
    public static final int actions = 2131361881;
    public static final int activity_chooser_view_content = 2131361882;
    /**
     * add is a prefix of addMemberProfile, addMemberSubmit and addMemberText, and a string sorts
     * before any longer string it begins. So add takes 2131361883 and those three follow
     * immediately with the next three values.
     */
    public static final int add = 2131361883;
    public static final int addMemberProfile = 2131361884;
    public static final int addMemberSubmit = 2131361885;
    public static final int addMemberText = 2131361886;
    public static final int addProfile = 2131361887;
    public static final int address1_present = 2131361888;
    public static final int address2_present = 2131361889;
    public static final int addressEditText = 2131361890;
    public static final int addressEditTexta = 2131361891;
    public static final int addressTextView = 2131361892;
    public static final int address_text_1 = 2131361893;
    public static final int address_text_2 = 2131361894;
    public static final int adjust_height = 2131361895;
    public static final int adjust_width = 2131361896;
    public static final int afterRelease = 2131361897;
    public static final int alertTitle = 2131361898;
    public static final int aligned = 2131361899;
    public static final int all = 2131361900;
    public static final int allStates = 2131361901;
    public static final int always = 2131361902;
    public static final int android_cardview_image = 2131361903;
    public static final int android_custom_gridview_layout = 2131361904;
    public static final int android_gridview_image = 2131361905;
    public static final int android_gridview_text = 2131361906;
    public static final int animateToEnd = 2131361907;
    public static final int animateToStart = 2131361908;
    public static final int antiClockwise = 2131361909;
    public static final int anticipate = 2131361910;
    public static final int applyFilterButton = 2131361911;
    public static final int arc = 2131361912;
    public static final int asConfigured = 2131361913;
    public static final int async = 2131361914;
    public static final int auto = 2131361915;
    public static final int autoComplete = 2131361916;
    public static final int autoCompleteToEnd = 2131361917;
    public static final int autoCompleteToStart = 2131361918;
    public static final int backB = 2131361919;
    public static final int backToHomePage = 2131361920;
    public static final int backToHomePage_tenant = 2131361921;
    public static final int barrier = 2131361922;
    public static final int baseline = 2131361923;
    public static final int beginOnFirstDraw = 2131361924;
    public static final int beginning = 2131361925;
    public static final int bestChoice = 2131361926;
    public static final int bevel = 2131361927;
    public static final int blocking = 2131361928;
    public static final int bold = 2131361929;
    public static final int bold_italic = 2131361930;
    public static final int bottom = 2131361931;
    public static final int bottom_navigation = 2131361932;
    public static final int bottom_navigation_about = 2131361933;
    public static final int bottom_navigation_about_hi = 2131361934;
    public static final int bounce = 2131361935;
    public static final int bounceBoth = 2131361936;
    public static final int bounceEnd = 2131361937;
    public static final int bounceStart = 2131361938;
    public static final int btnAudio = 2131361939;
    public static final int btnCam = 2131361940;
    public static final int btnGal = 2131361941;
    public static final int btnOpenDialgo = 2131361942;
    public static final int btnVideo = 2131361943;
    public static final int btn_incident_from = 2131361944;
    public static final int btn_incident_to = 2131361945;
    public static final int btn_login = 2131361946;
    /**
     * btn_page_3a comes right after btn_page_3 because a prefix sorts first. The three btn_page_
     * entries take 2131361947, 2131361948 and 2131361949.
     */
    public static final int btn_page_2 = 2131361947;
    public static final int btn_page_3 = 2131361948;
    public static final int btn_page_3a = 2131361949;
    public static final int btn_show_tele_contact = 2131361950;
    public static final int btn_tenent_login = 2131361951;
    public static final int buffer = 2131361952;
    public static final int butt = 2131361953;
    public static final int buttonPanel = 2131361954;
    public static final int button_first = 2131361955;
    public static final int button_second = 2131361956;
    public static final int cache_measures = 2131361957;
    public static final int callMeasure = 2131361958;
    public static final int call_ps_btn = 2131361959;
    public static final int cancel_action = 2131361960;
    public static final int cancel_button = 2131361961;
    public static final int captureFromCameraButton_tenant = 2131361962;
    public static final int captureFromCameraButton_tenanta = 2131361963;
    public static final int cardView = 2131361964;
    public static final int carryVelocity = 2131361965;
    public static final int center = 2131361966;
    public static final int centerCrop = 2131361967;
    public static final int centerInside = 2131361968;
    public static final int center_horizontal = 2131361969;
    public static final int center_vertical = 2131361970;
    public static final int chain = 2131361971;
    public static final int chain2 = 2131361972;
    public static final int chains = 2131361973;
    public static final int chang_lang = 2131361974;
    public static final int charCounter = 2131361975;
    public static final int checkbox = 2131361976;
    public static final int checked = 2131361977;
    public static final int checkout = 2131361978;
    public static final int chronometer = 2131361979;
    public static final int circle_center = 2131361980;
    public static final int citizen_tip_submit = 2131361981;
    public static final int clear_text = 2131361982;
    public static final int clip_horizontal = 2131361983;
    public static final int clip_vertical = 2131361984;
    public static final int clockwise = 2131361985;
    public static final int closest = 2131361986;
    public static final int collapseActionView = 2131361987;
    /**
     * comerial_card (one m) and commercial_view (double m) are distinct spellings. The ten
     * comerial_card variants take 2131361988 to 2131361997, and the ten commercial_view variants
     * follow at 2131361998 to 2131362007. A reference written with the other spelling compiles
     * only if that exact name exists in this list.
     */
    public static final int comerial_card = 2131361988;
    public static final int comerial_cardg = 2131361989;
    public static final int comerial_cardghjk = 2131361990;
    public static final int comerial_cardghjp = 2131361991;
    public static final int comerial_cardghjpf = 2131361992;
    public static final int comerial_cardghjpff = 2131361993;
    public static final int comerial_cardgho = 2131361994;
    public static final int comerial_cardghof = 2131361995;
    public static final int comerial_cardghoff = 2131361996;
    public static final int comerial_cardk = 2131361997;
    public static final int commercial_view = 2131361998;
    public static final int commercial_viewg = 2131361999;
    public static final int commercial_viewgh = 2131362000;
    public static final int commercial_viewghf = 2131362001;
    public static final int commercial_viewghff = 2131362002;
    public static final int commercial_viewghjk = 2131362003;
    public static final int commercial_viewghjp = 2131362004;
    public static final int commercial_viewghjpf = 2131362005;
    public static final int commercial_viewghjpff = 2131362006;
    public static final int commercial_viewk = 2131362007;
    public static final int complaint_details = 2131362008;
    public static final int compress = 2131362009;
    public static final int confirm_button = 2131362010;
    public static final int constraint = 2131362011;
    public static final int contact_email = 2131362012;
    public static final int contact_name = 2131362013;
    public static final int contact_no = 2131362014;
    public static final int container = 2131362015;
    public static final int content = 2131362016;
    public static final int contentPanel = 2131362017;
    public static final int contiguous = 2131362018;
    public static final int continuousVelocity = 2131362019;
    /**
     * The five contributeCard variants (plain, g, gho, ghof, ghoff) take 2131362020 through
     * 2131362024. Each longer suffix starts with the shorter one before it, so prefix ordering
     * keeps them in that sequence.
     */
    public static final int contributeCard = 2131362020;
    public static final int contributeCardg = 2131362021;
    public static final int contributeCardgho = 2131362022;
    public static final int contributeCardghof = 2131362023;
    public static final int contributeCardghoff = 2131362024;
    public static final int coordinator = 2131362025;
    public static final int cos = 2131362026;
    public static final int counterclockwise = 2131362027;
    public static final int cradle = 2131362028;
    public static final int currentState = 2131362029;
    public static final int custom = 2131362030;
    public static final int customPanel = 2131362031;
    public static final int custom_logo = 2131362032;
    public static final int customgrid = 2131362033;
    public static final int cut = 2131362034;
    public static final int dark = 2131362035;
    public static final int dateFilterLayout = 2131362036;
    public static final int date_picker_actions = 2131362037;
    public static final int dateinp = 2131362038;
    public static final int decelerate = 2131362039;
    public static final int decelerateAndComplete = 2131362040;
    public static final int decor_content_parent = 2131362041;
    public static final int default_activity_button = 2131362042;
    public static final int deltaRelative = 2131362043;
    public static final int dependency_ordering = 2131362044;
    public static final int design_bottom_sheet = 2131362045;
    public static final int design_menu_item_action_area = 2131362046;
    public static final int design_menu_item_action_area_stub = 2131362047;
    public static final int design_menu_item_text = 2131362048;
    public static final int design_navigation_view = 2131362049;
    public static final int determinate = 2131362050;
    public static final int dialog_button = 2131362051;
    public static final int dimensions = 2131362052;
    public static final int direct = 2131362053;
    public static final int disableHome = 2131362054;
    public static final int disableIntraAutoTransition = 2131362055;
    public static final int disablePostScroll = 2131362056;
    public static final int disableScroll = 2131362057;
    public static final int disjoint = 2131362058;
    public static final int distanceTextView = 2131362059;
    public static final int district_known_no = 2131362060;
    public static final int district_known_yes = 2131362061;
    public static final int district_text = 2131362062;
    public static final int district_texta = 2131362063;
    public static final int dobEditText = 2131362064;
    public static final int dobLayout = 2131362065;
    /**
     * Many names come in pairs where the second adds a trailing a, such as
     * documentNameTextView_tenanat (2131362066) and documentNameTextView_tenanata (2131362067).
     * The base name is a prefix of its a form, so it sorts first. The two are independent
     * constants, and using one in place of the other silently targets a different entry.
     */
    public static final int documentNameTextView_tenanat = 2131362066;
    public static final int documentNameTextView_tenanata = 2131362067;
    public static final int documentPaperClipImageView_tenanat = 2131362068;
    public static final int documentPaperClipImageView_tenanata = 2131362069;
    /**
     * documentPaperClipImageViewll_tenanat sorts after both documentPaperClipImageView_tenanat
     * forms because, once the shared text ends, the underscore (95) is below lowercase l (108).
     */
    public static final int documentPaperClipImageViewll_tenanat = 2131362070;
    public static final int documentPaperClipImageViewll_tenanata = 2131362071;
    public static final int documentPhotoImageView_tenanat = 2131362072;
    public static final int documentPhotoImageView_tenanata = 2131362073;
    public static final int dragAnticlockwise = 2131362074;
    public static final int dragClockwise = 2131362075;
    public static final int dragDown = 2131362076;
    public static final int dragEnd = 2131362077;
    public static final int dragLeft = 2131362078;
    public static final int dragRight = 2131362079;
    public static final int dragStart = 2131362080;
    public static final int dragUp = 2131362081;
    public static final int dropdownAutoCompleteTextView = 2131362082;
    public static final int dropdownTextInputLayout = 2131362083;
    public static final int dropdown_menu = 2131362084;
    public static final int easeIn = 2131362085;
    public static final int easeInOut = 2131362086;
    public static final int easeOut = 2131362087;
    public static final int east = 2131362088;
    public static final int edge = 2131362089;
    public static final int editFIR = 2131362090;
    public static final int edit_query = 2131362091;
    public static final int edit_text_id = 2131362092;
    public static final int elastic = 2131362093;
    public static final int embed = 2131362094;
    public static final int emergency = 2131362095;
    public static final int end = 2131362096;
    public static final int endToStart = 2131362097;
    public static final int end_padder = 2131362098;
    public static final int enterAlways = 2131362099;
    public static final int enterAlwaysCollapsed = 2131362100;
    public static final int escape = 2131362101;
    /**
     * The fifteen et_ names, 2131362102 to 2131362116, have til_ counterparts at 2131362651 to
     * 2131362665 in the same relative order. The stems match by swapping the prefix except for
     * this group's place_of_occurace, whose til_ partner is named til_place_of_occurance. So the
     * pairs cannot all be formed by text substitution on the prefix alone.
     */
    public static final int et_colony = 2131362102;
    public static final int et_complainant_desc = 2131362103;
    public static final int et_complainant_name = 2131362104;
    public static final int et_complainant_remark = 2131362105;
    public static final int et_house = 2131362106;
    public static final int et_mobile_number = 2131362107;
    public static final int et_mobile_number_plus = 2131362108;
    public static final int et_nationality_code = 2131362109;
    public static final int et_password = 2131362110;
    public static final int et_pincode = 2131362111;
    public static final int et_place_of_occurace = 2131362112;
    public static final int et_street = 2131362113;
    public static final int et_tehsil = 2131362114;
    public static final int et_username = 2131362115;
    public static final int et_village = 2131362116;
    public static final int exitUntilCollapsed = 2131362117;
    public static final int expand_activities_button = 2131362118;
    public static final int expanded_menu = 2131362119;
    public static final int fab = 2131362120;
    public static final int facebook = 2131362121;
    public static final int fade = 2131362122;
    public static final int familyMemberDOB = 2131362123;
    public static final int familyMemberName = 2131362124;
    public static final int familyMemberRelation = 2131362125;
    public static final int family_name = 2131362126;
    public static final int family_name_layoy = 2131362127;
    public static final int faq = 2131362128;
    public static final int father_name_text = 2131362129;
    public static final int father_name_text_guest = 2131362130;
    public static final int fdf = 2131362131;
    public static final int feedback = 2131362132;
    public static final int fill = 2131362133;
    public static final int fill_horizontal = 2131362134;
    public static final int fill_vertical = 2131362135;
    public static final int filled = 2131362136;
    public static final int filled_text_input_layout = 2131362137;
    public static final int filled_text_input_layoutf = 2131362138;
    public static final int fitCenter = 2131362139;
    public static final int fitEnd = 2131362140;
    public static final int fitStart = 2131362141;
    public static final int fitToContents = 2131362142;
    public static final int fitXY = 2131362143;
    public static final int fixed = 2131362144;
    public static final int flip = 2131362145;
    public static final int floating = 2131362146;
    public static final int follow_system = 2131362147;
    public static final int forever = 2131362148;
    /**
     * Names ending in _tag, such as this one and is_pooling_container_tag, are ordinary members of
     * the same run. Their values follow the same alphabetical placement as every other field, with
     * no separate range set aside for them.
     */
    public static final int fragment_container_view_tag = 2131362149;
    public static final int fromDateTextView = 2131362150;
    public static final int fromDateTitleTextView = 2131362151;
    public static final int frost = 2131362152;
    public static final int fullscreen_header = 2131362153;
    public static final int genre = 2131362154;
    public static final int ghost_view = 2131362155;
    public static final int ghost_view_holder = 2131362156;
    public static final int gone = 2131362157;
    public static final int govt_logo = 2131362158;
    public static final int graph = 2131362159;
    public static final int graph_wrap = 2131362160;
    public static final int grid_view_image_text = 2131362161;
    public static final int gridview_front_view = 2131362162;
    public static final int group_2 = 2131362163;
    public static final int group_divider = 2131362164;
    public static final int grouping = 2131362165;
    public static final int groups = 2131362166;
    public static final int guestAddressLine1 = 2131362167;
    public static final int guestAddressLine2 = 2131362168;
    public static final int guestAddressLine3 = 2131362169;
    public static final int header_title = 2131362170;
    public static final int helpdesk = 2131362171;
    public static final int helper = 2131362172;
    public static final int helperWithError = 2131362173;
    public static final int hide_ime_id = 2131362174;
    public static final int hideable = 2131362175;
    public static final int home = 2131362176;
    public static final int homeAsUp = 2131362177;
    public static final int honorRequest = 2131362178;
    public static final int horizontal_only = 2131362179;
    public static final int hour = 2131362180;
    public static final int hybrid = 2131362181;
    public static final int icon = 2131362182;
    public static final int icon_group = 2131362183;
    public static final int icon_only = 2131362184;
    public static final int ifRoom = 2131362185;
    public static final int ignore = 2131362186;
    public static final int ignoreRequest = 2131362187;
    public static final int image = 2131362188;
    public static final int imageNameTextView = 2131362189;
    public static final int imageView = 2131362190;
    public static final int image_view1 = 2131362191;
    public static final int image_view1g = 2131362192;
    public static final int image_view1gh = 2131362193;
    public static final int image_view1ghf = 2131362194;
    public static final int image_view1ghff = 2131362195;
    public static final int image_view1t = 2131362196;
    public static final int image_view20 = 2131362197;
    public static final int img1 = 2131362198;
    public static final int imgView = 2131362199;
    public static final int img_complaint = 2131362200;
    public static final int img_home_icon1 = 2131362201;
    public static final int img_search_status = 2131362202;
    public static final int img_vw_clear_calender_from = 2131362203;
    public static final int img_vw_clear_calender_to = 2131362204;
    public static final int immediateStop = 2131362205;
    public static final int included = 2131362206;
    public static final int indeterminate = 2131362207;
    public static final int info = 2131362208;
    public static final int invisible = 2131362209;
    public static final int inward = 2131362210;
    public static final int is_pooling_container_tag = 2131362211;
    public static final int italic = 2131362212;
    public static final int item_touch_helper_previous_elevation = 2131362213;
    public static final int jumpToEnd = 2131362214;
    public static final int jumpToStart = 2131362215;
    public static final int labeled = 2131362216;
    public static final int lang_en = 2131362217;
    public static final int lang_hi = 2131362218;
    public static final int layout = 2131362219;
    public static final int layout1 = 2131362220;
    public static final int layout1ffff = 2131362221;
    public static final int layout1fffff = 2131362222;
    public static final int left = 2131362223;
    public static final int leftToRight = 2131362224;
    public static final int legacy = 2131362225;
    public static final int light = 2131362226;
    public static final int line1 = 2131362227;
    public static final int line3 = 2131362228;
    public static final int lineLay_district = 2131362229;
    public static final int linear = 2131362230;
    public static final int linearLayout = 2131362231;
    public static final int linearLayout2 = 2131362232;
    public static final int linearLayout2g = 2131362233;
    public static final int linearLayout2ghkl = 2131362234;
    public static final int linearLayout2ghklg = 2131362235;
    public static final int linearLayout2ghklgg = 2131362236;
    public static final int listMode = 2131362237;
    public static final int listView = 2131362238;
    public static final int listViewStatusSearch = 2131362239;
    public static final int listViewStatusSearch_hotel = 2131362240;
    public static final int listViewStatusSearch_tenant = 2131362241;
    public static final int list_item = 2131362242;
    public static final int llRow = 2131362243;
    public static final int local_english = 2131362244;
    public static final int local_hindi = 2131362245;
    public static final int locale = 2131362246;
    public static final int location_known_no = 2131362247;
    public static final int location_known_yes = 2131362248;
    public static final int lofsdfsgin = 2131362249;
    public static final int lofsdfsginddd = 2131362250;
    public static final int logOutB = 2131362251;
    /**
     * Sixteen names begin with login, taking 2131362252 to 2131362267. login_txt and
     * login_txt_hotal come before loginifgfddi because the underscore (95) is below lowercase i
     * (105). Many of the remaining tails differ by only a letter or two, so each reference must
     * match the full name exactly.
     */
    public static final int login = 2131362252;
    public static final int login_txt = 2131362253;
    public static final int login_txt_hotal = 2131362254;
    public static final int loginifgfddi = 2131362255;
    public static final int loginifgfddia = 2131362256;
    public static final int loginl = 2131362257;
    public static final int loginldd = 2131362258;
    public static final int loginldd_dcocument_tenanat = 2131362259;
    public static final int loginldd_dcocument_tenanata = 2131362260;
    public static final int loginldd_relative = 2131362261;
    public static final int loginldfdesfd = 2131362262;
    public static final int loginldffd = 2131362263;
    public static final int loginldffd_pwrmanetts = 2131362264;
    public static final int loginldffd_pwrmanetts_gentdt = 2131362265;
    public static final int loginldffd_pwrmanetts_ocupation = 2131362266;
    public static final int logintxt = 2131362267;
    public static final int ltr = 2131362268;
    public static final int m3_side_sheet = 2131362269;
    public static final int main_content = 2131362270;
    public static final int map = 2131362271;
    public static final int map_info_btn = 2131362272;
    public static final int marquee = 2131362273;
    public static final int masked = 2131362274;
    public static final int match_constraint = 2131362275;
    public static final int match_parent = 2131362276;
    public static final int match_view = 2131362277;
    public static final int material_clock_display = 2131362278;
    public static final int material_clock_display_and_toggle = 2131362279;
    public static final int material_clock_face = 2131362280;
    public static final int material_clock_hand = 2131362281;
    public static final int material_clock_level = 2131362282;
    public static final int material_clock_period_am_button = 2131362283;
    public static final int material_clock_period_pm_button = 2131362284;
    public static final int material_clock_period_toggle = 2131362285;
    public static final int material_hour_text_input = 2131362286;
    public static final int material_hour_tv = 2131362287;
    public static final int material_label = 2131362288;
    public static final int material_minute_text_input = 2131362289;
    public static final int material_minute_tv = 2131362290;
    public static final int material_textinput_timepicker = 2131362291;
    public static final int material_timepicker_cancel_button = 2131362292;
    public static final int material_timepicker_container = 2131362293;
    public static final int material_timepicker_mode_button = 2131362294;
    public static final int material_timepicker_ok_button = 2131362295;
    public static final int material_timepicker_view = 2131362296;
    public static final int material_value_index = 2131362297;
    public static final int matrix = 2131362298;
    public static final int media_actions = 2131362299;
    public static final int message = 2131362300;
    public static final int middle = 2131362301;
    public static final int mini = 2131362302;
    public static final int minute = 2131362303;
    public static final int miter = 2131362304;
    public static final int mobile_number = 2131362305;
    public static final int mobile_number_layot = 2131362306;
    public static final int mobile_text = 2131362307;
    public static final int mobile_text_hotel = 2131362308;
    public static final int mobile_text_layouy = 2131362309;
    public static final int month_grid = 2131362310;
    public static final int month_navigation_bar = 2131362311;
    public static final int month_navigation_fragment_toggle = 2131362312;
    public static final int month_navigation_next = 2131362313;
    public static final int month_navigation_previous = 2131362314;
    public static final int month_title = 2131362315;
    public static final int motion_base = 2131362316;
    public static final int mtrl_anchor_parent = 2131362317;
    public static final int mtrl_calendar_day_selector_frame = 2131362318;
    public static final int mtrl_calendar_days_of_week = 2131362319;
    public static final int mtrl_calendar_frame = 2131362320;
    public static final int mtrl_calendar_main_pane = 2131362321;
    public static final int mtrl_calendar_months = 2131362322;
    public static final int mtrl_calendar_selection_frame = 2131362323;
    public static final int mtrl_calendar_text_input_frame = 2131362324;
    public static final int mtrl_calendar_year_selector_frame = 2131362325;
    public static final int mtrl_card_checked_layer_id = 2131362326;
    public static final int mtrl_child_content_container = 2131362327;
    public static final int mtrl_internal_children_alpha_tag = 2131362328;
    public static final int mtrl_motion_snapshot_view = 2131362329;
    public static final int mtrl_picker_fullscreen = 2131362330;
    public static final int mtrl_picker_header = 2131362331;
    public static final int mtrl_picker_header_selection_text = 2131362332;
    public static final int mtrl_picker_header_title_and_selection = 2131362333;
    public static final int mtrl_picker_header_toggle = 2131362334;
    public static final int mtrl_picker_text_input_date = 2131362335;
    public static final int mtrl_picker_text_input_range_end = 2131362336;
    public static final int mtrl_picker_text_input_range_start = 2131362337;
    public static final int mtrl_picker_title_text = 2131362338;
    public static final int mtrl_view_tag_bottom_padding = 2131362339;
    public static final int multi = 2131362340;
    public static final int multiply = 2131362341;
    public static final int myWebView = 2131362342;
    public static final int nameTextView = 2131362343;
    public static final int name_text = 2131362344;
    public static final int name_text_guest = 2131362345;
    public static final int navigation_bar_item_active_indicator_view = 2131362346;
    public static final int navigation_bar_item_icon_container = 2131362347;
    public static final int navigation_bar_item_icon_view = 2131362348;
    public static final int navigation_bar_item_labels_group = 2131362349;
    public static final int navigation_bar_item_large_label_view = 2131362350;
    public static final int navigation_bar_item_small_label_view = 2131362351;
    public static final int navigation_header_container = 2131362352;
    public static final int ncrb_logo = 2131362353;
    public static final int never = 2131362354;
    public static final int neverCompleteToEnd = 2131362355;
    public static final int neverCompleteToStart = 2131362356;
    public static final int noScroll = 2131362357;
    public static final int noState = 2131362358;
    public static final int none = 2131362359;
    public static final int normal = 2131362360;
    public static final int north = 2131362361;
    public static final int notification_background = 2131362362;
    public static final int notification_main_column = 2131362363;
    public static final int notification_main_column_container = 2131362364;
    public static final int off = 2131362365;
    public static final int on = 2131362366;
    public static final int onInterceptTouchReturnSwipe = 2131362367;
    public static final int open_search_bar_text_view = 2131362368;
    public static final int open_search_view_background = 2131362369;
    public static final int open_search_view_clear_button = 2131362370;
    public static final int open_search_view_content_container = 2131362371;
    public static final int open_search_view_divider = 2131362372;
    public static final int open_search_view_dummy_toolbar = 2131362373;
    public static final int open_search_view_edit_text = 2131362374;
    public static final int open_search_view_header_container = 2131362375;
    public static final int open_search_view_root = 2131362376;
    public static final int open_search_view_scrim = 2131362377;
    public static final int open_search_view_search_prefix = 2131362378;
    public static final int open_search_view_status_bar_spacer = 2131362379;
    public static final int open_search_view_toolbar = 2131362380;
    public static final int open_search_view_toolbar_container = 2131362381;
    public static final int os_texts = 2131362382;
    public static final int other_missing_prsn_srch = 2131362383;
    public static final int other_vehicle_noc = 2131362384;
    public static final int otherservices = 2131362385;
    /**
     * The oufdgdtlined_ pair sorts ahead of outline because, after the shared ou, lowercase f
     * (102) is below t (116). outline (2131362388) then comes before the whole outlined_ family
     * because it is a prefix of each of them.
     */
    public static final int oufdgdtlined_edkkkkit_text37df6 = 2131362386;
    public static final int oufdgdtlined_edkkkkit_text37df6a = 2131362387;
    public static final int outline = 2131362388;
    /**
     * These twenty-six outlined_ names run from 2131362389 to 2131362414. After the shared
     * outlined_ prefix they are ordered by their following characters (c, d, e, f, t and so on),
     * and several come as a plain form plus a trailing-a form that takes the next value.
     */
    public static final int outlined_cxsedit_textssd345seasdgdfddsffd6 = 2131362389;
    public static final int outlined_cxsedit_textssd345seasdgdfddsffd6a = 2131362390;
    public static final int outlined_edjgfdfdit_text3s7 = 2131362391;
    public static final int outlined_edjgfdfdit_text3s7a = 2131362392;
    public static final int outlined_fghfhjedit_text345ffdfgdfd6 = 2131362393;
    public static final int outlined_fghfhjedit_text345ffdfgdfd6a = 2131362394;
    public static final int outlined_texdfgdt_input_layoujjjkt3d57 = 2131362395;
    public static final int outlined_texdfgdt_input_layoujjjkt3d57a = 2131362396;
    public static final int outlined_text_ightrjgtnputtewrte_lddayout = 2131362397;
    public static final int outlined_text_input_lajgfjryout36 = 2131362398;
    public static final int outlined_text_input_lajgfjryout36a = 2131362399;
    public static final int outlined_text_input_layouddddt = 2131362400;
    public static final int outlined_text_input_layouddt35d75 = 2131362401;
    public static final int outlined_text_input_layouddt35d75a = 2131362402;
    public static final int outlined_text_input_layoudsfta = 2131362403;
    public static final int outlined_text_input_layoudsftaa = 2131362404;
    public static final int outlined_text_input_layout3 = 2131362405;
    public static final int outlined_text_input_layout36 = 2131362406;
    public static final int outlined_text_input_layout36a = 2131362407;
    public static final int outlined_text_input_layout36lllll = 2131362408;
    public static final int outlined_text_input_layouta = 2131362409;
    public static final int outlined_text_input_layoutaa = 2131362410;
    public static final int outlined_text_input_layoutaaa = 2131362411;
    public static final int outlined_text_input_layoutalllll = 2131362412;
    public static final int outlined_text_inputdsfsdfgfddf_layout35d75dd = 2131362413;
    public static final int outlined_text_inputdsfsdfgfddf_layout35d75dda = 2131362414;
    public static final int outward = 2131362415;
    public static final int oval = 2131362416;
    public static final int overshoot = 2131362417;
    public static final int ownernametexggt = 2131362418;
    public static final int ownernametext = 2131362419;
    public static final int packed = 2131362420;
    public static final int paperClipImageView = 2131362421;
    public static final int parallax = 2131362422;
    public static final int parent = 2131362423;
    public static final int parentPanel = 2131362424;
    public static final int parentRelative = 2131362425;
    public static final int parent_matrix = 2131362426;
    public static final int password = 2131362427;
    public static final int password_toggle = 2131362428;
    public static final int passwordicon = 2131362429;
    public static final int path = 2131362430;
    public static final int pathRelative = 2131362431;
    public static final int peekHeight = 2131362432;
    public static final int percent = 2131362433;
    public static final int personPhotoImageView_tenant = 2131362434;
    public static final int personPhotoImageView_tenanta = 2131362435;
    public static final int phoneTextView = 2131362436;
    public static final int phone_img = 2131362437;
    public static final int phone_img_familddddy = 2131362438;
    public static final int pin = 2131362439;
    public static final int pooling_container_listener_holder_tag = 2131362440;
    public static final int position = 2131362441;
    public static final int postLayout = 2131362442;
    public static final int practiceCard = 2131362443;
    public static final int pressed = 2131362444;
    public static final int privpol = 2131362445;
    public static final int profileBd = 2131362446;
    public static final int progressBar = 2131362447;
    public static final int progressBar_hi = 2131362448;
    public static final int progressBarn = 2131362449;
    public static final int progress_circular = 2131362450;
    public static final int progress_horizontal = 2131362451;
    public static final int ps = 2131362452;
    public static final int ps_text = 2131362453;
    public static final int ps_texta = 2131362454;
    public static final int purpos_tenent = 2131362455;
    public static final int purpos_tenent_layout = 2131362456;
    public static final int purpos_tenent_layoutd = 2131362457;
    public static final int purpos_tenent_subdrop = 2131362458;
    public static final int query = 2131362459;
    public static final int radio = 2131362460;
    public static final int rate = 2131362461;
    public static final int ratio = 2131362462;
    public static final int rectangle = 2131362463;
    public static final int rectangles = 2131362464;
    public static final int recycler_familyMember = 2131362465;
    public static final int recycler_view = 2131362466;
    public static final int report_drawn = 2131362467;
    public static final int reverseSawtooth = 2131362468;
    public static final int right = 2131362469;
    public static final int rightToLeft = 2131362470;
    public static final int right_icon = 2131362471;
    public static final int right_side = 2131362472;
    public static final int roomnumber = 2131362473;
    public static final int round = 2131362474;
    public static final int rounded = 2131362475;
    public static final int row_index_key = 2131362476;
    public static final int rtl = 2131362477;
    public static final int satellite = 2131362478;
    public static final int save_non_transition_alpha = 2131362479;
    public static final int save_overlay_view = 2131362480;
    public static final int sawtooth = 2131362481;
    public static final int scale = 2131362482;
    public static final int screen = 2131362483;
    public static final int scroll = 2131362484;
    public static final int scrollIndicatorDown = 2131362485;
    public static final int scrollIndicatorUp = 2131362486;
    public static final int scrollView = 2131362487;
    public static final int scroll_fragment_citizen_tip = 2131362488;
    public static final int scroll_fragment_src1 = 2131362489;
    public static final int scroll_src_second = 2131362490;
    public static final int scrollable = 2131362491;
    public static final int search_badge = 2131362492;
    public static final int search_bar = 2131362493;
    public static final int search_button = 2131362494;
    public static final int search_close_btn = 2131362495;
    public static final int search_edit_frame = 2131362496;
    public static final int search_go_btn = 2131362497;
    public static final int search_mag_icon = 2131362498;
    public static final int search_plate = 2131362499;
    public static final int search_src_text = 2131362500;
    public static final int search_status_toolbar = 2131362501;
    public static final int search_voice_btn = 2131362502;
    public static final int section_label = 2131362503;
    public static final int select_dialog_listview = 2131362504;
    public static final int selected = 2131362505;
    public static final int selectedImagesContainer_tenanat = 2131362506;
    public static final int selectedImagesContainer_tenanata = 2131362507;
    public static final int selection_type = 2131362508;
    public static final int shareapp = 2131362509;
    public static final int sharedValueSet = 2131362510;
    public static final int sharedValueUnset = 2131362511;
    public static final int shortcut = 2131362512;
    public static final int showCustom = 2131362513;
    public static final int showHome = 2131362514;
    public static final int showTitle = 2131362515;
    public static final int sin = 2131362516;
    public static final int single = 2131362517;
    public static final int skipCollapsed = 2131362518;
    public static final int skipped = 2131362519;
    public static final int slide = 2131362520;
    public static final int snackbar_action = 2131362521;
    public static final int snackbar_text = 2131362522;
    public static final int snap = 2131362523;
    public static final int snapMargins = 2131362524;
    public static final int sos = 2131362525;
    public static final int sosActionImgBtn = 2131362526;
    public static final int sosContactBtn = 2131362527;
    /**
     * sos_contact_1 to sos_contact_5 are consecutive, at 2131362528 to 2131362532. Unlike the
     * accessibility block, their text order matches numeric order because each suffix is a single
     * digit. So for n from 1 to 5, sos_contact_n equals 2131362527 + n.
     */
    public static final int sos_contact_1 = 2131362528;
    public static final int sos_contact_2 = 2131362529;
    public static final int sos_contact_3 = 2131362530;
    public static final int sos_contact_4 = 2131362531;
    public static final int sos_contact_5 = 2131362532;
    public static final int sos_contact_btn = 2131362533;
    public static final int sos_contact_msg = 2131362534;
    public static final int sos_linlay_1 = 2131362535;
    public static final int south = 2131362536;
    public static final int space = 2131362537;
    public static final int spacer = 2131362538;
    public static final int special_effects_controller_view_tag = 2131362539;
    /**
     * The twenty-eight spinner_ names take 2131362540 to 2131362567. spinner_state_Present
     * (2131362563) comes before spinner_state_tenent because capital P (80) is below lowercase t
     * (116). Names compare case-sensitively, so the capital decides the order.
     */
    public static final int spinner_country_tenent = 2131362540;
    public static final int spinner_district = 2131362541;
    public static final int spinner_district_present = 2131362542;
    public static final int spinner_district_tenent = 2131362543;
    public static final int spinner_district_tenent_2_permantt = 2131362544;
    public static final int spinner_district_tenent_2_permantta = 2131362545;
    public static final int spinner_document_tenanat = 2131362546;
    public static final int spinner_document_tenanata = 2131362547;
    public static final int spinner_gender_list = 2131362548;
    public static final int spinner_nationality = 2131362549;
    public static final int spinner_nature_of_complaint = 2131362550;
    public static final int spinner_ocupation = 2131362551;
    public static final int spinner_office_name = 2131362552;
    public static final int spinner_police_station = 2131362553;
    public static final int spinner_police_station_tenent = 2131362554;
    public static final int spinner_police_station_tenent_2 = 2131362555;
    public static final int spinner_police_station_tenent_2_permanent = 2131362556;
    public static final int spinner_police_station_tenent_2_permanenta = 2131362557;
    public static final int spinner_purpos = 2131362558;
    public static final int spinner_purpos_subdrop = 2131362559;
    public static final int spinner_relative = 2131362560;
    public static final int spinner_relative_member = 2131362561;
    public static final int spinner_state = 2131362562;
    public static final int spinner_state_Present = 2131362563;
    public static final int spinner_state_tenent = 2131362564;
    public static final int spinner_state_tenent_2_permanent = 2131362565;
    public static final int spinner_state_tenent_2_permanenta = 2131362566;
    public static final int spinner_type_of_service = 2131362567;
    public static final int spline = 2131362568;
    public static final int split_action_bar = 2131362569;
    public static final int spread = 2131362570;
    public static final int spread_inside = 2131362571;
    public static final int spring = 2131362572;
    public static final int square = 2131362573;
    public static final int src_atop = 2131362574;
    public static final int src_in = 2131362575;
    public static final int src_over = 2131362576;
    public static final int standard = 2131362577;
    public static final int start = 2131362578;
    public static final int startHorizontal = 2131362579;
    public static final int startToEnd = 2131362580;
    public static final int startVertical = 2131362581;
    public static final int state_text = 2131362582;
    public static final int state_texta = 2131362583;
    public static final int staticLayout = 2131362584;
    public static final int staticPostLayout = 2131362585;
    public static final int status_bar_latest_event_content = 2131362586;
    public static final int stop = 2131362587;
    public static final int stretch = 2131362588;
    public static final int submenuarrow = 2131362589;
    public static final int submit = 2131362590;
    public static final int submitVerificationButton = 2131362591;
    public static final int submit_area = 2131362592;
    public static final int success_message = 2131362593;
    public static final int success_message_tenant = 2131362594;
    public static final int supportScrollUp = 2131362595;
    public static final int swipeToRefresh = 2131362596;
    public static final int swipeToRefreshn = 2131362597;
    public static final int tabMode = 2131362598;
    /**
     * Thirteen tag_ names run from 2131362599 to 2131362611. They sit between tabMode and
     * tenant_age purely by spelling, so they share the same numbering space as every other entry
     * here.
     */
    public static final int tag_accessibility_actions = 2131362599;
    public static final int tag_accessibility_clickable_spans = 2131362600;
    public static final int tag_accessibility_heading = 2131362601;
    public static final int tag_accessibility_pane_title = 2131362602;
    public static final int tag_on_apply_window_listener = 2131362603;
    public static final int tag_on_receive_content_listener = 2131362604;
    public static final int tag_on_receive_content_mime_types = 2131362605;
    public static final int tag_screen_reader_focusable = 2131362606;
    public static final int tag_state_description = 2131362607;
    public static final int tag_transition_group = 2131362608;
    public static final int tag_unhandled_key_event_manager = 2131362609;
    public static final int tag_unhandled_key_listeners = 2131362610;
    public static final int tag_window_insets_animation_callback = 2131362611;
    public static final int tenant_age = 2131362612;
    public static final int tenant_age_hotel = 2131362613;
    public static final int tenant_details = 2131362614;
    public static final int tenant_detailsss = 2131362615;
    public static final int tenant_email_id = 2131362616;
    public static final int terrain = 2131362617;
    public static final int text = 2131362618;
    public static final int text2 = 2131362619;
    public static final int textEnd = 2131362620;
    public static final int textSpacerNoButtons = 2131362621;
    public static final int textSpacerNoTitle = 2131362622;
    public static final int textStart = 2131362623;
    public static final int textTop = 2131362624;
    public static final int textView = 2131362625;
    /**
     * textView1 and its g, gh, ghf, ghff and t variants fill 2131362626 to 2131362631 before
     * textView2. textView20 (2131362633) then sits between textView2 and textView3 because names
     * compare character by character: after textView2, the 0 in textView20 makes it sort before
     * textView3.
     */
    public static final int textView1 = 2131362626;
    public static final int textView1g = 2131362627;
    public static final int textView1gh = 2131362628;
    public static final int textView1ghf = 2131362629;
    public static final int textView1ghff = 2131362630;
    public static final int textView1t = 2131362631;
    public static final int textView2 = 2131362632;
    public static final int textView20 = 2131362633;
    public static final int textView3 = 2131362634;
    public static final int textView4 = 2131362635;
    public static final int textView5 = 2131362636;
    public static final int textView6 = 2131362637;
    public static final int textView7 = 2131362638;
    public static final int textView_mobile = 2131362639;
    public static final int text_input_end_icon = 2131362640;
    public static final int text_input_error_icon = 2131362641;
    public static final int text_input_start_icon = 2131362642;
    public static final int textinput_counter = 2131362643;
    public static final int textinput_error = 2131362644;
    public static final int textinput_helper_text = 2131362645;
    public static final int textinput_placeholder = 2131362646;
    public static final int textinput_prefix_text = 2131362647;
    public static final int textinput_suffix_text = 2131362648;
    public static final int textview_first = 2131362649;
    public static final int textview_second = 2131362650;
    /**
     * The til_ block mirrors the et_ block's order and size, fifteen entries from til_colony at
     * 2131362651 to til_village at 2131362665. For most members the offset from the matching et_
     * value is 549, for example til_colony 2131362651 minus et_colony 2131362102.
     */
    public static final int til_colony = 2131362651;
    public static final int til_complainant_desc = 2131362652;
    public static final int til_complainant_name = 2131362653;
    public static final int til_complainant_remark = 2131362654;
    public static final int til_house = 2131362655;
    public static final int til_mobile_number = 2131362656;
    public static final int til_mobile_number_plus = 2131362657;
    public static final int til_nationality_code = 2131362658;
    public static final int til_password = 2131362659;
    public static final int til_pincode = 2131362660;
    public static final int til_place_of_occurance = 2131362661;
    public static final int til_street = 2131362662;
    public static final int til_tehsil = 2131362663;
    public static final int til_username = 2131362664;
    public static final int til_village = 2131362665;
    public static final int time = 2131362666;
    public static final int title = 2131362667;
    public static final int titleDividerNoCustom = 2131362668;
    public static final int title_template = 2131362669;
    public static final int toDateTextView = 2131362670;
    public static final int toDateTitleTextView = 2131362671;
    public static final int toggle = 2131362672;
    public static final int toolbar = 2131362673;
    public static final int top = 2131362674;
    public static final int topPanel = 2131362675;
    public static final int touch = 2131362676;
    public static final int touch_outside = 2131362677;
    public static final int transitionToEnd = 2131362678;
    public static final int transitionToStart = 2131362679;
    public static final int transition_clip = 2131362680;
    public static final int transition_current_scene = 2131362681;
    public static final int transition_image_transform = 2131362682;
    public static final int transition_layout_save = 2131362683;
    public static final int transition_pause_alpha = 2131362684;
    public static final int transition_position = 2131362685;
    public static final int transition_scene_layoutid_cache = 2131362686;
    public static final int transition_transform = 2131362687;
    public static final int triangle = 2131362688;
    public static final int tv_address = 2131362689;
    public static final int tv_distance = 2131362690;
    public static final int tv_phone = 2131362691;
    public static final int twitter = 2131362692;
    /**
     * txt1, txtDate, txtDis, txtFIR and txtPs come before every txt_ name because '1' and the
     * capital letters have lower codes than the underscore. The twenty-one txt names span
     * 2131362693 to 2131362713.
     */
    public static final int txt1 = 2131362693;
    public static final int txtDate = 2131362694;
    public static final int txtDis = 2131362695;
    public static final int txtFIR = 2131362696;
    public static final int txtPs = 2131362697;
    public static final int txt_create_citizen_login = 2131362698;
    public static final int txt_district_question = 2131362699;
    public static final int txt_forgot_password = 2131362700;
    public static final int txt_view_complaint = 2131362701;
    public static final int txt_view_country = 2131362702;
    public static final int txt_view_district = 2131362703;
    public static final int txt_view_home1 = 2131362704;
    public static final int txt_view_incident_to = 2131362705;
    public static final int txt_view_nature_of_complaint = 2131362706;
    public static final int txt_view_office_name = 2131362707;
    public static final int txt_view_police_station = 2131362708;
    public static final int txt_view_question = 2131362709;
    public static final int txt_view_search_status = 2131362710;
    public static final int txt_view_state = 2131362711;
    public static final int txt_vw_incident_start = 2131362712;
    public static final int txt_vw_type_of_service = 2131362713;
    public static final int unchecked = 2131362714;
    public static final int uniform = 2131362715;
    public static final int unlabeled = 2131362716;
    public static final int untilRelease = 2131362717;
    public static final int up = 2131362718;
    public static final int uploadDocumentButton_tenanat = 2131362719;
    public static final int uploadDocumentPhotoButton_tenanat = 2131362720;
    public static final int uploadDocumentPhotoButton_tenanata = 2131362721;
    public static final int uploadPersonPhotoButton_tenanat = 2131362722;
    public static final int uploadPersonPhotoButton_tenanata = 2131362723;
    public static final int upload_btn = 2131362724;
    public static final int upload_section = 2131362725;
    public static final int upload_sectiona = 2131362726;
    public static final int useLogo = 2131362727;
    public static final int usernameaa = 2131362728;
    public static final int vertical_only = 2131362729;
    /**
     * view is a prefix of every view_ name that follows, so it takes 2131362730 first. The
     * view_country_spinner forms come next because c sorts before the d of view_direction_btn and
     * view_district_spinner.
     */
    public static final int view = 2131362730;
    public static final int view_country_spinner = 2131362731;
    public static final int view_country_spinner_adsa = 2131362732;
    public static final int view_country_spinner_ffsfk = 2131362733;
    public static final int view_direction_btn = 2131362734;
    public static final int view_district_spinner = 2131362735;
    public static final int view_district_spinner_permanttt = 2131362736;
    public static final int view_district_spinner_permanttta = 2131362737;
    public static final int view_office_spinner = 2131362738;
    public static final int view_offset_helper = 2131362739;
    public static final int view_ps_spinner = 2131362740;
    public static final int view_ps_spinner_permant = 2131362741;
    public static final int view_ps_spinner_permanta = 2131362742;
    /**
     * view_state_spinner and its five suffixed forms take 2131362743 through 2131362748. The two
     * doccument forms come first, then the permanent pair, then relatvie, because d (100) is below
     * p (112), which is below r (114).
     */
    public static final int view_state_spinner = 2131362743;
    public static final int view_state_spinner_doccument_tenanat = 2131362744;
    public static final int view_state_spinner_doccument_tenanata = 2131362745;
    public static final int view_state_spinner_permanent = 2131362746;
    public static final int view_state_spinner_permanenta = 2131362747;
    public static final int view_state_spinner_relatvie = 2131362748;
    public static final int view_transition = 2131362749;
    public static final int view_tree_lifecycle_owner = 2131362750;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362751;
    public static final int view_tree_saved_state_registry_owner = 2131362752;
    public static final int view_tree_view_model_store_owner = 2131362753;
    public static final int visible = 2131362754;
    public static final int visible_removing_fragment_view_tag = 2131362755;
    public static final int wave = 2131362756;
    public static final int web = 2131362757;
    /**
     * webView, webView_hi, webViewn and webview are four separate constants, 2131362758 to
     * 2131362761. Java names are case-sensitive, so webView and webview are unrelated. webview
     * sorts last because lowercase v (118) follows capital V (86), and webView_hi precedes
     * webViewn because the underscore is below n.
     */
    public static final int webView = 2131362758;
    public static final int webView_hi = 2131362759;
    public static final int webViewn = 2131362760;
    public static final int webview = 2131362761;
    public static final int west = 2131362762;
    public static final int wide = 2131362763;
    public static final int withText = 2131362764;
    public static final int with_icon = 2131362765;
    public static final int withinBounds = 2131362766;
    public static final int wrap = 2131362767;
    public static final int wrap_content = 2131362768;
    public static final int wrap_content_constrained = 2131362769;
    public static final int x_left = 2131362770;
    public static final int x_right = 2131362771;
    /**
     * This is the last constant and the highest value, 2131362772, exactly 980 above the first.
     * Every value in the run stays below Integer.MAX_VALUE (2147483647), so none of these ints
     * overflows or becomes negative.
     */
    public static final int year = 2131362772;
}
