/*
 * Plain data holder of nine String fields, each with one setter and one getter and no other logic.
 */
package cyvilin.com.yaomeanagernew.pandianji.bean;

public class KuCunBean {
    /**
     * No constructor sets any field, so each field stays null until its setter runs, and its
     * getter returns null until then.
     */
    private String Style;
    private String Factory;
    private String BatchNo;
    private String DoesType;
    /**
     * Both quantities are stored as text, not numbers, so any sum or comparison must parse them
     * first and cope with null, blank or non-numeric values.
     */
    private String StkQty;
    private String RetailsStkQty;
    private String Unit;
    /**
     * goodcode is the only field starting in lowercase, and its accessors are getGoodcode and
     * setGoodcode, so renaming it changes both method names.
     */
    private String goodcode;
    private String GoodName;

    public void setStyle(String Style) {
        this.Style = Style;
    }

    public void setFactory(String Factory) {
        this.Factory = Factory;
    }

    public void setBatchNo(String BatchNo) {
        this.BatchNo = BatchNo;
    }

    public void setDoesType(String DoesType) {
        this.DoesType = DoesType;
    }

    public void setStkQty(String StkQty) {
        this.StkQty = StkQty;
    }

    public void setRetailsStkQty(String RetailsStkQty) {
        this.RetailsStkQty = RetailsStkQty;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public void setGoodcode(String goodcode) {
        this.goodcode = goodcode;
    }

    public void setGoodName(String GoodName) {
        this.GoodName = GoodName;
    }

    public String getStyle() {
        return Style;
    }

    public String getFactory() {
        return Factory;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public String getDoesType() {
        return DoesType;
    }

    public String getStkQty() {
        return StkQty;
    }

    public String getRetailsStkQty() {
        return RetailsStkQty;
    }

    public String getUnit() {
        return Unit;
    }

    public String getGoodcode() {
        return goodcode;
    }

    public String getGoodName() {
        return GoodName;
    }
}
