/*
 * Callback that receives a single update's affected row count, or its exception.
 */
package cyvilin.com.yaomeanagernew.pandianji.jt;

/**
 * upData单次接口
 */

public interface OnUpDataSingleListener {
    void OnResponse(int rowCount);
    void OnError(Exception e);
}
