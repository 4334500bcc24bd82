/*
 * Plain data holder of twelve String fields, each with a setter and a getter. Besides the item
 * details, it carries both SysQty and ActualQty. No method here compares the two, so any
 * difference between them has to be worked out by callers.
 */
package cyvilin.com.yaomeanagernew.pandianji.bean;

public class PanDianBean {
    private String ApvNo;
    private String MftDate;
    private String UsefulDate;
    private String BatchNo;
    private String Factory;
    private String Style;
    private String SysQty;
    /**
     * ID and ApvNo are strings as well, and nothing here checks that they are present or unique.
     */
    private String ID;
    private String Unit;
    private String goodcode;
    /**
     * Both quantities are text. For example, SysQty "10" and ActualQty "8" must be parsed before
     * subtracting them gives 2.
     */
    private String ActualQty;
    private String GoodName;

    public void setApvNo(String ApvNo) {
        this.ApvNo = ApvNo;
    }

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

    public void setSysQty(String SysQty) {
        this.SysQty = SysQty;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public void setGoodcode(String goodcode) {
        this.goodcode = goodcode;
    }

    public void setActualQty(String ActualQty) {
        this.ActualQty = ActualQty;
    }

    /**
     * This setter's parameter is goodName in lowercase, so the assignment needs no "this." to
     * reach the field GoodName.
     */
    public void setGoodName(String goodName) {
        GoodName = goodName;
    }

    public String getApvNo() {
        return ApvNo;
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

    public String getSysQty() {
        return SysQty;
    }

    public String getID() {
        return ID;
    }

    public String getUnit() {
        return Unit;
    }

    public String getGoodcode() {
        return goodcode;
    }

    public String getActualQty() {
        return ActualQty;
    }

    public String getGoodName() {
        return GoodName;
    }
}
