/*
 * Base activity that runs a runtime-permission request through EasyPermission and relays the
 * outcome to a PermissionListener. askPermissions saves the request code, permissions and listener
 * in fields, then starts the request. The system result arrives in onRequestPermissionsResult,
 * which hands it to EasyPermission; EasyPermission then calls back onEasyPermissionGranted or
 * onEasyPermissionDenied, and these pass it on to the listener. askPermissions must be called
 * before any result arrives, since the result handlers read the saved fields.
 */
package pub.devrel.easypermissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.ixratia.app.R;

import pub.devrel.easypermissions.easyPermission.EasyPermission;

public abstract class BasePermissionActivity extends AppCompatActivity implements EasyPermission.PermissionCallback {
    private int requestCode;
    private String[] permissions;
    private PermissionListener listener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen
        if(requestCode == EasyPermission.SETTINGS_REQ_CODE){
            if(EasyPermission.hasPermissions(this, permissions)) {
                // The saved request code is passed on, not the settings code, so the listener sees
                // the code it asked with.
                onEasyPermissionGranted(this.requestCode, permissions);
            } else {
                onEasyPermissionDenied(this.requestCode, permissions);
            }
        }
    }

    @Override
    public void onEasyPermissionDenied(final int requestCode, final String... permissions) {
        // When this check returns true, the listener is told only from the dialog's click handler,
        // which is why the method returns early. Without that return, the listener would be
        // notified twice.
        if(EasyPermission.checkDeniedPermissionsNeverAskAgain(this, getRationale(requestCode), R.string.ok, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The clicked button is ignored, so either choice reports a denial.
                        if(listener != null) listener.onPermissionDeniedM(requestCode, permissions);
                    }
                }, permissions)) {
            return;
        }
        if(listener != null) listener.onPermissionDeniedM(requestCode, permissions);
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        if(listener != null) listener.onPermissionGrantedM(requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    protected void askPermissions(int requestCode, String[] permissions, String rationale, PermissionListener listener){
        this.requestCode = requestCode;
        this.listener = listener;
        this.permissions = permissions;
        EasyPermission.with(this)
                .addRequestCode(requestCode)
                .permissions(permissions)
                .rationale(rationale)
                .request();

    }

    /**
     * Subclasses can override this for per-request text; by default every request code gets the
     * same fixed string.
     */
    protected String getRationale(int requestCode){
        return "授权啊大哥，要不然没法用";
    }
}
