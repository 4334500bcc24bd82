/*
 * Holds a login reply: a message beside a list of rows whose five fields are all strings, isExpire
 * included, so that value is text rather than a boolean.
 */
package cyvilin.com.yaomeanagernew.bean;

import java.util.List;

public class LogInBean {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row of the reply; an absent data key leaves the whole list null rather than empty.
     */
    public static class DataBean {

        private String RegName;
        private String RegCode;
        private String user_id;
        private String type;
        private String isExpire;

        public String getRegName() {
            return RegName;
        }

        public String getRegCode() {
            return RegCode;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getType() {
            return type;
        }

        public String getIsExpire() {
            return isExpire;
        }
    }
}
