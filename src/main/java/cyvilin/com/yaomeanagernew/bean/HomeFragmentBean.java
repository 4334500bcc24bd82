/*
 * Plain data holder with no logic: a message string and a list of DataBean rows, each field
 * reached through a matching getter and setter.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.util.List;

public class HomeFragmentBean {

    private String message;
    /**
     * Stays null until setData is called; getData hands back this same list, so changes made to it
     * change the bean.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Row of amounts and counts; every field is read and written only through its same-named
     * getter and setter, and no field is derived from another here.
     */
    public static class DataBean {

        /**
         * TotalAmt_sum and TotalAmt_sum_t are separate values; nothing in this class links one to
         * the other.
         */
        private double TotalAmt_sum;
        private double TotalAmt_sum_t;
        private String UserName;
        private double payment_QT;
        private double payment_RMB;
        private double payment_WX;
        private double payment_YB;
        private double payment_ZFB;
        /**
         * Stored as given; the code never adds payment_QT, payment_RMB, payment_WX, payment_YB and
         * payment_ZFB into it, so the total and the parts can disagree if they are set separately.
         */
        private double payment_sum;
        /**
         * xsds_sum and xsds_sum_t are ints, unlike the double amounts above, so any fractional
         * value is lost before it gets here.
         */
        private int xsds_sum;
        private int xsds_sum_t;

        public double getTotalAmt_sum() {
            return TotalAmt_sum;
        }

        public void setTotalAmt_sum(double TotalAmt_sum) {
            this.TotalAmt_sum = TotalAmt_sum;
        }

        public double getTotalAmt_sum_t() {
            return TotalAmt_sum_t;
        }

        public void setTotalAmt_sum_t(double TotalAmt_sum_t) {
            this.TotalAmt_sum_t = TotalAmt_sum_t;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public double getPayment_QT() {
            return payment_QT;
        }

        public void setPayment_QT(double payment_QT) {
            this.payment_QT = payment_QT;
        }

        public double getPayment_RMB() {
            return payment_RMB;
        }

        public void setPayment_RMB(double payment_RMB) {
            this.payment_RMB = payment_RMB;
        }

        public double getPayment_WX() {
            return payment_WX;
        }

        public void setPayment_WX(double payment_WX) {
            this.payment_WX = payment_WX;
        }

        public double getPayment_YB() {
            return payment_YB;
        }

        public void setPayment_YB(double payment_YB) {
            this.payment_YB = payment_YB;
        }

        public double getPayment_ZFB() {
            return payment_ZFB;
        }

        public void setPayment_ZFB(double payment_ZFB) {
            this.payment_ZFB = payment_ZFB;
        }

        public double getPayment_sum() {
            return payment_sum;
        }

        public void setPayment_sum(double payment_sum) {
            this.payment_sum = payment_sum;
        }

        public int getXsds_sum() {
            return xsds_sum;
        }

        public void setXsds_sum(int xsds_sum) {
            this.xsds_sum = xsds_sum;
        }

        public int getXsds_sum_t() {
            return xsds_sum_t;
        }

        public void setXsds_sum_t(int xsds_sum_t) {
            this.xsds_sum_t = xsds_sum_t;
        }
    }
}
