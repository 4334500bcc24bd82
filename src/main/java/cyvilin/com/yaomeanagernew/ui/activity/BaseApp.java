/*
 * Application class that keeps a static reference to its first instance for getInstance. On every
 * launch it writes a fixed registration code into shared preferences under StringUtils.Regcode.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import com.mob.MobApplication;

import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.StringUtils;

public class BaseApp extends MobApplication
{

    public static BaseApp appContext;

    @Override
    public void onCreate()
    {
        super.onCreate();


        if (appContext == null)
        {
            appContext = this;
        }

        MyTool.saveSPString(StringUtils.Regcode, "YQ00000382");
    }


    public static BaseApp getInstance()
    {
        return appContext;
    }
}
