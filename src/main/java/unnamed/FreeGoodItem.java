/*
 * Holds one free load as plain fields that are set through setters and read back through getters.
 * Many getters expose the same field under several names. Route, goods, price and reservation data
 * each have their own field, and each vehicle class and loader body has a String flag field. The
 * ton-class getters, the 1-ton type getters, the body type getters and the generic *Flag getters
 * all return those flag fields, so every alias of a flag yields the same value. No method derives
 * or checks anything except getPriceText, which turns the boxed price into text.
 */
package unnamed;

/**
 * One load of the free goods list (FreeGoodsFragment, GoodsAdapter3, GoodsAdapter2) as DetailsGoodsActivity
 * receives it in JSON. The vehicle class and loader flags hold "1" when the load asks for that
 * vehicle; the list icon is picked from them.
 */
public class FreeGoodItem {
    /**
     * id and goodId are separate fields; getId reads only id, and setGoodId writes only goodId.
     */
    private long id;
    private long goodId;
    /**
     * loadCode, createdAt and loadingTime are kept exactly as the text they were set to; no date
     * is parsed here.
     */
    private String loadCode;
    private String createdAt;
    private String loadingTime;
    /**
     * City ids are Strings like the names, so this class neither parses nor checks them; start and
     * stop each keep city, id and state side by side.
     */
    private String startCity;
    private String startCityId;
    private String startState;
    private String stopCity;
    private String stopCityId;
    private String stopState;
    /**
     * goodsTypeName is read under two names, getGoodsTypeName and getGoodsType, which always
     * agree.
     */
    private String goodsName;
    private String goodsTypeName;
    private String packet;
    private String description;
    /**
     * weight is a primitive float, so a load whose weight was never set reads 0.0 rather than
     * null.
     */
    private float weight;
    /**
     * price is a boxed Long and stays null until setPrice is called; getPrice then returns null,
     * and getPriceText returns the text "null".
     */
    private Long price;
    /**
     * carCount and vehicleCapacity are text, so any number in them is left for the caller to
     * parse.
     */
    private String carCount;
    private String vehicleCapacity;
    /**
     * reserveType and reserveFee are primitives that read 0 when never set; no range is enforced
     * on either.
     */
    private int reserveType;
    private long reserveFee;
    private String companyName;
    /**
     * Each vehicle and body flag from here down is a String compared as text, so a flag that was
     * never set is null rather than false.
     */
    private String vanet;
    private String kamyoonet;
    private String nohsadoYazdah;
    private String khavar;
    private String tak;
    private String joft;
    private String tereily;
    private String nissanVanet;
    private String nissanYakhchali;
    private String mazdaVanet;
    private String mazdaKafi;
    private String peykanPrideArisan;
    private String peykanKafi;
    private String kafi;
    private String otaghDar;
    private String baghalDar;
    private String compressi;
    private String mosaghafChadori;
    private String mosaghafFelezi;
    private String kamarShekan;
    private String bonker;
    private String tunker;
    private String yakhchalDar;
    private String buzhi;
    private String jambo;
    private String kafiKeshoee;
    private String motorSikletBar;
    private String savariKesh;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public void setLoadCode(String loadCode) {
        this.loadCode = loadCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getStartState() {
        return startState;
    }

    public void setStartState(String startState) {
        this.startState = startState;
    }

    public String getStopCity() {
        return stopCity;
    }

    public void setStopCity(String stopCity) {
        this.stopCity = stopCity;
    }

    public String getStopCityId() {
        return stopCityId;
    }

    public void setStopCityId(String stopCityId) {
        this.stopCityId = stopCityId;
    }

    public String getStopState() {
        return stopState;
    }

    public void setStopState(String stopState) {
        this.stopState = stopState;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getPacket() {
        return packet;
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getVehicleCapacity() {
        return vehicleCapacity;
    }

    public void setVehicleCapacity(String vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public int getReserveType() {
        return reserveType;
    }

    public void setReserveType(int reserveType) {
        this.reserveType = reserveType;
    }

    public long getReserveFee() {
        return reserveFee;
    }

    public void setReserveFee(long reserveFee) {
        this.reserveFee = reserveFee;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Flag setters store the given text unchanged; passing null clears the flag for every getter
     * that returns it.
     */
    public void setVanet(String vanet) {
        this.vanet = vanet;
    }

    public void setKamyoonet(String kamyoonet) {
        this.kamyoonet = kamyoonet;
    }

    public void setNohsadoYazdah(String nohsadoYazdah) {
        this.nohsadoYazdah = nohsadoYazdah;
    }

    public void setKhavar(String khavar) {
        this.khavar = khavar;
    }

    public void setTak(String tak) {
        this.tak = tak;
    }

    public void setJoft(String joft) {
        this.joft = joft;
    }

    public void setTereily(String tereily) {
        this.tereily = tereily;
    }

    public void setNissanVanet(String nissanVanet) {
        this.nissanVanet = nissanVanet;
    }

    public void setNissanYakhchali(String nissanYakhchali) {
        this.nissanYakhchali = nissanYakhchali;
    }

    public void setMazdaVanet(String mazdaVanet) {
        this.mazdaVanet = mazdaVanet;
    }

    public void setMazdaKafi(String mazdaKafi) {
        this.mazdaKafi = mazdaKafi;
    }

    public void setPeykanPrideArisan(String peykanPrideArisan) {
        this.peykanPrideArisan = peykanPrideArisan;
    }

    public void setPeykanKafi(String peykanKafi) {
        this.peykanKafi = peykanKafi;
    }

    public void setKafi(String kafi) {
        this.kafi = kafi;
    }

    public void setOtaghDar(String otaghDar) {
        this.otaghDar = otaghDar;
    }

    public void setBaghalDar(String baghalDar) {
        this.baghalDar = baghalDar;
    }

    public void setCompressi(String compressi) {
        this.compressi = compressi;
    }

    public void setMosaghafChadori(String mosaghafChadori) {
        this.mosaghafChadori = mosaghafChadori;
    }

    public void setMosaghafFelezi(String mosaghafFelezi) {
        this.mosaghafFelezi = mosaghafFelezi;
    }

    public void setKamarShekan(String kamarShekan) {
        this.kamarShekan = kamarShekan;
    }

    public void setBonker(String bonker) {
        this.bonker = bonker;
    }

    public void setTunker(String tunker) {
        this.tunker = tunker;
    }

    public void setYakhchalDar(String yakhchalDar) {
        this.yakhchalDar = yakhchalDar;
    }

    public void setBuzhi(String buzhi) {
        this.buzhi = buzhi;
    }

    public void setJambo(String jambo) {
        this.jambo = jambo;
    }

    public void setKafiKeshoee(String kafiKeshoee) {
        this.kafiKeshoee = kafiKeshoee;
    }

    public void setMotorSikletBar(String motorSikletBar) {
        this.motorSikletBar = motorSikletBar;
    }

    public void setSavariKesh(String savariKesh) {
        this.savariKesh = savariKesh;
    }

    // The icon pickers read the flags by vehicle class (1, 3, 5, 10, 15 and 28 ton), by pickup
    // body (1-ton types) and by loader body (body types 1 to 9).

    /**
     * The loading time under the name the list row uses.
     */
    public String getLoadingDate() {
        // Returns the same field as getLoadingTime, so setLoadingTime changes both.
        return loadingTime;
    }

    /**
     * The packing under the name the details screen uses.
     */
    public String getPacketName() {
        // Returns the same field as getPacket, so the two never differ.
        return packet;
    }

    /**
     * vanet is also returned by getVanFlag, so the list row and GoodsAdapter2 see the same 1-ton
     * flag.
     */
    public String getTruck1Ton() {
        return vanet;
    }

    public String getTruck3Ton() {
        return kamyoonet;
    }

    /**
     * nohsadoYazdah backs both getTruck5Ton and getFourTonFlag.
     */
    public String getTruck5Ton() {
        return nohsadoYazdah;
    }

    /**
     * getTruck5TonVariant, getTruck5TonAlt and getFiveTonFlag all return khavar, so setting khavar
     * to "1" lights all three.
     */
    public String getTruck5TonVariant() {
        return khavar;
    }

    public String getTruck5TonAlt() {
        return khavar;
    }

    /**
     * tak, joft and tereily are also returned by getTenTonFlag, getFifteenTonFlag and
     * getTwentyEightTonFlag respectively.
     */
    public String getTruck10Ton() {
        return tak;
    }

    public String getTruck15Ton() {
        return joft;
    }

    public String getTruck28Ton() {
        return tereily;
    }

    /**
     * Each 1-ton type getter returns one pickup flag; these fields have no *Flag alias below.
     */
    public String getTruck1TonType1() {
        return nissanVanet;
    }

    public String getTruck1TonType2() {
        return nissanYakhchali;
    }

    public String getTruck1TonType3() {
        return mazdaVanet;
    }

    public String getTruck1TonType4() {
        return mazdaKafi;
    }

    public String getTruck1TonType5() {
        return peykanPrideArisan;
    }

    public String getTruck1TonType9() {
        return peykanKafi;
    }

    /**
     * Body type getters return the loader flags; for example getBodyType1 and getCoveredFlag both
     * return kafi.
     */
    public String getBodyType1() {
        return kafi;
    }

    public String getBodyType2() {
        return otaghDar;
    }

    /**
     * getBodyType2Variant and getBodyType2Alt both return baghalDar, while getBodyType2Extra
     * returns buzhi, so body type 2 has three getters over three different fields.
     */
    public String getBodyType2Variant() {
        return baghalDar;
    }

    public String getBodyType2Alt() {
        return baghalDar;
    }

    public String getBodyType2Extra() {
        return buzhi;
    }

    public String getBodyType3() {
        return compressi;
    }

    public String getBodyType4() {
        return mosaghafChadori;
    }

    public String getBodyType5() {
        return mosaghafFelezi;
    }

    public String getBodyType6() {
        return kamarShekan;
    }

    public String getBodyType7() {
        return bonker;
    }

    public String getBodyType8() {
        return tunker;
    }

    public String getBodyType9() {
        return yakhchalDar;
    }

    // GoodsAdapter2 reads the same flags under generic names: the vehicle class (van, 3 ton, 4-5
    // ton, 10, 15, 28 ton) and the loader body, each picking the same icon as GoodsAdapter3 does.
    public String getVanFlag() {
        // The generic names map onto the same fields as the ton getters: van to vanet, three-ton
        // to kamyoonet, four-ton to nohsadoYazdah, five-ton to khavar, then tak, joft and tereily.
        return vanet;
    }

    public String getThreeTonFlag() {
        return kamyoonet;
    }

    public String getFourTonFlag() {
        return nohsadoYazdah;
    }

    public String getFiveTonFlag() {
        return khavar;
    }

    public String getTenTonFlag() {
        return tak;
    }

    public String getFifteenTonFlag() {
        return joft;
    }

    public String getTwentyEightTonFlag() {
        return tereily;
    }

    /**
     * getCoveredFlag through getSpecialFlag return the same fields as getBodyType1 through
     * getBodyType9 in order. getTipperFlag matches getBodyType2Variant, and getFlatbedTrailerFlag
     * matches getBodyType2Extra.
     */
    public String getCoveredFlag() {
        return kafi;
    }

    public String getOpenTopFlag() {
        return otaghDar;
    }

    public String getTipperFlag() {
        return baghalDar;
    }

    public String getFlatbedTrailerFlag() {
        return buzhi;
    }

    public String getBoxFlag() {
        return compressi;
    }

    public String getFlatbedFlag() {
        return mosaghafChadori;
    }

    public String getRefrigeratedFlag() {
        return mosaghafFelezi;
    }

    public String getSemiFlag() {
        return kamarShekan;
    }

    public String getCarrierFlag() {
        return bonker;
    }

    public String getTrailerFlag() {
        return tunker;
    }

    public String getSpecialFlag() {
        return yakhchalDar;
    }

    /**
     * The goods type under the name GoodsAdapter2 uses.
     */
    public String getGoodsType() {
        return goodsTypeName;
    }

    /**
     * The price as text; -1 stands for a fare to be agreed.
     */
    public String getPriceText() {
        // String.valueOf on the boxed Long gives "1500000" for 1500000, "-1" for -1 and "null"
        // when no price was set.
        return String.valueOf(price);
    }
}
