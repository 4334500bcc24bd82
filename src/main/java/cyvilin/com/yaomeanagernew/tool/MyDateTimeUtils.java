/*
 * Builds arrays of formatted date strings for recent days, week starts or months, and returns the
 * current time as text. getLatelyDate fills its array from the last slot backward, so index 0
 * holds the oldest entry and the last index holds now. Each call makes its own Calendar and
 * SimpleDateFormat, so calls share no state.
 */
package cyvilin.com.yaomeanagernew.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDateTimeUtils {

    /**
     * Type codes matched by the switch in getLatelyDate; any other value makes it return null.
     */
    public static final  int DAY=1;
    public static final int WEEK=2;
    public static final int MOTH=3;


    /**
     * 获取最近（前）天 周 月（日期、时间）
     * @param type   DAY 1天 WEEK 2周  MOTH 3月
     * @param number      最近（前）几个
     * @param fromat        时间格式 yyyy-MM-dd HH:mm:ss
     * @return   返回 数量 相同的  数组  以格式返回
     */
    public static String[] getLatelyDate(int type,int number, String fromat){
        // The pattern comes from the caller; an invalid pattern makes SimpleDateFormat throw
        // IllegalArgumentException before any date is computed.
        SimpleDateFormat format=new SimpleDateFormat(fromat);
        //获取当前时间 长整型时间 小时24
        Calendar calendar = Calendar.getInstance();
        //定义返回数组
        String[] strings=new String[number];
        switch (type){

            case DAY:
                String daystr=format.format(calendar.getTimeInMillis());
                strings[number-1]=daystr;
                // Steps back one day per slot, e.g. number 3 gives [two days ago, yesterday,
                // today].
                for (int i=0;i<number-1;i++){
                    calendar.add(Calendar.DAY_OF_MONTH,-1);
                    strings[number-1-i-1]=format.format(calendar.getTimeInMillis());
                }
                break;
            case WEEK:
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; the remap below gives Monday=1
                // through Sunday=7, e.g. Wednesday 4 becomes 3.
                int getcurrentWeek=calendar.get(Calendar.DAY_OF_WEEK);
                int currentWeek=0;
                if((getcurrentWeek-1)==0){
                    currentWeek=7;
                }else {
                    currentWeek=(getcurrentWeek-1);
                }
                String daystr2=format.format(calendar.getTimeInMillis());
                strings[number-1]=daystr2;
                // Going back that many days lands on the previous Sunday, e.g. 3 days back from a
                // Wednesday; number must be at least 2, or index number-2 is out of range.
                calendar.add(Calendar.DAY_OF_MONTH,-currentWeek);
                String lastWeek=format.format(calendar.getTimeInMillis());
                strings[number-2]=lastWeek;
                for (int i=0;i<number-2;i++){
                    // Each earlier slot is seven more days back from that Sunday.
                    calendar.add(Calendar.DAY_OF_MONTH,-7);
                    strings[number-2-i-1]=format.format(calendar.getTimeInMillis());
                }
                break;

            case MOTH:
                // Calendar.MONTH is zero-based, with January as 0.
                int currentMouth=calendar.get(Calendar.MONTH);
                int currentYear=calendar.get(Calendar.YEAR);
                String daystr3=format.format(calendar.getTimeInMillis());
                strings[number-1]=daystr3;
                for (int i=0;i<number-1;i++){
                    currentMouth--;
                    if(currentMouth==0){
                        currentMouth=12;
                        currentYear--;
                    }
                    // Keeps the current day of month and time of day, e.g. month index 5 on day 10
                    // with number 3 fills the earlier slots with index 4 and then index 3, both on
                    // day 10.
                    calendar.set(currentYear,currentMouth,calendar.get(Calendar.DAY_OF_MONTH));
                    strings[number-1-i-1]=format.format(calendar.getTimeInMillis());
                }
                break;
            default:
                strings=null;
                break;
        }
        return strings;
    }



    public static String getNowDate(){
        Date currentTime = new Date();
        // Month and day are not zero-padded, and hours use the 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

}
