/*
 * One saved address. It is Serializable so a list of them can travel in an Intent extra, and Gson
 * stores it under its field names, so renaming a field drops the values already saved.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private String name;
    private String phont;
    private String diqu;
    private String dizhi;

    public AddressBean(String name, String phont, String diqu, String dizhi) {
        this.name = name;
        this.phont = phont;
        this.diqu = diqu;
        this.dizhi = dizhi;
    }

    public String getName() {
        return name;
    }

    public String getPhont() {
        return phont;
    }

    public String getDiqu() {
        return diqu;
    }

    public String getDizhi() {
        return dizhi;
    }
}
