package unnamed;

/**
 * A loading-date choice of the free-good form: value is the Jalali date sent as LoadingDate ("-1"
 * for "not chosen"), title the label the spinner shows.
 */
public class LoadingTimeItem {
    private String value;
    private String title;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
