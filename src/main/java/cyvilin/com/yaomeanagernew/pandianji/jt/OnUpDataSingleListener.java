package cyvilin.com.yaomeanagernew.pandianji.jt;

/**
 * upData单次接口
 */

public interface OnUpDataSingleListener {
    void OnResponse(int datas);
    void OnError(Exception datas);
}
