package unnamed;

/**
 * A state or city row in a selection list. checked is the tick the user sees; selected marks a
 * row that was already chosen before the list was shown.
 */
public class RegionItem {
    private int id;
    private String name;
    private boolean checked;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
