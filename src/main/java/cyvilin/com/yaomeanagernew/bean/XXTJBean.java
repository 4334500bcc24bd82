/*
 * Holds a reply whose rows pair a Trdtime kept as a string with a double Payment; an absent data
 * key leaves the list null.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.util.List;

public class XXTJBean {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String Trdtime;
        private double Payment;

        public String getTrdtime() {
            return Trdtime;
        }

        public double getPayment() {
            return Payment;
        }
    }
}
