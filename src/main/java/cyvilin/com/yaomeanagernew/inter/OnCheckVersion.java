package cyvilin.com.yaomeanagernew.inter;

public interface OnCheckVersion {

    void onRecriver(int code, String message, String md5);

    void onError(Exception e);
}
