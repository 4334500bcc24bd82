package cyvilin.com.yaomeanagernew.pandianji.jt;

public interface OnSelectDatasListener {
    void OnResponse(String datas);
    void onError(Exception datas);
}
