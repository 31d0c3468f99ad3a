/*
 * Stand-in for TedPermission's com.gun0912.tedpermission.PermissionListener:
 * the library is not served here. Same interface as TedPermission 3.x.
 */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
