/*
 * Holds a reply of a message plus a list of rows, each with goods name, unit, style and an integer
 * Stkqty. If read with Gson, keys match field names exactly, case included, and an absent key
 * leaves null or 0.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.util.List;

public class DPFXBean {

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
        private String Unit;
        private String Style;
        private int Stkqty;

        public String getGoodName() {
            return GoodName;
        }

        public String getUnit() {
            return Unit;
        }

        public String getStyle() {
            return Style;
        }

        public int getStkqty() {
            return Stkqty;
        }
    }
}
