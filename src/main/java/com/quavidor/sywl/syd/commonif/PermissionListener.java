package com.quavidor.sywl.syd.commonif;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface PermissionListener {
    void geanted();

    void denied(List<String> deniedPermission);
}
