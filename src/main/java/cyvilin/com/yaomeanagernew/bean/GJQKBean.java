/*
 * Holds a reply of a message plus rows of goods name, style, an integer Quantity and a fractional
 * Totalamt. If read with Gson, keys match field names exactly, case included, and an absent key
 * leaves null or 0.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.util.List;

public class GJQKBean {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String GoodName;
        private String Style;
        private int Quantity;
        private double Totalamt;

        public String getGoodName() {
            return GoodName;
        }

        public String getStyle() {
            return Style;
        }

        public int getQuantity() {
            return Quantity;
        }

        public double getTotalamt() {
            return Totalamt;
        }
    }
}
