/*
 * Plain holder of string values, mostly a filter-style record of origin, destinations, weight
 * limits, loader type, capacity and many vehicle-type entries. Every field starts null and is
 * filled only through its setter, which stores the argument unchanged with no check or conversion.
 * The getters return fields exactly as set.
 */
package unnamed;

import java.util.List;

public class RecordBean {
	

	/**
	 * Every field here is a String, including numeric-looking ones, so readers must parse them
	 * themselves.
	 */
	private String loadingTime;
	
	private String mazdaVanet;
	
	private String baghalDar;
	
	private String nissanVanet;
	
	private String yakhchalDar;
	
	private String mazdaKafi;
	
	private String motorSikletBar;
	
	private String buzhi;
	
	private String compressi;
	
	/**
	 * Set and read as free text; no list of allowed values is enforced here.
	 */
	private String loaderType;
	
	/**
	 * Text, not a number; an empty or non-numeric string is stored just like any other.
	 */
	private String capacity;
	
	private String originName;
	
	/**
	 * Set separately from originName; nothing here keeps the id and name in step.
	 */
	private String originId;
	
	/**
	 * Kept by reference. setDestinationIds keeps the caller's list and getDestinationIds returns that same list, so
	 * a change made through either one shows in both.
	 */
	private List<String> destinationIds;
	
	/**
	 * Paired with maxWeight, but neither is checked to be numeric or to keep min at or below max.
	 */
	private String minWeight;
	
	private String maxWeight;
	
	/**
	 * A single string, while the ids are a list; the class does not keep names and ids consistent
	 * in count or order.
	 */
	private String destinationNames;
	
	private String savariKesh;
	
	private String peykanPrideArisan;
	
	private String mosaghafChadori;
	
	private String bonker;
	
	private String tunker;
	
	private String mosaghafFelezi;
	
	private String otaghDar;
	
	private String kafiKeshoee;
	
	private String jambo;
	
	private String nissanYakhchali;
	
	private String kafi;
	
	private String kamarShekan;
	
	private String peykanKafi;
	
	private String vanet;
	
	private String kamyoonet;
	
	private String nohsadoYazdah;
	
	private String khavar;
	
	private String tak;
	
	private String joft;
	
	private String tereily;

	/**
	 * Each setter like this one overwrites its single field, so the last call wins and null is
	 * accepted.
	 */
	public void setMazdaVanet(String mazdaVanet) {
		this.mazdaVanet = mazdaVanet;
	}
	
	public void setKafi(String kafi) {
		this.kafi = kafi;
	}
	
	public void setNissanVanet(String nissanVanet) {
		this.nissanVanet = nissanVanet;
	}

	public void setYakhchalDar(String yakhchalDar) {
		this.yakhchalDar = yakhchalDar;
	}

	public void setBonker(String bonker) {
		this.bonker = bonker;
	}

	public void setLoadingTime(String loadingTime) {
		this.loadingTime = loadingTime;
	}

	public void setCompressi(String compressi) {
		this.compressi = compressi;
	}

	public void setBuzhi(String buzhi) {
		this.buzhi = buzhi;
	}

	public void setKamyoonet(String kamyoonet) {
		this.kamyoonet = kamyoonet;
	}

	public void setTunker(String tunker) {
		this.tunker = tunker;
	}

	/**
	 * A null list is stored as is, and getDestinationIds then returns null rather than an empty
	 * list.
	 */
	public void setDestinationIds(List<String> destinationIds) {
		this.destinationIds = destinationIds;
	}
	
	/**
	 * Stored as given, with no trimming or parsing.
	 */
	public void setMinWeight(String minWeight) {
		this.minWeight = minWeight;
	}
	
	public void setOtaghDar(String otaghDar) {
		this.otaghDar = otaghDar;
	}

	public void setSavariKesh(String savariKesh) {
		this.savariKesh = savariKesh;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public void setLoaderType(String loaderType) {
		this.loaderType = loaderType;
	}

	public void setJoft(String joft) {
		this.joft = joft;
	}

	public void setNissanYakhchali(String nissanYakhchali) {
		this.nissanYakhchali = nissanYakhchali;
	}

	public void setKafiKeshoee(String kafiKeshoee) {
		this.kafiKeshoee = kafiKeshoee;
	}

	/**
	 * Only originName, originId, minWeight, maxWeight, destinationNames, destinationIds, loaderType and capacity have getters. Values passed
	 * to the other setters cannot be read back through this class.
	 */
	public String getOriginName() {
		return originName;
	}

	public String getOriginId() {
		return originId;
	}

	public String getDestinationNames() {
		return destinationNames;
	}

	public String getMaxWeight() {
		return maxWeight;
	}

	public List<String> getDestinationIds() {
		return destinationIds;
	}

	public String getMinWeight() {
		return minWeight;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getLoaderType() {
		return loaderType;
	}

	public void setTak(String tak) {
		this.tak = tak;
	}

	public void setTereily(String tereily) {
		this.tereily = tereily;
	}

	public void setVanet(String vanet) {
		this.vanet = vanet;
	}

	public void setOriginName(String originName) {
		this.originName = originName;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public void setJambo(String jambo) {
		this.jambo = jambo;
	}

	public void setPeykanKafi(String peykanKafi) {
		this.peykanKafi = peykanKafi;
	}

	public void setMosaghafFelezi(String mosaghafFelezi) {
		this.mosaghafFelezi = mosaghafFelezi;
	}

	public void setNohsadoYazdah(String nohsadoYazdah) {
		this.nohsadoYazdah = nohsadoYazdah;
	}

	public void setKhavar(String khavar) {
		this.khavar = khavar;
	}

	public void setKamarShekan(String kamarShekan) {
		this.kamarShekan = kamarShekan;
	}

	public void setPeykanPrideArisan(String peykanPrideArisan) {
		this.peykanPrideArisan = peykanPrideArisan;
	}

	public void setMosaghafChadori(String mosaghafChadori) {
		this.mosaghafChadori = mosaghafChadori;
	}

	/**
	 * Replaces the whole names string; it does not add to an earlier value.
	 */
	public void setDestinationNames(String destinationNames) {
		this.destinationNames = destinationNames;
	}

	public void setMotorSikletBar(String motorSikletBar) {
		this.motorSikletBar = motorSikletBar;
	}

	public void setMazdaKafi(String mazdaKafi) {
		this.mazdaKafi = mazdaKafi;
	}

	/**
	 * Stored independently of minWeight, so the pair can be set in any order.
	 */
	public void setMaxWeight(String maxWeight) {
		this.maxWeight = maxWeight;
	}

	public void setBaghalDar(String baghalDar) {
		this.baghalDar = baghalDar;
	}

}
