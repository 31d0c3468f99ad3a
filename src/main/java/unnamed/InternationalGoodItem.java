/*
 * Holds one international load as flat fields and offers them under the names the screens read.
 * The static from copies a server InternationalGood in, turning its text weight, price and loading
 * date into numbers; the setters can fill an item field by field instead. The getters return
 * stored values, many under more than one name. The vehicle and loader getters split the
 * comma-joined code fields on every call and answer "1" or "0" for one code each. Dates are turned
 * into text on every read, so the item keeps only numbers and codes.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One international load as the list (FreeGoodListFragment, GoodsListAdapter), the details screen
 * (InternationalDetailsActivity) and the reserved-load screen (InternationalReserveGoodsActivity)
 * use it; it travels between them as Gson JSON under the "data" extra. The server sends the vehicle
 * classes and loader types as comma-joined codes (the ones the filter sends, e.g. "Tak,Joft" and
 * "Kafi,Compressi"); the icon pickers read them back as "1"/"0" flags. The dates are kept in epoch
 * milliseconds and read as "yyyy-MM-dd HH:mm:ss".
 */
public class InternationalGoodItem {
    /**
     * Returned by both getId and getGoodsId.
     */
    private long id;
    private String title;
    private String goodsName;
    private String originStateName;
    private String originCityName;
    private String destinationStateName;
    private String destinationCityName;
    /**
     * Comma-joined vehicle class codes, read only through has, so spaces around the codes do not
     * matter; null reads as no class at all.
     */
    private String vehicleType;
    /**
     * Comma-joined loader type codes, read the same way as vehicleType by the getBodyType getters,
     * their aliases and getLifting.
     */
    private String loaderType;
    /**
     * Parsed from text by from; stays 0 for an item built through setters without setWeight.
     */
    private float weight;
    /**
     * Stays 0 when from meets a null price, because the parse is skipped; getPrice and
     * getAllocationPrice both box this value, so neither returns null.
     */
    private long price;
    private String priceType;
    /**
     * Epoch milliseconds. An unset value of 0 is still formatted, as the epoch instant in the
     * device's time zone, so the date getters never return null.
     */
    private long loadingDate;
    private long createdDate;
    private String description;
    private String ownerName;
    private String ownerMobile;
    private String ownerPhone;
    private String originAddress;
    private String destinationAddress;
    private String originLatitude;
    private String originLongitude;
    private String destinationLatitude;
    private String destinationLongitude;
    private String distance;
    private String count;
    private String packing;
    private String status;
    private String companyName;
    private String insurance;
    private String loadingHour;
    private String unloadingDate;
    private String viewCount;
    private String cargoType;
    private String volume;
    private String code;
    /**
     * Numeric text read by getLoadType; a blank or non-numeric value reads as 0 there.
     */
    private String paymentType;
    /**
     * Numeric text read by getReserveCode.
     */
    private String commission;
    private String length;
    private String width;
    private String height;
    private String temperature;
    private String note;
    /**
     * Taken from the server item by from; 0 when never set.
     */
    private long reserveId;

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOriginStateName(String originStateName) {
        this.originStateName = originStateName;
    }

    public void setOriginCityName(String originCityName) {
        this.originCityName = originCityName;
    }

    public void setDestinationStateName(String destinationStateName) {
        this.destinationStateName = destinationStateName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setLoaderType(String loaderType) {
        this.loaderType = loaderType;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setLoadingDate(long loadingDate) {
        this.loadingDate = loadingDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setOriginLatitude(String originLatitude) {
        this.originLatitude = originLatitude;
    }

    public void setOriginLongitude(String originLongitude) {
        this.originLongitude = originLongitude;
    }

    public void setDestinationLatitude(String destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public void setDestinationLongitude(String destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setLoadingHour(String loadingHour) {
        this.loadingHour = loadingHour;
    }

    public void setUnloadingDate(String unloadingDate) {
        this.unloadingDate = unloadingDate;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReserveId(long reserveId) {
        this.reserveId = reserveId;
    }

    /**
     * A reserved or finished load as the driver's lists receive it from the server.
     */
    public static InternationalGoodItem from(InternationalGood good) {
        // Only the fields set below are copied; the address, coordinate, distance, measurement,
        // insurance and note fields of the new item stay null.
        InternationalGoodItem item = new InternationalGoodItem();
        item.setId(good.getId());
        item.setTitle(good.getTitle());
        item.setGoodsName(good.getGoodsName());
        item.setOriginStateName(good.getOriginStateName());
        item.setOriginCityName(good.getOriginCityName());
        item.setDestinationStateName(good.getDestinationStateName());
        item.setDestinationCityName(good.getDestinationCityName());
        item.setVehicleType(good.getVehicleType());
        item.setLoaderType(good.getLoaderType());
        // Weight must arrive as numeric text, e.g. "12.5" becomes 12.5f; a null or non-numeric
        // value makes the parse throw, and from fails with no item.
        item.setWeight(Float.parseFloat(good.getWeight()));
        // A missing price leaves the field at 0, which the status list shows with its zero-price
        // text; a present but non-numeric price still throws.
        if (good.getPrice() != null) {
            item.setPrice(Long.parseLong(good.getPrice()));
        }
        // The loading date must be epoch milliseconds as text, e.g. "86400000" is one day after
        // the epoch; anything else throws as the weight does.
        item.setLoadingDate(Long.parseLong(good.getLoadingDate()));
        item.setCreatedDate(Long.parseLong(good.getLoadingDate()));
        item.setDescription(good.getDescription());
        item.setOwnerName(good.getOwnerName());
        item.setOwnerMobile(good.getOwnerMobile());
        item.setOwnerPhone(good.getOwnerPhone());
        item.setCount(good.getCount());
        item.setPacking(good.getPacking());
        item.setStatus(good.getStatus());
        item.setCompanyName(good.getCompanyName());
        item.setCargoType(good.getCargoType());
        item.setCode(good.getCode());
        item.setPaymentType(good.getPaymentType());
        item.setCommission(good.getCommission());
        item.setReserveId(good.getReserveId());
        return item;
    }

    public long getId() {
        return id;
    }

    public long getGoodsId() {
        return id;
    }

    public long getReserveId() {
        return reserveId;
    }

    public String getLoadCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * The owner's phone, or his mobile when no phone was given.
     */
    public String getPhone() {
        // A phone of only spaces counts as missing, so "  " gives the mobile; when both are
        // missing the result is the mobile, which may itself be null.
        return ownerPhone == null || ownerPhone.trim().isEmpty() ? ownerMobile : ownerPhone;
    }

    public String getStartCity() {
        return originCityName;
    }

    public String getStartState() {
        return originStateName;
    }

    public String getStopCity() {
        return destinationCityName;
    }

    public String getStopState() {
        return destinationStateName;
    }

    public float getWeight() {
        return weight;
    }

    public Long getPrice() {
        return price;
    }

    public Long getAllocationPrice() {
        return price;
    }

    /**
     * The fee a reservation asks (the load's commission), 0 when there is none.
     */
    public long getReserveCode() {
        // Trimming lets " 150 " read as 150. A null commission throws NullPointerException and
        // text such as "abc" throws NumberFormatException; catching RuntimeException turns both
        // into 0.
        try {
            return Long.parseLong(commission.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The payment type as a number (1 and 2 can be reserved in the app), 0 when there is none.
     */
    public int getLoadType() {
        // Same pattern as getReserveCode: " 2 " gives 2, while null or non-numeric text gives 0.
        try {
            return Integer.parseInt(paymentType.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getCarCount() {
        return count;
    }

    public String getGoodsTypeName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsName;
    }

    public String getPacketType() {
        return packing;
    }

    public String getPacketName() {
        return packing;
    }

    public String getPacket() {
        return packing;
    }

    public String getLoadingDate() {
        return dateText(loadingDate);
    }

    public String getCreatedAt() {
        return dateText(createdDate);
    }

    /**
     * Same text as getCreatedAt, both built from createdDate.
     */
    public String getDateTime() {
        return dateText(createdDate);
    }

    /**
     * The vehicle classes asked for, in words (e.g. "تک، جفت").
     */
    public String getVehicleCapacity() {
        // Names follow the order of the labels table, not of the stored codes, and are joined with
        // an Arabic comma and a space, so stored "Joft,Tak" gives the Tak name before the Joft
        // name. Unknown codes are skipped, and no match gives an empty string.
        StringBuilder names = new StringBuilder();
        String[][] labels = {{"Vanet", "وانت"}, {"Kamyoonet", "کامیونت"}, {"NohsadoYazdah", "۹۱۱"}, {"Khavar", "خاور"},
                {"Tak", "تک"}, {"Joft", "جفت"}, {"Tereily", "تریلی"}};
        for (String[] label : labels) {
            if (has(vehicleType, label[0])) {
                names.append(names.length() == 0 ? "" : "، ").append(label[1]);
            }
        }
        return names.toString();
    }

    // Vehicle classes: 1, 3, 5 (911 or Khavar), 10, 15 and 28 ton.

    public String getVehicle1Ton() {
        // Each vehicle getter checks one code with flag; a load can carry several codes, so more
        // than one getter may answer "1".
        return flag(vehicleType, "Vanet");
    }

    public String getVehicle3Ton() {
        return flag(vehicleType, "Kamyoonet");
    }

    public String getVehicle5Ton() {
        return flag(vehicleType, "NohsadoYazdah");
    }

    public String getVehicle5TonAlt() {
        return flag(vehicleType, "Khavar");
    }

    public String getVehicle10Ton() {
        return flag(vehicleType, "Tak");
    }

    public String getVehicle15Ton() {
        return flag(vehicleType, "Joft");
    }

    public String getVehicle28Ton() {
        return flag(vehicleType, "Tereily");
    }

    /**
     * The Truck getters only delegate to the Vehicle getter with the same suffix.
     */
    public String getTruck1Ton() {
        return getVehicle1Ton();
    }

    public String getTruck3Ton() {
        return getVehicle3Ton();
    }

    public String getTruck5Ton() {
        return getVehicle5Ton();
    }

    public String getTruck5TonAlt() {
        return getVehicle5TonAlt();
    }

    public String getTruck10Ton() {
        return getVehicle10Ton();
    }

    public String getTruck15Ton() {
        return getVehicle15Ton();
    }

    public String getTruck28Ton() {
        return getVehicle28Ton();
    }

    /**
     * These getters map onto the Vehicle getters in listed order, so getTonnage answers the Vanet
     * flag and getTwentyEightTon the Tereily flag.
     */
    public String getTonnage() {
        return getVehicle1Ton();
    }

    public String getDoubleAxle() {
        return getVehicle3Ton();
    }

    public String getMiniTruck() {
        return getVehicle5Ton();
    }

    public String getPickup() {
        return getVehicle5TonAlt();
    }

    public String getTenTon() {
        return getVehicle10Ton();
    }

    public String getFifteenTon() {
        return getVehicle15Ton();
    }

    public String getTwentyEightTon() {
        return getVehicle28Ton();
    }

    // Loader types, numbered as the truck pictures are (trucker*_1 to _9).

    public String getBodyType1() {
        // One loader code per getter, answered by flag like the vehicle getters.
        return flag(loaderType, "Kafi");
    }

    public String getBodyType2() {
        return flag(loaderType, "OtaghDar");
    }

    public String getBodyType2Alt() {
        return flag(loaderType, "BaghalDar");
    }

    public String getBodyType2Extra() {
        return flag(loaderType, "Buzhi");
    }

    public String getBodyType2Heavy() {
        return flag(loaderType, "Jambo");
    }

    public String getBodyType3() {
        return flag(loaderType, "Compressi");
    }

    public String getBodyType4() {
        return flag(loaderType, "MosaghafChadori");
    }

    public String getBodyType5() {
        return flag(loaderType, "MosaghafFelezi");
    }

    public String getBodyType6() {
        return flag(loaderType, "KamarShekan");
    }

    public String getBodyType7() {
        return flag(loaderType, "Bonker");
    }

    public String getBodyType8() {
        return flag(loaderType, "Tunker");
    }

    public String getBodyType9() {
        return flag(loaderType, "YakhchalDar");
    }

    /**
     * Each alias delegates to one getBodyType getter; Buzhi and Jambo are read only through
     * getBodyType2Extra and getBodyType2Heavy.
     */
    public String getSpecial() {
        return getBodyType1();
    }

    public String getCovered() {
        return getBodyType2();
    }

    public String getOpenTop() {
        return getBodyType2Alt();
    }

    public String getFlatbed() {
        return getBodyType3();
    }

    public String getTanker() {
        return getBodyType4();
    }

    public String getContainer() {
        return getBodyType5();
    }

    public String getBox() {
        return getBodyType6();
    }

    public String getSideDoor() {
        return getBodyType7();
    }

    public String getTarpaulin() {
        return getBodyType8();
    }

    public String getTrailer() {
        return getBodyType9();
    }

    /**
     * KafiKeshoee is matched whole, so it is distinct from Kafi: a stored "KafiKeshoee" alone
     * gives "0" from getBodyType1 and "1" here.
     */
    public String getLifting() {
        return flag(loaderType, "KafiKeshoee");
    }

    /**
     * Strips every space, splits on commas and compares whole codes case-sensitively, e.g. "Tak,
     * Joft" becomes ["Tak", "Joft"], so "Joft" matches but "Jof" or "tak" does not. An empty
     * string splits to one empty entry and matches no named code; null gives false before any
     * split.
     */
    private static boolean has(String codes, String code) {
        if (codes == null) {
            return false;
        }
        List<String> list = Arrays.asList(codes.replace(" ", "").split(","));
        return list.contains(code);
    }

    /**
     * Gives the text flags the icon pickers read.
     */
    private static String flag(String codes, String code) {
        return has(codes, code) ? "1" : "0";
    }

    private static String dateText(long millis) {
        // SimpleDateFormat keeps mutable state, so a fresh one per call means no instance is
        // shared between calls or threads; the default locale and time zone decide the digits and
        // clock time.
        return new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
