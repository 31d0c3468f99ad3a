/*
 * Gson model of one free good. It adds to ListedGood the fields only free goods carry: creation
 * time, packet, load code, city ids, car count, reservation data, and a run of vehicle and loader
 * flags. The single-letter methods and the readable getters return the same inherited fields as
 * stored; the one exception is getId, which turns the numeric id into text. With no setters, Gson
 * fills the fields from the JSON keys, and a missing key leaves a string null and a number 0.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One free good of a getFreeGoodsNew page (the fields it shares with an international good are in
 * ListedGood). The free-goods list reads it through short accessor names; weight, price and
 * loading date come as text and the list parses them.
 */
public class FreeGood extends ListedGood {
    /**
     * Kept as the server's text, and nothing in this class parses it.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;

    @SerializedName("GoodsTypeName")
    @Expose
    private String goodsTypeName;

    @SerializedName("Packet")
    @Expose
    private String packet;

    @SerializedName("LoadCode")
    @Expose
    private String loadCode;

    /**
     * City ids arrive as text under OriginCityId and DestinationCityId, unlike the good's own
     * numeric id.
     */
    @SerializedName("OriginCityId")
    @Expose
    private String originCityId;

    @SerializedName("DestinationCityId")
    @Expose
    private String destinationCityId;

    /**
     * A primitive, so it reads 0 when the key is absent.
     */
    @SerializedName("CarCount")
    @Expose
    private int carCount;

    @SerializedName("ReserveType")
    @Expose
    private int reserveType;

    // The driver's own reservation of this good (reserved list only): its state (its id is in
    // ListedGood), whether the good is still active, and the owner who is called and rated.
    @SerializedName("ReserveState")
    @Expose
    private String reserveState;

    @SerializedName("ActiveState")
    @Expose
    private String activeState;

    @SerializedName("Phone")
    @Expose
    private String phone;

    /**
     * Read as a long, and 0 when the key is absent.
     */
    @SerializedName("OwnerId")
    @Expose
    private long ownerId;

    @SerializedName("ReserveFee")
    @Expose
    private long reserveFee;

    /**
     * Every flag field from Vanet down to SavariKesh is a String, not a boolean, and is null when
     * its key is missing. A check for "1" therefore has to tolerate null, as "1".equals(value)
     * does.
     */
    @SerializedName("Vanet")
    @Expose
    private String vanet;

    @SerializedName("Kamyoonet")
    @Expose
    private String kamyoonet;

    @SerializedName("NohsadoYazdah")
    @Expose
    private String nohsadoYazdah;

    @SerializedName("Khavar")
    @Expose
    private String khavar;

    @SerializedName("Tak")
    @Expose
    private String tak;

    @SerializedName("Joft")
    @Expose
    private String joft;

    @SerializedName("Tereily")
    @Expose
    private String tereily;

    @SerializedName("NissanVanet")
    @Expose
    private String nissanVanet;

    @SerializedName("NissanYakhchali")
    @Expose
    private String nissanYakhchali;

    @SerializedName("MazdaVanet")
    @Expose
    private String mazdaVanet;

    @SerializedName("MazdaKafi")
    @Expose
    private String mazdaKafi;

    @SerializedName("PeykanPrideArisan")
    @Expose
    private String peykanPrideArisan;

    @SerializedName("PeykanKafi")
    @Expose
    private String peykanKafi;

    @SerializedName("Kafi")
    @Expose
    private String kafi;

    @SerializedName("OtaghDar")
    @Expose
    private String otaghDar;

    @SerializedName("BaghalDar")
    @Expose
    private String baghalDar;

    @SerializedName("Compressi")
    @Expose
    private String compressi;

    @SerializedName("MosaghafChadori")
    @Expose
    private String mosaghafChadori;

    @SerializedName("MosaghafFelezi")
    @Expose
    private String mosaghafFelezi;

    @SerializedName("KamarShekan")
    @Expose
    private String kamarShekan;

    @SerializedName("Bonker")
    @Expose
    private String bonker;

    @SerializedName("Tunker")
    @Expose
    private String tunker;

    @SerializedName("YakhchalDar")
    @Expose
    private String yakhchalDar;

    @SerializedName("Buzhi")
    @Expose
    private String buzhi;

    @SerializedName("Jambo")
    @Expose
    private String jambo;

    @SerializedName("KafiKeshoee")
    @Expose
    private String kafiKeshoee;

    @SerializedName("MotorSikletBar")
    @Expose
    private String motorSikletBar;

    @SerializedName("SavariKesh")
    @Expose
    private String savariKesh;

    /** The good's id. */
    public long N() {
        // The raw long, while getId gives the same id as text.
        return id;
    }

    /** The title. */
    public String P() {
        return title;
    }

    /** The goods' name. */
    public String w() {
        return goodsName;
    }

    /** The origin province. */
    public String O() {
        return originStateName;
    }

    /** The origin city. */
    public String e() {
        return originCityName;
    }

    /** The destination province. */
    public String S() {
        return destinationStateName;
    }

    /** The destination city. */
    public String R() {
        return destinationCityName;
    }

    /** The vehicle type. */
    public String u() {
        return vehicleType;
    }

    /** The loader type. */
    public String l() {
        return loaderType;
    }

    /** The weight, as text. */
    public String W() {
        // Returned unparsed, exactly as the server sent it, as are the price and loading date
        // below.
        return weight;
    }

    /** The price, as text. */
    public String J() {
        return price;
    }

    /** The loading date, as text. */
    public String m() {
        return loadingDate;
    }

    // Readable accessors used by FreeGoodsFragment when it copies a page into FreeGoodItem rows.
    // The vehicle class and loader flags hold "1" when the good asks for that vehicle.

    /** The good's id, as text. */
    public String getId() {
        // String.valueOf on the primitive long never yields null: an id of 42 gives "42", and a
        // good without an id gives "0".
        return String.valueOf(id);
    }

    /**
     * The start and stop getters return the same inherited fields as e(), O(), R() and S().
     */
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

    /**
     * Returns vehicleType, the same value as u(), under the name the list uses.
     */
    public String getVehicleCapacity() {
        return vehicleType;
    }

    /**
     * The same loading date text that m() returns.
     */
    public String getLoadingTime() {
        return loadingDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getPacket() {
        return packet;
    }

    public String getLoadCode() {
        return loadCode;
    }

    /**
     * Origin and destination ids as text, read from the fields this class adds, not from
     * ListedGood.
     */
    public String getStartCityId() {
        return originCityId;
    }

    public String getStopCityId() {
        return destinationCityId;
    }

    public int getCarCount() {
        return carCount;
    }

    /**
     * 0 when the key is absent, since the field is a primitive int.
     */
    public int getReserveType() {
        return reserveType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    /**
     * 0 when the key is absent.
     */
    public long getReserveFee() {
        return reserveFee;
    }

    /**
     * The remaining getters return each flag text as stored, or null when its key was missing.
     */
    public String getVanet() {
        return vanet;
    }

    public String getKamyoonet() {
        return kamyoonet;
    }

    public String getNohsadoYazdah() {
        return nohsadoYazdah;
    }

    public String getKhavar() {
        return khavar;
    }

    public String getTak() {
        return tak;
    }

    public String getJoft() {
        return joft;
    }

    public String getTereily() {
        return tereily;
    }

    public String getNissanVanet() {
        return nissanVanet;
    }

    public String getNissanYakhchali() {
        return nissanYakhchali;
    }

    public String getMazdaVanet() {
        return mazdaVanet;
    }

    public String getMazdaKafi() {
        return mazdaKafi;
    }

    public String getPeykanPrideArisan() {
        return peykanPrideArisan;
    }

    public String getPeykanKafi() {
        return peykanKafi;
    }

    public String getKafi() {
        return kafi;
    }

    public String getOtaghDar() {
        return otaghDar;
    }

    public String getBaghalDar() {
        return baghalDar;
    }

    public String getCompressi() {
        return compressi;
    }

    public String getMosaghafChadori() {
        return mosaghafChadori;
    }

    public String getMosaghafFelezi() {
        return mosaghafFelezi;
    }

    public String getKamarShekan() {
        return kamarShekan;
    }

    public String getBonker() {
        return bonker;
    }

    public String getTunker() {
        return tunker;
    }

    public String getYakhchalDar() {
        return yakhchalDar;
    }

    public String getBuzhi() {
        return buzhi;
    }

    public String getJambo() {
        return jambo;
    }

    public String getKafiKeshoee() {
        return kafiKeshoee;
    }

    public String getMotorSikletBar() {
        return motorSikletBar;
    }

    public String getSavariKesh() {
        return savariKesh;
    }
}
