/*
 * Callback that receives the row counts of a multi-statement update, or its failure.
 */
package cyvilin.com.yaomeanagernew.pandianji.jt;

/**upData双次接口*/

public interface OnUpDataDualsListener {
    void OnResponse(int[] rowCounts);
    void onError(Exception e);
}
