/*
 * Data holder of twelve String fields, each with a setter and a getter. It implements
 * Serializable, so whole instances can be written to and read from a Java serialization stream.
 */
package cyvilin.com.yaomeanagernew.pandianji.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization identity is computed from the class's
 * structure. Adding, removing or retyping a field makes previously serialized forms unreadable.
 */
public class XiaoShouBean implements Serializable{
    /**
     * Every field is a String, and String is itself Serializable, so the object serializes with no
     * custom code.
     */
    private String DrugType;
    private String StkQty;
    private String RetailsStkQty;
    private String Unit;
    /**
     * SalePrice and the two quantities are text, so callers must parse them before any arithmetic
     * and handle null or malformed values.
     */
    private String SalePrice;
    private String goodcode;
    private String GoodName;
    private String Style;
    private String Factory;
    private String BatchNo;
    private String DoesType;
    /**
     * SpecialDrgType is stored separately from DrugType, and nothing here links or validates the
     * two.
     */
    private String SpecialDrgType;

    /**
     * Several setters take lowercase parameter names and assign without "this."; giving a
     * parameter the field's exact name would silently assign it to itself.
     */
    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSpecialDrgType(String specialDrgType) {
        SpecialDrgType = specialDrgType;
    }

    public String getSpecialDrgType() {
        return SpecialDrgType;
    }

    public void setBatchNo(String batchNo) {
        BatchNo = batchNo;
    }

    public void setFactory(String factory) {
        Factory = factory;
    }

    public void setStyle(String style) {
        Style = style;
    }

    public void setDoesType(String doesType) {
        DoesType = doesType;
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
    public void setDrugType(String DrugType) {
        this.DrugType = DrugType;
    }

    public void setStkQty(String StkQty) {
        this.StkQty = StkQty;
    }
    public void setRetailsStkQty(String retailsStkQty) {
        RetailsStkQty = retailsStkQty;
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

    public String getDrugType() {
        return DrugType;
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
