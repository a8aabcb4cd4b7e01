/*
 * Passes permission requests and rationale checks for Activity_map and Activity_splash straight to
 * the platform Activity methods, one overload per activity type; answers return to each activity's
 * onRequestPermissionsResult.
 */
package gartevia.plantcare.com.ui;

/**
 * Wrappers around the platform permission request calls of the activities.
 */
public final class PermissionHelper{
    public static void requestPermissions(Activity_map activity, String[] permissions, int permissionCode){
        activity.requestPermissions(permissions, permissionCode);
    }

    public static void requestPermissions(Activity_splash activity, String[] permissions, int permissionCode){
        activity.requestPermissions(permissions, permissionCode);
    }

    public static boolean shouldShowRationale(Activity_splash activity, String permission){
        return activity.shouldShowRequestPermissionRationale(permission);
    }

}
