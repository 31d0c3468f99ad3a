/*
 * Holds one salon's id, name and twenty-three vehicle-type flags, all final and set only by the
 * constructor. Instances are therefore immutable; a changed salon means a new object. SalonAdapter
 * reads only getName for its spinner rows; the flags are read one getter each.
 */
package unnamed;

/**
 * A salon (loading hall) of the company, from getCompanySalons, with the vehicle types it takes;
 * the free-good form shows only the checkboxes of those types.
 */
public class SalonItem {
    /**
     * Plain int, so no "missing" state exists once an item is built.
     */
    private final int id;
    /**
     * The text SalonAdapter puts in each spinner row; a null name reaches the TextView unchanged.
     */
    private final String name;
    /**
     * Each flag is true when the salon takes that vehicle type; nothing here requires at least one
     * to be true.
     */
    private final boolean kamyoonet;
    private final boolean khavar;
    private final boolean nohsadoYazdah;
    private final boolean tak;
    private final boolean joft;
    private final boolean tereily;
    private final boolean fogheSangin;
    private final boolean yakhchalDar;
    private final boolean compressi;
    private final boolean vanet;
    private final boolean motorSikletBar;
    private final boolean kamarShekan;
    private final boolean jambo;
    private final boolean buzhi;
    private final boolean savariKesh;
    private final boolean kafi;
    private final boolean kafiKeshoee;
    private final boolean baghalDar;
    private final boolean tunker;
    private final boolean bonker;
    private final boolean otaghDar;
    private final boolean mosaghafFelezi;
    private final boolean mosaghafChadori;

    /**
     * Twenty-five positional parameters, twenty-three of them boolean, so two swapped flags still
     * compile and silently give the wrong vehicle type. The argument order must match the field
     * order exactly.
     */
    public SalonItem(int id, String name,
                     boolean kamyoonet, boolean khavar, boolean nohsadoYazdah, boolean tak, boolean joft, boolean tereily, boolean fogheSangin, boolean yakhchalDar, boolean compressi, boolean vanet, boolean motorSikletBar, boolean kamarShekan, boolean jambo, boolean buzhi, boolean savariKesh, boolean kafi, boolean kafiKeshoee, boolean baghalDar, boolean tunker, boolean bonker, boolean otaghDar, boolean mosaghafFelezi, boolean mosaghafChadori) {
        // Every field is assigned once here and never again, which is what keeps the object
        // immutable.
        this.id = id;
        this.name = name;
        this.kamyoonet = kamyoonet;
        this.khavar = khavar;
        this.nohsadoYazdah = nohsadoYazdah;
        this.tak = tak;
        this.joft = joft;
        this.tereily = tereily;
        this.fogheSangin = fogheSangin;
        this.yakhchalDar = yakhchalDar;
        this.compressi = compressi;
        this.vanet = vanet;
        this.motorSikletBar = motorSikletBar;
        this.kamarShekan = kamarShekan;
        this.jambo = jambo;
        this.buzhi = buzhi;
        this.savariKesh = savariKesh;
        this.kafi = kafi;
        this.kafiKeshoee = kafiKeshoee;
        this.baghalDar = baghalDar;
        this.tunker = tunker;
        this.bonker = bonker;
        this.otaghDar = otaghDar;
        this.mosaghafFelezi = mosaghafFelezi;
        this.mosaghafChadori = mosaghafChadori;
    }

    /**
     * The id given at construction, unchanged for the object's life.
     */
    public int getId() {
        return id;
    }

    /**
     * Used by SalonAdapter for both the closed spinner and its drop-down rows.
     */
    public String getName() {
        return name;
    }

    /**
     * Flag getters return the value passed at the same position in the constructor; here that is
     * the third argument.
     */
    public boolean isKamyoonet() {
        return kamyoonet;
    }

    public boolean isKhavar() {
        return khavar;
    }

    public boolean isNohsadoYazdah() {
        return nohsadoYazdah;
    }

    public boolean isTak() {
        return tak;
    }

    public boolean isJoft() {
        return joft;
    }

    public boolean isTereily() {
        return tereily;
    }

    public boolean isFogheSangin() {
        return fogheSangin;
    }

    public boolean isYakhchalDar() {
        return yakhchalDar;
    }

    public boolean isCompressi() {
        return compressi;
    }

    public boolean isVanet() {
        return vanet;
    }

    public boolean isMotorSikletBar() {
        return motorSikletBar;
    }

    public boolean isKamarShekan() {
        return kamarShekan;
    }

    public boolean isJambo() {
        return jambo;
    }

    public boolean isBuzhi() {
        return buzhi;
    }

    public boolean isSavariKesh() {
        return savariKesh;
    }

    public boolean isKafi() {
        return kafi;
    }

    public boolean isKafiKeshoee() {
        return kafiKeshoee;
    }

    public boolean isBaghalDar() {
        return baghalDar;
    }

    public boolean isTunker() {
        return tunker;
    }

    public boolean isBonker() {
        return bonker;
    }

    public boolean isOtaghDar() {
        return otaghDar;
    }

    public boolean isMosaghafFelezi() {
        return mosaghafFelezi;
    }

    public boolean isMosaghafChadori() {
        // The last flag, taken from the constructor's final argument.
        return mosaghafChadori;
    }
}
