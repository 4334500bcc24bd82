/*
 * Plain data holder of seven String fields, each with a setter and a getter and no other logic.
 */
package cyvilin.com.yaomeanagernew.pandianji.bean;

public class TiaoMaBean {
    /**
     * Each field is null until its setter is called.
     */
    private String Factory;
    private String Style;
    private String DoesType;
    /**
     * The barcode is kept as text, so leading zeros survive. Converting "00123" to a number would
     * give 123.
     */
    private String GoodBarCode;
    private String Unit;
    private String goodcode;
    private String GoodName;

    public void setFactory(String Factory) {
        this.Factory = Factory;
    }

    public void setStyle(String Style) {
        this.Style = Style;
    }

    public void setDoesType(String DoesType) {
        this.DoesType = DoesType;
    }

    public void setGoodBarCode(String GoodBarCode) {
        this.GoodBarCode = GoodBarCode;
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

    public String getFactory() {
        return Factory;
    }

    public String getStyle() {
        return Style;
    }

    public String getDoesType() {
        return DoesType;
    }

    public String getGoodBarCode() {
        return GoodBarCode;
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
