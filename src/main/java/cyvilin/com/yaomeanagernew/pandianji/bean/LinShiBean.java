/*
 * Plain data holder of twelve String fields, each with a setter and a getter. It has the nine
 * fields of KuCunBean plus SalePrice, MftDate and UsefulDate. The two classes share no parent, so
 * a change to one does not carry over to the other.
 */
package cyvilin.com.yaomeanagernew.pandianji.bean;

public class LinShiBean {
    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String Style;
    private String Factory;
    private String BatchNo;
    private String DoesType;
    private String StkQty;
    private String RetailsStkQty;
    /**
     * SalePrice is text, so any arithmetic on it needs parsing first and must handle null, blank
     * or malformed values.
     */
    private String SalePrice;
    private String Unit;
    private String goodcode;
    private String GoodName;

    /**
     * The dates are plain strings, and no format is enforced here. Comparing them as strings
     * matches date order only when every value uses the same fixed-width format: "2020-03-01"
     * sorts before "2020-12-01", but "2020-3-1" does not.
     */
    private String MftDate;
    private String UsefulDate;

    public void setMftDate(String MftDate) {
        this.MftDate = MftDate;
    }

    public void setUsefulDate(String UsefulDate) {
        this.UsefulDate = UsefulDate;
    }

    public void setBatchNo(String BatchNo) {
        this.BatchNo = BatchNo;
    }

    public void setFactory(String Factory) {
        this.Factory = Factory;
    }

    public void setStyle(String Style) {
        this.Style = Style;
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

    public void setSalePrice(String SalePrice) {
        this.SalePrice = SalePrice;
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

    public String getMftDate() {
        return MftDate;
    }

    public String getUsefulDate() {
        return UsefulDate;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public String getFactory() {
        return Factory;
    }

    public String getStyle() {
        return Style;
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

    public String getSalePrice() {
        return SalePrice;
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
