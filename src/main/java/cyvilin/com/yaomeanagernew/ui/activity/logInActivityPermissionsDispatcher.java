/*
 * Checks and requests one group of five runtime permissions for logInActivity under a single
 * request code, and sends the outcome back to that activity. callPhoneWithCheck either runs
 * target.callPhone at once, hands a CallPhonePermissionRequest to target.showRationaleForCamera,
 * or asks the system directly. onRequestPermissionsResult must be forwarded from the activity's
 * own result callback. It reads the grant array and picks between callPhone, onCameraNeverAskAgain
 * and onCameraDenied.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class logInActivityPermissionsDispatcher {

    /**
     * Request code that ties a system result back to this group; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_CALLPHONE = 0;

    /**
     * All five are checked together: hasSelfPermissions is true only when every one is granted, so
     * one missing permission sends the whole group through the request path.
     */
    private static final String[] PERMISSION_CALLPHONE = new String[]
            {"android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.CALL_PHONE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private logInActivityPermissionsDispatcher() {
    }

    static void callPhoneWithCheck(logInActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
            target.showRationaleForCamera(new CallPhonePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }
    }

    /**
     * Must be called with the same grantResults the activity received, otherwise callPhone never
     * runs after the system dialog.
     */
    static void onRequestPermissionsResult(logInActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                // Below target SDK 23 the grant array is not used; actual held permissions decide,
                // and missing ones count as a denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
                    target.onCameraDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPhone();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class CallPhonePermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale request does not keep the activity alive; if it was
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<logInActivity> weakTarget;

        private CallPhonePermissionRequest(logInActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            logInActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void cancel() {
            logInActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
