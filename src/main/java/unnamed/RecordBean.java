package unnamed;

import java.util.List;

/**
 * Plain value holder. Every field starts null, and the setters store whatever they are given, with
 * no checks and no copying.
 */
public class RecordBean {
	

	private String textA;
	
	private String textB;
	
	private String textC;
	
	private String textD;
	
	private String textE;
	
	private String textF;
	
	private String textG;
	
	private String textH;
	
	private String textI;
	
	private String textJ;
	
	private String textK;
	
	private String attrA;
	
	private String attrB;
	
	/**
	 * Kept by reference. setItems keeps the caller's list and getItems returns that same list, so
	 * a change made through either one shows in both.
	 */
	private List<String> items;
	
	private String attrD;
	
	private String attrE;
	
	private String attrF;
	
	private String attrG;
	
	private String attrH;
	
	private String attrI;
	
	private String attrJ;
	
	private String attrK;
	
	private String attrL;
	
	private String attrM;
	
	private String attrN;
	
	private String attrO;
	
	private String attrP;
	
	private String attrQ;
	
	private String attrR;
	
	private String attrS;
	
	private String attrT;
	
	private String attrU;
	
	private String attrV;
	
	private String attrW;
	
	private String attrX;
	
	private String attrY;
	
	private String attrZ;

	public void setTextB(String textB) {
		this.textB = textB;
	}
	
	public void setAttrQ(String attrQ) {
		this.attrQ = attrQ;
	}
	
	public void setTextD(String textD) {
		this.textD = textD;
	}

	public void setTextE(String textE) {
		this.textE = textE;
	}

	public void setAttrJ(String attrJ) {
		this.attrJ = attrJ;
	}

	public void setTextA(String textA) {
		this.textA = textA;
	}

	public void setTextI(String textI) {
		this.textI = textI;
	}

	public void setTextH(String textH) {
		this.textH = textH;
	}

	public void setAttrU(String attrU) {
		this.attrU = attrU;
	}

	public void setAttrK(String attrK) {
		this.attrK = attrK;
	}

	/**
	 * An empty list and a null are both stored exactly as passed.
	 */
	public void setItems(List<String> items) {
		this.items = items;
	}
	
	public void setAttrD(String attrD) {
		this.attrD = attrD;
	}
	
	public void setAttrM(String attrM) {
		this.attrM = attrM;
	}

	public void setAttrG(String attrG) {
		this.attrG = attrG;
	}

	public void setTextK(String textK) {
		this.textK = textK;
	}

	public void setTextJ(String textJ) {
		this.textJ = textJ;
	}

	public void setAttrY(String attrY) {
		this.attrY = attrY;
	}

	public void setAttrP(String attrP) {
		this.attrP = attrP;
	}

	public void setAttrN(String attrN) {
		this.attrN = attrN;
	}

	/**
	 * Only attrA, attrB, attrD, attrE, attrF, items, textJ and textK have getters. Values passed
	 * to the other setters cannot be read back through this class.
	 */
	public String getAttrA() {
		return attrA;
	}

	public String getAttrB() {
		return attrB;
	}

	public String getAttrF() {
		return attrF;
	}

	public String getAttrE() {
		return attrE;
	}

	public List<String> getItems() {
		return items;
	}

	public String getAttrD() {
		return attrD;
	}

	public String getTextK() {
		return textK;
	}

	public String getTextJ() {
		return textJ;
	}

	public void setAttrX(String attrX) {
		this.attrX = attrX;
	}

	public void setAttrZ(String attrZ) {
		this.attrZ = attrZ;
	}

	public void setAttrT(String attrT) {
		this.attrT = attrT;
	}

	public void setAttrA(String attrA) {
		this.attrA = attrA;
	}

	public void setAttrB(String attrB) {
		this.attrB = attrB;
	}

	public void setAttrO(String attrO) {
		this.attrO = attrO;
	}

	public void setAttrS(String attrS) {
		this.attrS = attrS;
	}

	public void setAttrL(String attrL) {
		this.attrL = attrL;
	}

	public void setAttrV(String attrV) {
		this.attrV = attrV;
	}

	public void setAttrW(String attrW) {
		this.attrW = attrW;
	}

	public void setAttrR(String attrR) {
		this.attrR = attrR;
	}

	public void setAttrH(String attrH) {
		this.attrH = attrH;
	}

	public void setAttrI(String attrI) {
		this.attrI = attrI;
	}

	public void setAttrF(String attrF) {
		this.attrF = attrF;
	}

	public void setTextG(String textG) {
		this.textG = textG;
	}

	public void setTextF(String textF) {
		this.textF = textF;
	}

	public void setAttrE(String attrE) {
		this.attrE = attrE;
	}

	public void setTextC(String textC) {
		this.textC = textC;
	}

}
