package unnamed;

/**
 * One choice of the searchable pickers (vehicle class, loader type or city): its id, name, a
 * short description, an icon and whether it is checked.
 */
public class VehicleOption {
    private final String id;
    private final String name;
    private final String description;
    private final int icon;
    private boolean selected;

    public VehicleOption(String id, String name, String description, int icon, boolean selected) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
