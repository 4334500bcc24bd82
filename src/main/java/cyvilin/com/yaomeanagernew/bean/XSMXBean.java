/*
 * Holds a reply of a message plus rows describing goods by code, name, unit, style and factory,
 * with a quantity and a price. An absent data key leaves the list null.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.util.List;

public class XSMXBean {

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
        private String Unit;
        private String Style;
        private String Factory;
        /**
         * Quantity and Price are doubles, so fractional amounts survive, but arithmetic on them
         * shows binary rounding: 0.1 * 3 gives 0.30000000000000004.
         */
        private double Quantity;
        private double Price;

        public String getGoodcode() {
            return Goodcode;
        }

        public String getGoodname() {
            return Goodname;
        }

        public String getUnit() {
            return Unit;
        }

        public String getStyle() {
            return Style;
        }

        public String getFactory() {
            return Factory;
        }

        public double getQuantity() {
            return Quantity;
        }

        public double getPrice() {
            return Price;
        }
    }
}
