/*
 * Two outcome callbacks, each given the request code and the permissions concerned.
 */
package pub.devrel.easypermissions;

/**
 * The outcome of BasePermissionActivity.askPermissions.
 */
public interface PermissionListener {
    void onPermissionDeniedM(int requestCode, String... permissions);

    void onPermissionGrantedM(int requestCode, String... permissions);
}
