/*
 * Callback pair that receives a query's JSON text or the exception that stopped it.
 */
package cyvilin.com.yaomeanagernew.pandianji.jt;

public interface OnSelectDatasListener {
    void OnResponse(String json);
    void onError(Exception e);
}
