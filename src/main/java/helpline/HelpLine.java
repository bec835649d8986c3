/*
 * Immutable value with three text fields, read by HelpLineAdapter to fill one row.
 */
package helpline;

/**
 * One helpline row: its title, the number to call and an optional detail line.
 */
public class HelpLine {
    /**
     * detail may be null, and a TextView shows null as empty text.
     */
    private String title, number, detail;

    public HelpLine(String title, String number, String detail) {
        this.title = title;
        this.number = number;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    public String getDetail() {
        return detail;
    }
}
