/*
 * A fixed record for one home-screen entry: all three values are set in the constructor and can
 * only be read back afterwards.
 */
package cyvilin.com.yaomeanagernew.pandianji.bean;

/**
 * 首页的一个功能入口：标题、要打开的Activity类名、图标
 */
public class MainItemBean {
    private String title;
    private String clazz;
    private int icon;

    public MainItemBean(String title, String clazz, int icon) {
        this.title = title;
        this.clazz = clazz;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getClazz() {
        return clazz;
    }

    public int getIcon() {
        return icon;
    }
}
