/*
 * Base class for OkHttpUtils string callbacks whose response body is Base64 text: subclasses
 * receive the decoded string in OnSuccess.
 */
package cyvilin.com.yaomeanagernew.util;

import android.util.Base64;

import com.zhy.http.okhttp.callback.StringCallback;

public abstract class MyStringCallback extends StringCallback {

    StringCallbackOnSuccess mstringCallback;

    @Override
    public void onResponse(String response) {
        // Base64.decode throws IllegalArgumentException on bad input, so a non-Base64 body never
        // reaches OnSuccess.
        byte[] decode = Base64.decode(response, Base64.DEFAULT);
        String json = new String(decode);

        OnSuccess(json);

    }
    public abstract void OnSuccess(String json);

    interface StringCallbackOnSuccess{
        void OnSuccess(String response);


    }
}
