package unnamed;

/**
 * A state or city row in a selection list. checked is the tick the user sees; selected marks a
 * row that was already chosen before the list was shown.
 */
public class RegionItem {
    private int id;
    // The state's or city's code (StateXID / CityXID), as the free-good form sends it.
    private int code;
    private String name;
    private boolean checked;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
