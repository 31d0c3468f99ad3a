package unnamed;

/**
 * A vehicle offered for sale in the vehicle market: one row of getExhibitionList (the market list,
 * the driver's own list), and the one ShowVehicleActivity shows from AppUtils.config.
 */
public class Exhibition {
    private long id;
    private String model = "";
    private String description = "";
    private String year = "";
    private String capacity = "";
    private String loaderType = "";
    private String usageType = "";
    private int axisNumber;
    private String axisNumberTitle = "";
    private String color = "";
    private String usage = "";
    private String tirePercent = "";
    private int coloredAmount;
    private int lastFix = -1;
    private boolean instalment;
    private String phone = "";
    private long price;
    private int type;
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private String image4 = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /** The model as the detail screen names it. */
    public String getModelName() {
        return model;
    }

    /** What follows the model on the detail screen: its axle title. */
    public String getModelSuffix() {
        return axisNumberTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The seller's notes, shown on the detail screen's extra line. */
    public String getAddedValue() {
        return description;
    }

    /** The usage type, shown after the seller's notes. */
    public String getAddedValueExtra() {
        return usageType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getLoaderType() {
        return loaderType;
    }

    public void setLoaderType(String loaderType) {
        this.loaderType = loaderType;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public int getAxisNumber() {
        return axisNumber;
    }

    public void setAxisNumber(int axisNumber) {
        this.axisNumber = axisNumber;
    }

    public String getAxisNumberTitle() {
        return axisNumberTitle;
    }

    public void setAxisNumberTitle(String axisNumberTitle) {
        this.axisNumberTitle = axisNumberTitle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    /** The usage (distance run), as the detail screen names it. */
    public String getUsageCode() {
        return usage;
    }

    public String getTirePercent() {
        return tirePercent;
    }

    public void setTirePercent(String tirePercent) {
        this.tirePercent = tirePercent;
    }

    /** The tyres' remaining percent, as the detail screen names it. */
    public String getLasticPercent() {
        return tirePercent;
    }

    public int getColoredAmount() {
        return coloredAmount;
    }

    public void setColoredAmount(int coloredAmount) {
        this.coloredAmount = coloredAmount;
    }

    public int getLastFix() {
        return lastFix;
    }

    public void setLastFix(int lastFix) {
        this.lastFix = lastFix;
    }

    /** Years since the last repair: -1 never repaired, 0 just repaired, 11 more than ten years. */
    public int getYearsOld() {
        return lastFix;
    }

    public boolean isInstalment() {
        return instalment;
    }

    public void setInstalment(boolean instalment) {
        this.instalment = instalment;
    }

    public boolean isInstallment() {
        return instalment;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /** 1 freighter, 2 passenger, 3 road construction, 4 trailer (AVBaseInfoActivity's codes). */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }
}
