/*
 * Holds a reply of a message plus rows of goods code, name, style and a double Quantity. If read
 * with Gson, keys match field names exactly, case included, and an absent key leaves null or 0.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.util.List;

public class XXPHBean {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String Goodcode;
        private String Goodname;
        private String Style;
        private double Quantity;

        public String getGoodcode() {
            return Goodcode;
        }

        public String getGoodname() {
            return Goodname;
        }

        public String getStyle() {
            return Style;
        }

        public double getQuantity() {
            return Quantity;
        }
    }
}
